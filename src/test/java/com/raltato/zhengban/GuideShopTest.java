/*
 * Exercises the hall's shop under Robolectric: the guide menu's three lists and back button, then
 * buying. row builds a new ShopView for a category and gets one row's buy button from its adapter.
 * purchase takes that button's click listener, so buy() runs without the click path that refuses
 * an unregistered copy.
 */
package com.raltato.zhengban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.raltato.R;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideShopTest extends FreshGame {

	// the buy button of a row, as ShopAdapter makes it
	Button row(int category, int position) {
		ShopView shop = new ShopView(activity);
		shop.showCategory(category);
		View view = shop.getAdapter().getView(position, null, shop);
		return (Button) view.findViewById(R.id.view_btn);
	}

	PurchaseListener purchase(int category, int position) {
		return (PurchaseListener) shadowOf(row(category, position)).getOnClickListener();
	}

	@Test
	public void theHallsGuideMenuOpensEachListAndCloses() throws Exception {
		enterTheHall();
		click("正版商城"); // raltato_view.showZhengbanView()
		GuideMenuView menu = shown(GuideMenuView.class);
		assertEquals(7, menu.contentPanel.getAdapter().getCount());
		menu.upgradeButton.performClick();
		assertEquals(4, menu.contentPanel.getAdapter().getCount());
		menu.herbButton.performClick();
		assertEquals(6, menu.contentPanel.getAdapter().getCount());
		menu.backButton.performClick();
		// Back empties the menu of its child views. settle then lets the hall rebuild, so its shop
		// button can be found again.
		assertEquals(0, menu.getChildCount());
		com.raltato.ShowScreen.settle(); // the hall reads reloadRequested: its buttons again
		assertTrue(com.raltato.ShowScreen.find(hall, "正版商城") != null);
	}

	@Test
	public void anUnregisteredCopyIsRefused() {
		row(3, 0).performClick();
		assertEquals("正版玩家才能购买，请购买正版！", shownMessage());
		assertEquals(10, db.queryInt("select num from yaocai where id=5"));
	}

	@Test
	public void purchasesBehindTheCheckWriteTheTables() {
		db.openDatabase().execSQL("update game set money=2500000000");
		// From 2500000000, the prices 1500000000 and 1000000000 leave exactly 0 money. 10000
		// shengwang minus 5000 and 1000 leaves 4000.
		purchase(3, 0).buy(); // 人参果100个: 5000 皇威, 15亿
		purchase(1, 1).buy(); // 极品女儿指南书: 1000 皇威, 10亿
		// The 10 held at the start plus the 100 bought gives 110.
		assertEquals(110, db.queryInt("select num from yaocai where id=5"));
		assertEquals(18, db.queryInt("select sword_skill from fuqi where id=3"));
		assertEquals(0, db.queryLong("select money from game"));
		assertEquals(4000, db.queryInt("select shengwang from emperor"));
		// Each query yields 1 only if the row's stored ck equals the checksum of its new values,
		// so a purchase must rewrite the check column along with the amounts.
		assertEquals(1, db.queryInt("select ck=money%43+liang%43+huihe%43 from game"));
		assertEquals(1, db.queryInt("select ck=max_tili%143+shouming%143+shengwang%143 from emperor"));
		assertEquals(1, db.queryInt("select ck=num%7+num*num+" + GameState.checkKey() + " from yaocai where id=5"));
		assertEquals("极品女儿指南书　　购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPurchaseIsRefusedForWantOfMoneyOrHuangwei() {
		purchase(1, 0).buy(); // 2000 皇威, 20亿 > 15亿
		assertEquals("你的资金不足。需要银两2000000000", shownMessage());
		purchase(1, 2).buy(); // 20000 皇威 > 10000
		assertEquals("你的皇威不足。需要皇威20000", shownMessage());
		assertEquals(1500000000L, db.queryLong("select money from game"));
		assertEquals(10000, db.queryInt("select shengwang from emperor"));
		assertEquals(0, db.queryInt("select skill5 from emperor"));
	}
}
