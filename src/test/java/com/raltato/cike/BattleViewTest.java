/*
 * Tests the duel screen cike.BattleView. A before-hook creates one view per test and stores it in
 * GameState.battleView, as start-up does. start() copies what callers do: it sets battleType,
 * refreshes, shows a full-screen popup, and lets closeButton dismiss it. fight() clicks one of the
 * targets and posts handler message 2 itself instead of waiting for the timer. It then runs every
 * UI task, delayed ones included, so the enemy's reply and the next round (message 3) finish
 * before the assertions. Some tests go through the hall; others set stats on
 * GameState.characterList and enemies and check lives, or call finish() and check the rows it
 * writes.
 */
package com.raltato.cike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.PopupWindow;

import com.raltato.ShowScreen;

import common.BattleUnit;
import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BattleViewTest extends FreshGame {

	BattleView view;

	@Before
	public void createAsTheStartDoes() {
		GameState.battleView = new BattleView(activity); // raltato.showMainView()
		// The hall test replaces view with the popup's content, which is this same
		// GameState.battleView.
		view = GameState.battleView;
	}


	// as the callers do: battle type set, then refresh(), a PopupWindow, the close button dismisses it
	PopupWindow start(int battleType) {
		GameState.battleType = battleType;
		view.refresh();
		final PopupWindow popup = new PopupWindow(view, GameState.screenWidth, GameState.screenHeight, true);
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
		// Dismissing on close lets one test call start() again on the same view, as
		// winOverHeavenAndLossesAreWritten does three times.
		view.closeButton.setOnClickListener(v -> popup.dismiss());
		return popup;
	}

	// one round: the player clicks an attack, the sword lands (the timer's message 2), the next round comes (3)
	void fight(int attack) {
		view.targets[attack].performClick();
		view.handler.sendEmptyMessage(2);
		// Delayed tasks are run too, because the round after the blow is queued with a delay.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
	}

	@Test
	public void missionDuelWonEndsTheMissionWithItsRewards() throws Exception {
		// ui2.TaskConfirmListener took task 5 (击毙高级恶棍) in 南京; the city's 任务 button (checkMission) sets 12 for it
		sql("update army set types=2,master=5 where id=1");
		enterTheHall();
		click("世界地图");
		click("确定");
		click("南京");
		click("任务");
		view = (BattleView) ShowScreen.popup().getContentView(); // raltato.showMainView() made it
		assertEquals(12, GameState.battleType);
		// At most six rounds are fought, stopping as soon as the view reports over.
		for (int round = 0; round < 6 && !view.over; round++) {
			fight(0);
		}
		assertTrue(shownMessage().contains("战斗胜利"));
		assertEquals(20, db.queryInt("select master from army where id=1"));
		assertEquals(90, db.queryInt("select shengwang from province where id=2"));
		assertEquals(10200, db.queryInt("select shengwang from emperor"));
		assertEquals(2, db.queryInt("select skill3 from emperor"));
		click("返回"); // the popup closes, the city's mission is done
		// Closing the popup also takes the city's 任务 button away, since the mission is done.
		assertNull(ShowScreen.popup());
		assertNull(ShowScreen.find(hall, "任务"));
	}

	@Test
	public void prisonRaidLostLetsThePrincessGoHome() {
		// raltato_view.triggerRandomEvent picked the prisoner, showLiandan() sets -7
		GameState.selectedId = db.queryInt("select a.id from gongzhu a,province b where a.diqu=b.en_name and a.status=5 and b.status=2") + "";
		GameState.rescueType = 1;
		start(-7);
		// Only the prison raid attaches the bribe button to the view.
		assertEquals(view.bribeButton.getParent(), view);
		for (int round = 0; round < 6 && !view.over; round++) {
			fight(0);
		}
		assertTrue(shownMessage().contains("犯人逃跑了"));
		assertEquals(0, db.queryInt("select status from gongzhu where id=150"));
	}

	@Test
	public void playerStrikesFirstAndTheNextEnemyStepsInWhenOneFalls() {
		start(1);
		BattleUnit player = GameState.characterList.get(0);
		BattleUnit enemy = GameState.enemies.get(0);
		player.force = 1000;
		player.strategy = 300;
		player.life = 5000;
		player.swordSkill = 100;
		enemy.force = 800;
		enemy.strategy = 500;
		enemy.life = 10000;
		// Zero skillRate keeps the enemy to plain blows. Damage is 2*force minus the defender's
		// strategy: 2000 - 500 = 1500 dealt and 1600 - 300 = 1300 taken.
		enemy.skillRate = 0;
		fight(0);
		assertEquals(10000 - (2000 - 500), enemy.life);
		assertEquals(5000 - (1600 - 300), player.life);
		// 1.5 * 2000 = 3000, less 500, gives 2500, so the enemy drops to 6000. The halved defence
		// of 150 lets 1450 through, so the player drops to 2250.
		fight(2); // 愤怒一击: 1.5 times the damage, own defence halved
		assertEquals(8500 - (3000 - 500), enemy.life);
		assertEquals(3700 - (1600 - 150), player.life);
		fight(4); // 完美防御
		// Perfect defence: neither side's life changes this round.
		assertEquals(6000, enemy.life);
		assertEquals(2250, player.life);
		enemy.life = 1;
		int next = GameState.enemies.get(1).life;
		fight(0);
		assertEquals(0, enemy.life);
		// The fallen enemy gets no reply, and the next fight(0) hits enemies[1] instead.
		assertEquals(2250, player.life);
		fight(0);
		assertTrue(GameState.enemies.get(1).life < next);
	}

	@Test
	public void winOverHeavenAndLossesAreWritten() {
		// Princess 150 at status 13 is the one a -5 battle is about; winning sets her to status 1,
		// writes -1 to fuqi 2 and adds one baowu with num 100.
		sql("update gongzhu set status=13 where id=150");
		start(-5);
		view.finish(true, "");
		assertEquals(-1, db.queryInt("select sword_skill from fuqi where id=2"));
		assertEquals(1, db.queryInt("select status from gongzhu where id=150"));
		assertEquals(1, db.queryInt("select count(*) from baowu where num=100"));
		view.closeButton.performClick();
		start(0);
		view.finish(false, "");
		// A lost battle of type 0 leaves 13500 lifespan, 1500 below the 15000 of a fresh game.
		assertEquals(13500, db.queryInt("select shouming from emperor"));
		view.closeButton.performClick();
		start(-10);
		view.finish(false, "");
		// Losing a -10 battle resets battleType to 0.
		assertEquals(0, GameState.battleType);
	}

	@Test
	public void noEnemiesEndsTheBattleAtOnce() {
		start(-6);
		assertEquals(0, GameState.enemies.size());
		assertTrue(view.over);
		// With no enemies, refresh ends the battle during setup: over is set, the attack targets
		// are removed and 没有敌人 is shown.
		assertNull(view.targets[0].getParent());
		assertTrue(shownMessage().contains("没有敌人"));
	}
}
