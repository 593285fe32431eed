/*
 * Covers four palace features reached from the hall: granting, renaming and revoking a consort's
 * title; appointing officers; taking pills; and buying in a foreign market. The helpers drive
 * Robolectric's latest AlertDialog: answer() types into its EditText and presses the positive
 * button, and takePill() also sets the target in GameState before typing into OfficerPanel's
 * amountInput. Both then idle the main looper so posted work finishes. Screens that need a
 * registered copy are reached by calling their private methods through ReflectionHelpers or by
 * setting GameState.currentView. Results are read back from the database and from GameState.
 */
package com.raltato.consort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.ShowScreen;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConsortTest extends FreshGame {

	static AlertDialog dialog() {
		// The cast assumes that the latest dialog is an AlertDialog; any other dialog throws.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	// types into the latest dialog's input and presses its OK
	static void answer(String text) {
		((EditText) Shadows.shadowOf(dialog()).getView()).setText(text);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	// the pill's target is chosen in the liandan.OfficerPanel the dialog shows, then its amount typed
	static void takePill(int personId, String amount) {
		// The target is placed in GameState before OK is pressed, as choosing in the panel would.
		GameState.selectedPersonId = personId;
		((com.raltato.liandan.OfficerPanel) Shadows.shadowOf(dialog()).getView()).amountInput.setText(amount);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	static void click(ListView list, int position) {
		// getView with no convertView builds a fresh row for that position, so its view_btn
		// listener can run without the list ever being laid out.
		list.getAdapter().getView(position, null, list).findViewById(R.id.view_btn).performClick();
	}


	@Test
	public void aTitleIsGrantedRenamedAndRevoked() throws Exception {
		enterTheHall();
		click("后宫");
		click("妃子");
		click("妃子封号"); // hougong.ConcubinePanel, whose first child is the list
		ConsortListView list = (ConsortListView) ((android.view.ViewGroup) ShowScreen.shown(
				shown(com.raltato.ui4.MainLayout.class), com.raltato.hougong.MainView.class).getChildAt(0)).getChildAt(0);
		// The row index is looked up by the map's id "3" rather than assumed; the same id is the
		// feizi row renamed below.
		int row = list.consorts.indexOf(list.consorts.stream().filter(m -> "3".equals(m.get("id"))).findFirst().get());
		// An empty selectedName stands for no girl chosen in the spinner.
		GameState.selectedName = "";
		click(list, row);
		latestDialog().okButton.performClick(); // 册封妃子 with no girl chosen
		assertEquals("请选择一个妃子！", shownMessage());
		GameState.selectedName = "貂蝉|亲密度0"; // ConcubinePanel's spinner
		GameState.selectedPersonId = 202;
		click(list, row);
		latestDialog().okButton.performClick();
		// The confirmation quotes the post, its holder 空缺, and the spinner text exactly as given.
		assertEquals("你确定将现任妃子\n《 淑妃  》的《 空缺》\n替换为《貂蝉|亲密度0》？", ((TextView) latestDialog().getChildAt(0)).getText());
		latestDialog().okButton.performClick();
		assertEquals(3, db.queryInt("select fenghao from gongzhu where id=202"));
		assertEquals(3, db.queryInt("select times from game"));
		// The row's info shows only the name before the "|" of the spinner text.
		assertEquals("貂蝉", list.consorts.get(row).get("info"));
		click(list, row);
		// On the action dialog, cancel is the rename.
		latestDialog().cancelButton.performClick(); // 修改称号
		answer("皇");
		// One character is refused: a title needs 2 to 4 characters.
		assertEquals("要2到4个字！", ShadowToast.getTextOfLatestToast());
		click(list, row);
		latestDialog().cancelButton.performClick();
		answer("皇贵妃");
		assertEquals("皇贵妃", db.queryString("select name from feizi where id=3"));
		click(list, row);
		// thirdButton revokes the title, which puts fenghao back to 0.
		latestDialog().thirdButton.performClick(); // 取消称号
		assertEquals(0, db.queryInt("select fenghao from gongzhu where id=202"));
	}

	@Test
	public void anOfficerIsAppointedAndOnlySonsTakeTheSonsPosts() throws Exception {
		enterTheHall();
		click("宣政殿");
		com.raltato.xuanzhengdian.ExamMenuView court = shown(com.raltato.xuanzhengdian.ExamMenuView.class);
		GameState.currentView = 5; // the ministries' grid (registered copies): 吏部, xuanzhengdian.OfficerLayout
		// currentView 5 makes showCurrentView open the ministries grid, whose first child is the
		// officer list.
		court.showCurrentView();
		android.view.ViewGroup office = (android.view.ViewGroup) court.getChildAt(0);
		OfficerListView list = (OfficerListView) office.getChildAt(0);
		pick(ReflectionHelpers.getField(office, "titleSpinner"), 1); // 选择将军 (officers 39..42)
		// Spinner position 1 lists the four generals, officers 39 to 42.
		assertEquals(4, list.getAdapter().getCount());
		click(list, 0);
		// No spare officer is chosen yet, so the row click only warns.
		assertEquals("请选择一个备用官员！", shownMessage());
		// The spinner position is found from person 166's index in personIds, not hard-coded.
		pick(ReflectionHelpers.getField(office, "officerSpinner"), ReflectionHelpers.<java.util.List<Integer>>getField(office, "personIds").indexOf(166));
		click(list, 1); // 骠骑将军 is a son's post
		// Row 1 is a post for sons only, and 166 is not a son.
		assertEquals("只有儿子能担任前殿将军，前近侍卫！", shownMessage());
		click(list, 0);
		latestDialog().okButton.performClick();
		assertEquals(166, db.queryInt("select person_id from officer where id=39"));
		assertEquals(2, db.queryInt("select times from game"));
		assertTrue(GameState.attributeText.contains("即日起岳飞\n担任大将军"));
		// The appointment costs a turn, announces the new post in attributeText and raises
		// needRefresh.
		assertTrue(GameState.needRefresh);
		pick(ReflectionHelpers.getField(office, "titleSpinner"), 6); // 选择太子
		click(list, 0);
		assertEquals("只有儿子能担任太子！", shownMessage());
		// The refused 太子 post leaves officer 7 held by person 1.
		assertEquals(1, db.queryInt("select person_id from officer where id=7"));
	}

	@Test
	public void pillsGiveLifespanHuangweiAndStats() throws Exception {
		// Pills 1, 2 and 6 get 5 each, and their shouming checksum column is rewritten to match
		// num, so the hall accepts the rows.
		sql("update danyao set num=5 where id in(1,2,6)", // with the checksum that the hall checks
				"update danyao set shouming=num%7+num*num+" + GameState.checkKey() + " where id in(1,2,6)");
		enterTheHall();
		click("炼丹");
		com.raltato.liandan.AlchemyView alchemy = shown(com.raltato.liandan.AlchemyView.class);
		// A private method is called to open the pill list that 服用丹药 would show.
		ReflectionHelpers.callInstanceMethod(alchemy, "showDanyaoView"); // what 服用丹药 opens for a registered copy
		PillListView list = (PillListView) ((android.view.ViewGroup) alchemy.getChildAt(0)).getChildAt(0);
		// One 皇威丹 adds 500, from 10000 to 10500.
		list.getAdapter().getView(1, null, list).findViewById(R.id.fuyong_danyao).performClick(); // 皇威丹
		assertEquals(10500, db.queryInt("select shengwang from emperor"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.fuyong_danyao).performClick(); // 增寿丹
		answer("3");
		// Three 增寿丹 add 1500, from 15000 to 16500.
		assertEquals(16500, db.queryInt("select shouming from emperor"));
		// Row 4 holds pill 6: list positions and pill ids differ.
		list.getAdapter().getView(4, null, list).findViewById(R.id.fuyong_danyao).performClick(); // pill 6: stamina
		takePill(166, "2");
		assertEquals(1340, db.queryInt("select life from person where id=166"));
		list.getAdapter().getView(4, null, list).findViewById(R.id.fuyong_danyao).performClick();
		takePill(166, "9");
		// Nine is more than the 3 left, so nothing is taken.
		assertEquals("丹药数量不足！", ShadowToast.getTextOfLatestToast());
		// 15 - 1 - 3 - 2 = 9; the refused request of 9 removed nothing.
		assertEquals(9, db.queryInt("select sum(num) from danyao"));
		// Every taking rewrote the checksum, so all ten rows still match it.
		assertEquals(10, db.queryInt("select count(*) from danyao where shouming=num%7+num*num+" + GameState.checkKey()));
		assertEquals(1, db.queryInt("select ck=max_tili%143+shouming%143+shengwang%143 from emperor"));
	}

	@Test
	public void theCountryShopSellsAndRefusesForWantOfMoney() throws Exception {
		sql("update keji set maoyi=1 where guojia='gaoli'"); // a trade treaty: 高丽's market is open
		com.raltato.ui.MainView city = enterTheCity("gaoli");
		ReflectionHelpers.callInstanceMethod(city, "openMarket"); // what 市场 opens for a registered copy
		click("兵器铺");
		// The shop list is nested three levels down from the city's first child.
		ShopListView shop = (ShopListView) ((android.view.ViewGroup) ((android.view.ViewGroup) city.getChildAt(0)).getChildAt(0)).getChildAt(0);
		click(shop, 0); // 青龙偃月刀
		// The row click leaves the item's price in GameState.selectedPrice.
		int price = GameState.selectedPrice;
		answer("2");
		// Bought items get new ids above 14, unowned and at status 0.
		assertEquals(2, db.queryInt("select count(*) from baowu where shangdian_id=1 and person_id=0 and status=0 and id>14"));
		assertEquals(1500000000L - 2L * price, db.queryLong("select money from game"));
		// Money one below the price makes a single purchase fail.
		sql("update game set money=" + (price - 1));
		click(shop, 0);
		answer("1");
		assertEquals("你的钱不够！", shownMessage());
		// Still 3 rows: the refused purchase added nothing.
		assertEquals(3, db.queryInt("select count(*) from baowu where shangdian_id=1"));
	}
}
