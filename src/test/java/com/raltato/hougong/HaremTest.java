package com.raltato.hougong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.raltato.OpenFileActivity;
import com.raltato.R;

import common.FreshGame;
import common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HaremTest extends FreshGame {


	// the hall's 后宫, then its 妃子: ui4.MainLayout.showCityPanel() shows this MainView
	MainView harem() throws Exception {
		enterTheHall();
		click("后宫");
		click("妃子");
		return com.raltato.ShowScreen.shown(shown(com.raltato.ui4.MainLayout.class), MainView.class);
	}

	// 妃子 lists the untitled concubines; tapping one opens her page on the next layout
	@Test
	public void tappingAGirlInTheGridOpensHerPage() throws Exception {
		MainView main = harem();
		GirlGridView grid = main.statusView.gridView;
		assertEquals(1, grid.count);
		assertEquals("貂蝉", grid.labels[0]);
		grid.getChildAt(0).findViewById(R.id.grid_image).performClick();
		com.raltato.ShowScreen.settle();
		assertEquals(202, GameState.girlId);
		assertEquals(main.menuView, main.getChildAt(0));
		assertTrue(main.menuView.infoTextView.getText().toString().startsWith("貂蝉\n亲密度0"));
	}

	// a pinch on her picture begun with the fingers together, then spread, is a drag (before: null midPoint)
	@Test
	public void aPinchBegunWithTheFingersTogetherIsADrag() throws Exception {
		MainView main = harem();
		main.statusView.gridView.getChildAt(0).findViewById(R.id.grid_image).performClick();
		com.raltato.ShowScreen.settle();
		pinch(main.menuView.head);
		pinch(bed(201, 0).mainPortrait);
	}

	void pinch(View picture) {
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		picture.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 105));
		picture.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 300));
	}

	MotionEvent twoFingers(int action, float secondX) {
		MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		fingers[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = at[0].y = at[1].y = 100;
		at[1].x = secondX;
		return MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	// 妃子封号 -> ConcubinePanel; 自动册封 gives the free titles to the untitled concubines
	@Test
	public void autoSealGivesAFreeTitle() throws Exception {
		harem();
		click("妃子封号");
		click("自动册封");
		click(GameState.getText(-1)); // the popup's OK: assignFenghao()
		assertEquals(2, db.queryInt("select fenghao from gongzhu where id=202"));
		assertEquals(0, db.queryInt("select fenghao from gongzhu where id=203"));
	}

	GirlGameView bed(int girl, int mode) {
		GameState.girlId = girl;
		GameState.gameMode = mode;
		GirlGameView game = new GirlGameView(activity);
		game.initViews(10);
		return game;
	}

	// one card played as PlaybackHandler's message 2 does it
	void play(GirlGameView game, int card, int bodyWish, int spiritWish) {
		game.chosenCardValue = card;
		game.hintIndices[0] = bodyWish;
		game.hintIndices[1] = spiritWish;
		game.resolveTurn();
	}

	// 就寝: a climax may make her pregnant (certain with skill5); 调教 (69): intimacy, never pregnant
	@Test
	public void bedMakesPregnantAndTrainingRaisesIntimacy() {
		sql("update emperor set skill5=1");
		GirlGameView game = bed(201, 0);
		play(game, 1, 2, 3);
		assertEquals(game.maxStamina - GameState.staminaPenalty, game.stamina);
		assertEquals(0, game.excitement);
		play(game, 1, 2, 1);
		assertEquals(GameState.matchBonus, game.excitement);
		play(game, 2, 2, 2);
		assertEquals(1, game.climaxCount);
		assertEquals(2, db.queryInt("select status from gongzhu where id=201"));
		assertEquals(20, db.queryInt("select huaiyin from gongzhu where id=201"));

		game = bed(202, 69);
		play(game, 0, 0, 0);
		assertEquals(1, db.queryInt("select status from gongzhu where id=202"));
		assertEquals(1, db.queryInt("select haogan from gongzhu where id=202"));
	}

	// the stamina kept twice: a changed one is refused at the climax
	@Test
	public void changedStaminaIsRefused() {
		GirlGameView game = bed(201, 0);
		game.stamina -= 50;
		play(game, 3, 3, 3);
		assertEquals("数据异常！请放弃作弊！", shownMessage());
		assertEquals(0, game.climaxCount);
		assertEquals(1, db.queryInt("select status from gongzhu where id=201"));
	}

	// the forced bed of a pregnant concubine (BattleView): a lost battle kills her
	@Test
	public void lostForcedBedKillsTheConcubine() {
		GameState.girlId = 203;
		GameState.girlName = "王昭君";
		BattleView battle = new BattleView(activity);
		battle.initBattle(10);
		for (int round = 0; round < 100 && db.queryInt("select status from gongzhu where id=203") != 19; round++) {
			battle.currentCard = 0;
			battle.wishes[0] = 1;
			battle.wishes[1] = 1;
			battle.resolveTurn();
		}
		assertEquals(19, db.queryInt("select status from gongzhu where id=203"));
		assertEquals("妃子王昭君死亡了！", shownMessage());
	}

	// the forced bed on her period (ActionHost, GirlView's BattleView2)
	@Test
	public void lostPeriodBedKillsTheConcubine() {
		GameState.girlId = 201;
		ActionHost battle = new ActionHost(activity);
		battle.startBattle(10);
		while (db.queryInt("select status from gongzhu where id=201") != 19 && battle.health > 0) {
			battle.selectedCard = 0;
			battle.wishIds[0] = 1;
			battle.wishIds[1] = 1;
			battle.resolveTurn();
		}
		assertEquals(19, db.queryInt("select status from gongzhu where id=201"));
	}

	// excitement full before the stamina that a reward asks is spent: the forced beds deal on instead of stopping
	@Test
	public void fullExcitementBeforeTheCostDealsNewCards() {
		GameState.girlId = 201;
		ActionHost period = new ActionHost(activity);
		period.startBattle(10);
		period.excitement = 100000;
		period.cardButtons[0].performClick();
		assertTrue(period.cardButtons[0].isClickable());
		BattleView pregnant = new BattleView(activity);
		pregnant.initBattle(10);
		pregnant.excitement = 100000;
		pregnant.cardButtons[0].performClick();
		assertTrue(pregnant.cardButtons[0].isClickable());
	}

	GirlView page(int girl) {
		GameState.girlId = girl;
		GirlView view = new GirlView(activity);
		view.refresh();
		return view;
	}

	// 改名: the city's 公主府 lists its princesses (listMode 2); the tapped one's page has 改名
	@Test
	public void renameChangesTheName() throws Exception {
		android.view.ViewGroup city = enterTheCity("hangzhou");
		click("公主府");
		GirlGallery princesses = com.raltato.ShowScreen.shown(
				com.raltato.ShowScreen.shown(city, com.raltato.ui.GameScreenView.class), GirlGallery.class);
		int row = java.util.Arrays.asList(princesses.gridView.labels).indexOf("潘金莲");
		princesses.gridView.getChildAt(row).findViewById(R.id.grid_image).performClick();
		com.raltato.ShowScreen.settle();
		assertEquals(173, GameState.girlId);
		click("改名");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) Shadows.shadowOf(dialog).getView()).setText("小西");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals("小西", db.queryText("select name from gongzhu where id=173"));
	}

	// 图片: OpenFileActivity is started; the picked file becomes her picture
	@Test
	public void customPictureIsCopied() throws Exception {
		GirlView view = page(201);
		view.liehuoBtn.performClick();
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(OpenFileActivity.class.getName(), started.getComponent().getClassName());
		java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "raltato");
		dir.mkdirs();
		java.nio.file.Files.write(new java.io.File(dir, "me.jpg").toPath(), new byte[] { 1, 2, 3 });
		OpenFileActivity picker = org.robolectric.Robolectric.buildActivity(OpenFileActivity.class).setup().get();
		picker.onItemClick(null, null, 0, 0);
		assertEquals(3, new java.io.File(dir, "girl_fs001.hdcg").length());
	}
}
