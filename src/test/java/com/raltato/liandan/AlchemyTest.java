package com.raltato.liandan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Spinner;

import common.FreshGame;
import common.GameState;

import com.raltato.ShowScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlchemyTest extends FreshGame {
	/**
	 * Set by open(); the assertions on the hub's children read it.
	 */
	AlchemyView hub;

	// the hall's 炼丹: raltato_view.showLiandanView()
	void open() throws Exception {
		enterTheHall();
		click("炼丹");
		hub = shown(AlchemyView.class);
	}

	// sets the fire lotuses (yaocai 17) and their checksum, which the hall checks
	void lotuses(int num) {
		// The second statement reads the num the first one wrote, so the order matters: for
		// num=150, ck = 150%7 + 150*150 + key = 3 + 22500 + key.
		sql("update yaocai set num=" + num + " where id=17",
				"update yaocai set ck=num%7+num*num+" + GameState.checkKey() + " where id=17");
	}


	// picks the spinner's entry in the latest dialog's panel and presses OK
	static void choose(int position) {
		// Relies on the latest dialog being the one the preceding button opened, with the spinner
		// as the first child of its panel.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Spinner spinner = (Spinner) ((ViewGroup) Shadows.shadowOf(dialog).getView()).getChildAt(0);
		pick(spinner, position);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the OK click posted, so the database and messages are updated before the
		// caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theFireLotusMakesGunpowderForAll3000() throws Exception {
		lotuses(150); // over 100: the hub shows 炼制火药
		open();
		click("炼制火药");
		assertEquals("要有3000个火莲花！", shownMessage());
		// Raised after the hub is open: the click succeeds, so the count is read at the press, not
		// when the hub opens.
		lotuses(3500);
		click("炼制火药");
		assertEquals("获得火药！", shownMessage());
		// 3500 - 3000 = 500.
		assertEquals(500, db.queryInt("select num from yaocai where id=17"));
		assertEquals(100, db.queryInt("select status from teshujianzhu where id=6"));
		// The SQL equality gives 1 only if ck was recomputed for the new num of 500.
		assertEquals(1, db.queryInt("select ck=num%7+num*num+" + GameState.checkKey() + " from yaocai where id=17"));
		assertEquals(3, hub.getChildCount());
	}

	@Test
	public void pillsAndRefiningAreForRegisteredCopies() {
		hub = new AlchemyView(activity);
		hub.buildLayout();
		hub.pillButton.performClick();
		assertEquals("正版玩家才能进入。请购买序列号！", shownMessage());
		// Clears the first refusal so the next message comes from the second button.
		ShadowDialog.reset();
		hub.alchemyButton.performClick();
		assertEquals("正版玩家才能进入。请购买序列号！", shownMessage());
		assertEquals(3, hub.getChildCount());
	}

	@Test
	public void refiningBehindTheCheck() throws Exception {
		open();
		click("炼丹"); // the hub's 炼丹: registered copies only
		assertEquals("正版玩家才能进入。请购买序列号！", shownMessage());
		hub.showCraftView(); // what it opens for a registered copy
		AlchemyView2 room = hub.alchemyView2;
		assertEquals(31, room.listView.getAdapter().getCount()); // the materials
		room.equipButton.performClick();
		choose(0); // 龙鳞甲 = 10 of yaocai 21 and 27
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=48 and person_id=0"));
		assertEquals(0, db.queryInt("select num from yaocai where id=27"));
		// Every item row, the new 龙鳞甲 included, must satisfy the checksum formula.
		assertEquals(db.queryInt("select count(*) from baowu"), // the hall's save check on items
				db.queryInt("select count(*) from baowu where ck=(gongji*2+fangyu*3+num*4+shangdian_id*5+fumo*6)*7"));
		room.equipButton.performClick();
		choose(0);
		assertEquals("材料不足！", shownMessage());
		room.generalButton.performClick();
		choose(0);
		assertEquals("要选择一个名将！", shownMessage());
		room.generalButton.performClick();
		choose(1); // ui2.OfficerPicker lists 岳飞 (166), a general without a post
		assertEquals(211, db.queryInt("select status from person where id=166"));
		assertEquals(2, db.queryInt("select num from danyao where id=7"));
		room.refineAllButton.performClick(); // 10 of each herb: two pills
		assertEquals(2, db.queryInt("select sum(num) from danyao where id in(1,2)"));
		assertEquals(0, db.queryInt("select sum(num) from yaocai where id<21"));
		// Ids below 21 are 20 herbs, each left at 0 with ck = 0%7 + 0 + key.
		assertEquals(20, db.queryInt("select count(*) from yaocai where id<21 and ck=num%7+num*num+" + GameState.checkKey()));
		room.backButton.performClick();
		// Lets the posted view swap run before the hub's children are searched.
		ShowScreen.settle();
		assertTrue(ShowScreen.find(hub, "服用丹药") != null); // the hub shows its buttons again
		assertTrue(hub.indexOfChild(hub.pillButton) >= 0);
		assertEquals(3, hub.getChildCount());
	}
}
