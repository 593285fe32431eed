/*
 * Tests the children's home. Opening it from the hall first handles births. The tests then train a
 * daughter's charm, held in wuli, rename her, promote a son, and marry a daughter to a general.
 * fromTheHall() opens the home the way a player does. charmTrainingCosts builds HomeView directly
 * and calls the training methods to check the limits. Children are chosen either by gallery
 * position, found with indexOf(), or through GameState.selectedChildId. The results are read from
 * the children, person, game and emperor tables.
 */
package com.raltato.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import common.FreshGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest extends FreshGame {
	HomeView home;

	// the children's home as the hall's 子嗣 opens it (raltato_view.showSView()): births first
	void fromTheHall() throws Exception {
		enterTheHall();
		click("子嗣");
		home = shown(HomeView.class);
	}

	/**
	 * Maps a child id to its row in a gallery's id array. It returns -1 when the id is absent.
	 */
	static int indexOf(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Types the name into the latest alert dialog's view, which must be an EditText, and presses
	 * its positive button. It then idles the main looper so posted work finishes before the
	 * database is read.
	 */
	static void rename(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	@Test
	public void thePregnantConsortGivesBirth() throws Exception {
		fromTheHall();
		// Opening the home gives consort 261 exactly one child of age 1.
		assertEquals(1, db.queryInt("select count(*) from children where mother=261 and age=1 and status in(2,3)"));
		assertEquals(1, db.queryInt("select status from gongzhu where id=261"));
		// laoshi must equal this expression over the same row's id, wuli, zhili, tili and
		// person_id.
		assertEquals(db.queryInt("select (id*17+wuli*2+zhili*3+tili*4+person_id*7)*17 from children where mother=261"),
				db.queryInt("select laoshi from children where mother=261"));
		assertTrue(shownMessage().contains("出生"));
	}

	@Test
	public void aDaughterTrainedInCharmAndRenamed() throws Exception {
		fromTheHall();
		long money = db.queryLong("select money from game");
		click("女儿");
		ChildGallery gallery = home.secondPage.statsPanel;
		int position = indexOf(gallery.childIds, 30);
		// The row id passed is the child id itself, 30.
		gallery.performItemClick(null, position, 30);
		click("升级魅力");
		// One charm training costs 5亿, that is 500,000,000.
		assertEquals(money - 500000000, db.queryLong("select money from game"));
		// The fresh game starts at 10000 皇威, so 10000 − 200 = 9800 after one training.
		assertEquals(9800, db.queryInt("select shengwang from emperor"));
		assertTrue(db.queryInt("select wuli from children where id=30") > 50);
		// The gallery is clicked again to reselect daughter 30 before 修改姓名.
		gallery.performItemClick(null, indexOf(gallery.childIds, 30), 30);
		click("修改姓名");
		rename("红玉");
		assertEquals("红玉", db.queryString("select name from children where id=30"));
	}

	@Test
	public void charmTrainingCosts() {
		home = new HomeView(activity); // made directly, for the rules
		home.init();
		home.startButton.performClick();
		ChildGallery gallery = home.secondPage.statsPanel;
		// With no gallery click, the child to train is named through GameState.selectedChildId.
		common.GameState.selectedChildId = 30;
		// 199 is one short of the 200 皇威 a training needs.
		sql("update emperor set shengwang=199");
		gallery.trainWuli();
		assertEquals("你的皇威不足200！", shownMessage());
		// 499,999,999 is one short of the 5亿 a training needs.
		sql("update game set money=499999999");
		gallery.trainWuli();
		assertEquals("你的资金不足5亿！", shownMessage());
		sql("update game set money=2000000000");
		sql("update emperor set shengwang=1000");
		sql("update fuqi set sword_skill=19 where id=3"); // the book of top daughters: every training makes one
		gallery.trainWuli();
		// 999 is the charm of a top daughter.
		assertEquals(999, db.queryInt("select wuli from children where id=30"));
		// Lowering her back to 60 lets daughter 30 be trained again by trainAllGirls().
		sql("update children set wuli=60 where id=30");
		sql("update children set age=0 where id<>30"); // the other sections' daughters stay young here
		sql("insert into children(name,mother,age,status,wuli,person_id) values('小青',202,17,0,70,10)");
		// This leaves 2,000,000,000 − 500,000,000 − 1,000,000,000 = 500,000,000 in money, and 1000
		// − 200 − 400 = 400 皇威.
		home.secondPage.trainAllGirls(); // after one training (5亿, 200皇威) two grown daughters: 10亿 and 400皇威
		assertEquals(500000000, db.queryLong("select money from game"));
		assertEquals(400, db.queryInt("select shengwang from emperor"));
		assertEquals(2, db.queryInt("select count(*) from children where age>15 and status in(0,2) and wuli=999"));
		// A second run over the same daughters ends with 培训完毕.
		home.secondPage.trainAllGirls();
		assertEquals("培训完毕", shownMessage());
	}

	@Test
	public void aSonBecomesAnOfficer() throws Exception {
		fromTheHall();
		click("儿子");
		ChildrenGallery gallery = home.firstPage.gallery;
		// Son 31 is chosen by its gallery position, found from its id.
		gallery.performItemClick(null, indexOf(gallery.ids, 31), 31);
		click("成为官员");
		click("确定");
		// 小明 becomes a person with wisdom 600, and child 31's status becomes 9.
		assertEquals(24796, db.queryInt("select status from person where name='小明'"));
		assertEquals(600, db.queryInt("select wisdom from person where name='小明'"));
		assertEquals(9, db.queryInt("select status from children where id=31"));
	}

	@Test
	public void aTopDaughterMarriesAGeneral() throws Exception {
		fromTheHall();
		sql("update children set wuli=999 where id=30"); // after the hall's check of the children's checksums
		click("驸马");
		com.raltato.army.ChildSelectLayout page = (com.raltato.army.ChildSelectLayout) home.getChildAt(0);
		// The page's controls are looked up by the ids 2 and 1 the page gives them.
		android.widget.Spinner spinner = (android.widget.Spinner) page.findViewById(2);
		pick(spinner, 1); // the first daughter over 100 charm
		android.widget.ListView list = (android.widget.ListView) page.findViewById(1);
		list.getAdapter().getView(0, null, list).findViewById(com.raltato.R.id.view_btn).performClick();
		latestDialog().okButton.performClick();
		// The marriage sets daughter 30's status to 13, and general person 1 gets image 99 and
		// wisdom 1400.
		assertEquals(13, db.queryInt("select status from children where id=30"));
		assertEquals(99, db.queryInt("select image_id from person where id=1"));
		assertEquals(1400, db.queryInt("select wisdom from person where id=1"));
	}
}
