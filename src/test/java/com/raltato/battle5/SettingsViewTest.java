/*
 * Runs the army battle screen SettingsView against 南京, which the before-hook marks as besieged by
 * person 3. open() sets the GameState fields that the map's attack would leave, refreshes a new
 * view and shows it in a popup. play() clicks a formation, then pumps the main looper until the
 * battle's scroll view leaves the layout, which marks the end of the battle. Results are read from
 * the BattleUnit lists in GameState and from the game and province tables. clickOk dismisses the
 * message dialogs that the end of a battle raises.
 */
package com.raltato.battle5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.BattleUnit;
import common.FreshGame;
import common.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewTest extends FreshGame {

	SettingsView view;


	// 南京 is besieged by person 3
	@Before
	public void besiegeNanjing() {
		// Status 3 matches GameState.besiegerId = 3 in open(), so the siege and its besieger
		// agree.
		sql("update province set status=3 where en_name='nanjing'");
	}

	// as battle2.MapView2.attackCity picks 南京 and showWarPanel shows the view that raltato.showMainView created
	void open(int battleType) {
		// These fields are set before the view is created and refreshed, in the same way the map's
		// attackCity would leave them.
		GameState.battleType = battleType;
		GameState.currentProvince = "nanjing";
		GameState.selectedCityName = "南京";
		GameState.besiegerId = 3;
		GameState.besiegerName = db.queryText("select name from person where id=3");
		GameState.settingsView = new SettingsView(activity);
		view = GameState.settingsView;
		view.refresh();
		// Showing the view in a popup attaches it to a window, so its clicks and the removal of
		// its children act as they do in the app.
		new PopupWindow(view, 800, 480, true).showAtLocation(view, Gravity.CENTER, 0, 0);
		ShadowLooper.idleMainLooper();
	}

	void play(int formation) throws InterruptedException {
		view.itemViews[formation].performClick();
		// Up to 300 passes, each sleeping 10 ms and advancing the looper 20 ms, which gives the
		// battle at most 6 s of looper time; a detached scrollView ends the wait early.
		for (int i = 0; i < 300 && view.scrollView.getParent() != null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
	}

	static void clickOk() {
		// The cast assumes that the latest popup window holds a MessageDialog; any other content
		// throws ClassCastException.
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((MessageDialog) popup.getContentView()).okButton.performClick();
	}

	@Test
	public void aStrongArmyLiftsTheSiegeInOneRound() throws Exception {
		// Six hundred million men win in one round, and the army read back at the end shows that
		// nothing was lost.
		sql("update game set army=600000000");
		enterTheHall();
		click("世界地图");
		click("确定");
		click("南京"); // besieged by person 3: battle2.MapView2.attackCity asks
		click("攻击敌人"); // WarStartListener: MapView2.showWarPanel
		view = (SettingsView) com.raltato.ShowScreen.popup().getContentView(); // raltato.showMainView() made it
		// The emperor is the last of the player's units, with six enemies against them.
		assertEquals("皇帝", GameState.battleUnits.lastElement().name);
		assertEquals(6, GameState.enemies.size());
		play(0);
		clickOk();
		assertEquals(1, db.queryInt("select status from province where en_name='nanjing'"));
		assertEquals(600000000, db.queryInt("select army from game"));
		// A null parent shows that the formation buttons were taken down once the battle ended.
		assertNull(view.itemViews[0].getParent());
	}

	@Test
	public void theFirstStrikeIsThePlayersAndFormationsMultiplyTheDamage() throws Exception {
		open(0);
		BattleUnit mine = GameState.battleUnits.get(0);
		BattleUnit theirs = GameState.enemies.get(0);
		// Equal stats and skillLevel 0 on both sides isolate the formation's multiplier; the
		// second enemy has 1 man, so it falls in the same round.
		mine.troops = theirs.troops = 1000000;
		mine.force = mine.strategy = theirs.force = theirs.strategy = 1000;
		mine.skillLevel = theirs.skillLevel = 0;
		GameState.enemies.get(1).troops = 1;
		int second = GameState.battleUnits.get(1).troops;
		play(1);
		// 长蛇阵: 1000000 * 1/2 * 1.2 / 10; the answer comes from what is left
		assertEquals(940000, theirs.troops);
		assertEquals(1000000 - 940000 / 2 / 10, mine.troops);
		assertEquals(0, GameState.enemies.get(1).troops);
		// The second player unit is untouched because the fallen enemy never strikes back.
		assertEquals(second, GameState.battleUnits.get(1).troops);
	}

	@Test
	public void aRetreatWritesTheTroopsLostAndTheSiegeStays() throws Exception {
		open(0);
		play(0);
		// troops() sums the player's units; 600000 is the fresh game's army, as the last test
		// confirms.
		long lost = 600000 - SettingsView.troops(GameState.battleUnits);
		assertTrue(lost > 0);
		view.retreatButton.performClick();
		// The retreat raises two message dialogs, and both must be dismissed.
		clickOk();
		clickOk();
		assertEquals(600000 - lost, db.queryInt("select army from game"));
		// The province keeps status 3: a retreat leaves the siege in place, and only the lost
		// troops are written to game.army.
		assertEquals(3, db.queryInt("select status from province where en_name='nanjing'"));
		assertEquals(view, view.retryButton.getParent());
	}

	@Test
	public void aBattleWithoutEnemiesEndsWithoutLosses() throws Exception {
		// Battle type -3 builds no enemies, so the first formation click ends the battle at once.
		open(-3);
		assertEquals(0, GameState.enemies.size());
		play(0);
		clickOk();
		assertNull(view.itemViews[0].getParent());
		assertNull(view.retryButton.getParent());
		assertEquals(600000, db.queryInt("select army from game"));
		assertEquals(600000, SettingsView.troops(GameState.battleUnits));
	}
}
