package com.raltato.hougong;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaremPanelsTest extends FreshGame {


	// GirlsPanel 一键就寝 (behind the registration check): the titled concubines may get pregnant, 30 time points
	@Test
	public void bedAllMakesTheTitledPregnant() throws Exception {
		sql("update emperor set skill5=1");
		enterTheHall();
		click("后宫");
		click("全部妃子");
		click("一键就寝");
		assertEquals("正版用户才能就寝。请购买正版序列号。", shownMessage());
		com.raltato.ShowScreen.shown(shown(com.raltato.ui4.MainLayout.class), GirlsPanel.class).processGirls(); // what its confirm runs
		assertEquals(2, db.queryInt("select status from gongzhu where id=201"));
		assertEquals(1, db.queryInt("select status from gongzhu where id=202"));
		assertEquals(31, db.queryInt("select times from game"));
		assertEquals(13500, db.queryInt("select shouming from emperor"));
	}

	// 全部妃子 -> a concubine -> 就寝 (behind the check): the ended card game gives her page back for a second one
	@Test
	public void aSecondBedGameOnTheSamePage() throws Exception {
		enterTheHall();
		click("后宫");
		click("全部妃子");
		GirlsPanel panel = com.raltato.ShowScreen.shown(shown(com.raltato.ui4.MainLayout.class), GirlsPanel.class);
		panel.headerView.gridView.getChildAt(0).findViewById(com.raltato.R.id.grid_image).performClick();
		com.raltato.ShowScreen.settle();
		GirlView page = panel.backgroundView;
		click("就寝");
		assertEquals("正版用户才能就寝。请购买正版序列号。", shownMessage());
		for (int game = 0; game < 2; game++) {
			page.showAfterEvent(); // what the registered copy's 就寝 choice runs
			assertEquals(page, page.girlGameView.getParent());
			page.girlGameView.endSession();
			com.raltato.ShowScreen.settle();
			assertEquals(null, page.girlGameView.getParent());
		}
	}

	// 修改器: refused without a serial; the boosts behind the check keep the checksums
	@Test
	public void cheatMenuRefusedAndItsBoostsBehindTheCheck() throws Exception {
		enterTheHall();
		click("后宫");
		com.raltato.ui4.MainLayout harem = shown(com.raltato.ui4.MainLayout.class);
		// the cheat menu's button shows for registered copies only: behind the check, what it opens
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(harem, "showCourtPanel");
		ModifierView modifier = com.raltato.ShowScreen.shown(harem, ModifierView.class);
		modifier.selectedOption = 1;
		modifier.applyModification();
		assertEquals(1500000000, db.queryLong("select money from game"));
		modifier.applyOption();
		assertEquals(11500000000L, db.queryLong("select money from game"));
		assertEquals(db.queryInt("select (money%43+liang%43+huihe%43) from game"), db.queryInt("select ck from game"));
		modifier.selectedOption = 6;
		modifier.applyOption();
		assertEquals(5000, db.queryInt("select num from danyao where id=1"));
	}

	// the ghost's revenge (ui4.MainLayout: a concubine of status 6): won, the ghost is gone
	@Test
	public void ghostFightWonLaysTheGhost() {
		GameState.selectedGirlId = "204";
		GameState.girlName = "杨玉环";
		sql("update emperor set skill1=2"); // 风流型: the goal is 4/5 of 5500
		LoveBattleView fight = new LoveBattleView(activity);
		fight.startLevel(10);
		assertEquals(4400, fight.maxExcitement);
		for (int round = 0; round < 100 && db.queryInt("select status from gongzhu where id=204") == 6; round++) {
			fight.selectedCard = 1;
			fight.postures[0] = 1;
			fight.postures[1] = 1;
			fight.resolveTurn();
		}
		assertEquals(19, db.queryInt("select status from gongzhu where id=204"));
	}

	// 后宫 -> 正宫 (Zhenggong): the filters; the pregnant concubine's tap opens her page (code 10), the bed behind the
	// check plays GirlGameView in the gallery's place (code 11), and its end gives the gallery back
	Zhenggong zhenggong() throws Exception {
		enterTheHall();
		click("后宫");
		click("正宫");
		return com.raltato.ShowScreen.shown(shown(com.raltato.ui4.MainLayout.class), Zhenggong.class);
	}

	@Test
	public void zhenggongGalleryChoices() throws Exception {
		Zhenggong zhenggong = zhenggong();
		assertEquals(2, zhenggong.gallery.idList.length);
		click("怀孕");
		assertEquals(1, zhenggong.gallery.idList.length);
		zhenggong.gallery.performItemClick(null, 0, 0);
		latestDialog().okButton.performClick();
		com.raltato.ShowScreen.settle();
		assertEquals(zhenggong, zhenggong.backgroundView.getParent());
		assertEquals(203, GameState.girlId);
		click("返回");
		click("未怀孕");
		zhenggong.gallery.performItemClick(null, 0, 0); // 201
		latestDialog().okButton.performClick(); // 就寝
		assertEquals("正版用户才能进入后宫就寝。请购买正版序列号。", shownMessage());
		zhenggong.gallery.rand = new java.util.Random() {
			@Override
			public int nextInt(int bound) {
				return 50; // not her period
			}
		};
		zhenggong.gallery.handleChoice(1); // what 就寝 runs for a registered copy
		latestDialog().okButton.performClick();
		com.raltato.ShowScreen.settle();
		assertEquals(zhenggong, zhenggong.bedView.getParent());
		zhenggong.bedView.endSession();
		com.raltato.ShowScreen.settle();
		assertEquals(zhenggong, zhenggong.gallery.getParent());
	}

	// 正宫 -> 双人就寝 (behind the check): two different titled concubines, then the posture game; its win levels the emperor up
	@Test
	public void twoConcubinesBed() throws Exception {
		sql("update gongzhu set fenghao=3 where id=202");
		Zhenggong zhenggong = zhenggong();
		click("双人就寝");
		assertEquals("正版用户才能就寝。请购买正版序列号。", shownMessage());
		zhenggong.showPairSelect(); // what it opens for a registered copy
		com.raltato.ShowScreen.settle(); // its spinners start at 选择妃子
		PairSelectView pair = zhenggong.pairSelect;
		pick(pair.firstSpinner, pair.firstIds.indexOf(201));
		pick(pair.secondSpinner, pair.secondIds.indexOf(201));
		click("确定选择");
		assertEquals("要选择2个不同的妃子！", shownMessage());
		pick(pair.secondSpinner, pair.secondIds.indexOf(202));
		click("确定选择");
		com.raltato.ShowScreen.settle();
		PostureBattleView game = zhenggong.pairBedView;
		assertEquals(zhenggong, game.getParent());
		game.excitement = game.excitementGoal;
		game.partnerExcitement = game.excitementGoal;
		game.selectedCard = GameState.maxNormalCard() + 1; // the emperor's card
		game.settleRound();
		assertEquals(2, db.queryInt("select sex_class from emperor"));
		com.raltato.ShowScreen.settle();
		assertEquals(zhenggong, zhenggong.gallery.getParent());
	}
}
