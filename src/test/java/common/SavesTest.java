/*
 * Tests saving to backup slots, both through the hall's setup screen and on a System_setup2 built
 * directly whose slot buttons are clicked. saveToSlot clicks a slot and presses OK on a
 * confirmation popup if one is showing. Refusals appear instead as an AlertDialog, which
 * shownMessage reads. On a successful save, every table in TABLES gets a _bak copy with the same
 * row count.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import java.io.File;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SavesTest extends FreshGame {

	static final String[] TABLES = System_setup.TABLES;

	// as raltato_view.showSystemSetup() shows it, then a slot button and the popup's OK
	System_setup2 saveToSlot(System_setup2 setup, View slotButton) {
		slotButton.performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The latest popup may be absent or already dismissed, so OK is pressed only while it
		// shows.
		if (popup != null && popup.isShowing()) {
			((MessageDialog) popup.getContentView()).okButton.performClick();
		}
		return setup;
	}

	@Test
	public void saveSlotTwoCopiesEveryTableAndWritesItsFile() throws Exception {
		enterTheHall();
		click("设置"); // raltato_view.showSystemSetup()
		click("存档2");
		click("确定");
		for (String table : TABLES) {
			assertEquals(table, db.queryInt("select count(*) from " + table),
					db.queryInt("select count(*) from " + table + "_bak"));
		}
		assertTrue(new File(Environment.getExternalStorageDirectory(), "raltato/hd2.bak").exists());
		// Slot 2 is set before opening BackupDatabase, so the query reads the slot just written.
		GameState.saveSlot = 2;
		assertEquals(1500000000L, new BackupDatabase().queryInt("select money from game"));
	}

	@Test
	public void aSecondSaveInOneTurnIsRefusedWithoutTheSerial() {
		System_setup2 setup = new System_setup2(activity);
		setup.buildViews();
		saveToSlot(setup, setup.save1Button);
		db.openDatabase().execSQL("update game set money=1");
		saveToSlot(setup, setup.save1Button);
		assertTrue(shownMessage().startsWith("每个回合只能备份1次"));
		// game_bak still holds the first save's 1500000000, not the 1 written between the two
		// saves.
		assertEquals(1500000000L, db.queryLong("select money from game_bak"));
	}

	@Test
	public void aDeadEmperorCannotSave() {
		db.openDatabase().execSQL("update emperor set shouming=300");
		System_setup2 setup = new System_setup2(activity);
		setup.buildViews();
		saveToSlot(setup, setup.save3Button);
		assertEquals("你现在的皇帝状态已经死亡，无法存档！", shownMessage());
		assertEquals(0, db.queryInt("select count(*) from game_bak"));
	}

	@Test
	public void charactersGetTheirBonusesAndCaps() {
		Vector<BattleUnit> units = db.loadCharacters();
		assertEquals(6, units.size());
		BattleUnit prince = units.get(0);
		int force = prince.force;
		db.openDatabase().execSQL("update keji set huode=" + GameState.checkKey() * 2 + " where id=1");
		db.openDatabase().execSQL("update person set zhongcheng=500 where id=1");
		// With huode at twice checkKey and zhongcheng at 500, the first character's force rises by
		// exactly 30000.
		assertEquals(force + 30000, db.loadCharacters().get(0).force);
		db.openDatabase().execSQL("update fuqi set army_skill=555 where id=11");
		assertEquals(0, db.loadCharacters().get(0).life);
	}
}
