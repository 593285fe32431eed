/*
 * Tests of the city screen (MainView) run against a fresh game database. The city is built
 * directly in openTheCity before each test, or a test enters it through the hall's world map and
 * replaces the city field with the screen shown there. Each test presses buttons or calls the
 * city's methods, answers popups through ok(), and then checks database rows, GameState statics,
 * and which child view the city or its panels show after a layout pass. GameState statics such as
 * currentProvince must be set before the city method that reads them is called.
 */
package com.raltato.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raltato.dialog.MessageDialog;

import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CityTest extends FreshGame {
	/**
	 * The city under test. It is rebuilt before each test, and enterThroughTheMap replaces it with
	 * the instance the map leads to.
	 */
	MainView city;

	@Before
	public void openTheCity() {
		// The Wu Da and mission tests compare the latest popup's content with these exact
		// instances, so they must exist before the city is built.
		GameState.battleView = new com.raltato.cike.BattleView(activity); // raltato.showMainView()
		GameState.settingsView = new com.raltato.battle5.SettingsView(activity);
		// Tests that need another country set currentProvince again themselves before calling the
		// city method that reads it.
		GameState.currentProvince = "beijing";
		city = new MainView(activity); // raltato_view: jianshePage; showKeji() calls refreshMainMenu()
		city.refreshMainMenu();
	}

	// the city as a player enters it: the hall's world map, then the country's button (and the popup's answer)
	MainView enterThroughTheMap(String... clicks) throws Exception {
		// Clearing the province set by openTheCity keeps the star off the map's labels, so a click
		// on the plain name, such as "北京", matches its button.
		GameState.currentProvince = null; // no country picked yet (the map marks the picked one with *)
		enterTheHall();
		click("世界地图");
		click("确定");
		// The clicks run in order. For example, ("玛雅", "进入城市") picks the country and then answers
		// its popup.
		for (String text : clicks) {
			click(text);
		}
		return shown(MainView.class);
	}

	/**
	 * This needs the latest popup to hold a MessageDialog. Any other content view makes the cast
	 * fail.
	 */
	static void ok() {
		((MessageDialog) latestPopup().getContentView()).okButton.performClick();
	}

	/**
	 * Tests call this after a panel or game ends and before checking which view the city or panel
	 * holds again.
	 */
	void layout(View v) {
		v.layout(0, 0, 800, 480);
	}

	/**
	 * The last child is the one drawn on top. After the Wu Da proposal, for example, it is the
	 * BattleView3 dungeon.
	 */
	View shown() {
		return city.getChildAt(city.getChildCount() - 1);
	}

	@Test
	public void hubShowsTheCityAndItsExitsLeadToTheHall() throws Exception {
		city = enterThroughTheMap("北京");
		assertEquals("太守府", city.palaceButton.getText().toString());
		assertEquals("北京 声望：80", city.statusText.getText().toString());
		// The mission button only shows once army 1 has types=1, as cityTasksWarehouseAndMission
		// sets up.
		assertTrue(city.missionButton.getParent() == null);
		click("地图"); // showWorldMapRequested
		assertTrue(shown(com.raltato.battle2.MapView.class) != null);
		click("北京*");
		click("皇城"); // reloadRequested: the hall reloads; on the map's trip (times 500) it shows the map again
		assertTrue(shown(com.raltato.battle2.MapView.class) != null);
		click("返回皇城"); // the trip's end: the hall, its next turn
		assertTrue(hall.findViewById(-6) != null);
	}

	@Test
	public void tsunamiHalvesMoneyAndGrain() {
		GameState.currentProvince = "taiwan";
		sql("update game set huihe=10");
		// Every roll returns 30. In turn 10 on Taiwan, this makes the refresh pick the tsunami
		// event.
		city.random = new Random() {
			public int nextInt(int n) {
				return 30;
			}
		};
		city.refreshMenuTask();
		assertEquals(city, city.ambushView.getParent());
		// Halving gives 750000000 for both money and grain, so each started at 1500000000.
		assertEquals(750000000, db.queryInt("select money from game"));
		assertEquals(750000000, db.queryInt("select liang from game"));
	}

	@Test
	public void wuDaChainLeadsToTheDungeon() {
		GameState.currentProvince = "hangzhou";
		sql("update province set status=1 where id<=30");
		city.rescueBeauty();
		ok(); // RescueConfirm: resetWanted -> the duel with Wu Da
		assertEquals(-10, GameState.battleType);
		assertTrue(latestPopup().getContentView() == GameState.battleView);
		org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the duel's popup is drawn
		GameState.battleView.closeButton.performClick(); // 返回 without fighting: no proposal
		// Closing without a fight puts the battle type back to 0 and shows no win text.
		assertEquals(0, GameState.battleType);
		assertFalse(com.raltato.ShowScreen.text(latestPopup().getContentView()).contains("打败了武大"));
		city.rescueBeauty();
		ok();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		// finish is private, so it is reached by reflection. Passing true ends the duel as won,
		// the same way won() does in the lair tests.
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(GameState.battleView, "finish", // Wu Da beaten
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true),
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, ""));
		GameState.battleView.closeButton.performClick(); // the proposal
		// This is set after the proposal and before its OK, so it is in effect when the dungeon is
		// built.
		sql("update emperor set skill1=2"); // 风流型: the goal is 4/5 of 3500
		ok();
		assertTrue(shown() instanceof BattleView3);
		// 3500 times 4/5 gives 2800.
		assertEquals(2800, city.dungeonView.excitementMax);
		city.dungeonView.exitGame(); // the dungeon left: the city shows its menu again
		layout(city);
		assertEquals(city, city.mainButton.getParent());
	}

	@Test
	public void governorsOfficeCensusAndBuildings() throws Exception {
		city = enterThroughTheMap("北京");
		click("太守府");
		CityMenuView office = city.cityView;
		assertEquals(city, office.getParent());
		office.cityGallery.performItemClick(null, 0, 0); // the governor: the city's overview
		assertTrue(shownMessage().startsWith("北京的概况："));
		click("户口普查");
		ok();
		// Each census costs the city 5 prestige. The status text showed 80, so 80 - 5 = 75.
		assertEquals(75, db.queryInt("select shengwang from province where id=1"));
		// The population gain over the starting 300000 men comes in whole thousands, and the
		// message must report the same number.
		int men = db.queryInt("select nanren from province where id=1") - 300000;
		assertEquals(0, men % 1000);
		assertTrue(shownMessage().contains("男人增加了" + men));
		sql("update province set shengwang=4 where id=1");
		click("户口普查");
		ok();
		// With prestige at 4 the census is refused, and the dialog is still answered with OK
		// first.
		assertEquals("城市声望要大于5才能户口普查", shownMessage());
		click("地方建设"); // the city's buildings start at 5
		assertEquals(5, db.queryInt("select js3 from jianshe where en_name='beijing'"));
		((com.raltato.dialog.GalleryPanel) latestPopup().getContentView()).buildButton.performClick();
		assertEquals(10, db.queryInt("select js6_s from jianshe where en_name='beijing'"));
		latestPopup().dismiss();
		click("返回");
		assertEquals(city, city.mainButton.getParent());
	}

	@Test
	public void bronzeCostsFiftyThousandPrestige() {
		GameState.currentProvince = "maya";
		city.showJiadui();
		city.cityView.censusButton.performClick();
		// The first OK answers the census. The second one answers the popup about finding bronze.
		ok();
		ok(); // 发现特殊科技青铜
		assertEquals("皇威不足50000点。", shownMessage());
		sql("update emperor set shengwang=60000");
		city.cityView.censusButton.performClick();
		ok();
		ok();
		assertEquals(100, db.queryInt("select status from teshujianzhu where id=9"));
		// 60000 - 50000 leaves 10000 imperial prestige.
		assertEquals(10000, db.queryInt("select shengwang from emperor"));
	}

	@Test
	public void gemInlayRaisesTheWeaponAndTheEmperor() throws Exception {
		city = enterThroughTheMap("北京");
		click("宝石坊");
		click("镶嵌宝石");
		OverlayView inlay = city.harborView.marketView3;
		assertEquals(city.harborView, inlay.getParent());
		// An inlaid gem adds 50 plus the bonus for its level, here level 1.
		int gain = 50 + GameState.levelBonus(1);
		GameState.selectedId = "13"; // 智力宝石 into a sword
		GameState.selectedName = "智力宝石";
		GameState.chosenId = "301";
		inlay.itemList.inlayTreasure("七星宝刀");
		// Gem 13 is refused for the sword, and nothing changes before the next attempt.
		assertEquals("防御宝石只能嵌到铠甲或靴子。", shownMessage());
		GameState.selectedId = "12"; // 武力宝石
		GameState.selectedName = "武力宝石";
		inlay.itemList.inlayTreasure("七星宝刀");
		ok();
		assertEquals(gain, db.queryInt("select gongji from baowu where id=301"));
		assertEquals(520 + gain, db.queryInt("select wuli from emperor"));
		assertEquals(0, db.queryInt("select count(*) from baowu where id=12"));
		// Both stats change, so the emperor's ck2 must be recomputed from wuli*3 + zhili*4 +
		// base_wuzhi*2 to match.
		assertEquals(db.queryInt("select wuli*3+zhili*4+base_wuzhi*2 from emperor"), db.queryInt("select ck2 from emperor"));
		sql("insert into baowu(id,shangdian_id,num,status,person_id) values(900,42,1,0,0)");
		GameState.selectedId = "900"; // a second 武力宝石 over the first
		inlay.itemList.inlayTreasure("七星宝刀");
		ok();
		// The second strength gem replaces the first rather than adding to it, so strength stays
		// at 520 + gain.
		assertEquals(520 + gain, db.queryInt("select wuli from emperor"));
		assertEquals(525, db.queryInt("select zhili from emperor"));
		sql("update baowu set person_id=28 where id=306", "insert into baowu(id,shangdian_id,num,status,person_id) values(901,55,2,0,0)");
		GameState.chosenId = "306"; // 体力宝石 1级, then 2级 over it, on 戚继光's belt
		for (String gem : new String[] { "14", "901" }) {
			GameState.selectedId = gem;
			inlay.itemList.inlayTreasure("狮蛮带");
			ok();
		}
		// The level 2 gem replaces the level 1 gem, so only its bonus counts: 1100 + 50 +
		// levelBonus(2).
		assertEquals(1100 + 50 + GameState.levelBonus(2), db.queryInt("select life from person where id=28"));
		assertEquals(800, db.queryInt("select wisdom from person where id=28"));
	}

	@Test
	public void sonRescuedFromThePrincesses() throws Exception {
		sql("update person set diqu='maya' where id=166", "update gongzhu set diqu='maya',sex=0,status=0 where id in (201,202)",
				"update keji set maoyi=1 where guojia='riben'"); // 日本's treaty: the way to 玛雅
		city = enterThroughTheMap("玛雅", "进入城市");
		click("公主府");
		GameScreenView quarter = city.warehouseView;
		click("救出岳飞");
		// The rescue button picks person 166, the one moved to maya above.
		assertEquals("166", GameState.chosenId);
		ok();
		assertEquals(quarter, quarter.eventView.getParent());
		quarter.eventView.endBattle(); // the battle left: the princesses again
		layout(quarter);
		assertEquals(quarter, quarter.rescueButton.getParent());
	}

	@Test
	public void eunuchAmbushIsBehindRegistrationAndEndsInTheList() throws Exception {
		city = enterThroughTheMap("北京");
		click("太监府");
		TaskLayout task = city.taskView;
		assertTrue(task.getChildAt(0) instanceof com.raltato.ui2.BattleView4);
		GameState.targetId = "3"; // behind the check: the ambush
		// Building and ending the ambush by hand stands in for the path behind the check. After
		// the layout, the task shows its BattleView4 list again.
		task.removeAllViews();
		task.addView(task.winPanel);
		task.winPanel.build(10);
		task.winPanel.endBattle();
		layout(task);
		assertTrue(task.getChildAt(0) instanceof com.raltato.ui2.BattleView4);
	}

	@Test
	public void princessChallengeCostsTenTreasures() {
		sql("update gongzhu set huaiyin=42 where id=76");
		for (int i = 0; i < 10; i++) {
			sql("insert into baowu(shangdian_id,status,person_id,num,gongji,fangyu) values(42,0,0,1,0,0)");
		}
		city.showConfirmPopupWithId("", "确定", "取消", null, 76);
		ok();
		// One treasure of shop 42 already existed. The challenge takes the ten added here, so 11
		// becomes 1.
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=42"));
		assertTrue(shown() instanceof GameView);
		assertEquals("甄嬛", GameState.targetName);
		city.battleView.endGame();
		layout(city);
		assertEquals(city, city.mainButton.getParent());
	}

	@Test
	public void monsterArenaCostsFivePrestige() throws Exception {
		city = enterThroughTheMap("北京");
		click("竞技场");
		MonsterGallery arena = city.armyView.gallery;
		// Picking the third monster and fighting costs the city 5 prestige (80 to 75) and sets a
		// battle worth 2000.
		arena.selectedIndex = 2;
		arena.fight();
		assertEquals(75, db.queryInt("select shengwang from province where id=1"));
		assertEquals(-16, GameState.battleType);
		assertEquals(2000, GameState.rewardAmount);
	}

	@Test
	public void marketGatesAndShops() throws Exception {
		city = enterThroughTheMap("北京");
		click("市场");
		assertEquals("正版玩家才能进入。请购买序列号！", shownMessage());
		GameState.currentProvince = "maya";
		city.openMarket(); // behind the registration check
		// On the second call the registration check has already passed, and the foreign market
		// still needs a trade treaty.
		assertEquals("外国要签通商条约才能进商店！", shownMessage());
		sql("update keji set maoyi=1 where guojia='maya'");
		city.openMarket();
		MarketView market = city.shipView;
		// Each shop button only switches the category that the shop list reads.
		market.censusButton.performClick(); // 防具铺
		assertEquals(1, GameState.shopCategory);
		market.buildButton.performClick(); // 兵器铺
		assertEquals(0, GameState.shopCategory);
		market.closeButton.performClick();
		layout(city);
		assertEquals(city, city.mainButton.getParent());
	}

	@Test
	public void biShengSellsPrintingForFiveHundredPills() {
		GameState.currentProvince = "shenyang";
		ShopGallery npc = new ShopGallery(activity); // MarketView 81 -> ShopLayout
		npc.applySecondaryUpgrade();
		// With fewer than 500 pills the upgrade is refused. With exactly 500 it is built, and all
		// 500 are spent.
		assertEquals("要有500个皇威丹！", shownMessage());
		sql("update danyao set num=500 where id=2");
		npc.applySecondaryUpgrade();
		assertEquals(100, db.queryInt("select status from teshujianzhu where id=5"));
		assertEquals(0, db.queryInt("select num from danyao where id=2"));
	}

	@Test
	public void cityTasksWarehouseAndMission() throws Exception {
		city = enterThroughTheMap("北京");
		click("告示");
		assertTrue(shown() instanceof com.raltato.ui2.ActionPanel);
		sql("update army set types=1 where id=1");
		// The refresh reads army 1's types again, and that is what makes the mission button
		// appear.
		city.refreshMainMenu();
		assertEquals(city, city.missionButton.getParent());
		city.missionButton.performClick();
		// The mission starts battle type 2 and shows the shared settings view as its popup.
		assertEquals(2, GameState.battleType);
		assertTrue(latestPopup().getContentView() == GameState.settingsView);
	}
}
