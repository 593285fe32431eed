package com.raltato.battle3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragonPalaceTest extends FreshGame {

	MainMenuPanel palace;

	// the rules' tests open the palace as the hall does, without the hall
	void openThePalaceAsTheHallDoes() {
		// The dragon king's challenge shows GameState.battleView, so it must exist before the
		// palace is built.
		GameState.battleView = new com.raltato.cike.BattleView(activity); // raltato.showMainView()
		GameState.currentProvince = "hailongguo"; // FantasyMapView: 海龙国
		palace = new MainMenuPanel(activity); // raltato_view.showShangdian()
		palace.buildLayout();
	}


	@Test
	public void dragonKingOnlyAfterTheDragonGirlIsMarried() throws Exception {
		enterTheHall();
		click("世界地图");
		click("确定");
		// 海龙国 is on the fantasy page, two swipes away; a swipe relays the map out and GalleryAdapter.getView
		// throws (removeView on the Gallery), so the flag is set as FantasyMapView.showArrowDown() sets it
		GameState.currentProvince = "hailongguo";
		GameState.selectedCityName = "海龙国";
		GameState.showShangdianRequested = true;
		hall.requestLayout();
		com.raltato.ShowScreen.settle(); // the hall reads the flag: raltato_view.showShangdian()
		palace = shown(MainMenuPanel.class);
		click("龙王殿");
		assertEquals(palace.dragonKingPanel, palace.getChildAt(0));
		click("挑战龙王");
		assertTrue(shownMessage().contains("先娶到小龙女"));
		// Status 1 on gongzhu 205 marks the dragon girl as married.
		sql("update gongzhu set status=1 where id=205");
		click("挑战龙王");
		assertEquals(-15, GameState.battleType);
		assertEquals(GameState.battleView, palace.dragonKingPanel.getChildAt(0));
	}

	@Test
	public void seaGeneralsAreListedAndOnlyARegisteredCopyRecruits() {
		openThePalaceAsTheHallDoes();
		palace.seaHouseButton.performClick();
		RecruitGallery gallery = palace.seaPanel.gallery;
		assertEquals(1, gallery.getAdapter().getCount());
		assertEquals("杨过", gallery.names[0]);
		gallery.recruit();
		assertEquals(GameState.getText(44), shownMessage());
		// A refused recruit leaves person 169 at status 2.
		assertEquals(2, db.queryInt("select status from person where id=169"));
	}

	@Test
	public void littleDragonGirlCardGame() {
		openThePalaceAsTheHallDoes();
		palace.dragonGirlButton.performClick();
		GirlPanel house = palace.palacePanel;
		house.girlButton.performClick();
		assertTrue(shownMessage().contains("先招聘到杨过"));
		// Status checkKey() marks 杨过 as recruited.
		sql("update person set status=" + GameState.checkKey() + " where id=169");
		house.girlButton.performClick();
		assertEquals(69, GameState.gameMode); // the wishes' names come from xw3
		MainScreen game = house.girlList;
		game.excitement = game.excitementGoal - 1;
		game.cardValues[1] = 2;
		game.desires[0] = 2;
		game.desires[1] = 2;
		game.cards[1].performClick(); // the card rises; the timer then settles the turn
		// The click only raises the card and records its value. settleTurn() applies it without
		// waiting for the timer.
		assertEquals(2, game.selectedValue);
		game.settleTurn();
		assertEquals(1, db.queryInt("select status from gongzhu where id=205"));
		assertTrue(shownMessage().contains("龙女成为你的妃子"));
	}
}
