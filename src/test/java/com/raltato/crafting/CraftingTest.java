/*
 * Covers the gem workshop's three crafts: upgrading equipment, splitting equipment into a gem, and
 * combining gems. Each test reaches its screen through craft(), sets up baowu rows with sql(), and
 * calls the screen's list method directly. Some calls first set GameState.selectedItemId. The test
 * then dismisses the result popup with ok() and checks the rows that were consumed or created.
 * Across these tests, a gem's or item's grade is held in num.
 */
package com.raltato.crafting;

import static org.junit.Assert.assertEquals;

import com.raltato.dialog.MessageDialog;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// the gem workshop's crafts (ui.MenuLayout's buttons 77, 79, 80)
@RunWith(RobolectricTestRunner.class)
public class CraftingTest extends FreshGame {

	// the workshop's craft as a player opens it: the hall, the city (the world map's flags for 北京), 宝石坊, the button
	<T> T craft(String button, Class<T> screen) throws Exception {
		com.raltato.ui.MainView city = enterTheCity("beijing");
		click("宝石坊");
		click(button);
		// The screen is found by two nested lookups: first the MenuLayout inside the city view,
		// then the requested screen class inside that menu.
		return com.raltato.ShowScreen.shown(com.raltato.ShowScreen.shown(city, com.raltato.ui.MenuLayout.class), screen);
	}

	/**
	 * Presses OK on the latest popup window. That popup must be a MessageDialog, or the cast
	 * fails.
	 */
	static void ok() {
		((MessageDialog) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).okButton.performClick();
	}

	@Test
	public void equipmentUpgradeTakesThreeGemsOfItsGrade() throws Exception {
		OfficerSelectLayout upgrade = craft("装备升级", OfficerSelectLayout.class);
		// The item to upgrade is not passed to tryUpgrade; only GameState.selectedItemId names it.
		GameState.selectedItemId = "301";
		// Moving gem 14 off grade 1 leaves fewer than the three grade-1 gems the upgrade needs.
		sql("update baowu set num=2 where id=14");
		upgrade.itemList.tryUpgrade("七星宝刀", 1);
		assertEquals("你没有3个" + GameState.levelText(1) + "宝石！", shownMessage());
		// Back at grade 1, gems 12, 13 and 14 are three of grade 1 again.
		sql("update baowu set num=1 where id=14");
		upgrade.itemList.tryUpgrade("七星宝刀", 1);
		ok();
		// The upgrade raises item 301 from grade 1 to 2 and deletes all three gems it used.
		assertEquals(2, db.queryInt("select num from baowu where id=301"));
		assertEquals(0, db.queryInt("select count(*) from baowu where id in (12,13,14)"));
	}

	@Test
	public void splitTurnsEquipmentIntoItsGem() throws Exception {
		PersonSelectLayout split = craft("分拆装备", PersonSelectLayout.class);
		// The gem's grade comes from the item's gongji, which is checked below against
		// GameState.gemLevel(60).
		sql("update baowu set gongji=60 where id=301");
		GameState.selectedItemId = "301";
		split.itemList.confirmSplit("武力宝石", 1);
		ok();
		assertEquals(0, db.queryInt("select count(*) from baowu where id=301"));
		// The new gem is the only shop-42 row with an id above 307, so max(num) reads its grade.
		assertEquals(GameState.gemLevel(60), db.queryInt("select max(num) from baowu where shangdian_id=42 and id>307"));
	}

	@Test
	public void fourGemsCombineIntoOneOfTheNextGrade() throws Exception {
		ShopPanelLayout combine = craft("合成宝石", ShopPanelLayout.class);
		for (int i = 0; i < 3; i++) {
			// These three, added to the shop-42 gem already present, make the four the combine
			// needs.
			sql("insert into baowu(shangdian_id,status,person_id,num,gongji,fangyu) values(42,0,0,1,0,0)");
		}
		sql("update baowu set person_id=2 where id=(select max(id) from baowu)"); // one of the four is worn: nothing is made
		GameState.selectedItemId = "42";
		combine.list.confirmUpgrade("武力宝石", 1);
		ok();
		// "4 0" means all four rows are still there and none is grade 2.
		assertEquals("4 0", db.queryText("select count(*)||' '||sum(num=2) from baowu where shangdian_id=42"));
		sql("update baowu set person_id=0 where shangdian_id=42");
		combine.list.confirmUpgrade("武力宝石", 1);
		ok();
		// With no gem worn, the four grade-1 rows become one grade-2 row.
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=42"));
		assertEquals(2, db.queryInt("select num from baowu where shangdian_id=42"));
	}
}
