/*
 * Checks the world map's five-page pager and the rules that gate its buttons. One test goes
 * through the hall with FreshGame's click helpers; the others build a MapView directly with
 * openTheMapAsTheHallDoes and click the page buttons. Each click is checked through a GameState
 * request flag or the message it leaves. Rows are changed with sql between two identical clicks,
 * so each pair of assertions shows one button refusing and then allowing.
 */
package com.raltato.battle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.raltato.dialog.MessageDialog;

import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldMapTest extends FreshGame {

	MapView map;
	MapPager pager;

	// the rules' tests open the map as the hall does, without the hall
	void openTheMapAsTheHallDoes() {
		// GameState.settingsView must exist before the map is used: the last test asserts that the
		// war panel shows this very instance.
		GameState.settingsView = new com.raltato.battle5.SettingsView(activity); // raltato.showMainView()
		map = new MapView(activity); // raltato_view.showWorldMap()
		map.setupViews();
		// Asking the gallery adapter for position 0 builds the pager without any layout pass, so
		// its pages and their button arrays can be reached at once.
		pager = (MapPager) map.map.getAdapter().getView(0, null, map.map);
	}


	@Test
	public void fivePagesChinaFirstAndTheReturnToThePalace() throws Exception {
		enterTheHall();
		click("世界地图");
		click("确定"); // raltato_view.showWorldMap()
		// After 确定 the gallery's selected view is the pager that was just shown.
		pager = (MapPager) shown(MapView.class).map.getSelectedView();
		assertEquals(5, pager.getAdapter().getCount());
		// The pager opens on item 2 of 5, which is the MapView2 page checked next.
		assertEquals(2, pager.getCurrentItem());
		assertTrue(pager.pages.get(2) instanceof MapView2);
		click("返回皇城");
		assertEquals(499, db.queryInt("select times from game"));
		assertNotNull(com.raltato.ShowScreen.find(hall, "宣政殿")); // the hall read reloadRequested
	}

	@Test
	public void westernTravelNeedsTurkeyThenOpensTheLairsTheMermaidOrTheCity() {
		openTheMapAsTheHallDoes();
		WesternMapView west = pager.militaryPage;
		west.countryButtons[8].performClick(); // 黑龙
		assertTrue(shownMessage().contains("要占领突厥"));
		// A refused click must raise no request flag, or the hall would open the lair anyway.
		assertFalse(GameState.showYaocaiRequested);
		// Province 21 at status 1 is the condition the refusal names; the same click must now
		// pass.
		sql("update province set status=1 where id=21");
		west.countryButtons[8].performClick();
		assertTrue(GameState.showYaocaiRequested);
		assertEquals("heilong", GameState.currentProvince);
		assertEquals("黑龙", GameState.selectedCityName);
		west.countryButtons[10].performClick(); // 人鱼国
		assertTrue(GameState.showBaowuRequested);
		// A foreign country with no treaty gets the attack-or-enter popup; a keji row with maoyi=1
		// for its en_name sends the click straight to showKejiRequested.
		west.countryButtons[0].performClick(); // 希腊, foreign: attack or enter
		assertTrue(latestPopup().isShowing());
		assertFalse(GameState.showKejiRequested);
		sql("update keji set maoyi=1 where guojia='xila'"); // a trade treaty, looked up by en_name
		west.countryButtons[0].performClick();
		assertTrue(GameState.showKejiRequested);
	}

	@Test
	public void unlockConditionsOfTheOtherMaps() {
		openTheMapAsTheHallDoes();
		// economyPage, europeMap and fantasyMap each gate on their own rows: a keji treaty for 金龙,
		// and provinces 14 and 31 for 地狱.
		pager.economyPage.countryButtons[3].performClick(); // 金龙 needs Japan
		assertTrue(shownMessage().contains("要占领日本"));
		sql("update keji set maoyi=1 where guojia='riben'");
		pager.economyPage.countryButtons[3].performClick();
		assertTrue(GameState.showChildrenRequested);
		pager.europeMap.cityButtons[6].performClick(); // 地狱 needs Rome
		assertTrue(shownMessage().contains("要占领罗马"));
		sql("update province set status=1 where id in(14,31)");
		pager.europeMap.cityButtons[6].performClick();
		assertTrue(GameState.showGongzhuRequested);
		pager.fantasyMap.cityButtons[6].performClick(); // 海龙国
		assertTrue(GameState.showShangdianRequested);
		pager.fantasyMap.cityButtons[3].performClick(); // 天空城: the weaver girl first
		((MessageDialog) latestPopup().getContentView()).okButton.performClick();
		// The 天空城 confirmation ends in the same text 46 that an attack gets.
		assertEquals(GameState.getText(46), shownMessage()); // an unregistered copy attacks nothing
	}

	@Test
	public void attacksAreRefusedToAnUnregisteredCopyAndOpenTheArmyBattleBehindTheCheck() {
		openTheMapAsTheHallDoes();
		pager.diplomacyPage.cityButtons[0].performClick(); // 高丽
		((MessageDialog) latestPopup().getContentView()).okButton.performClick();
		assertEquals(GameState.getText(46), shownMessage());
		// battleType is set by hand to -1, the value the attack listener would leave, so
		// showWarPanel can be called directly.
		GameState.battleType = -1; // AttackConfirmListener, registered, 8,000,000 men, a spare officer
		pager.diplomacyPage.showWarPanel();
		assertTrue(latestPopup().isShowing());
		// Equality with GameState.settingsView shows that the panel reuses the view made at
		// start-up instead of building a new one.
		assertEquals(GameState.settingsView, latestPopup().getContentView());
	}
}
