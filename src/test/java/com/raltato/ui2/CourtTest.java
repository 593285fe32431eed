/*
 * Robolectric tests that drive the harem hub's court screens and then check the game database rows
 * that each action writes. The screens covered are the dowager, the eunuchs, serving, the adultery
 * battle, the foreign palace's treaties and proposal, city notices and eunuch recruiting. Each
 * test inherits activity, db, sql, click, shown and shownMessage from FreshGame. Static GameState
 * fields carry selections (ids, names, the princess) into the views and carry flags such as
 * pendingRefresh and refreshGameView back out. So each test sets those statics before it calls the
 * view method that reads them.
 */
package com.raltato.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourtTest extends FreshGame {

	@Test
	public void dowagerPillsTributeAndQuest() throws Exception {
		enterTheHall();
		click("后宫");
		click("太后"); // ui4.MainLayout.showShopPanel()
		// The 后宫 and 太后 clicks replace the hub's content, so the dowager screen is found inside
		// the MainLayout that the hall shows.
		MainMenuView view = com.raltato.ShowScreen.shown(shown(com.raltato.ui4.MainLayout.class), MainMenuView.class);
		assertEquals("太后的寿命：9000", view.lifeText.getText().toString());
		// Asking for 2 elixirs with none in stock only shows a refusal message.
		view.infoBar.useElixir(2);
		assertTrue(shownMessage().contains("你没有2个增寿丹"));
		// With 3 elixirs in danyao row 1, using 2 leaves 1 and sets fuqi row 4's sex column to
		// 4000.
		sql("update danyao set num=3 where id=1");
		view.infoBar.useElixir(2);
		assertEquals(4000, db.queryInt("select sex from fuqi where id=4"));
		assertEquals(1, db.queryInt("select num from danyao where id=1"));
		// Marrying with no general selected is refused; marry reads GameState.selectedOfficerId,
		// which is set next.
		view.infoBar.marry();
		assertTrue(shownMessage().contains("要选择一个名将"));
		GameState.selectedOfficerId = 5;
		view.infoBar.marry();
		// The marriage sets person 5's status to 211 and adds 10000 to fuqi row 4 (4000 to 14000).
		assertEquals(211, db.queryInt("select status from person where id=5"));
		assertEquals(14000, db.queryInt("select sex from fuqi where id=4"));
		// army_skill holds a check value made from the new figure: 14000 * 3 + 14000 % 11 +
		// checkKey = 42000 + 8 + checkKey.
		assertEquals(14000 * 3 + 14000 % 11 + GameState.checkKey(), db.queryInt("select army_skill from fuqi where id=4"));
		assertTrue(GameState.pendingRefresh);
		view.infoBar.acceptQuest(); // gongzhu 151 of 'yc' (seed)
		// Accepting the quest points army row 1's master at 351 and sets fuqi row 4's sword_skill
		// to 1.
		assertEquals(351, db.queryInt("select master from army where id=1"));
		assertEquals(1, db.queryInt("select sword_skill from fuqi where id=4"));
	}

	@Test
	public void dowagerThreesomeWonAndLost() {
		GameState.battleView = new com.raltato.cike.BattleView(activity);
		// Setting gongzhu 76 to status 1 makes refresh put the menuPanel battle in as the view's
		// first child, which the next assertion checks.
		sql("update gongzhu set status=1 where id=76");
		MainMenuView view = new MainMenuView(activity);
		view.refresh();
		BattleView battle = view.menuPanel;
		assertEquals(battle, view.getChildAt(0));
		// A card one past maxNormalCard, with both excitements at the threshold, resolves as the
		// won round: fuqi row 7's sword_skill becomes -99.
		battle.selectedCard = GameState.maxNormalCard() + 1;
		battle.excitementOne = battle.excitementTwo = battle.threshold;
		battle.resolveRound();
		assertEquals(-99, db.queryInt("select sword_skill from fuqi where id=7"));
		assertTrue(GameState.pendingRefresh);
		// A new battle with strength 0 resolves as the lost round, which sets the emperor's
		// shengwang to 0.
		battle.startBattle(10);
		battle.strength = 0;
		battle.resolveRound();
		assertEquals(0, db.queryInt("select shengwang from emperor"));
	}

	@Test
	public void eunuchRosterFollowsUpToFourRenamesAndLearns() throws Exception {
		enterTheHall();
		click("后宫");
		click("太监"); // ui4.MainLayout.showMilitaryPanel()
		GameView view = com.raltato.ShowScreen.shown(shown(com.raltato.ui4.MainLayout.class), GameView.class);
		CompanionGallery roster = view.headerView;
		assertEquals(2, roster.getAdapter().getCount());
		// The emperor's wuli is recorded so that each toggle's stat change can be checked against
		// it.
		int wuli = db.queryInt("select wuli from emperor");
		GameState.selectedId = "1";
		roster.toggleFollow(); // following -> not following: its stats leave the emperor
		// Un-following sets eunuch 1's status to 1 and takes his 23 wuli away from the emperor.
		assertEquals(1, db.queryInt("select status from taijian where id=1"));
		assertEquals(wuli - 23, db.queryInt("select wuli from emperor"));
		// Setting ids 3, 4 and 5 to status 2 brings the followers to the cap of 4 named in the
		// message, so re-following id 1 is refused and his status stays 1.
		sql("update taijian set status=2 where id in(3,4,5)");
		roster.toggleFollow();
		assertTrue(shownMessage().contains("已经有4个跟随太监"));
		assertEquals(1, db.queryInt("select status from taijian where id=1"));
		// Freeing id 3 drops the count below the cap, so id 1 follows again (status 2) and the 23
		// wuli comes back, leaving wuli at its recorded value.
		sql("update taijian set status=1 where id=3");
		roster.toggleFollow();
		assertEquals(2, db.queryInt("select status from taijian where id=1"));
		assertEquals(wuli, db.queryInt("select wuli from emperor"));
		android.widget.EditText name = new android.widget.EditText(activity);
		name.setText("小王子");
		// The listener writes the EditText's text as the name of the eunuch selected by
		// GameState.selectedId, which is still "1".
		new RenameConfirmListener(roster, name).onClick(new android.app.AlertDialog.Builder(activity).create(), 0);
		assertEquals("小王子", db.queryText("select name from taijian where id=1"));
		GameState.selectedId = "26";
		// Learning manual 26 sets fuqi row 10's sword_skill to 111 and adds 100000 to the
		// emperor's wuli.
		roster.learnSkillManual();
		assertEquals(111, db.queryInt("select sword_skill from fuqi where id=10"));
		assertEquals(wuli + 100000, db.queryInt("select wuli from emperor"));
	}

	@Test
	public void serveIsRefusedUnregisteredAndStartsBehindTheGate() {
		GameView view = new GameView(activity);
		view.refreshScreen();
		GameState.selectedId = "2";
		// handleVisit on an unregistered copy only shows the refusal below.
		view.headerView.handleVisit();
		assertEquals("正版用户才能侍奉。", shownMessage());
		GameState.refreshGameView = false;
		GameState.openChoicePanel = true; // what handleVisit sets for a registered copy
		// With refreshGameView cleared and openChoicePanel raised, the layout pass shows the
		// choicePanel, with its content, as the first child.
		view.onLayout(true, 0, 0, 800, 480);
		assertEquals(view.choicePanel, view.getChildAt(0));
		assertTrue(view.choicePanel.getChildCount() > 0);
	}

	@Test
	public void adulteryBattleWinAndLossWrites() {
		GameView view = new GameView(activity);
		view.refreshScreen();
		// Princess 150 starts at favour (haogan) 10; the GameState fields set next are what
		// showScrollPanel reads for the scroll battle.
		sql("update gongzhu set status=1,haogan=10 where id=150");
		GameState.gongzhuId = 150;
		GameState.princessName = "花子";
		GameState.taijianId = 20;
		view.showScrollPanel();
		BattleView3 battle = view.scrollPanel;
		battle.currentPosture = GameState.maxNormalCard() + 1;
		battle.excitement = battle.partnerExcitement = battle.excitementGoal;
		// The winning round raises haogan from 10 to 40.
		battle.resolveRound();
		assertEquals(40, db.queryInt("select haogan from gongzhu where id=150"));
		assertTrue(GameState.refreshGameView);
		battle.startBattle(10);
		battle.strength -= 10; // stamina not matching its check value
		battle.excitement = battle.partnerExcitement = battle.excitementGoal;
		battle.resolveRound();
		// A round whose strength fails its check is refused with a message and leaves haogan at
		// 40.
		assertEquals("数据异常！", shownMessage());
		assertEquals(40, db.queryInt("select haogan from gongzhu where id=150"));
		battle.strength = 0;
		// With strength 0 the round resolves as a loss, and haogan falls from 40 to 0.
		battle.resolveRound();
		assertEquals(0, db.queryInt("select haogan from gongzhu where id=150"));
	}

	@Test
	public void treatiesNeedFriendship() throws Exception {
		// Row 160 ties the princess 明姬 to gaoli, so the palace's queen button reads 高丽女王明姬.
		sql("insert into gongzhu values (160,'明姬',0,3,'gaoli',1,'',0,2,0,0)");
		com.raltato.ui.MainView city = enterTheCity("gaoli");
		click("王宫"); // ui.MainView.showResidence() for status 2
		PalaceView view = com.raltato.ShowScreen.shown(city, PalaceView.class);
		assertEquals("高丽女王明姬", view.queenButton.getText().toString());
		// Friendship 49 is refused and 50 is accepted, so the trade treaty's bound is 50
		// inclusive; signing sets maoyi to 1.
		sql("update keji set youhao=49 where guojia='gaoli'");
		click("高丽女王明姬");
		click("签通商条约");
		assertEquals("友好要大于50。", shownMessage());
		sql("update keji set youhao=50 where guojia='gaoli'");
		click("高丽女王明姬");
		click("签通商条约");
		assertEquals(1, db.queryInt("select maoyi from keji where guojia='gaoli'"));
		// At friendship 50 the defence treaty is refused; at 150 it is signed and tiaoyue becomes
		// 1.
		view.signDefense();
		assertEquals("友好要大于或等于150。", shownMessage());
		sql("update keji set youhao=150 where guojia='gaoli'");
		view.signDefense();
		assertEquals(1, db.queryInt("select tiaoyue from keji where guojia='gaoli'"));
		// Cancelling zeroes maoyi, tiaoyue and youhao together, and the emperor's shengwang then
		// reads 2000.
		view.cancelAllTreaties();
		assertEquals(0, db.queryInt("select maoyi+tiaoyue+youhao from keji where guojia='gaoli'"));
		assertEquals(2000, db.queryInt("select shengwang from emperor"));
	}

	@Test
	public void proposalRefusedUnregisteredAndWonBehindTheGate() throws Exception {
		sql("insert into gongzhu values (160,'明姬',0,3,'gaoli',1,'',0,2,0,0)", "update keji set youhao=900 where guojia='gaoli'");
		com.raltato.ui.MainView city = enterTheCity("gaoli");
		click("王宫");
		click("进入女王寝宫"); // PalaceView.showPalaceRoom(): 900 friendship
		click("向女王求婚");
		// An unregistered copy is refused with the text GameState.getText(45).
		assertEquals(GameState.getText(45), shownMessage());
		MarriageView view = com.raltato.ShowScreen.shown(com.raltato.ShowScreen.shown(city, PalaceView.class), MarriageView.class);
		// The test plays the carousel game itself for princess 160; a card past maxNormalCard with
		// full excitement wins.
		GameState.gongzhuId = 160;
		GameView2 game = view.carousel; // what proposeMarriage starts for a registered copy
		game.setupGame(10);
		game.currentCardValue = GameState.maxNormalCard() + 1;
		game.excitement = game.excitementGoal;
		game.resolveRound();
		// Winning sets the princess's status to 1 and gaoli's province status to 1.
		assertEquals(1, db.queryInt("select status from gongzhu where id=160"));
		assertEquals(1, db.queryInt("select status from province where en_name='gaoli'"));
	}

	@Test
	public void cityTaskTaken() throws Exception {
		com.raltato.ui.MainView city = enterTheCity("nanjing");
		click("告示"); // ui.MainView.showWarehouse()
		ActionPanel panel = com.raltato.ShowScreen.shown(city, ActionPanel.class);
		TaskListView list = panel.contentView;
		// The notice board lists 5 tasks; the first row's button is clicked, then the confirm
		// listener is run directly.
		assertEquals(5, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		((android.widget.Button) row.findViewById(com.raltato.R.id.view_btn)).performClick();
		new TaskConfirmListener(list, new android.widget.PopupWindow()).onClick(null);
		// Taking the task sets army row 1's types to 2 and its master to GameState.pendingTaskId,
		// and sets army row 4's types to 1.
		assertEquals(2, db.queryInt("select types from army where id=1"));
		assertEquals(GameState.pendingTaskId, db.queryInt("select master from army where id=1"));
		assertEquals(1, db.queryInt("select types from army where id=4"));
		// A freshly built row 0 now shows the taken label on its button.
		assertEquals("本回合任务已接", ((android.widget.Button) list.getAdapter().getView(0, null, list)
				.findViewById(com.raltato.R.id.view_btn)).getText().toString().trim());
	}

	@Test
	public void eunuchRecruitedForSilver() throws Exception {
		com.raltato.ui.MainView city = enterTheCity("nanjing");
		click("太监府"); // ui.MainView.showTaskScreen(): ui.TaskLayout.checkEncounter()
		BattleView4 gallery = com.raltato.ShowScreen.shown(com.raltato.ShowScreen.shown(city, com.raltato.ui.TaskLayout.class),
				BattleView4.class);
		// 24 eunuchs are for hire; recruiting id 3 sets his status to 1, leaves 1400000000 silver
		// and shrinks the list to 23.
		assertEquals(24, gallery.getAdapter().getCount());
		GameState.selectedRecruitId = "3";
		GameState.selectedRecruitName = "小卓子";
		gallery.completeRecruit();
		assertEquals(1, db.queryInt("select status from taijian where id=3"));
		assertEquals(1400000000, db.queryInt("select money from game"));
		assertEquals(23, gallery.getAdapter().getCount());
	}
}
