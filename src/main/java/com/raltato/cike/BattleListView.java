/*
 * Builds the battle opponent list. generateMonsters fills the shared GameState.enemies with six
 * units whose stats depend on GameState.battleType, and it sets GameState.maxRounds along the way.
 * BattleListAdapter renders that list. reload regenerates the units and rebinds, while
 * resetAdapter only rebinds so rows are redrawn. One Random is shared by stat rolls and the
 * adapter's display noise, and round and opponent data come through a GameDatabase.
 */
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

    /**
     * Replaced on every reload or resetAdapter, and the new adapter makes the ListView read the
     * count and rows again.
     */
    BattleListAdapter adapter;
    /**
     * Passed to each new adapter for its LayoutInflater.
     */
    Context context;
    /**
     * Source of the round count and of the opponent base stats looked up by id.
     */
    GameDatabase stats;
    Vector<BattleUnit> monsters;
    /**
     * A single generator serves both enemy stat rolls and the adapter's per-row display noise.
     */
    Random random;

    /**
     * Maps a skill id to its skillRate: 75 for ids 4 and 14, 25 for every other id. With random
     * ids in 1..4 or 14..17, one roll in four gets 75; e.g. 14 gives 75 and 15 gives 25.
     */
    int getTierValue(int i)
    {
        return i != 4 && i != 14 ? 25 : 75;
    }

    public void reload()
    {
        // The units must exist before the adapter is created, because getCount and getView read
        // GameState.enemies directly.
        generateMonsters();
        adapter = new BattleListAdapter(this, context);
        setAdapter(adapter);
    }

    public void resetAdapter()
    {
        // Rebuilds the rows from the current enemies without regenerating them, e.g. after their
        // lives change; shown stats get fresh random noise.
        adapter = new BattleListAdapter(this, context);
        setAdapter(adapter);
    }


    public BattleListView(Context context1)
    {
        super(context1);
        monsters = new Vector<BattleUnit>();
        random = new Random();
        // Each list view opens its own GameDatabase for the queries in generateMonsters.
        stats = new GameDatabase();
        context = context1;
        // A cache color hint of 0 is transparent, so the list does not paint a solid color behind
        // rows while scrolling.
        setCacheColorHint(0);
    }

    // Fills the shared enemy list with six opponents chosen by the current battle type
    void generateMonsters()
    {
        // Loop counter for whichever branch runs; each branch counts it from 0 to 5, which gives
        // six units.
        int i = 0;
        // Round count read once up front; only battle types 0 and -4 use it.
        int round = stats.queryInt("select huihe " + GameState.getText(28));
        // Cleared before the branches, so a battleType that matches none of them (25 or more, or
        // an unlisted negative) leaves the list empty and maxRounds unchanged.
        GameState.enemies.clear();
        if(GameState.battleType == 0)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                // Type 0 scales with the round: at round 10, strategy is 33050 plus 0..49499 and
                // force is 73050 plus 0..49499, rolled for each unit.
                battleunit.strategy = 32900 + round * 15 + random.nextInt(49500);
                battleunit.force = 72900 + round * 15 + random.nextInt(49500);
                battleunit.imageRes = R.drawable.chike;
                battleunit.swordSkill = 55;
                // Life is 12900..42399 and is copied into maxLife, so every unit starts at full
                // life.
                battleunit.life = random.nextInt(29500) + 12900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                // Skill id is 1..4, so getTierValue gives 75 only for id 4.
                battleunit.skillId = random.nextInt(4) + 1;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                // Set on every pass with the same value, so the result equals one assignment; it
                // is 999 here, 56 for types 1..24 and 58 for type -12.
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType > 0 && GameState.battleType < 25)
        {
            // Types 1..24 scale linearly and only the skill is random: battleType 10 gives
            // strategy 3900, force 6900, life 2400 and swordSkill 10.
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u654C\u4EBA";
                battleunit.strategy = GameState.battleType * 390;
                battleunit.force = GameState.battleType * 690;
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = GameState.battleType;
                battleunit.life = GameState.battleType * 240;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 1;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 56;
            }
        } else
        if(GameState.battleType == -1)
        {
            // Base stats for GameState.opponentId are read once, one query per column, so all six
            // units share them.
            int wisdom = stats.queryInt("select base_wisdom from person where id=" + GameState.opponentId);
            int power = stats.queryInt("select base_power from person where id=" + GameState.opponentId);
            int swordSkill = stats.queryInt("select sword_skill from person where id=" + GameState.opponentId);
            int life = stats.queryInt("select base_life from person where id=" + GameState.opponentId);
            int skillId = stats.queryInt("select skill_id from person where id=" + GameState.opponentId);
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                // base_life only picks the tier: below 1000, wisdom 80 and power 90 give 39080 and
                // 93090; at 1000 or more they give 79080 and 99090.
                if(life < 1000)
                {
                    battleunit.strategy = 39000 + wisdom;
                    battleunit.force = 93000 + power;
                } else
                {
                    battleunit.strategy = 79000 + wisdom;
                    battleunit.force = 99000 + power;
                }
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = swordSkill;
                // Life is fixed at 12500 whatever base_life holds.
                battleunit.life = 12500;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                // The skill comes from the person row, so skillRate is 75 only when that id is 4
                // or 14.
                battleunit.skillId = skillId;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -2)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.selectedCityName;
                // Strategy and force 79500..108699 each, rolled separately; life 39900..45899;
                // skill 1..4.
                battleunit.strategy = 79500 + random.nextInt(29200);
                battleunit.force = 79500 + random.nextInt(29200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                battleunit.life = 39900 + random.nextInt(6000);
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 1;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -3)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.selectedCityName;
                battleunit.strategy = 79500 + random.nextInt(29200);
                battleunit.force = 79500 + random.nextInt(29200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                battleunit.life = 39900 + random.nextInt(6000);
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                // Same ranges as type -2, but skill ids are 14..17 here, and id 14 gets rate 75.
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -8)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.selectedCityName;
                // Strategy 48500..53699, force 88500..93699, life 36500..41499, swordSkill 50.
                battleunit.strategy = 48500 + random.nextInt(5200);
                battleunit.force = 88500 + random.nextInt(5200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 50;
                battleunit.life = 36500 + random.nextInt(5000);
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -4)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u4F8D\u536B";
                battleunit.strategy = 49500 + random.nextInt(5200);
                battleunit.force = 99500 + random.nextInt(5200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                // Life grows by 50 each round with no random part: round 20 gives 29000 for all
                // six units.
                battleunit.life = round * 50 + 28000;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -5)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u5929\u5E1D";
                // Fixed stats; among the six units only skillId and its rate differ.
                battleunit.strategy = 99999;
                battleunit.force = 169999;
                battleunit.imageRes = R.drawable.tiandi;
                battleunit.swordSkill = 70;
                battleunit.life = 159900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -7)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                // Strategy 89400..100599 and force 99400..110599, but life only 83500..83999.
                battleunit.strategy = 89400 + random.nextInt(11200);
                battleunit.force = 99400 + random.nextInt(11200);
                battleunit.imageRes = R.drawable.button_boss;
                battleunit.swordSkill = 70;
                battleunit.life = 83500 + random.nextInt(500);
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -9)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u960E\u738B";
                // Fixed stats with the largest force and life of any branch, 258900 and 259900.
                battleunit.strategy = 98900;
                battleunit.force = 258900;
                battleunit.imageRes = R.drawable.yanwang;
                battleunit.swordSkill = 70;
                battleunit.life = 259900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -10)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u6B66\u5927";
                // Fixed stats; only the skill roll varies between units.
                battleunit.strategy = 28900;
                battleunit.force = 78900;
                battleunit.imageRes = R.drawable.yanwang;
                battleunit.swordSkill = 70;
                battleunit.life = 36900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -11)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u654C\u4EBA";
                // Strategy and force are equal at 98900, with a fixed life of 219900.
                battleunit.strategy = 98900;
                battleunit.force = 98900;
                battleunit.imageRes = R.drawable.yanwang;
                battleunit.swordSkill = 70;
                battleunit.life = 219900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -12)
        {
            // Same per-person queries as type -1, but the tiers differ and life is rolled instead
            // of fixed.
            int wisdom = stats.queryInt("select base_wisdom from person where id=" + GameState.opponentId);
            int power = stats.queryInt("select base_power from person where id=" + GameState.opponentId);
            int swordSkill = stats.queryInt("select sword_skill from person where id=" + GameState.opponentId);
            int life = stats.queryInt("select base_life from person where id=" + GameState.opponentId);
            int skillId = stats.queryInt("select skill_id from person where id=" + GameState.opponentId);
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                // Below base_life 1000 strategy is 45000 plus wisdom, otherwise 60000 plus wisdom;
                // force is 95000 plus power in both cases.
                if(life < 1000)
                {
                    battleunit.strategy = 45000 + wisdom;
                    battleunit.force = 95000 + power;
                } else
                {
                    battleunit.strategy = 60000 + wisdom;
                    battleunit.force = 95000 + power;
                }
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = swordSkill;
                // Life 12900..24099, rolled for each unit.
                battleunit.life = random.nextInt(11200) + 12900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = skillId;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                // Along with types 1..24 (56), this branch sets a short round limit; all other
                // branches set 999.
                GameState.maxRounds = 58;
            }
        } else
        if(GameState.battleType == -13)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u5047\u592A\u540E";
                // Fixed equal strategy and force of 94900, with life 49900.
                battleunit.strategy = 94900;
                battleunit.force = 94900;
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = 70;
                battleunit.life = 49900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -14)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = GameState.opponentName;
                // Strategy and force are each 88500..103699, rolled separately; life 26500..41499;
                // swordSkill 50.
                battleunit.strategy = 88500 + random.nextInt(15200);
                battleunit.force = 88500 + random.nextInt(15200);
                battleunit.imageRes = R.drawable.mingjiang_81;
                battleunit.swordSkill = 50;
                battleunit.life = random.nextInt(15000) + 26500;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -15)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u6D77\u9F99\u738B";
                // Fixed stats: force 194900 is about twice strategy, and life is 139900.
                battleunit.strategy = 94900;
                battleunit.force = 194900;
                battleunit.imageRes = R.drawable.longwang;
                battleunit.swordSkill = 70;
                battleunit.life = 139900;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        } else
        if(GameState.battleType == -16)
        {
            for(; i <= 5; i++)
            {
                BattleUnit battleunit = new BattleUnit();
                battleunit.name = "\u654C\u4EBA";
                // Grows with the square of selectedLevel: level 3 gives strategy 45000 and force
                // and life 54000. int arithmetic wraps from level 599 for force and life and from
                // 656 for strategy.
                battleunit.strategy = GameState.selectedLevel * 5000 * GameState.selectedLevel;
                battleunit.force = GameState.selectedLevel * 6000 * GameState.selectedLevel;
                battleunit.imageRes = R.drawable.longwang;
                battleunit.swordSkill = 70;
                battleunit.life = GameState.selectedLevel * 6000 * GameState.selectedLevel;
                battleunit.maxLife = battleunit.life;
                battleunit.description = "";
                battleunit.skillId = random.nextInt(4) + 14;
                battleunit.skillRate = getTierValue(battleunit.skillId);
                GameState.enemies.add(battleunit);
                GameState.maxRounds = 999;
            }
        }
    }
}
