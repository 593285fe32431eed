package com.raltato.army;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import com.raltato.equipment.AutoBattleLayout;

import common.DialogView;
import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The generals' house and the academy, driven by clicks on a fresh game: level-up, loyalty, noble
 * rank, army type and martial art.
 */
@RunWith(RobolectricTestRunner.class)
public class WujiangMenuViewTest extends FreshGame {
	MainPanelView panel;

	// the generals' house as the hall's 武将 opens it (raltato_view.showSomethingElse()), then 护驾将军: officers 43..46
	void fromTheHall() throws Exception {
		enterTheHall();
		click("武将");
		click("护驾将军");
		panel = shown(WujiangMenuView.class).panel;
	}

	static View popup() {
		PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// This throws NullPointerException if no popup has been shown.
		return w.getContentView();
	}

	static void ok() {
		((MessageDialog) popup()).okButton.performClick();
	}

	static void clickRow(ListView list, int row) {
		// The row view is built fresh from the adapter and its button clicked, so the list need
		// not be laid out.
		list.getAdapter().getView(row, null, list).findViewById(R.id.view_btn).performClick();
	}

	void layout(View view) {
		// An 800x480 layout makes the panel place its children before they are checked.
		view.measure(800, 480);
		view.layout(0, 0, 800, 480);
	}

	@Test
	public void anOfficerLevelledUpThenShownInTheEquipmentScreen() throws Exception {
		fromTheHall();
		// The first listed officer.
		int person = panel.list.ids[0];
		int skills = db.queryInt("select sword_skill+army_skill from person where id=" + person);
		panel.list.performItemClick(null, 0, 0);
		((DialogView) popup()).outerLeftButton.performClick(); // 提升等级
		ok();
		assertEquals(1000000000, db.queryLong("select money from game"));
		assertEquals(9500, db.queryInt("select shengwang from emperor"));
		int gain = db.queryInt("select sword_skill+army_skill from person where id=" + person) - skills;
		// The skill gain from one level-up is random, from 1 to 5.
		assertTrue(gain >= 1 && gain <= 5);
		panel.list.performItemClick(null, 0, 0);
		((DialogView) popup()).innerLeftButton.performClick(); // 替换装备
		layout(panel);
		assertTrue(panel.getChildAt(0) instanceof AutoBattleLayout);
		assertEquals(person, GameState.selectedPersonId);
	}

	@Test
	public void levelsCapAtFifty() {
		WujiangMenuView house = new WujiangMenuView(activity); // made directly, for the rule
		house.buildButtons();
		house.fifthButton.performClick();
		panel = house.panel;
		// An army_skill of 51 is already past the cap of 50, so the level-up is refused.
		sql("update person set army_skill=51 where id=" + panel.list.ids[0]);
		panel.list.performItemClick(null, 0, 0);
		((DialogView) popup()).outerLeftButton.performClick();
		ok();
		assertEquals("军事超过50级，无法再升级！", shownMessage());
	}

	@Test
	public void goldBarsRaiseLoyaltyUpTo150() throws Exception {
		fromTheHall();
		sql("update person set zhongcheng=120"); // after the hall's checks: these gold bars have no checksums
		for (int i = 0; i < 20; i++) {
			sql("insert into baowu(shangdian_id,num,status,person_id) values(18,1,0,0)");
		}
		click("忠诚");
		ListView list = (ListView) panel.skillPanel.findViewById(1);
		clickRow(list, 0);
		ok(); // 赏赐1个
		int person = Integer.parseInt(GameState.selectedId);
		// One bar adds 2 loyalty, so 120 becomes 122.
		assertEquals(122, db.queryInt("select zhongcheng from person where id=" + person));
		assertEquals(19, db.queryInt("select count(*) from baowu where shangdian_id=18"));
		clickRow(list, 0);
		((MessageDialog) popup()).cancelButton.performClick(); // 加到150: (151-122)/2 bars
		assertEquals(150, db.queryInt("select zhongcheng from person where id=" + person));
		// (151-122)/2 = 14 bars are used, leaving 19 - 14 = 5. Loyalty goes 122 + 14*2 = 150.
		assertEquals(5, db.queryInt("select count(*) from baowu where shangdian_id=18"));
		panel.skillPanel.refresh();
		clickRow(list, 0);
		assertEquals("忠诚度已经最大了。", shownMessage());
		sql("delete from baowu where shangdian_id=18");
		// With no bars left, row 1's reward is refused.
		clickRow(list, 1);
		ok();
		assertEquals("没有足够数量的保值金条！", shownMessage());
	}

	@Test
	public void aNobleRankNeeds4000MeritPerStep() throws Exception {
		// 3999 is one short of the 4000 needed to go from rank 0 to 1.
		sql("update person set gongxin=3999,juewei=0 where id=2");
		fromTheHall();
		click("爵位");
		com.raltato.dice.RankListView list = (com.raltato.dice.RankListView) panel.shopPanel.findViewById(1);
		clickRow(list, 0);
		ok();
		assertEquals("功勋值需要4000，\n才能升级爵位。", shownMessage());
		sql("update person set gongxin=8000 where id=2");
		// The list reads the database only on reload.
		list.reload();
		clickRow(list, 0);
		ok();
		assertEquals(1, db.queryInt("select juewei from person where id=2"));
		// Rank 5 is the top.
		sql("update person set juewei=5 where id=2");
		list.reload();
		clickRow(list, 0);
		ok();
		assertEquals("已经是最高爵位了。", shownMessage());
	}

	@Test
	public void armyTypeAndMartialArtUpgrades() throws Exception {
		// Every officer becomes army type 6 and person 2 gets skill 2. Skill 16's gongji becomes
		// 24796 * 16 = 396736.
		sql("update person set army_type=6", "update person set skill_id=2 where id=2",
				"update skill set gongji=" + 24796 * 16 + " where id=16");
		enterTheHall();
		click("书院"); // raltato_view.showQView(): ui4.MainMenuLayout
		click("兵种升级");
		ContentLayout content = (ContentLayout) shown(com.raltato.ui4.MainMenuLayout.class).getChildAt(0);
		clickRow(content.listView, 0);
		ok(); // 骑兵 6 becomes 9
		assertEquals(9, db.queryInt("select army_type from person where id=" + GameState.selectedPersonId));
		assertEquals(8000, db.queryInt("select shengwang from emperor"));
		click("返回");
		click("武功升级");
		OfficerSkillView skills = (OfficerSkillView) shown(com.raltato.ui4.MainMenuLayout.class).getChildAt(0);
		android.widget.Spinner people = (android.widget.Spinner) skills.findViewById(2);
		// Spinner rows follow personIds, so the row is looked up by person id.
		int row = skills.personIds.indexOf(2);
		pick(people, row); // 徐达, person 2
		click("升级武功");
		assertEquals("升级火焰刀法要先招聘关羽！", shownMessage());
		// With 关羽 recruited as person 61, the upgrade from skill 2 to 16 goes through.
		sql("insert into person(id,name,status) values(61,'关羽',24796)");
		click("升级武功");
		assertEquals(16, db.queryInt("select skill_id from person where id=2"));
		sql("update person set skill_id=7 where id=3"); // no upgrade from skill 7: the last one (16) is not reused
		pick(people, skills.personIds.indexOf(3));
		click("升级武功");
		assertEquals("该武功无法升级！", shownMessage());
		assertEquals(7, db.queryInt("select skill_id from person where id=3"));
	}
}
