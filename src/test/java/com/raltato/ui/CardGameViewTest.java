package com.raltato.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.raltato.R;
import com.raltato.ShowScreen;
import com.raltato.hougong.GirlView;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardGameViewTest extends FreshGame {

	// 后宫 -> 全部妃子 -> 皇后-西施 -> 求婚: the gifts (10 胭脂水粉) start startRound(15); a proposal (gameMode 0) won makes her a concubine
	@Test
	public void matchingCardsWinTheProposal() throws Exception {
		sql("update gongzhu set haogan=1,huaiyin=7 where id=201", "update province set techan=105,shengwang=100 where en_name='beijing'");
		// Nine gifts (ids 900 to 908) of shangdian_id 7; the gift later removes every one of them.
		for (int i = 0; i < 9; i++) {
			sql("insert into baowu (id,shangdian_id,num,gongji,fangyu,fumo) values(" + (900 + i) + ",7,1,0,0,0)");
		}
		// Must follow the inserts and come before entering the hall, so the new rows get the
		// checksums the hall checks.
		sql(GameState.getText(121)); // the gifts' checksums, checked by the hall
		enterTheHall();
		click("后宫");
		click("全部妃子");
		GameState.currentProvince = "beijing"; // the city whose arena and renown the proposal checks (the last one entered)
		((View) ShowScreen.find(hall, "皇后-西施").getParent()).findViewById(R.id.grid_image).performClick();
		ShowScreen.settle();
		GirlView page = (GirlView) ShowScreen.find(hall, "求婚").getParent();
		click("求婚");
		click("求婚"); // the popup's 求婚: the conditions pass, then the registration check refuses
		assertEquals(GameState.getText(43), shownMessage());
		// behind the check: her wish for the gifts, given
		page.showTwoButtonDialogForGirl("", "赠送礼物", "取消", null, 7);
		click("赠送礼物");
		assertEquals(0, db.queryInt("select count(*) from baowu where shangdian_id=7"));
		CardGameView game = ShowScreen.shown(page, CardGameView.class);
		// Five of the children are not cards, so 13 children means 8 cards.
		assertEquals(8, game.getChildCount() - 5); // the cards dealt
		game.selectedCard = 2;
		game.hintIndices[0] = 1;
		game.hintIndices[1] = 1;
		game.resolveRound();
		// Mismatched hints: health drops by staminaPenalty from 3000 and excitement stays 0.
		assertEquals(3000 - GameState.staminaPenalty, game.health);
		assertEquals(0, game.excitement);
		game.selectedCard = 2;
		game.hintIndices[0] = 0;
		game.hintIndices[1] = 2;
		game.resolveRound();
		assertEquals(GameState.matchBonus, game.excitement);
		// Capped at 20 rounds so the test ends even if excitement never falls to 0.
		for (int round = 0; round < 20 && game.excitement > 0; round++) {
			game.selectedCard = 3;
			game.hintIndices[0] = 3;
			game.hintIndices[1] = 3;
			game.resolveRound();
		}
		assertEquals(1, db.queryInt("select status from gongzhu where id=201"));
		assertEquals(15000, db.queryInt("select shengwang from emperor"));
	}
}
