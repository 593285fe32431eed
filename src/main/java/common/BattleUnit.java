package common;

/** One fighter or item of a battle: the fields that the battles and the shop read and write. */
public class BattleUnit {
	public String name;
	public int force;
	public int maxForce;
	public int strategy;
	public int maxStrategy;
	public int life;
	public int maxLife;
	public int swordSkill;
	public int skillId;
	public int imageRes;
	public int rate;
}
