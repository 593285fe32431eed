/*
 * Robolectric tests that start the program, click visible texts the way a player would, and then
 * check the screen, popups, toasts, started activities and database values. Before every test, and
 * again whenever a test needs a restart, startAgain launches the program with no network and reads
 * the main menu layout. The helpers for clicking, running SQL and reading the database come from
 * FreshGame.
 */
package com.raltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.raltato.xuanzhengdian.raltato_view;

import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start and the main menu, clicked as a player does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends FreshGame {

	/**
	 * This is reassigned on every restart, so code after startAgain reads the new menu.
	 */
	MainMenuLayout menu;

	@Before
	public void startTheProgram() throws Exception {
		startAgain();
	}

	void startAgain() throws Exception {
		// ShowScreen.start removes the active network and waits for the start-up threads, so every
		// test begins with the version check already failed and its results shown.
		start = ShowScreen.start();
		menu = (MainMenuLayout) start.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
	}

	@Test
	public void theStartShowsTheMenuAndItsReceiversAndTheVersionCheckFailsQuietly() throws Exception {
		// Each of the six main menu labels must be visible on the menu.
		for (String text : new String[] { "继续游戏", "系统设置", "新游戏", "游戏攻略", "播放音乐", "开启翻屏" }) {
			assertNotNull(text, ShowScreen.find(menu, text));
		}
		assertNull(((android.net.ConnectivityManager) start.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo());
		assertFalse(GameState.hasNewVersion); // no network: fetchVersionInfo() asked no host
		assertFalse(start.progressDialog.isShowing());
		assertNotNull(GameState.battleView);
		assertNotNull(GameState.settingsView);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start.getRequestedOrientation());
		// the in-game menu on the Back key (the Menu key: MainLayoutTest, "Back_menu2": HallTest); "Back_menu" closes it
		start.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(ShowScreen.popup().getContentView() instanceof com.raltato.game.MainLayout);
		start.sendBroadcast(new Intent("Back_menu"));
		ShowScreen.settle();
		assertNull(ShowScreen.popup());
	}

	@Test
	public void aNewGameGoesThroughTheRoleSetupToTheHallAndKeepsTheSerial() throws Exception {
		// Row 8 of fuqi and the money are set beforehand. Afterwards the money has the new game's
		// value, while fuqi row 8 keeps 1234 and 5678.
		sql("update fuqi set sex=1234,sword_skill=5678 where id=8");
		sql("update game set money=5");
		click("新游戏");
		// 新游戏 swaps the first child of the menu to the role setup panel.
		assertEquals(menu.saveLoadPanel, menu.getChildAt(0));
		click("休闲");
		click("风流型");
		click("棍术");
		click("弓箭兵");
		click("女");
		click("开始游戏");
		click("确定");
		assertTrue(menu.getChildAt(0) instanceof raltato_view);
		assertTrue(GameState.gameReady);
		// 35000000000 does not fit in an int, so this value is read with queryLong.
		assertEquals(35000000000L, db.queryLong("select money from game"));
		assertEquals(3, db.queryInt("select nandu from game"));
		assertEquals(20000, db.queryInt("select shengwang from emperor"));
		// Four emperor columns are joined into one string, so a single assert checks every choice
		// made during setup.
		assertEquals("1 2 7 3", db.queryText("select sex||' '||skill1||' '||army||' '||wugong from emperor"));
		assertEquals(1234, db.queryInt("select sex from fuqi where id=8"));
		assertEquals(5678, db.queryInt("select sword_skill from fuqi where id=8"));
		assertNotNull(ShowScreen.find(menu, "宣政殿")); // the new game's data passes the hall's checks
	}

	@Test
	public void continueOpensTheHallAndTheRoleSetupGoesBack() throws Exception {
		click("新游戏");
		click("返回");
		assertNotNull(ShowScreen.find(menu, "继续游戏"));
		click("继续游戏");
		assertTrue(menu.getChildAt(0) instanceof raltato_view);
	}

	@Test
	public void theSettingsButtonOffersANewVersionOnceThenTheSettings() throws Exception {
		// With a newer version flagged, the first 系统设置 offers it and 确定 opens a VIEW intent; the
		// second 系统设置 shows the settings panel.
		GameState.hasNewVersion = true;
		click("系统设置");
		assertTrue(ShowScreen.popup().getContentView() instanceof com.raltato.dialog.MessageDialog);
		click("确定");
		assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(start).getNextStartedActivity().getAction());
		click("系统设置");
		assertTrue(ShowScreen.popup().getContentView() instanceof SettingsPanel);
		click("返回");
		assertNull(ShowScreen.popup());
	}

	@Test
	public void musicFlipGuideAndWebsite() throws Exception {
		click("播放音乐");
		assertNotNull(ShowScreen.find(menu, "停止音乐"));
		click("停止音乐");
		assertNotNull(ShowScreen.find(menu, "播放音乐"));
		click("开启翻屏");
		// Turning screen flipping on stores 999 in fuqi row 8's neighbour, row 11, but the
		// orientation only changes to SENSOR after a restart; turning it off stores 0.
		assertEquals(999, db.queryInt("select sex from fuqi where id=11"));
		assertEquals("重启游戏后设定才生效！", shownMessage());
		click("游戏攻略");
		assertEquals("http://www.gamesite.example/gonglue01.html",
				Shadows.shadowOf(start).getNextStartedActivity().getDataString());
		click("官方网站 www.gamesite.example");
		// Only the prefix is checked, because the test does not fix the id value.
		assertTrue(Shadows.shadowOf(start).getNextStartedActivity().getDataString().startsWith("http://www.gamesite.example?id="));
		startAgain();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, start.getRequestedOrientation());
		click("关闭翻屏");
		assertEquals(0, db.queryInt("select sex from fuqi where id=11"));
	}

	@Test
	public void aBackupFileIsImportedAndTheTurnsBackupRestored() throws Exception {
		click("系统设置");
		// No backup file exists yet, so the second 读取备份 ends with the not-found toast.
		click("读取备份");
		click("读取备份");
		assertEquals(start.getString(R.string.alert_notfound_save), ShadowToast.getTextOfLatestToast());
		// the game goes on without it; in the game, 设置 and 存档2 write the *_bak tables and hd2.bak
		assertTrue(menu.getChildAt(0) instanceof raltato_view);
		click("设置");
		click("存档2");
		click("确定");
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "raltato/hd2.bak").exists());
		long money = db.queryLong("select money from game");
		// Money is set to 7 and liang to 8 in game, and liang to 9 in game_bak, so each later
		// restore can be recognised by the value it brings back.
		sql("update game set money=7,liang=8");
		sql("update game_bak set liang=9");
		startAgain();
		click("系统设置");
		click("导入存档2");
		click("确定");
		assertTrue(menu.getChildAt(0) instanceof raltato_view);
		assertEquals(money, db.queryLong("select money from game"));
		File hd2 = new File(android.os.Environment.getExternalStorageDirectory(), "raltato/hd2.bak");
		// After taijian is dropped from hd2.bak, the import must leave money at 7.
		android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(hd2, null).execSQL("drop table taijian");
		sql("update game set money=7");
		startAgain();
		click("系统设置");
		click("导入存档2"); // its last table is missing: nothing of it is imported
		click("确定");
		assertEquals(7, db.queryLong("select money from game"));
		startAgain();
		click("系统设置");
		click("读取备份");
		click("读取备份");
		// liang 9 can only come from game_bak, and the money matches the value saved at 存档2.
		assertEquals(9, db.queryLong("select liang from game"));
		assertEquals(money, db.queryLong("select money from game"));
	}

}
