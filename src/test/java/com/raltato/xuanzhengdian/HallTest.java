/*
 * Tests of the hall (xuanzhengdian). They cover each button and each GameState request flag
 * opening its screen, and the next turn's economy, loan repayment and every-tenth-turn tribute.
 * They also cover an empty treasury ending the game, a save refused once its checksum no longer
 * matches, random events held back for unregistered copies, the court's memorials, exam and
 * ministries, and the portrait pick. Tests mix clicks with direct calls to resetGame, loadGame,
 * onLayout and randomEvent. back closes any dialog and popup and rebuilds the hall. Edits that
 * must pass the hall's check go through edit; plain sql leaves the checksum stale, which the
 * save-refusal test relies on.
 */
package com.raltato.xuanzhengdian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raltato.ShowScreen;
import com.raltato.raltato;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The hall, reached from the start by 继续游戏, clicked as a player does. */
@RunWith(RobolectricTestRunner.class)
public class HallTest extends FreshGame {

	// changes the game's data and recomputes the checksums that the hall checks, as the screens do
	void edit(String... statements) {
		sql(statements);
		// The checksum statements run after the edit so that they cover its new values; run first,
		// they would leave the save failing the hall's check.
		sql(GameState.getText(33), GameState.getText(34));
	}

	// back to the hall, as the screens' back buttons ask it
	void back() throws Exception {
		// The open dialog and popup are dismissed before resetGame, so the rebuilt hall's buttons
		// are the ones found by the next click.
		if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) {
			org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
		}
		if (ShowScreen.popup() != null) {
			ShowScreen.popup().dismiss();
		}
		hall.resetGame();
		ShowScreen.settle();
	}

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		enterTheHall();
		// Each hall label is paired with the screen class it must show.
		Object[][] buttons = { { "宣政殿", ExamMenuView.class }, { "外交", com.raltato.ui5.MainMenuLayout.class },
				{ "武将", com.raltato.army.WujiangMenuView.class }, { "书院", com.raltato.ui4.MainMenuLayout.class },
				{ "后宫", com.raltato.ui4.MainLayout.class }, { "正版商城", com.raltato.zhengban.GuideMenuView.class },
				{ "子嗣", com.raltato.dice.HomeView.class }, { "设置", common.System_setup2.class },
				{ "炼丹", com.raltato.liandan.AlchemyView.class }, { "赌坊", com.raltato.dice.DiceGameView.class } };
		for (Object[] button : buttons) {
			click((String) button[0]);
			assertNotNull((String) button[0], shown((Class<? extends View>) button[1]));
			// While a screen is shown, the hall's 刷新 button is gone.
			assertNull(ShowScreen.find(hall, "刷新"));
			back();
		}
		click("天牢");
		click("女牢");
		assertNotNull(shown(com.raltato.ui3.HomeLayout.class));
		back();
		click("天牢");
		click("男牢");
		assertNotNull(shown(com.raltato.ui3.GalleryLayout.class));
		back();
		click("菜单");
		// 菜单 shows game.MainLayout in a popup; the Back_menu broadcast to the start activity
		// returns to the hall.
		assertTrue(ShowScreen.popup().getContentView() instanceof com.raltato.game.MainLayout);
		start.sendBroadcast(new android.content.Intent("Back_menu"));
		ShowScreen.settle();
		// The world map opens after 确定, and the game row's times then reads 500.
		click("世界地图");
		click("确定");
		assertNotNull(shown(com.raltato.battle2.MapView.class));
		assertEquals(500, db.queryInt("select times from game"));
	}

	@Test
	public void theRefreshButtonAndTheFlagsOpenTheHallsScreens() throws Exception {
		enterTheHall();
		click("刷新");
		assertNotNull(ShowScreen.find(hall, "宣政殿"));
		// Each entry holds a flag field name, the screen class it shows and, for two of them, the
		// province to set first.
		Object[][] flags = { { "showKejiRequested", com.raltato.ui.MainView.class, "xila" },
				{ "showYaocaiRequested", com.raltato.battle2.BossView.class, "heilong" },
				{ "showChildrenRequested", com.raltato.battle2.BattlePanel.class },
				{ "showJianshe2Requested", com.raltato.battle2.SummonView.class },
				{ "showBaowuRequested", com.raltato.battle2.ChallengeView.class },
				{ "showGongzhuRequested", com.raltato.emperor.UnderworldView.class },
				{ "showShipuRequested", com.raltato.battle4.WorldView.class },
				{ "showShangdianRequested", com.raltato.battle3.MainMenuPanel.class },
				{ "showWorldMapRequested", com.raltato.battle2.MapView.class } };
		for (Object[] flag : flags) {
			if (flag.length > 2) {
				GameState.currentProvince = (String) flag[2]; // the city or lair the map page picked
			}
			// Each flag is a public static boolean, so reflection sets it with a null target; the
			// following onLayout reads it and shows the screen.
			GameState.class.getField((String) flag[0]).setBoolean(null, true);
			hall.onLayout(true, 0, 0, 800, 480);
			assertNotNull((String) flag[0], shown((Class<? extends View>) flag[1]));
			back();
		}
	}

	@Test
	public void theNextTurnRunsTheEconomyAndRepaysTheLoans() throws Exception {
		// Trade is off everywhere; keji 1 owes 10亿 due in 1 turn and keji 2 owes 10亿 with 3 turns
		// left.
		sql("update game set times=49", "update keji set maoyi=0,daikuan=0,huihe=0",
				"update keji set daikuan=1000000000,huihe=1 where id=1", "update keji set daikuan=1000000000,huihe=3 where id=2");
		enterTheHall();
		assertEquals(GameState.dialogText, start.getString(com.raltato.R.string.alert_next_huihe));
		hall.dialogBubbleView.performClick();
		ShowScreen.settle();
		// After one turn, huihe reads 2 and times 1, and the emperor's shouming drops by 900.
		assertEquals("2 1", db.queryText("select huihe||' '||times from game"));
		assertEquals(15000 - 900, db.queryInt("select shouming from emperor"));
		// keji 1's loan falls due: daikuan and huihe go to 0, while keji 2 goes from 3 turns to 2.
		assertEquals("0 0 2", db.queryText("select a.daikuan||' '||a.huihe||' '||b.huihe from keji a,keji b where a.id=1 and b.id=2"));
		// The report lists 12亿 repaid, which is 10亿 × 1.2.
		assertTrue(ShowScreen.text(ShowScreen.popup().getContentView()).contains("偿还贷款：12亿"));
		click("确定");
		hall.resetGame(); // the turn's checksums were recomputed: the save stays valid
		assertNotNull(ShowScreen.find(hall, "宣政殿"));
	}

	@Test
	public void everyTenthTurnHeavenAsksForTribute() throws Exception {
		edit("update game set times=49,huihe=9"); // heaven not beaten, hell not joined
		enterTheHall();
		hall.dialogBubbleView.performClick();
		ShowScreen.settle();
		// Turn 9 becomes turn 10, so the report offers 进贡, which opens TributeView2.
		assertNotNull(ShowScreen.find(ShowScreen.popup().getContentView(), "进贡"));
		click("进贡");
		assertNotNull(shown(com.raltato.battle4.TributeView2.class));
		for (int beatenOrJoined : new int[] { -1, 1 }) { // heaven beaten (battle -5), hell joined
			// Plain sql changes fuqi row 2, then edit recomputes the checksums over it; huihe 19
			// makes the next turn the 20th.
			sql("update fuqi set sword_skill=" + beatenOrJoined + " where id=2");
			edit("update game set times=49,huihe=19");
			hall.loadGame();
			hall.dialogBubbleView.performClick();
			ShowScreen.settle();
			// With heaven beaten or hell joined, the tenth-turn report has no 进贡 but still shows
			// trade income.
			assertNull(ShowScreen.find(ShowScreen.popup().getContentView(), "进贡"));
			assertTrue(ShowScreen.text(ShowScreen.popup().getContentView()).contains("贸易收入"));
		}
	}

	@Test
	public void theGameEndsWhenTheMoneyIsGoneAndATamperedSaveIsRefused() throws Exception {
		sql("update game set money=0");
		enterTheHall();
		// With no silver, the hall's popup offers to load a save; none exists, so it reports that.
		assertNotNull(ShowScreen.find(ShowScreen.popup().getContentView(), start.getString(com.raltato.R.string.load_prepare_save)));
		click(start.getString(com.raltato.R.string.load_prepare_save));
		assertEquals(start.getString(com.raltato.R.string.alert_notfound_save), shownMessage());
		hall.resetGame();
		click(start.getString(com.raltato.R.string.exit_game));
		// Exiting kills the process, which Robolectric's ShadowProcess records.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		sql("update game set money=money+1000000"); // the checksum column ck no longer matches
		hall.resetGame();
		// The stale checksum makes resetGame refuse the save with a toast, and no hall buttons are
		// built.
		assertEquals("没找到存档", ShadowToast.getTextOfLatestToast());
		assertNull(ShowScreen.find(hall, "宣政殿"));
	}

	@Test
	public void randomEventsAndTheWorldMapWaitForTheRegistration() throws Exception {
		edit("update game set huihe=20");
		enterTheHall();
		// At turn 20 an unregistered copy gets no event popup, and the world map is refused with a
		// message.
		assertNull(ShowScreen.popup());
		click("世界地图");
		assertTrue(shownMessage().startsWith("过第3回合之后"));
		// behind the check: an invasion besieges one of the emperor's provinces
		hall.randomEvent(10);
		// Event 10 is an invasion that leaves exactly one province with status above 2.
		assertTrue(shownMessage().contains("入侵"));
		assertEquals(1, db.queryInt("select count(*) from province where status>2"));
		// a prison raid: the battle popup (cike.BattleView) against the raiders
		hall.randomEvent(25);
		click("确定");
		assertTrue(ShowScreen.popup().getContentView() instanceof com.raltato.cike.BattleView);
		// Event 25, after 确定, shows the cike battle popup with battleType -7.
		assertEquals(-7, GameState.battleType);
	}

	@Test
	public void theCourtsMemorialsExamAndMinistries() throws Exception {
		// Both silver and grain start at 5000000000 and 皇威 at 50000.
		edit("update game set money=5000000000,liang=5000000000", "update emperor set shengwang=50000");
		enterTheHall();
		click("宣政殿");
		ExamMenuView court = (ExamMenuView) shown(ExamMenuView.class);
		click("批阅奏折");
		click("准奏"); // a memorial picked at random: each costs 20亿 silver or grain
		assertEquals(court.choice == 1 ? "5000000000 3000000000" : "3000000000 5000000000",
				db.queryText("select money||' '||liang from game"));
		// the imperial exam: 20亿 and 10000 皇威, one candidate, once
		click("科举殿试");
		// The exam takes 20亿 silver and 10000 皇威: for choice 1, silver goes from 5000000000 to
		// 3000000000 with 42000 皇威 left; for choice 2, silver goes from 3000000000 to 1000000000
		// with 40000 left.
		assertEquals((court.choice == 1 ? 3000000000L : 1000000000L) + " " + (court.choice < 2 ? 42000 : 40000),
				db.queryText("select a.money||' '||b.shengwang from game a,emperor b"));
		RecruitGallery exam = court.examSubView.recruitGallery;
		// Hiring candidate 2 gives that person the status checkKey, and the exam button
		// disappears, so it runs once.
		exam.performItemClick(null, 2, 2);
		String name = exam.names[2];
		click("录取");
		assertEquals(1, db.queryInt("select count(*) from person where name='" + name + "' and status=" + GameState.checkKey()));
		assertNull(ShowScreen.find(court, "科举殿试"));
		// the six ministries' grid answers registered copies only; behind the check each cell shows its ministry
		court.armyGallery.imageGrid.getAdapter().getView(3, null, court.armyGallery).performClick();
		assertEquals("正版用户才能操作。", shownMessage());
		Class<?>[] ministries = { SummaryView.class, ArmyPanelView.class, com.raltato.dialog.ContentPanel.class,
				BankExchangeView.class, RecruitView.class, OfficerLayout.class };
		GameState.currentView = 4; // 兵部 with fewer than 30万 soldiers: 解散军队 neither raises the army nor takes young men
		court.showCurrentView();
		sql("update game set army=200000");
		// Provinces' men are summed before disbanding to show that none are taken.
		long men = db.queryLong("select sum(nanren) from province where status=1");
		click("解散军队");
		assertEquals(200000, db.queryInt("select army from game"));
		assertEquals(men, db.queryLong("select sum(nanren) from province where status=1"));
		// currentView i shows ministries[i] as the court's first child.
		for (int i = 0; i < 6; i++) {
			GameState.currentView = i;
			court.showCurrentView();
			assertTrue(ministries[i].isInstance(court.getChildAt(0)));
		}
		click("返回"); // the officers' back button: the court's gallery again
		assertTrue(court.armyGallery.getParent() == court);
	}

	@Test
	public void thePortraitPickGoesThroughGetImages2AndSetImg() throws Exception {
		enterTheHall();
		click("设置");
		// The get_images2 broadcast starts a GET_CONTENT activity for a result.
		start.sendBroadcast(new android.content.Intent("get_images2"));
		ShowScreen.settle();
		android.content.Intent pick = Shadows.shadowOf(start).getNextStartedActivityForResult().intent;
		assertEquals("android.intent.action.GET_CONTENT", pick.getAction());
		android.content.Intent data = new android.content.Intent();
		// A 4×4 bitmap returned under the data extra is saved to GameState.imagePath, which is
		// then stored in army row 1's images column.
		data.putExtra("data", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
		Shadows.shadowOf(start).receiveResult(pick, android.app.Activity.RESULT_OK, data);
		ShowScreen.settle();
		assertTrue(new java.io.File(GameState.imagePath).exists());
		assertEquals(GameState.imagePath, db.queryText("select images from army where id=1"));
	}
}
