package com.raltato.battle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.widget.TextView;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class LairsTest extends FreshGame {

	// every roll the highest: no ambush, no rescue event
	static final Random HIGH = new Random() {
		@Override
		public int nextInt(int bound) {
			return bound - 1;
		}
	};


	// from the hall: 世界地图, 确定, then the lair's button on its map page, which sets the flag the hall reads
	<T> T fromTheHall(String lair, Class<T> screen) throws Exception {
		enterTheHall();
		click("世界地图");
		click("确定");
		click(lair);
		return shown(screen);
	}

	// the battle in the lair won (cike.BattleView's own end of a won battle)
	static void won(com.raltato.cike.BattleView battle) throws Exception {
		java.lang.reflect.Method finish = com.raltato.cike.BattleView.class.getDeclaredMethod("finish", boolean.class,
				String.class);
		finish.setAccessible(true);
		finish.invoke(battle, true, "");
	}

	@Test
	public void beastLairHerbsOncePerTurnChallengeAndRecruit() throws Exception {
		sql("update province set status=1 where id=21"); // Turkey taken: the western lairs are open
		BossView lair = fromTheHall("黑龙", BossView.class); // raltato_view.showYaocai()
		lair.random = HIGH;
		click("采集药材");
		assertEquals(10 + 19, db.queryInt("select num from yaocai where id=20"));
		lair.gatherButton.performClick();
		assertTrue(shownMessage().contains("已经采集过了"));
		assertEquals(29, db.queryInt("select num from yaocai where id=20"));

		lair.actionButton.performClick();
		latestDialog().cancelButton.performClick(); // 招聘 before a win
		assertTrue(shownMessage().contains("要先挑战获胜"));
		lair.actionButton.performClick();
		latestDialog().okButton.performClick(); // 挑战
		assertEquals(15000 - 400, db.queryInt("select shouming from emperor"));
		assertEquals(-2, GameState.battleType);
		assertEquals(lair.cave, lair.getChildAt(0));
		won(lair.cave);
		assertEquals(100, db.queryInt("select status from wanghou where id=1"));
		lair.fightBoss();
		assertTrue(shownMessage().contains("已经挑战过了"));

		for (int i = 0; i < 10; i++) {
			sql("insert into baowu(shangdian_id,num,status,person_id,fumo) values(1,101,0,0,0)");
		}
		lair.recruit();
		assertEquals(0, db.queryInt("select count(*) from baowu where num=101"));
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=66 and num=102"));
		assertEquals("ok", db.queryText("select diqu from wanghou where id=1").trim());
	}

	@Test
	public void rescueWonThenTheWeaverGirlCardGame() throws Exception {
		sql("update keji set maoyi=1 where guojia='meilijian'"); // a treaty with America: the way to 古龙
		enterTheHall();
		click("世界地图");
		click("确定");
		android.view.ViewGroup gallery = (android.view.ViewGroup) shown(MapView.class).getChildAt(0);
		((android.support.v4.view.ViewPager) gallery.getChildAt(0)).setCurrentItem(4); // the fantasy page, a swipe away
		com.raltato.ShowScreen.settle();
		click("古龙");
		BossView lair = shown(BossView.class); // raltato_view.showYaocai()
		lair.defeatBoss(); // 救人
		assertEquals(-8, GameState.battleType);
		won(lair.cave); // the rescue battle won
		assertTrue(GameState.marriagePending);
		lair.cave.closeButton.performClick();
		lair.layout(0, 0, 800, 480);
		assertFalse(GameState.marriagePending);
		latestDialog().okButton.performClick(); // 求婚
		BattleView game = lair.map;
		assertEquals(game, lair.getChildAt(0));
		game.excitement = game.excitementMax - 1;
		game.cardIds[2] = 1;
		game.postureChoices[0] = 1;
		game.postureChoices[1] = 1;
		game.cardButtons[2].performClick();
		assertEquals(1, db.queryInt("select status from gongzhu where id=169"));
		assertEquals(10 * 10000, db.queryInt("select sex_jingyan from emperor"));
	}

	@Test
	public void dragonLairGemsAndSkeletonKingFruit() throws Exception {
		sql("update keji set maoyi=1 where guojia='riben'"); // a treaty with Japan: the eastern lairs are open
		BattlePanel dragon = fromTheHall("金龙", BattlePanel.class); // raltato_view.showChildren()
		dragon.random = HIGH;
		click("采集宝石");
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=43 and num=7"));
		dragon.collect();
		assertTrue(shownMessage().contains("已经采集过了"));

		click("返回"); // back to the map: the hall reads showWorldMapRequested
		click("骷髅王");
		SummonView skeleton = shown(SummonView.class); // raltato_view.showJianshe2()
		skeleton.random = HIGH;
		click("采集体力果");
		assertEquals(630, db.queryInt("select max_tili from emperor"));
		skeleton.gather();
		assertEquals(630, db.queryInt("select max_tili from emperor"));
		assertEquals(1, db.queryInt("select count(*) from shangdian where id=56"));
	}

	@Test
	public void mermaidNeedsLoveLevelOncePerTurnAndHerCardGameWinsAndLoses() throws Exception {
		sql("update province set status=1 where id=21"); // Turkey taken: the western lairs are open
		ChallengeView mermaid = fromTheHall("人鱼国", ChallengeView.class); // raltato_view.showBaowu()
		click("挑战人鱼");
		assertTrue(shownMessage().contains("55级"));
		sql("update emperor set sex_class=55");
		mermaid.challengeButton.performClick();
		assertEquals(1, db.queryInt("select person_num from army where id=12"));
		GameView game = mermaid.panel;
		// 换牌 deals a new hand for its stamina; 退出 asks to quit, and 取消 plays on
		int health = game.health;
		click("换牌");
		assertEquals(health - GameState.swapCost, game.health);
		click("退出");
		assertEquals("你确认退出做爱吗？", ((TextView) latestDialog().getChildAt(0)).getText());
		click(GameState.getText(-2));
		assertEquals(health - GameState.swapCost, game.health);
		// the fourth card plays the fourth card (not the quit dialog): it meets both wishes and wins
		game.excitement = game.climaxThreshold - 1;
		game.cardValues = new int[] { 0, 0, 0, 3 };
		game.hints[0] = 3;
		game.hints[1] = 3;
		game.cardButtons[3].performClick();
		assertTrue(db.queryInt("select num from yaocai where id=29") >= 12);
		assertEquals(GameState.checkKey() * 23, db.queryInt("select gongji from skill where id=23"));
		assertTrue(GameState.battleOver);

		mermaid.challengeButton.performClick();
		assertTrue(shownMessage().contains("已经挑战过了"));
		sql("update army set person_num=0 where id=12");
		mermaid.setupViews();
		mermaid.challengeButton.performClick();
		int tails = db.queryInt("select num from yaocai where id=29");
		GameState.battleOver = false;
		game.health = 1; // a card that misses the emperor's wish costs the last stamina
		game.cardValues[0] = 0;
		game.hints[0] = 1;
		game.cardButtons[0].performClick();
		assertEquals("皇帝体力耗尽。", ShadowToast.getTextOfLatestToast());
		assertTrue(GameState.battleOver);
		assertEquals(tails, db.queryInt("select num from yaocai where id=29"));
	}
}
