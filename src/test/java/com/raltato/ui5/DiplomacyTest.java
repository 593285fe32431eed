/*
 * Tests of the diplomacy menu reached through the hall's 外交: foreign loans and repayment, a
 * daughter married abroad, the tech list, and achievement rewards. open sets menu and clicks a
 * menu button. popup and popupText read the latest popup window as a MessageDialog and return its
 * first TextView's text. row builds a keji list row to reach its view_btn. A test confirms through
 * the popup's okButton and then reads the keji, game, children and emperor rows.
 */
package com.raltato.ui5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DiplomacyTest extends FreshGame {
	/**
	 * Set by open; tests reach the menu's panels through it.
	 */
	MainMenuLayout menu;

	// the hall's 外交, then the menu's button showing text
	void open(String text) throws Exception {
		enterTheHall();
		click("外交");
		menu = shown(MainMenuLayout.class);
		click(text);
	}

	static android.view.View shown() {
		// The latest popup window the application has shown, taken from Robolectric's shadow of
		// the application.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	static MessageDialog popup() {
		// The cast fails with ClassCastException if the latest popup is not a MessageDialog.
		return (MessageDialog) shown();
	}

	static String popupText() {
		return ((TextView) popup().getChildAt(0)).getText().toString();
	}

	// a row's button in a list made with the keji layout (row 0: keji id 1, 高丽)
	static Button row(android.widget.ListView list, int position) {
		// Each call builds a new row from the adapter with no view to reuse, so the button
		// reflects the adapter's current data.
		return (Button) list.getAdapter().getView(position, null, list).findViewById(R.id.view_btn);
	}

	static Button row(android.widget.ListView list) {
		return row(list, 0);
	}


	@Test
	public void aLoanOf10YiForTwentyTurns() throws Exception {
		open("外国贷款");
		click("借贷款");
		LoanPanel panel = menu.firstPanel;
		row(panel.listView).performClick();
		assertEquals("请选择贷款数量！", shownMessage());
		// Spinner item 2 is 10亿; without a pick, the row's button is refused.
		pick(panel.spinner, 2);
		row(panel.listView).performClick();
		assertTrue(popupText().startsWith("你要向高丽贷款10亿吗？"));
		popup().okButton.performClick();
		// The loan sets keji row 1's daikuan to 1000000000 with 20 turns to run, and silver reads
		// 2500000000.
		assertEquals(1000000000, db.queryInt("select daikuan from keji where id=1"));
		assertEquals(20, db.queryInt("select huihe from keji where id=1"));
		assertEquals(2500000000L, db.queryLong("select money from game"));
		// The game row's ck column must equal money%43 + liang%43 + huihe%43 after the loan, so
		// the comparison yields 1.
		assertEquals(1, db.queryInt("select ck=money%43+liang%43+huihe%43 from game"));
		panel.measure(800, 480);
		panel.layout(0, 0, 800, 480); // needsSetup: the panel reloads its list
		// Row 27's button is refused with 已经贷款了.
		row(panel.listView, 27).performClick();
		assertEquals("已经贷款了！", shownMessage());
	}

	@Test
	public void repaymentCostsOnePointTwoTimesAndClosesTheLoanWhenAllIsPaid() throws Exception {
		// A 10亿 loan with 12 turns left is set up before the menu opens.
		sql("update keji set daikuan=1000000000,huihe=12 where id=1");
		open("外国贷款");
		click("还贷款");
		LoanAmountView panel = menu.secondPanel;
		pick(panel.spinner, 1); // 5亿
		row(panel.loanList).performClick();
		popup().okButton.performClick();
		// Repaying 5亿 costs 1.2 times as much, 6亿: the loan falls to 500000000, silver to
		// 900000000, and the turns stay at 12.
		assertEquals(500000000, db.queryInt("select daikuan from keji where id=1"));
		assertEquals(900000000L, db.queryLong("select money from game"));
		assertEquals(12, db.queryInt("select huihe from keji where id=1"));
		pick(panel.spinner, 1);
		row(panel.loanList).performClick();
		popup().okButton.performClick();
		// The second 5亿 clears the loan and zeroes its turns; silver falls by another 6亿 to
		// 300000000.
		assertEquals(0, db.queryInt("select daikuan from keji where id=1"));
		assertEquals(0, db.queryInt("select huihe from keji where id=1"));
		assertEquals(300000000L, db.queryLong("select money from game"));
		menu.measure(800, 480);
		menu.layout(0, 0, 800, 480);
		assertEquals(panel, menu.getChildAt(0)); // still on the repayment panel
		// With the loan restored and 3亿 in hand, 6亿 cannot be paid, and the message names
		// 600000000.
		sql("update keji set daikuan=1000000000 where id=1");
		pick(panel.spinner, 1);
		row(panel.loanList).performClick();
		popup().okButton.performClick();
		assertEquals("你的钱不够600000000!", shownMessage());
	}

	@Test
	public void aDaughterMarriedAbroadBringsGiftsAndFriendship() throws Exception {
		open("公主和亲");
		click("公主和亲"); // the popup's button
		ChildPickView panel = menu.thirdPanel;
		GameState.selectedText = "5亿"; // left over from the loan panel
		// The child is picked by its name's index in the spinner's list.
		pick(panel.childSpinner, panel.names.indexOf("长乐（普通女儿）"));
		row(panel.childList).performClick();
		assertTrue(popupText().startsWith("你要出嫁长乐（普通女儿），\n到高丽和亲吗？"));
		popup().okButton.performClick();
		// Marrying child 51 abroad sets her status to 15 and friendship to 60, and leaves silver
		// at 1500500000 and times at 3.
		assertEquals(15, db.queryInt("select status from children where id=51"));
		assertEquals(60, db.queryInt("select youhao from keji where id=1"));
		assertEquals(1500500000L, db.queryLong("select money from game"));
		assertEquals(3, db.queryInt("select times from game"));
	}

	@Test
	public void theTechListMarksWhatIsOwned() throws Exception {
		// huide at checkKey * 2 marks keji row 2, list position 1, as owned; row 0 stays unowned.
		sql("update keji set huode=" + GameState.checkKey() * 2 + " where id=2");
		open("公主和亲");
		click("购买科技");
		TechListView list = menu.techPanel.list;
		assertEquals(28, list.getAdapter().getCount());
		assertTrue(list.items.get(1).get("title2").toString().startsWith("（已获得）"));
		assertTrue(list.items.get(0).get("title2").toString().startsWith("（未获得）"));
	}

	@Test
	public void anAchievementIsRewardedOnceWhenItsConditionHolds() throws Exception {
		open("成就");
		GalleryPanel gallery = (GalleryPanel) shown();
		AchievementGridView grid = (AchievementGridView) gallery.gallery.getAdapter().getView(0, null, gallery);
		android.view.View cell = grid.getAdapter().getView(9, null, grid); // 龙阳皇帝: every eunuch recruited
		cell.findViewById(R.id.grid_image).performClick();
		popup().okButton.performClick();
		// The first claim is refused until every eunuch row is set to status 2.
		assertEquals("没有满足奖励条件", shownMessage());
		sql("update taijian set status=2");
		cell.findViewById(R.id.grid_image).performClick();
		popup().okButton.performClick();
		assertEquals("皇帝全部属性增加10000点", shownMessage());
		// The reward brings wuli to 10520 and skill 10's baoji to 66, and keeps the ck2 check on
		// the emperor's row true.
		assertEquals(10520, db.queryInt("select wuli from emperor"));
		assertEquals(66, db.queryInt("select baoji from skill where id=10"));
		assertEquals(1, db.queryInt("select ck2=wuli*3+zhili*4+base_wuzhi*2 from emperor"));
		cell.findViewById(R.id.grid_image).performClick();
		popup().okButton.performClick();
		// A second claim is refused and wuli stays at 10520.
		assertEquals("已经领过奖励了", shownMessage());
		assertEquals(10520, db.queryInt("select wuli from emperor"));
	}
}
