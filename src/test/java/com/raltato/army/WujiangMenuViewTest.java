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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WujiangMenuViewTest extends FreshGame {
	WujiangMenuView house;
	MainPanelView panel;

	@Before
	public void open() {
		house = new WujiangMenuView(activity); // raltato_view.showSomethingElse()
		house.buildButtons();
		house.fifthButton.performClick(); // 护驾将军: officers 43..46
		panel = house.panel;
	}


	static View popup() {
		PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return w.getContentView();
	}

	static void ok() {
		((MessageDialog) popup()).okButton.performClick();
	}

	static void clickRow(ListView list, int row) {
		list.getAdapter().getView(row, null, list).findViewById(R.id.view_btn).performClick();
	}

	void layout(View view) {
		view.measure(800, 480);
		view.layout(0, 0, 800, 480);
	}

	@Test
	public void anOfficerLevelledUpThenShownInTheEquipmentScreen() {
		int person = panel.list.ids[0];
		int skills = db.queryInt("select sword_skill+army_skill from person where id=" + person);
		panel.list.performItemClick(null, 0, 0);
		((DialogView) popup()).outerLeftButton.performClick(); // 提升等级
		ok();
		assertEquals(1000000000, db.queryLong("select money from game"));
		assertEquals(9500, db.queryInt("select shengwang from emperor"));
		int gain = db.queryInt("select sword_skill+army_skill from person where id=" + person) - skills;
		assertTrue(gain >= 1 && gain <= 5);
		panel.list.performItemClick(null, 0, 0);
		((DialogView) popup()).innerLeftButton.performClick(); // 替换装备
		layout(panel);
		assertTrue(panel.getChildAt(0) instanceof AutoBattleLayout);
		assertEquals(person, GameState.selectedPersonId);
	}

	@Test
	public void levelsCapAtFifty() {
		sql("update person set army_skill=51 where id=" + panel.list.ids[0]);
		panel.list.performItemClick(null, 0, 0);
		((DialogView) popup()).outerLeftButton.performClick();
		ok();
		assertEquals("军事超过50级，无法再升级！", shownMessage());
	}

	@Test
	public void goldBarsRaiseLoyaltyUpTo150() {
		sql("update person set zhongcheng=120");
		for (int i = 0; i < 20; i++) {
			sql("insert into baowu(shangdian_id,num,status,person_id) values(18,1,0,0)");
		}
		panel.tabButton1.performClick(); // 忠诚
		ListView list = (ListView) panel.skillPanel.findViewById(1);
		clickRow(list, 0);
		ok(); // 赏赐1个
		int person = Integer.parseInt(GameState.selectedId);
		assertEquals(122, db.queryInt("select zhongcheng from person where id=" + person));
		assertEquals(19, db.queryInt("select count(*) from baowu where shangdian_id=18"));
		clickRow(list, 0);
		((MessageDialog) popup()).cancelButton.performClick(); // 加到150: (151-122)/2 bars
		assertEquals(150, db.queryInt("select zhongcheng from person where id=" + person));
		assertEquals(5, db.queryInt("select count(*) from baowu where shangdian_id=18"));
		panel.skillPanel.refresh();
		clickRow(list, 0);
		assertEquals("忠诚度已经最大了。", shownMessage());
		sql("delete from baowu where shangdian_id=18");
		clickRow(list, 1);
		ok();
		assertEquals("没有足够数量的保值金条！", shownMessage());
	}

	@Test
	public void aNobleRankNeeds4000MeritPerStep() {
		sql("update person set gongxin=3999,juewei=0 where id=2");
		panel.tabButton2.performClick(); // 爵位
		com.raltato.dice.RankListView list = (com.raltato.dice.RankListView) panel.shopPanel.findViewById(1);
		clickRow(list, 0);
		ok();
		assertEquals("功勋值需要4000，\n才能升级爵位。", shownMessage());
		sql("update person set gongxin=8000 where id=2");
		list.reload();
		clickRow(list, 0);
		ok();
		assertEquals(1, db.queryInt("select juewei from person where id=2"));
		sql("update person set juewei=5 where id=2");
		list.reload();
		clickRow(list, 0);
		ok();
		assertEquals("已经是最高爵位了。", shownMessage());
	}

	@Test
	public void armyTypeAndMartialArtUpgrades() {
		ContentLayout content = new ContentLayout(activity); // ui4.MainMenuLayout
		content.rebuild();
		sql("update person set army_type=6");
		content.listView.refresh();
		clickRow(content.listView, 0);
		ok(); // 骑兵 6 becomes 9
		assertEquals(9, db.queryInt("select army_type from person where id=" + GameState.selectedPersonId));
		assertEquals(8000, db.queryInt("select shengwang from emperor"));
		OfficerSkillView skills = new OfficerSkillView(activity); // ui4.MainMenuLayout
		skills.buildLayout();
		sql("update person set skill_id=2 where id=2");
		sql("update skill set gongji=" + 24796 * 16 + " where id=16");
		skills.selectedPersonId = 2;
		skills.upgradeButton.performClick();
		assertEquals("升级火焰刀法要先招聘关羽！", shownMessage());
		sql("insert into person(id,name,status) values(61,'关羽',24796)");
		skills.upgradeButton.performClick();
		assertEquals(16, db.queryInt("select skill_id from person where id=2"));
	}
}
