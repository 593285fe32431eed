/*
 * Tests the tech test, a match-three board in GameLayout. The board is opened either directly by
 * openTheTechTest() or through the governor's office. arrange() then waits for the game to run and
 * writes a fixed board, so each swap has a known outcome. tap() and swap() drive the game by touch
 * and wait until it settles. Results are read from keji.huode for 高丽 and from danyao row 7. The
 * field game is shared by every helper, and its timers are cancelled after each test.
 */
package com.raltato.ddp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.raltato.ShowScreen;

import common.FreshGame;
import common.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class TechTestTest extends FreshGame {
	GameLayout layout;
	Mainv game;

	// as ui.CityMenuView: setupLayout() creates it, refreshPanel() adds it and calls initViews()
	void openTheTechTest() {
		// huode() reads the keji row for 'gaoli', so the test must be set to that province.
		GameState.currentProvince = "gaoli";
		GameLayout shown = new GameLayout(activity);
		shown.setId(-1);
		activity.setContentView(shown);
		shown.initViews();
		arrange(shown);
	}

	void arrange(GameLayout shown) {
		layout = shown;
		game = layout.game;
		// tap() needs cell bounds, so the view must be running and measured before any cell is
		// touched.
		waitFor(() -> game.playing && game.getWidth() > 0);
		// a board without three in a row; swapping (3,1) with (3,2) lines up three 5s in the top row
		for (int x = 1; x <= 8; x++)
			for (int y = 1; y <= 4; y++)
				game.grid.setMark(x, y, (x + 2 * y) % 3);
		// Since (x+2y)%3 never yields 5, these three cells hold the only 5s on the board.
		game.grid.setMark(1, 1, 5);
		game.grid.setMark(2, 1, 5);
		game.grid.setMark(3, 2, 5);
	}

	@After
	public void stopTimers() {
		// Cancels the game's three timer tasks so none keep running after the test.
		game.clockTask.cancel();
		game.animTask.cancel();
		game.blinkTask.cancel();
	}

	void waitFor(BooleanSupplier condition) {
		// Waits at most 1000 rounds of 5 ms plus queued UI work, then asserts the condition. A
		// condition that never comes true fails the test instead of hanging.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
			// Runs the UI tasks the timers posted, including delayed ones, so game state can
			// advance.
			ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		}
		assertTrue(condition.getAsBoolean());
	}

	void tap(int x, int y) {
		Rect r = game.grid.getBounds(x, y);
		// A single ACTION_DOWN at the cell centre is all the game is sent for a selection.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
	}

	void swap(int x1, int y1, int x2, int y2) {
		tap(x1, y1);
		tap(x2, y2);
		// The swap counts as finished only once all four flags clear, which includes any swap back
		// after a miss.
		waitFor(() -> !game.busy && game.stepState == -1 && !game.swapped && !game.pendingSwap);
	}

	// the round counter shown as 回合 (1 before the first move)
	void setRound(int n) throws Exception {
		// moveCount is reached by reflection because Mainv exposes no setter for it.
		Field f = Mainv.class.getDeclaredField("moveCount");
		f.setAccessible(true);
		f.setInt(game, n);
	}

	// 370 points: past the first level (200), as a player near the goal is
	void nearTheGoal() {
		// A three-match scores 10, so one match takes 370 to 380, the total these tests win with.
		game.level = 2;
		game.score = 370;
	}

	int huode() {
		return db.queryInt("select huode from keji where guojia='gaoli'");
	}

	@Test
	public void reaching380WinsTheTechAndTenPillsThenBackClosesIt() throws Exception {
		sql("update province set status=1 where en_name='gaoli'"); // 高丽 conquered: a governor's office
		enterTheHall();
		click("世界地图");
		click("确定");
		click("高丽");
		click("太守府"); // ui.CityMenuView
		click("获取科技");
		click(GameState.getText(-1)); // DismissRefreshListener: CityMenuView.refreshPanel()
		com.raltato.ui.MainView city = shown(com.raltato.ui.MainView.class);
		arrange(ShowScreen.shown(ShowScreen.shown(city, com.raltato.ui.CityMenuView.class), GameLayout.class));
		nearTheGoal();
		swap(3, 1, 3, 2);
		// A won tech is stored in huode as twice GameState.checkKey().
		assertEquals(GameState.checkKey() * 2, huode());
		assertEquals(10, db.queryInt("select num from danyao where id=7"));
		assertTrue(shownMessage().contains("10个名将丹"));
		click("返回");
		// 返回 empties the tech test's layout.
		assertEquals(0, layout.getChildCount());
		assertNotNull(ShowScreen.find(hall, "户口普查")); // GameState.cityMenuNeedsSetup: the office's menu again,
		assertNull(ShowScreen.find(hall, "获取科技")); // but no tech test: 高丽's tech is won
	}

	@Test
	public void aMatchScoresTenAndAMissSwapsBackForNothing() {
		openTheTechTest();
		// (5,2) holds (5+4)%3 = 0 and (6,2) holds 1, so this swap makes no line and is undone.
		tap(5, 2);
		tap(6, 2);
		waitFor(() -> !game.pendingSwap && game.selectedCol == -1);
		assertEquals(0, game.score);
		// After the swap back, (5,2) holds 0 again and the score is still 0.
		assertEquals(0, game.grid.getMark(5, 2));
		tap(3, 1);
		tap(3, 2);
		// The score is checked as soon as the game turns busy with the match, before it settles.
		waitFor(() -> game.busy);
		assertEquals(10, game.score);
	}

	@Test
	public void the30thMoveEndsTheTestInFailure() throws Exception {
		openTheTechTest();
		setRound(29);
		swap(5, 2, 6, 2);
		// The real-time wait lets the timers post anything pending, so the null message below is
		// meaningful.
		Thread.sleep(1100);
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		assertNull(shownMessage());
		swap(5, 2, 6, 2);
		waitFor(() -> shownMessage() != null);
		assertEquals("你测试失败了。", shownMessage());
		// A failed test leaves huode at 0.
		assertEquals(0, huode());
	}

	@Test
	public void noPillsForAWinThatBringsTheRoundTo25() throws Exception {
		openTheTechTest();
		setRound(24);
		nearTheGoal();
		swap(3, 1, 3, 2);
		assertEquals(GameState.checkKey() * 2, huode());
		// A win that brings the round to 25 adds no pills to danyao row 7.
		assertEquals(0, db.queryInt("select num from danyao where id=7"));
		assertEquals("你已经获得了科技，请按返回键退出。", shownMessage());
	}
}
