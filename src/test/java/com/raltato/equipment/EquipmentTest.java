/*
 * Tests the equipment screen, AutoBattleLayout. It is built with open() for a given person, or
 * reached through the hall for the emperor (person 0). Items held in baowu count as equipped when
 * their status equals GameState.checkKey() and their person_id matches. Equipping or unequipping
 * updates the wearer's stats in emperor or person. show() runs a full 800×480 layout so the slot
 * rows are rebuilt before slot() reads them.
 */
package com.raltato.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.raltato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.FreshGame;
import common.GameState;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest extends FreshGame {

	// as army.MainPanelView creates it and selectAndShow(id) opens it (tab 3: 0, tab 4: officer 7's person)
	AutoBattleLayout open(int personId) {
		AutoBattleLayout layout = new AutoBattleLayout(activity);
		layout.setId(-1);
		// The person must be chosen before buildViews(), since only GameState carries it to the
		// layout.
		GameState.selectedPersonId = personId;
		layout.buildViews();
		show(layout);
		return layout;
	}

	static void show(View v) {
		// forceLayout makes the next pass lay the view out again even at an unchanged size.
		v.forceLayout();
		v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 800, 480);
	}

	static TextView slot(AutoBattleLayout layout, int i) {
		// Builds a fresh row view from the adapter, so the text reflects current data rather than
		// the old on-screen row.
		return (TextView) layout.equipList.getAdapter().getView(i, null, layout.equipList).findViewById(R.id.info);
	}

	int equipped(int personId) {
		return db.queryInt("select count(*) from baowu where status=" + GameState.checkKey() + " and person_id=" + personId);
	}

	@Test
	public void emperorSeesSixSlotsAndUnequipsAllThenEquipsTheBest() throws Exception {
		enterTheHall();
		click("武将");
		click("将军");
		click("皇帝装备"); // army.MainPanelView's tab 3: selectAndShow(0)
		// The equipment layout is found as the parent of its 全部装备卸下 button.
		AutoBattleLayout layout = (AutoBattleLayout) com.raltato.ShowScreen.find(hall, "全部装备卸下").getParent();
		// The emperor has six slots, and slot 2, the armour slot, starts empty.
		assertEquals(6, layout.equipList.getAdapter().getCount());
		assertTrue(slot(layout, 0).getText().toString().contains("七星宝刀"));
		assertTrue(slot(layout, 2).getText().toString().contains("没有装备护甲"));
		click("全部装备卸下");
		assertEquals(0, equipped(0));
		assertTrue(slot(layout, 0).getText().toString().contains("没有装备武器"));
		// base_wuzhi 0 plus the two eunuchs at court (status 2)
		assertEquals(49, db.queryInt("select wuli from emperor"));
		assertEquals(66, db.queryInt("select zhili from emperor"));
		click("全换最好装备");
		assertEquals(6, equipped(0));
	}

	@Test
	public void equipBestTakesTheStrongestFreeItemOfEachSlot() {
		open(0).equipBestButton.performClick();
		// the strongest free item of each slot: helmet 赤兔马, belt 黄金甲, boots 紫金冠, mount 方天画戟, weapon (wugong 5) 雌雄双股剑, armour 锁子甲
		assertEquals("6,8,9,10,302,304", db.queryString("select group_concat(id) from (select id from baowu where status="
				+ GameState.checkKey() + " and person_id=0 order by id)"));
		// The base wuli of 49, plus the wuli of the items that raise it, plus one levelBonus(1)
		// for each of those three items.
		assertEquals(49 + 280 + 400 + 500 + 3 * GameState.levelBonus(1), db.queryInt("select wuli from emperor"));
		// Likewise, the base zhili of 66, plus two items' zhili and two bonuses.
		assertEquals(66 + 150 + 250 + 2 * GameState.levelBonus(1), db.queryInt("select zhili from emperor"));
	}

	@Test
	public void crownPrinceUnequipAllClearsEverySlotAndRestoresHisStats() {
		// The crown prince is the person behind officer 7, and the checks below use person 1 for
		// him.
		AutoBattleLayout layout = open(db.queryInt("select person_id from officer where id=7"));
		layout.equipBestButton.performClick();
		assertEquals(6, equipped(1));
		// His life of 1200 rises by 300 plus one level bonus.
		assertEquals(1200 + 300 + GameState.levelBonus(1), db.queryInt("select life from person where id=1"));
		layout.unequipAllButton.performClick();
		assertEquals(0, db.queryInt("select count(*) from baowu where person_id=1"));
		// Unequipping all returns wisdom, power and life to 900, 800 and 1200.
		assertEquals("900,800,1200", db.queryString("select wisdom||','||power||','||life from person where id=1"));
	}

	@Test
	public void equipOneItemFromItsSlot() {
		AutoBattleLayout layout = open(0);
		slot(layout, 0).performClick(); // the weapon slot: 七星宝刀 (baowu 301)
		// A layout pass is needed before the slot's detail list exists.
		show(layout);
		EquipListView items = layout.detailView.equipList;
		assertEquals(2, items.getAdapter().getCount()); // 卸下装备, 雌雄双股剑
		items.getAdapter().getView(1, null, items).findViewById(R.id.view_btn).performClick();
		// Item 302 is now equipped, and item 301 is back at status 0.
		assertEquals(GameState.checkKey(), db.queryInt("select status from baowu where id=302"));
		assertEquals(0, db.queryInt("select status from baowu where id=301"));
		// weapon + helmet + mount, base_wuzhi 0
		assertEquals(280 + 90 + 220 + 3 * GameState.levelBonus(1), db.queryInt("select wuli from emperor"));
		// The layout is run again so slot 0 is rebuilt with the new weapon.
		show(layout);
		assertTrue(slot(layout, 0).getText().toString().contains("雌雄双股剑"));
	}
}
