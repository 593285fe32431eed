package common;

/** One fighter or item of a battle or a shop: the fields that battle, battle5, cike, zhengban and GameDatabase use. */
public class BattleUnit {
	public String name;
	public String description;
	public String skillName;
	public int force;
	public int maxForce;
	public int strategy;
	public int maxStrategy;
	public int life;
	public int maxLife;
	public int swordSkill;
	public int skillId;
	public int skillRate;
	public int skillLevel;
	public int imageRes;
	public int armyType;
	public int troops;
	public int maxTroops;
	public int position;
	public int type;
	public int shengwang;
	/**
	 * A long, so sums past the int range, such as several 亿, still fit.
	 */
	public long money;
}
