package com.raltato.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.ShowScreen;

import common.DialogView;
import common.FreshGame;
import common.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric runs these Android views on the JVM. FreshGame supplies the activity, the database
 * and the click and popup helpers the tests use.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleViewTest extends FreshGame {
	BattleView view;
	PopupWindow window;

	// as ui.MonsterGallery.fight() and showStatus() open the fight with monster i in the city beijing
	void start(int i) {
		GameState.currentProvince = "beijing";
		// The reward grows with the square of i. Monster 1 pays 500 and 3 silver units; monster 2
		// pays 2000 and 6.
		GameState.rewardAmount = 500 * i * i;
		GameState.rewardSilver = 3 * i;
		GameState.selectedOpponent = i;
		GameState.selectedLevel = i;
		view = new BattleView(activity);
		view.setup();
		window = new PopupWindow(view, GameState.screenWidth, GameState.screenHeight, true);
		window.showAtLocation(view, Gravity.CENTER, 0, 0);
		// Confirming the end of a fight only dismisses this window, so the tests can check
		// isShowing() afterwards.
		view.confirmButton.setOnClickListener(v -> window.dismiss());
	}

	@After
	public void stopTimer() {
		// The view's timer keeps firing after a test returns. Cancelling it here stops it touching
		// the next test. Every test must leave view set, or this throws.
		view.timer.cancel();
	}

	// click a monster next to the unit whose turn it is, pick a skill, and let the highlight timer run the turn out
	void attack(int tile, int skill) throws InterruptedException {
		view.tiles[tile].performClick();
		((ActionMenu) latestPopup().getContentView()).findViewById(skill).performClick();
		// The wait ends only after three polls in a row with ticking false. Any tick resets the
		// count to 0, so there are at least 180 ms of quiet.
		for (int quiet = 0; quiet < 3; quiet = view.ticking ? 0 : quiet + 1) {
			// The real sleep lets the timer post its ticks, and idleMainLooper() then runs them on
			// the main looper.
			Thread.sleep(60);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void arenaFightWonWithTwoWhirlwindsPaysOut() throws Exception {
		enterTheHall();
		click("世界地图");
		click("确定");
		click("北京");
		click("竞技场"); // ui.ArenaView: the monsters' gallery
		View wolf = (View) ShowScreen.find(hall, "狼妖\n智5000 武5000 体力5000\n奖励：500皇威  3亿银").getParent();
		((Gallery) wolf.getParent()).performItemClick(wolf, 0, 0);
		click("挑战"); // ui.MonsterGallery.fight()
		window = ShowScreen.popup();
		view = (BattleView) window.getContentView();
		view.tiles[1].performClick(); // the emperor steps next to the monsters on 0, 5, 6
		attack(0, 2);
		view.tiles[16].performClick(); // the first guard steps next to those on 10, 11, 15
		attack(15, 2);
		assertFalse(window.isShowing());
		// These are the gallery's figures for the wolf: 500 prestige and 3亿 silver, as start(1)
		// computes them.
		assertTrue(shownMessage().startsWith("获得经验50000\n获得皇威500\n获得银两3亿\n获得2个"));
		// The fresh game's 10000 prestige, kept after a loss below, plus the 500 won.
		assertEquals(10500, db.queryInt("select shengwang from emperor"));
		assertEquals(2, db.queryInt("select sword_class from emperor")); // 50000 exp: next level, +10 max life
		assertEquals(630, db.queryInt("select max_tili from emperor"));
		assertEquals(50000, db.queryInt("select sword_jingyan from person where id=2"));
		assertEquals(2, db.queryInt("select sword_skill from person where id=28"));
		// The fresh 1,500,000,000 plus 3亿 (300,000,000) gives 1,800,000,000.
		assertEquals(1800000000L, db.queryLong("select money from game"));
		assertEquals(2, db.queryInt("select sum(num) from danyao where id between 4 and 6"));
		assertEquals(101, db.queryInt("select techan from province where en_name='beijing'"));
	}

	@Test
	public void damageAndTurnOrder() {
		start(1);
		// With the timer stopped, the test drives every turn by hand through takeTurn() and
		// skipTurn().
		view.timer.cancel();
		view.units[6].strategy = 20000;
		view.units[1].life = 0;
		view.enemyIndex = 6;
		view.selectedTile = 0;
		GameState.battleAction = 3; // self-harm: twice (2*force - strategy), a quarter of own life
		int emperorLife = view.units[0].life;
		view.takeTurn();
		// The monster starts at 5000 life. With strategy 20000, the emperor's force counts twice
		// inside the doubled blow.
		assertEquals(5000 - 2 * (2 * view.units[0].force - 20000), view.units[6].life);
		// Integer division: a life of 601 leaves 450.
		assertEquals(emperorLife * 3 / 4, view.units[0].life);
		assertEquals(2, view.turnIndex); // guard 1 is down: guard 2 is next
		view.turnIndex = 5;
		view.skipTurn(); // the last guard rests: back to the emperor, the first monster closes in on guard 5
		assertEquals(0, view.turnIndex);
		// The owner 7 on tile 18 is unit 6, the first monster, because owners are stored as unit
		// index plus one. Tile 18 lies next to guard 5 on tile 19.
		assertEquals(7, view.tileOwners[18]);
		int life = view.units[5].life;
		view.units[6].force = 8000;
		view.takeTurn(); // its blow: 2*force - the guard's strategy
		// 2 × 8000 = 16000, less the guard's strategy.
		assertEquals(life - (16000 - view.units[5].strategy), view.units[5].life);
		view.units[0].life = 1; // a blow that fells the emperor: his turn passes to the next ally standing
		view.pendingAttack = 1;
		view.attackerIndex = 0;
		view.enemyIndex = 6;
		// The blow is aimed at the emperor's own tile.
		view.selectedTile = view.units[0].position;
		view.takeTurn();
		assertEquals(0, view.units[0].life);
		// Guard 1 is still at 0 life, so the turn goes on to guard 2.
		assertEquals(2, view.turnIndex);
	}

	@Test
	public void lostOnlyWhenAllSixAlliesAreDownAndThenNothingIsWon() {
		start(1);
		// Units 0 to 4 are the emperor and the first four guards.
		for (int i = 0; i < 5; i++)
			view.units[i].life = 0;
		view.tiles[1].performClick(); // guard 5 still stands
		assertTrue(window.isShowing());
		view.units[5].life = 0;
		// Once the sixth ally is down, the next click ends the battle as lost.
		view.tiles[2].performClick();
		assertEquals("战斗失败！", shownMessage());
		assertFalse(window.isShowing());
		// Prestige, money and techan all keep their fresh-game values, so a loss pays nothing.
		assertEquals(10000, db.queryInt("select shengwang from emperor"));
		assertEquals(1500000000L, db.queryLong("select money from game"));
		assertEquals(0, db.queryInt("select techan from province where en_name='beijing'"));
	}

	@Test
	public void aUnitsNumberIsNotItsTile() {
		start(1);
		view.timer.cancel();
		view.tiles[4].performClick(); // guard 1 stands on tile 4
		DialogView info = (DialogView) latestPopup().getContentView();
		// Clicking tile 4 shows unit 1's info, so tiles and units are indexed apart.
		assertTrue(info.message.getText().toString().startsWith(view.units[1].name + " "));
		GameState.battleAction = 2; // whirlwind: the emperor's tile 8 is cleared for the highlight, not tile 0
		view.resetSelection();
		assertEquals("", view.tiles[8].getText().toString());
		assertTrue(view.tiles[0].getText().toString().startsWith("狼妖"));
		view.enemyIndex = 6; // the monster closing in on guard 5 (tile 19) clears that tile, not tile 5
		view.enemyMove();
		assertEquals("", view.tiles[19].getText().toString());
		assertTrue(view.tiles[5].getText().toString().startsWith("狼妖"));
	}
}
