package com.raltato.cike;

import android.content.Context;
import android.widget.ListView;

import com.raltato.R;

import common.BattleUnit;
import common.GameDatabase;
import common.GameState;

import java.util.Random;
import java.util.Vector;

public class BattleListView extends ListView
{

    BattleListAdapter adapter;
    Context context;
    GameDatabase stats;
    Vector<BattleUnit> monsters;
    Random random;

    int getTierValue(int i)
    {
        return i != 4 && i != 14 ? 25 : 75;
    }

    public void reload()
    {
        generateMonsters();
        adapter = new BattleListAdapter(this, context);
        setAdapter(adapter);
    }

    public void resetAdapter()
    {
        adapter = new BattleListAdapter(this, context);
        setAdapter(adapter);
    }


    public BattleListView(Context context1)
    {
        super(context1);
        monsters = new Vector<BattleUnit>();
        random = new Random();
        stats = new GameDatabase();
        context = context1;
        setCacheColorHint(0);
    }

    // Fills the shared enemy list with six opponents chosen by the current battle type
    void generateMonsters()
    {
        int i = 0;
        int round = stats.queryInt("select huihe " + GameState.queryTail(28));
        GameState.enemies.clear();
        if(GameState.battleType == 0)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                battleunit.defense = 32900 + round * 15 + random.nextInt(49500);
                battleunit.attack = 72900 + round * 15 + random.nextInt(49500);
                battleunit.imageRes = R.drawable.chike;
                battleunit.swordSkill = 55;
                battleunit.hp = random.nextInt(29500) + 12900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 1;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType > 0 && GameState.battleType < 25)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u654C\u4EBA";
                battleunit.defense = GameState.battleType * 390;
                battleunit.attack = GameState.battleType * 690;
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = GameState.battleType;
                battleunit.hp = GameState.battleType * 240;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 1;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 56;
            }
        } else
        if(GameState.battleType == -1)
        {
            int wisdom = stats.queryInt("select base_wisdom from person where id=" + GameState.opponentId);
            int power = stats.queryInt("select base_power from person where id=" + GameState.opponentId);
            int swordSkill = stats.queryInt("select sword_skill from person where id=" + GameState.opponentId);
            int life = stats.queryInt("select base_life from person where id=" + GameState.opponentId);
            int skillId = stats.queryInt("select skill_id from person where id=" + GameState.opponentId);
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                if(life < 1000)
                {
                    battleunit.defense = 39000 + wisdom;
                    battleunit.attack = 93000 + power;
                } else
                {
                    battleunit.defense = 79000 + wisdom;
                    battleunit.attack = 99000 + power;
                }
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = swordSkill;
                battleunit.hp = 12500;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = skillId;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -2)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.bossName;
                battleunit.defense = 79500 + random.nextInt(29200);
                battleunit.attack = 79500 + random.nextInt(29200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                battleunit.hp = 39900 + random.nextInt(6000);
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 1;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -3)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.bossName;
                battleunit.defense = 79500 + random.nextInt(29200);
                battleunit.attack = 79500 + random.nextInt(29200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                battleunit.hp = 39900 + random.nextInt(6000);
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -8)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.bossName;
                battleunit.defense = 48500 + random.nextInt(5200);
                battleunit.attack = 88500 + random.nextInt(5200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 50;
                battleunit.hp = 36500 + random.nextInt(5000);
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -4)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u4F8D\u536B";
                battleunit.defense = 49500 + random.nextInt(5200);
                battleunit.attack = 99500 + random.nextInt(5200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                battleunit.hp = round * 50 + 28000;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -5)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u5929\u5E1D";
                battleunit.defense = 99999;
                battleunit.attack = 169999;
                battleunit.imageRes = R.drawable.tiandi;
                battleunit.swordSkill = 70;
                battleunit.hp = 159900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -7)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                battleunit.defense = 89400 + random.nextInt(11200);
                battleunit.attack = 99400 + random.nextInt(11200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                battleunit.hp = 83500 + random.nextInt(500);
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -9)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u960E\u738B";
                battleunit.defense = 98900;
                battleunit.attack = 258900;
                battleunit.imageRes = R.drawable.yanwang;
                battleunit.swordSkill = 70;
                battleunit.hp = 259900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -10)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u6B66\u5927";
                battleunit.defense = 28900;
                battleunit.attack = 78900;
                battleunit.imageRes = R.drawable.yanwang;
                battleunit.swordSkill = 70;
                battleunit.hp = 36900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -11)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u654C\u4EBA";
                battleunit.defense = 98900;
                battleunit.attack = 98900;
                battleunit.imageRes = R.drawable.yanwang;
                battleunit.swordSkill = 70;
                battleunit.hp = 219900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -12)
        {
            int wisdom = stats.queryInt("select base_wisdom from person where id=" + GameState.opponentId);
            int power = stats.queryInt("select base_power from person where id=" + GameState.opponentId);
            int swordSkill = stats.queryInt("select sword_skill from person where id=" + GameState.opponentId);
            int life = stats.queryInt("select base_life from person where id=" + GameState.opponentId);
            int skillId = stats.queryInt("select skill_id from person where id=" + GameState.opponentId);
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.rivalName;
                if(life < 1000)
                {
                    battleunit.defense = 45000 + wisdom;
                    battleunit.attack = 95000 + power;
                } else
                {
                    battleunit.defense = 60000 + wisdom;
                    battleunit.attack = 95000 + power;
                }
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = swordSkill;
                battleunit.hp = random.nextInt(11200) + 12900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = skillId;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 58;
            }
        } else
        if(GameState.battleType == -13)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u5047\u592A\u540E";
                battleunit.defense = 94900;
                battleunit.attack = 94900;
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = 70;
                battleunit.hp = 49900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -14)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                battleunit.defense = 88500 + random.nextInt(15200);
                battleunit.attack = 88500 + random.nextInt(15200);
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = 50;
                battleunit.hp = random.nextInt(15000) + 26500;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -15)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u6D77\u9F99\u738B";
                battleunit.defense = 94900;
                battleunit.attack = 194900;
                battleunit.imageRes = R.drawable.longwang;
                battleunit.swordSkill = 70;
                battleunit.hp = 139900;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        } else
        if(GameState.battleType == -16)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u654C\u4EBA";
                battleunit.defense = GameState.stageLevel * 5000 * GameState.stageLevel;
                battleunit.attack = GameState.stageLevel * 6000 * GameState.stageLevel;
                battleunit.imageRes = R.drawable.longwang;
                battleunit.swordSkill = 70;
                battleunit.hp = GameState.stageLevel * 6000 * GameState.stageLevel;
                battleunit.maxHp = battleunit.hp;
                battleunit.remark = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.battleFlag = 999;
            }
        }
        GameState.currentEnemies = GameState.enemies;
    }
}
