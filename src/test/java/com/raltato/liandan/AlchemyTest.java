package com.raltato.liandan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Spinner;

import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlchemyTest extends FreshGame {
	AlchemyView hub;

	@Before
	public void openAsTheHallDoes() {
		hub = new AlchemyView(activity); // raltato_view.showLiandanView(): alchemyView.buildLayout()
		hub.buildLayout();
	}

	void sql(String statement) {
		android.database.sqlite.SQLiteDatabase database = db.openDatabase();
		database.execSQL(statement);
		database.close();
	}

	// picks the spinner's entry in the latest dialog's panel and presses OK
	static void choose(int position) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Spinner spinner = (Spinner) ((ViewGroup) Shadows.shadowOf(dialog).getView()).getChildAt(0);
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theFireLotusMakesGunpowderForAll3000() {
		assertEquals(3, hub.getChildCount());
		sql("update yaocai set num=150 where id=17");
		hub.buildLayout();
		hub.craftButton.performClick();
		assertEquals("要有3000个火莲花！", shownMessage());
		sql("update yaocai set num=3500 where id=17");
		hub.craftButton.performClick();
		assertEquals("获得火药！", shownMessage());
		assertEquals(500, db.queryInt("select num from yaocai where id=17"));
		assertEquals(100, db.queryInt("select status from teshujianzhu where id=6"));
		assertEquals(1, db.queryInt("select ck=num%7+num*num+" + GameState.checkKey() + " from yaocai where id=17"));
		assertEquals(3, hub.getChildCount());
	}

	@Test
	public void pillsAndRefiningAreForRegisteredCopies() {
		hub.pillButton.performClick();
		assertEquals("正版玩家才能进入。请购买序列号！", shownMessage());
		ShadowDialog.reset();
		hub.alchemyButton.performClick();
		assertEquals("正版玩家才能进入。请购买序列号！", shownMessage());
		assertEquals(3, hub.getChildCount());
	}

	@Test
	public void refiningBehindTheCheck() {
		hub.showCraftView(); // what 58 opens for a registered copy
		AlchemyView2 room = hub.alchemyView2;
		assertEquals(31, room.listView.getAdapter().getCount()); // the materials
		room.equipButton.performClick();
		choose(0); // 龙鳞甲 = 10 of yaocai 21 and 27
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=48 and person_id=0"));
		assertEquals(0, db.queryInt("select num from yaocai where id=27"));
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
		assertEquals(20, db.queryInt("select count(*) from yaocai where id<21 and ck=num%7+num*num+" + GameState.checkKey()));
		room.backButton.performClick();
		hub.measure(800, 480);
		hub.layout(0, 0, 800, 480); // the hub shows its buttons again
		assertTrue(hub.indexOfChild(hub.pillButton) >= 0);
		assertEquals(3, hub.getChildCount());
	}
}
