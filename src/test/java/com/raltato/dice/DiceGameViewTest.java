package com.raltato.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import common.FreshGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tests set the dice, streak, session and money fields on the view directly, so renaming those
 * fields breaks these tests.
 */
@RunWith(RobolectricTestRunner.class)
public class DiceGameViewTest extends FreshGame {
	DiceGameView view;

	// the dice as the hall's 赌坊 opens them (raltato_view.showVView())
	void fromTheHall() throws Exception {
		enterTheHall();
		click("赌坊");
		view = shown(DiceGameView.class);
	}

	// the dice made directly, for the rules
	void open() {
		view = new DiceGameView(activity);
		view.reset();
	}

	static String popupText() {
		// The popup's message is taken from the view with id 1 in the latest dialog, and is cast
		// to TextView.
		return ((TextView) latestDialog().findViewById(1)).getText().toString();
	}

	long money() {
		return db.queryLong("select money from game");
	}

	// a bet (the spinner's item), a roll, the dice stopping on the given faces (0..5), the handler settling it
	void roll(int bet, int a, int b, int c) {
		pick(view.multiplierSpinner, bet);
		view.rollButton.performClick();
		view.stopButton.performClick();
		// The faces are written after stop and before the looper runs, so the handler settles on
		// these values and not on random ones.
		view.rollResults[0] = a;
		view.rollResults[1] = b;
		view.rollResults[2] = c;
		ShadowLooper.idleMainLooper();
	}

	// a streak of n as the screen and the data hold it
	void streak(int n) {
		// The data and the view must agree, or settling reports 数据异常. For example, streak(6)
		// writes status 24796 + 6 + 1112 = 25914.
		sql("update wanghou set status=" + (24796 + n + 1112) + " where id=9");
		view.streak = n;
		view.sessionId = 24796 + n;
	}

	@Test
	public void oddBetWonThenEvenBetLostAtTheDoubledStreakStake() throws Exception {
		fromTheHall();
		long start = money();
		roll(0, 0, 0, 0); // 3 points: odd
		// At streak 0 the stake is 1,000,000 × 1².
		assertEquals(start + 1000000, money());
		// 25909 is 24796 + 1 + 1112, the value streak(1) would write.
		assertEquals(25909, db.queryInt("select status from wanghou where id=9"));
		assertTrue(view.statusText.getText().toString().contains("连胜次数：1"));
		roll(1, 0, 0, 0); // even loses 1,000,000*(1+1)^2
		assertEquals(start + 1000000 - 4000000, money());
		// 25908 is 24796 + 0 + 1112, so the loss takes the streak back to 0.
		assertEquals(25908, db.queryInt("select status from wanghou where id=9"));
	}

	@Test
	public void payoutsByBetAndTheGemsAtStreaksSevenAndEleven() {
		open();
		long start = money();
		streak(6);
		roll(2, 0, 0, 1); // 4 points: a multiple of 4 pays 6 times the stake 1,000,000*7^2
		assertEquals(start + 6L * 49000000, money());
		assertEquals(1, db.queryInt("select count(*) from baowu where num=5 and shangdian_id in(42,43,55)"));
		assertTrue(shownMessage().contains("连胜7次"));
		streak(8);
		start = money();
		roll(4, 2, 2, 2); // three alike pay 30 times 1,000,000*9^2
		assertEquals(start + 30L * 81000000, money());
		roll(3, 1, 1, 2); // 7 points: no multiple of 6, the stake 1,000,000*10^2 is lost
		assertEquals(start + 30L * 81000000 - 100000000, money());
		streak(10);
		roll(3, 0, 1, 2); // 6 points
		assertEquals(1, db.queryInt("select count(*) from baowu where num=7 and shangdian_id in(42,43,55)"));
	}

	@Test
	public void theThirteenthWinPaysTheTopGemAndTheStreakStartsAgain() {
		open();
		streak(12);
		roll(0, 0, 0, 0);
		assertEquals(1, db.queryInt("select count(*) from baowu where num=100 and shangdian_id in(42,43,55)"));
		// The thirteenth win puts the status back to streak 0.
		assertEquals(24796 + 1112, db.queryInt("select status from wanghou where id=9"));
		roll(0, 0, 0, 0); // a fourteenth win in a row is play, not tampering
		assertTrue(view.statusText.getText().toString().contains("连胜次数：1"));
	}

	@Test
	public void aStreakChangedInTheDataOrAnOtherStakeIsTampering() {
		open();
		// Only the view's streak changes and the data keeps streak 0, so settling sees a mismatch.
		view.streak = 3;
		roll(0, 0, 0, 0);
		assertEquals("数据异常！", popupText());
		// The view's money is changed by hand, so the roll button refuses before any roll.
		view.money = 2000;
		view.rollButton.performClick();
		assertEquals("你的赌注异常！发现修改！", popupText());
	}

	@Test
	public void aConsortSoldForTwentyBillion() throws Exception {
		fromTheHall();
		long start = money();
		click("抵押妃子");
		PrincessGallery gallery = view.panel.resultView;
		assertTrue(java.util.Arrays.asList(gallery.names).contains("貂蝉"));
		int row = java.util.Arrays.asList(gallery.names).indexOf("貂蝉");
		gallery.performItemClick(null, row, row); // the sale dialog: 卖掉貂蝉
		latestDialog().okButton.performClick();
		latestDialog().okButton.performClick(); // 卖掉她
		assertEquals(133, db.queryInt("select status from gongzhu where id=202"));
		// The literal is a long because 20,000,000,000 is beyond int's range.
		assertEquals(start + 20000000000L, money());
	}
}
