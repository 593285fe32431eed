/*
 * Tests of the harem hub (ui4.MainLayout) and the academy. They cover each hub button's screen, a
 * random city revolt and the general's seduction dialog, the crown prince's reward and
 * replacement, recipes, and academy skills. Before each test, a new cike BattleView is placed in
 * GameState.battleView, and one test later finds it as the latest popup window's content. The
 * game's own dialogs are reached through latestDialog and platform AlertDialogs through
 * ShadowDialog. ShadowLooper.idleMainLooper runs the work that a dialog button posts to the main
 * thread before the database is read.
 */
package com.raltato.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;


import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class HaremHubTest extends FreshGame {

	@Before
	public void battlePopup() {
		GameState.battleView = new com.raltato.cike.BattleView(activity);
	}


	@Test
	public void hubButtonsOpenTheirScreensAndTheBackButtonReturnsToTheHall() throws Exception {
		enterTheHall();
		click("后宫"); // raltato_view.showSomething()
		MainLayout hub = shown(MainLayout.class);
		// unregistered: the registration screen stands where the cheat menu would
		assertTrue(hub.indexOfChild(hub.cityButton) >= 0);
		// mainButton is not a child of the hub.
		assertEquals(-1, hub.indexOfChild(hub.mainButton));
		// Button label i is expected to open screens[i].
		String[] buttons = { "注册", "太子", "太后", "妃子", "太监", "全部妃子", "食谱", "正宫" };
		Class<?>[] screens = { com.raltato.ui3.ShopView.class, EmperorPanel.class, com.raltato.ui2.MainMenuView.class,
				com.raltato.hougong.MainView.class, com.raltato.ui2.GameView.class, com.raltato.hougong.GirlsPanel.class,
				BonusPanel.class, com.raltato.hougong.Zhenggong.class };
		for (int i = 0; i < buttons.length; i++) {
			// setupMainScreen puts the hub's buttons back before each click, since the previous
			// click left its screen as the first child.
			hub.setupMainScreen();
			click(buttons[i]);
			assertEquals(screens[i], hub.getChildAt(0).getClass());
		}
		hub.setupMainScreen();
		click("返回"); // GameState.reloadRequested: the hall's buttons again
		// Going back empties the hub, and the hall shows its 后宫 button again.
		assertEquals(0, hub.getChildCount());
		assertTrue(com.raltato.ShowScreen.find(hall, "后宫") != null);
	}

	@Test
	public void aCityRebelsAndASeducedConsortIsFoughtFor() {
		// Provinces 1 to 25 are all the emperor's, so one of them can rebel.
		sql("update province set status=1 where id<=25");
		MainLayout hub = new MainLayout(activity);
		// nextInt ignores its bound and returns 50, 50, 92 in turn, then repeats (call 3 gives 50
		// again); this fixes the event that setupMainScreen rolls.
		hub.random = new Random() {
			int[] rolls = { 50, 50, 92 };
			int next;

			@Override
			public int nextInt(int bound) {
				return rolls[next++ % rolls.length];
			}
		};
		hub.setupMainScreen();
		assertTrue(shownMessage().contains("城市台湾叛变了！"));
		// With those rolls, province 20 rebels: its status becomes 2 and its queen row gets img_id
		// 306.
		assertEquals(2, db.queryInt("select status from province where id=20"));
		assertEquals(306, db.queryInt("select img_id from gongzhu where name='台湾女王'"));

		// the general's dialog (the event itself is for registered copies): fight for her
		GameState.opponentName = "徐达";
		hub.showConfirmDialog("勾引妃子", "抢回妃子", "放弃妃子", new AlertDialog.Builder(activity));
		// The ok button (抢回妃子) sets battleType to -14 and shows GameState.battleView as the latest
		// popup window.
		latestDialog().okButton.performClick();
		assertEquals(-14, GameState.battleType);
		assertEquals(GameState.battleView,
				Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
	}

	@Test
	public void crownPrinceRewardedUpToTheCapAndReplaced() throws Exception {
		sql("insert into wanghou values (30,'金姬','gaoli',0)");
		enterTheCity("gaoli"); // the panel lists the queen of the city entered last
		// resetGame returns to the hall so that 后宫 can be clicked.
		hall.resetGame();
		click("后宫");
		click("太子"); // MainLayout.showStatusPanel()
		EmperorPanel panel = com.raltato.ShowScreen.shown(shown(MainLayout.class), EmperorPanel.class);
		assertEquals("高丽王后", panel.gallery.titles[0]);
		assertEquals("太子的忠诚度：150", panel.loyaltyText.getText().toString());
		// Row 0's cancel button (赏赐) is refused because loyalty is already at 150.
		panel.gallery.performItemClick(null, 0, 0);
		latestDialog().cancelButton.performClick(); // 赏赐
		assertEquals("忠诚已经150了", shownMessage());

		// At loyalty 140 the top-up needs 10 gold bars (shangdian_id 18); there were fewer than
		// 10, so 11 are added.
		sql("update person set zhongcheng=140 where id=1");
		panel.gallery.fillLoyalty();
		assertEquals("你没有10个保值金条", shownMessage());
		for (int i = 0; i < 11; i++) {
			sql("insert into baowu(shangdian_id,num,status,person_id,fumo) values(18,1,0,0,0)");
		}
		panel.gallery.fillLoyalty();
		// The top-up sets loyalty to 150 and uses exactly 10 bars: 11 − 10 = 1 is left.
		assertEquals(150, db.queryInt("select zhongcheng from person where id=1"));
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=18"));

		panel.gallery.performItemClick(null, 0, 0);
		latestDialog().okButton.performClick(); // 替换太子: a spinner of the sons
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming the son spinner with no son picked is refused; the message appears only after
		// the main looper runs.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("要选择1个儿子。", shownMessage());
		panel.gallery.performItemClick(null, 0, 0);
		latestDialog().okButton.performClick();
		// Setting selectedPersonId stands for the spinner's pick; confirming makes son 501 the
		// person of officer row 7.
		GameState.selectedPersonId = 501; // SpinnerSelectListener, the son picked
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(501, db.queryInt("select person_id from officer where id=7"));
	}

	@Test
	public void recipesRenamedAndEatenOnlyOnce() throws Exception {
		enterTheHall();
		click("后宫");
		click("食谱"); // MainLayout.showRecordPanel()
		BonusPanel panel = com.raltato.ShowScreen.shown(shown(MainLayout.class), BonusPanel.class);
		assertEquals(3, panel.panel.getAdapter().getCount());
		// Position 1 is recipe id 2.
		panel.panel.performItemClick(null, 1, 1);
		latestDialog().okButton.performClick(); // 改名
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The rename dialog's view is the EditText; its text is saved as recipe 2's name.
		EditText name = (EditText) Shadows.shadowOf(dialog).getView();
		name.setText("御膳鱼");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("御膳鱼", db.queryText("select name from shipu where id=2").trim());

		// The emperor's max_tili, wuli and zhili are summed; feeding everyone must add either 75
		// or 150 to that sum.
		int stats = db.queryInt("select max_tili+wuli+zhili from emperor");
		panel.feedAllButton.performClick();
		int gained = db.queryInt("select max_tili+wuli+zhili from emperor") - stats;
		assertTrue(gained == 75 || gained == 150);
		// Feeding also sets fuqi row 7's sex to 100 and removes the feed-all button, so it can be
		// used once.
		assertEquals(100, db.queryInt("select sex from fuqi where id=7"));
		assertEquals(-1, panel.indexOfChild(panel.feedAllButton));
	}

	@Test
	public void academyTabsAndASkillsConditionsAndCosts() throws Exception {
		enterTheHall();
		click("书院"); // raltato_view.showQView()
		MainMenuLayout academy = shown(MainMenuLayout.class);
		academy.btnStart.performClick();
		assertEquals(PalacePanel.class, academy.getChildAt(0).getClass());
		// The first page's grid has 3 skills; developing skill 0 needs persons 122 and 123
		// recruited.
		SkillGridView grid = (SkillGridView) academy.detailView.gallery.getAdapter().getView(0, null, null);
		assertEquals(3, grid.getAdapter().getCount());

		grid.confirmDevelop(0);
		assertEquals("要先招聘到黑白无常", shownMessage());
		sql("update person set status=1 where id in(122,123)");
		// Buying skill 1 needs 10万 皇威 and then 20亿 silver; each shortfall is refused in that
		// order.
		grid.buySkill(1);
		assertEquals("皇威不足10万。", shownMessage());
		sql("update emperor set shengwang=150000");
		grid.buySkill(1);
		assertEquals("银子不足20亿。", shownMessage());
		sql("update game set money=2500000000");
		grid.buySkill(1);
		// With 150000 皇威 and 2500000000 silver, the purchase stores 11 * checkKey in skill 11's
		// gongji and takes 100000 皇威 (to 50000) and 2000000000 silver (to 500000000).
		assertEquals(11 * GameState.checkKey(), db.queryInt("select gongji from skill where id=11"));
		assertEquals(50000, db.queryInt("select shengwang from emperor"));
		assertEquals(500000000L, db.queryLong("select money from game"));
		// btnHelp switches to a page whose grid has 4 skills.
		academy.btnHelp.performClick();
		assertEquals(4, ((SkillGridView) academy.detailView.gallery.getAdapter().getView(0, null, null)).getAdapter()
				.getCount());
	}
}
