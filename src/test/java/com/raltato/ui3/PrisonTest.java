/*
 * Tests of the registration form and the prison screens. They cover a serial number entered with
 * no network, and the women's and men's prisons' behead, release, recruit and capture actions.
 * They also cover the molest battle that makes a captive a consort. Before each test, a new cike
 * BattleView is put in GameState and the panelRequested and rebuildRequested flags are cleared.
 * These statics outlive a test in the JVM, so a raised flag is known to come from the current
 * test.
 */
package com.raltato.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;


import com.raltato.ShowScreen;

import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrisonTest extends FreshGame {

	@Before
	public void theHallsBattleView() {
		GameState.battleView = new com.raltato.cike.BattleView(activity);
		GameState.panelRequested = GameState.rebuildRequested = false;
	}

	@Test
	public void serialRefusedWithNoAnswerAndTheCopyStaysUnregistered() throws Exception {
		enterTheHall(); // no network: the licence server is never asked
		click("后宫");
		click("注册"); // ui4.MainLayout.showMapPanel()
		ShopView shop = com.raltato.ShowScreen.shown(shown(com.raltato.ui4.MainLayout.class), ShopView.class);
		// A serial containing a letter is refused as not an integer.
		shop.serialInput.setText("12a");
		shop.confirmButton.performClick();
		assertTrue(shownMessage().contains("序列号必须是整数"));
		// An eight-digit serial with no network answer fails authentication and writes nothing:
		// fuqi row 8 stays 0 and GameState.getText(10) stays "no".
		shop.serialInput.setText("12345678");
		shop.confirmButton.performClick();
		assertTrue(shownMessage().startsWith("网络认证失败"));
		assertEquals(0, db.queryInt("select sex from fuqi where id=8"));
		assertEquals("no", GameState.getText(10));
	}

	@Test
	public void captivesBeheadedAndReleased() throws Exception {
		// A second captive, row 152 tied to gaoli, makes the women's prison list two.
		sql("insert into gongzhu values (152,'王后',5,3,'gaoli',1,'',0,2,0,0)");
		enterTheHall();
		click("天牢");
		click("女牢"); // raltato_view.showDialogView()
		HomeLayout home = shown(HomeLayout.class);
		CharacterGallery gallery = home.scene;
		assertEquals(2, gallery.getAdapter().getCount());
		GameState.selectedId = "150";
		GameState.selectedName = "花子";
		// Beheading the selected captive 150 sets her status to 6.
		gallery.beheadCharacter();
		assertEquals(6, db.queryInt("select status from gongzhu where id=150"));
		// gaoli's province status is set to 1 first, so that the release below can be seen
		// changing it to 2.
		db.openDatabase().execSQL("update province set status=1 where en_name='gaoli'");
		GameState.selectedId = "152";
		// Releasing captive 152 sets her status to 0 and gaoli's province to 2, brings shengwang
		// to 10500 and raises rebuildRequested.
		gallery.releaseCharacter();
		assertEquals(0, db.queryInt("select status from gongzhu where id=152"));
		assertEquals(2, db.queryInt("select status from province where en_name='gaoli'"));
		assertEquals(10500, db.queryInt("select shengwang from emperor"));
		assertTrue(GameState.rebuildRequested);
	}

	@Test
	public void molestBattleWonMakesHerAConsortAndACheatIsRefused() {
		HomeLayout home = new HomeLayout(activity);
		home.build();
		GameState.selectedId = "150";
		GameState.selectedName = "花子";
		home.scene.reloadAdapter(); // 非礼
		// The layout pass puts the topBar battle in as the first child.
		home.onLayout(true, 0, 0, 800, 480);
		assertEquals(home.topBar, home.getChildAt(0));
		BattleView battle = home.topBar;
		battle.currentCard = GameState.maxNormalCard() + 1;
		battle.excitement = battle.excitementMax;
		battle.stamina -= 1; // stamina not matching its check value
		battle.resolveChoice();
		// The mismatched stamina is refused, so captive 150 keeps status 5.
		assertEquals("数据异常！请放弃作弊！", shownMessage());
		assertEquals(5, db.queryInt("select status from gongzhu where id=150"));
		// With stamina restored, the same winning round makes her a consort (status 1).
		battle.stamina += 1;
		battle.resolveChoice();
		assertEquals(1, db.queryInt("select status from gongzhu where id=150"));
		assertEquals("花子成为你的妃子。", shownMessage());
		// The battle's timer is cancelled so it does not outlive the test.
		battle.timer.cancel();
	}

	@Test
	public void capturedGeneralsReleasedBeheadedAndWon() throws Exception {
		enterTheHall();
		click("天牢");
		click("男牢"); // raltato_view.showDialogView2()
		GalleryLayout layout = shown(GalleryLayout.class);
		SpiritGallery gallery = layout.gallery;
		// The men's prison holds one general, person 60.
		assertEquals(1, gallery.getAdapter().getCount());
		GameState.selectedPersonId = 60;
		GameState.selectedName = "耶律休哥";
		gallery.banish(); // 招降: ten best daughters
		// The recruit action sets his status to checkKey and uses up every child with wuli 999;
		// run again, it is refused because none are left.
		assertEquals(GameState.checkKey(), db.queryInt("select status from person where id=60"));
		assertEquals(0, db.queryInt("select count(*) from children where wuli=999"));
		gallery.banish();
		assertEquals("你没有10个极品女儿！", shownMessage());
		// Capturing sets his status to 6 and adds one baowu row with num 101.
		gallery.capture();
		assertEquals(6, db.queryInt("select status from person where id=60"));
		assertEquals(1, db.queryInt("select count(*) from baowu where num=101"));
		hall.resetGame(); // the hall's save check accepts the new item
		assertNotNull(ShowScreen.find(hall, "宣政殿"));
		// Releasing sets his status to 2 and brings shengwang to 25000.
		gallery.release();
		assertEquals(2, db.queryInt("select status from person where id=60"));
		assertEquals(25000, db.queryInt("select shengwang from emperor"));
	}
}
