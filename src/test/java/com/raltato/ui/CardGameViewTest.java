package com.raltato.ui;

import static org.junit.Assert.assertEquals;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardGameViewTest extends FreshGame {

	// hougong.GirlView.showSceneView(): startRound(15); a proposal (gameMode 0) won makes her a concubine
	@Test
	public void matchingCardsWinTheProposal() {
		GameState.selectedGirlId = "202";
		GameState.girlName = "貂蝉";
		GameState.gameMode = 0;
		CardGameView game = new CardGameView(activity);
		game.startRound(15);
		game.selectedCard = 2;
		game.hintIndices[0] = 1;
		game.hintIndices[1] = 1;
		game.resolveRound();
		assertEquals(3000 - GameState.staminaPenalty, game.health);
		assertEquals(0, game.excitement);
		game.selectedCard = 2;
		game.hintIndices[0] = 0;
		game.hintIndices[1] = 2;
		game.resolveRound();
		assertEquals(GameState.matchBonus, game.excitement);
		for (int round = 0; round < 20 && game.excitement > 0; round++) {
			game.selectedCard = 3;
			game.hintIndices[0] = 3;
			game.hintIndices[1] = 3;
			game.resolveRound();
		}
		assertEquals(1, db.queryInt("select status from gongzhu where id=202"));
		assertEquals(15000, db.queryInt("select shengwang from emperor"));
	}
}
