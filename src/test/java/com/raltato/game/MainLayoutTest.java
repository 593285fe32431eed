/*
 * Tests the in-game menu MainLayout. It is opened with the menu key in the hall, or built directly
 * by openMenu(). Opening a panel puts it at child 0. Leaving the panel, followed by a layout pass,
 * brings back the menu's 13 children. The item bag panel lists items per category as text in
 * bag.items.
 */
package com.raltato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.View;

import java.util.Arrays;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainLayoutTest extends FreshGame {

	// as raltato.showMenu() creates it
	MainLayout openMenu() {
		MainLayout menu = new MainLayout(activity);
		menu.setupViews();
		return menu;
	}

	/**
	 * MeasureSpecs of 800 and 480 with mode UNSPECIFIED, then a layout at that size. This pass is
	 * what lets closed panels hand the menu back.
	 */
	static void layout(View view) {
		view.measure(800, 480);
		view.layout(0, 0, 800, 480);
	}

	@Test
	public void menuShowsTheEmperorsStats() throws Exception {
		enterTheHall();
		// The key event is passed as null, and only the key code is given.
		start.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, null); // raltato.showMenu()
		// The menu appears as the content of the latest popup.
		MainLayout menu = (MainLayout) com.raltato.ShowScreen.popup().getContentView();
		assertEquals("天启元年 时间47", menu.nameButton.getText().toString());
		assertEquals("体力780", menu.strengthButton.getText().toString());
		assertEquals("武力520", menu.martialButton.getText().toString());
		assertTrue(menu.fundsButton.getText().toString().matches("资金1[45]亿银")); // (money - a roll of 0..99) / 1亿
		assertEquals("皇威10000", menu.empireButton.getText().toString());
	}

	@Test
	public void itemBagIsRefusedToAnUnregisteredCopy() {
		MainLayout menu = openMenu();
		menu.techButton.performClick();
		assertEquals("正版玩家才能查看物品！", shownMessage());
		// After the refusal, the menu still shows all 13 of its own children.
		assertEquals(13, menu.getChildCount());
	}

	@Test
	public void itemBagListsEachCategory() {
		ItemPanel bag = openMenu().itemPanel;
		bag.setupViews();
		assertTrue(Arrays.toString(bag.items).contains("1级青龙偃月刀|武+1300(+0) 数量1"));
		bag.armorButton.performClick();
		assertTrue(Arrays.toString(bag.items).contains("1级孙子兵法|智+1200"));
		bag.herbButton.performClick();
		// The herb tab lists 当归 first, with a count of 10.
		assertEquals("当归|数量10", bag.items[0]);
		bag.backButton.performClick();
		// 返回 empties the bag panel.
		assertEquals(0, bag.getChildCount());
	}

	@Test
	public void anEmptyCategoryShowsNoItems() {
		ItemPanel bag = openMenu().itemPanel;
		bag.setupViews();
		// Removes every item whose shop has status 5, leaving the armour tab with nothing to list.
		sql("delete from baowu where shangdian_id in(select id from shangdian where status=5)");
		bag.armorButton.performClick();
		// Rows exist only after a layout pass. The single row then holds the 没有物品 button.
		layout(bag);
		assertEquals("没有物品", ((android.widget.Button) bag.itemListView.getChildAt(0).findViewById(com.raltato.R.id.view_btn)).getText().toString());
	}

	@Test
	public void emperorPanelShowsSkillsAndReturnsToTheMenu() {
		MainLayout menu = openMenu();
		menu.statusButton.performClick();
		assertSame(menu.teamPanel, menu.getChildAt(0));
		assertEquals("爱情等級 1", menu.teamPanel.buttonLove.getText().toString());
		menu.teamPanel.menuButton.performClick();
		// The layout pass after menuButton brings back the 13 menu children.
		layout(menu);
		assertEquals(13, menu.getChildCount());
	}

	@Test
	public void cardShowcaseShowsTheTenCards() {
		MainLayout menu = openMenu();
		menu.skillButton.performClick();
		assertSame(menu.techPanel, menu.getChildAt(0));
		// The card grid's adapter holds ten cards.
		assertEquals(10, menu.techPanel.card.grid.getAdapter().getCount());
		layout(menu.techPanel);
		menu.techPanel.closeButton.performClick();
		layout(menu);
		assertEquals(13, menu.getChildCount());
	}

	@Test
	public void exitButtonEndsTheProcess() {
		// The button held in shopButton ends the process, which ShadowProcess records as killed.
		openMenu().shopButton.performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
