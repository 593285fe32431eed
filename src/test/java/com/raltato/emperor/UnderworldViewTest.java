/*
 * Tests the underworld hub and its views: the Yama hall, the dungeon and prison, the ghost house
 * and the soul pool. @Before opens the hub through the world map's Europe page, so every test
 * starts on the same screen. Several tests depend on fuqi row 2's sword_skill. It is 1 after
 * joining hell, it must be −1 before Yama can be challenged, and a rescue sets it to 20. Costs are
 * paid in unequipped ghost items (num 101) added by ghostItems(), or in top daughters (wuli 999).
 */
package com.raltato.emperor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UnderworldViewTest extends FreshGame {
	UnderworldView hub;

	// the world map's 地狱, on its Europe page (a swipe away), sets showGongzhuRequested: the hall opens the underworld.
	// the world map's Europe page (a swipe to page 0, laid out again), then its 地狱 button
	@Before
	public void fromTheHall() throws Exception {
		sql("update keji set maoyi=1 where guojia='luoma'"); // trade with Rome: the way to Europe is open
		enterTheHall();
		click("世界地图");
		click("确定");
		ViewGroup gallery = (ViewGroup) shown(com.raltato.battle2.MapView.class).getChildAt(0);
		((android.support.v4.view.ViewPager) gallery.getChildAt(0)).setCurrentItem(0);
		// The pager's page change is laid out again so the 地狱 button can be found by its text.
		com.raltato.ShowScreen.settle();
		click("地狱");
		hub = shown(UnderworldView.class);
	}

	void ghostItems(int n) {
		for (int i = 0; i < n; i++) {
			// Each item is unequipped (status 0, person 0) with num 101. The shop id cycles
			// through 1..9, so n = 10 gives shops 1 to 9, then 1.
			sql("insert into baowu(shangdian_id,num,status,person_id) values(" + (i % 9 + 1) + ",101,0,0)");
		}
	}

	int count(String where) {
		// Takes the table name and its where clause as one string, for example "baowu where
		// num=101".
		return db.queryInt("select count(*) from " + where);
	}

	static void ok() {
		// Presses OK on the latest popup window, which must be a MessageDialog.
		PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((MessageDialog) w.getContentView()).okButton.performClick();
	}

	void layout(View view) {
		// The raw ints 800 and 480 act as MeasureSpecs with mode UNSPECIFIED. The layout pass that
		// follows lets the views change which child they show.
		view.measure(800, 480);
		view.layout(0, 0, 800, 480);
	}

	@Test
	public void joinHellThenRescueDizang() {
		hub.dungeonButton.performClick();
		// The dungeon refuses anyone who has not joined hell.
		assertTrue(shownMessage().startsWith("你要先加入地狱"));
		ghostItems(10);
		hub.yamaHallButton.performClick();
		hub.yamaHallView.btn_5.performClick(); // 加入地狱
		ok();
		assertEquals(1, db.queryInt("select sword_skill from fuqi where id=2"));
		// Joining takes all 10 ghost items, sets sword_skill to 1 and sets wanghou row 17 to −10.
		assertEquals(0, count("baowu where num=101"));
		assertEquals(-10, db.queryInt("select status from wanghou where id=17"));
		hub.dungeonButton.performClick();
		ghostItems(19);
		hub.prisonView.rescueButton.performClick();
		ok();
		// 19 items are one short of the 20 a rescue needs.
		assertEquals("你没有20件未装备的鬼魂装备！", shownMessage());
		ghostItems(3);
		hub.prisonView.rescueButton.performClick();
		ok();
		// With 22 items, the rescue uses 20 and leaves 2, then sets sword_skill to 20.
		assertEquals(2, count("baowu where num=101"));
		assertEquals(20, db.queryInt("select sword_skill from fuqi where id=2"));
	}

	@Test
	public void challengeYamaOncePerRound() {
		hub.yamaHallButton.performClick();
		EmperorMenuView hall = hub.yamaHallView;
		hall.btn_6.performClick();
		assertEquals("你要先击败天帝才能挑战阎王。", shownMessage());
		// A sword_skill of −1 is what lets Yama be challenged.
		sql("update fuqi set sword_skill=-1 where id=2");
		hall.btn_6.performClick();
		// The challenge puts a battle of type −9 against 阎王 in the hall's first child slot.
		assertEquals(-9, GameState.battleType);
		assertSame(GameState.battleView, hall.getChildAt(0));
		assertEquals("阎王", GameState.enemies.get(0).name);
		GameState.battleView.closeButton.performClick(); // the battle left: the hall's menu again
		// Only after the layout pass is the boss gallery back in the first slot.
		layout(hall);
		assertSame(hall.bossGallery, hall.getChildAt(0));
		hall.btn_6.performClick();
		// A second challenge in the same round is refused.
		assertEquals("这个回合已经挑战过了", shownMessage());
	}

	@Test
	public void skillsAndGhostGeneralsAskForARegisteredCopy() {
		// Sets the joined state, as joining does in joinHellThenRescueDizang.
		sql("update fuqi set sword_skill=1 where id=2");
		hub.yamaHallButton.performClick();
		hub.yamaHallView.btn_4.performClick(); // 学习必杀
		ok(); // 学天外飞仙
		// Both the skill and the recruit end with the message at GameState.getText(44).
		assertEquals(GameState.getText(44), shownMessage());
		hub.ghostHouseButton.performClick();
		RecruitGallery gallery = hub.ghostGeneralView.recruitGallery;
		assertEquals("钟馗", gallery.recruitNames[0]);
		gallery.performItemClick(null, 0, 0);
		ok();
		assertEquals(GameState.getText(44), shownMessage());
		// Recruit person 120's status stays at 2.
		assertEquals(2, db.queryInt("select status from person where id=120"));
	}

	@Test
	public void ghostBattleAndBackToTheGhostHouse() {
		hub.ghostHouseButton.performClick();
		GhostGeneralView house = hub.ghostGeneralView;
		GameState.startBattle = true;
		// Setting GameState.startBattle and running a layout pass starts a battle of type −10 in
		// the house.
		layout(house);
		assertEquals(-10, GameState.battleType);
		assertSame(GameState.battleView, house.getChildAt(0));
		GameState.battleView.closeButton.performClick();
		layout(house);
		assertSame(house.recruitGallery, house.getChildAt(0));
	}

	@Test
	public void soulPoolRevivesAGeneralFor20TopDaughters() {
		hub.soulPoolButton.performClick();
		ResurrectGallery pool = (ResurrectGallery) hub.soulPoolView.findViewById(-2);
		int row = java.util.Arrays.asList(pool.names).indexOf("张飞");
		pool.performItemClick(null, row, row);
		ok();
		assertEquals("你没有20个极品女儿！", shownMessage());
		// 21 top daughters are inserted, one more than the revival needs.
		for (int i = 0; i < 21; i++) {
			sql("insert into children(name,mother,age,status,wuli,person_id) values('女" + i + "',260,17,2,999,10)");
		}
		pool.performItemClick(null, row, row);
		ok();
		// 张飞 (person 121) is revived, and 11 children with wuli 999 remain.
		assertEquals(24796, db.queryInt("select status from person where id=121"));
		assertEquals(11, count("children where wuli=999"));
	}
}
