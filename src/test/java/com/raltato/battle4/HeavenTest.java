package com.raltato.battle4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;
import com.raltato.ui.CardGameView;

import common.FreshGame;
import common.GameState;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeavenTest extends FreshGame {

	// wanghou id=10 holds this once heaven is taken
	static final int HEAVEN_TAKEN = GameState.checkKey() * 3;

	@Before
	public void createTheSharedBattle() {
		GameState.battleView = new com.raltato.cike.BattleView(activity); // raltato.showMainView()
		GameState.currentProvince = "tiankong";
		GameState.gameMode = 0;
		// The insert relies on gongzhu's column order, giving all eleven values.
		sql("insert into gongzhu values(402,'杨玉环',1,165,'beijing',1,'',0,0,0,0)"); // a consort to give
	}


	// a layout pass, as the screen gets after a view asked for one
	static void layOut(View view) {
		// EXACTLY fixes the view at 800 × 480. The layout call runs the onLayout code that acts on
		// requested flags.
		view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 800, 480);
	}

	// heaven as a player reaches it once taken: the world map's last page (美利坚's treaty signed), 天空
	WorldView heaven() throws Exception {
		sql("update wanghou set status=" + HEAVEN_TAKEN + " where id=10", "update keji set maoyi=1 where guojia='meilijian'");
		// With no province picked, no country is marked on the map.
		GameState.currentProvince = null; // no country picked yet (the map marks the picked one with *)
		enterTheHall();
		click("世界地图");
		click("确定");
		android.view.ViewGroup map = shown(com.raltato.battle2.MapView.class);
		((android.support.v4.view.ViewPager) ((android.view.ViewGroup) map.getChildAt(0)).getChildAt(0)).setCurrentItem(4); // swiped to the last page
		click(GameState.getText(106)); // FantasyMapView's 天空: showShipuRequested (a layout before it finds the map's
		// GalleryAdapter putting its pager back into the Gallery, which an AdapterView refuses)
		return shown(WorldView.class);
	}

	@Test
	public void tributeGivesTheConsortBeforeTheEunuchAndCanBeLeft() throws Exception {
		sql("update taijian set status=1 where id=3", // heaven not beaten, hell not joined
				"update game set times=49,huihe=9", GameState.getText(33), GameState.getText(34));
		enterTheHall();
		// The view with id -6 is the next-turn bubble.
		hall.findViewById(-6).performClick(); // the hall's next-turn bubble: the tenth turn, heaven asks for tribute
		com.raltato.ShowScreen.settle();
		click("进贡");
		TributeView2 view = shown(TributeView2.class);
		view.confirmButton.performClick();
		assertEquals("请选择未跟随的太监或妃子！", shownMessage());
		// Spinner positions follow the id lists, so indexOf() maps an id to its entry.
		pick(view.emperorSpinner, view.emperorIds.indexOf(3));
		pick(view.concubineSpinner, view.concubineIds.indexOf(402));
		long money = db.queryLong("select money from game");
		view.confirmButton.performClick();
		assertEquals("已进贡成功！", shownMessage());
		// The given consort moves to status 13, the eunuch stays at 1, and the tribute pays 10000.
		assertEquals(13, db.queryInt("select status from gongzhu where id=402"));
		assertEquals(1, db.queryInt("select status from taijian where id=3"));
		assertEquals(money + 10000, db.queryLong("select money from game"));
		// The flag is cleared so the close button is shown to set it.
		GameState.reloadRequested = false;
		view.showTributeView();
		assertSame(view, view.closeButton.getParent());
		view.closeButton.performClick();
		assertTrue(GameState.reloadRequested);
		assertEquals(0, view.getChildCount());
	}

	@Test
	public void eachHallOpensBuiltAndItsBackButtonShowsTheHallsAgain() throws Exception {
		WorldView world = heaven();
		// The seven children are the five hall buttons and two other views.
		assertEquals(7, world.getChildCount());
		View[] halls = { world.palaceButton, world.pondButton, world.treasureButton, world.fairyGeneralButton,
				world.fairyHouseButton };
		for (int i = 0; i < halls.length; i++) {
			halls[i].performClick();
			assertEquals(1, world.getChildCount());
			assertTrue(((android.view.ViewGroup) world.getChildAt(0)).getChildCount() > 0);
			// buildLayout() restores the seven children before the next hall opens.
			world.buildLayout();
		}
		View[] closes = { world.layerOne.closeButton, world.layerTwo.backButton, world.layerThree.backButton,
				world.layerFour.backButton, world.layerFive.backButton };
		for (int i = 0; i < halls.length; i++) {
			halls[i].performClick();
			closes[i].performClick();
			// The back button's change shows only after a layout pass.
			layOut(world);
			assertEquals(7, world.getChildCount());
		}
	}

	@Test
	public void jadeEmperorNeedsHeavenAllTechsAndWangmuBeaten() {
		MainMenuView palace = new MainMenuView(activity);
		palace.initView();
		palace.challengeButton.performClick();
		assertEquals("你必须占领天国，才能挑战。", shownMessage());
		sql("update wanghou set status=" + HEAVEN_TAKEN + " where id=10");
		palace.challengeButton.performClick();
		assertEquals("你必须获得全部科技，才能挑战。", shownMessage());
		sql("update keji set huode=1");
		palace.challengeButton.performClick();
		assertTrue(shownMessage().startsWith("你必须击败过王母"));
		// Sex 2 on fuqi 2 marks 王母 as beaten, as winning her game writes below.
		sql("update fuqi set sex=2 where id=2");
		int life = db.queryInt("select shouming from emperor");
		palace.challengeButton.performClick();
		assertEquals(-5, GameState.battleType);
		// The challenge costs a fifth of the lifespan, rounded down: 15000 leaves 12000.
		assertEquals(life * 4 / 5, db.queryInt("select shouming from emperor"));
		PopupWindow popup = latestPopup();
		assertSame(GameState.battleView, popup.getContentView());
		GameState.battleView.closeButton.performClick();
		assertFalse(popup.isShowing());
		assertSame(palace, palace.challengeButton.getParent());
	}

	@Test
	public void replacingTheCharacterCostsAGhostBelt() throws Exception {
		MainMenuView palace = heaven().layerOne;
		click("凌霄殿");
		palace.replaceButton.performClick();
		assertTrue(shownMessage().startsWith("你需要进贡1个未装备的鬼魂腰带"));
		// A ghost belt is shop item 9, num 101, unequipped (status 0, person 0).
		sql("insert into baowu(id,shangdian_id,num,status,person_id,fumo) values(900,9,101,0,0,5000)");
		palace.replaceButton.performClick();
		((MessageDialog) latestPopup().getContentView()).thirdButton.performClick();
		// Paying with the belt sets skill1 to 2 and deletes the belt row.
		assertEquals(2, db.queryInt("select skill1 from emperor"));
		assertEquals(0, db.queryInt("select count(*) from baowu where id=900"));
	}

	@Test
	public void treasureHallTradesAConsortForAGhostItemUnlessInHell() throws Exception {
		TributeView treasure = heaven().layerThree;
		click("珍宝阁");
		pick(treasure.spiritSpinner, 9);
		pick(treasure.gongzhuSpinner, treasure.gongzhuIds.indexOf(402));
		// sword_skill 1 on fuqi 2 marks the emperor as having joined hell.
		sql("update fuqi set sword_skill=1 where id=2");
		treasure.confirmButton.performClick();
		assertEquals("加入地狱后不能交换！", shownMessage());
		sql("update fuqi set sword_skill=0 where id=2");
		treasure.confirmButton.performClick();
		assertEquals("已进贡成功！", shownMessage());
		assertEquals(13, db.queryInt("select status from gongzhu where id=402"));
		// The trade yields one unequipped ghost item in shop 9.
		assertEquals(1, db.queryInt("select count(*) from baowu where shangdian_id=9 and num=101 and status=0"));
		assertEquals(1, db.queryInt("select status from wanghou where id=17"));
	}

	@Test
	public void recruitHouseListsHeavensGeneralsAndAnUnregisteredCopyCannotRecruit() throws Exception {
		RecruitLayout house = heaven().layerFour;
		click("仙将屋");
		RecruitGallery gallery = house.recruitGallery;
		assertEquals(1, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 0, 0);
		((MessageDialog) latestPopup().getContentView()).okButton.performClick();
		assertEquals(GameState.getText(44), shownMessage());
		assertEquals(2, db.queryInt("select status from person where id=401"));
	}

	@Test
	public void recruitCostsTenGhostItemsTwentyDaughtersAndTenPills() {
		// hire() reads the selected general's id and name from GameState.
		GameState.selectedId = "401"; // RecruitItemClickListener
		GameState.selectedName = "二郎神";
		sql("delete from children where wuli=999"); // no 极品女儿 yet
		RecruitGallery gallery = new RecruitGallery(activity);
		gallery.hire();
		assertEquals("你没有10件未装备的鬼魂装备！", shownMessage());
		for (int i = 0; i < 10; i++) {
			// Ten distinct shop ids give ten separate unequipped ghost items.
			sql("insert into baowu(shangdian_id,num,status,person_id,fumo) values(" + (i + 1) + ",101,0,0,5000)");
		}
		gallery.hire();
		assertEquals("你没有20个极品女儿！", shownMessage());
		for (int i = 0; i < 20; i++) {
			sql("insert into children(name,wuli) values('女',999)");
		}
		gallery.hire();
		assertEquals("你没有10个名将丹！", shownMessage());
		// 12 pills less the 10 spent leaves 2.
		sql("update danyao set num=12 where id=7");
		gallery.hire();
		assertEquals("已经招聘到二郎神", shownMessage());
		assertEquals(GameState.checkKey(), db.queryInt("select status from person where id=401"));
		assertEquals(0, db.queryInt("select count(*) from baowu where num=101"));
		assertEquals(0, db.queryInt("select count(*) from children where wuli=999"));
		assertEquals(2, db.queryInt("select num from danyao where id=7"));
		// Each pill row keeps shouming = num%7 + num*num + checkKey(). For num 2 that is 2 + 4 +
		// checkKey().
		assertEquals(0, db.queryInt("select count(*) from danyao where shouming<>num%7+num*num+" + GameState.checkKey()));
		// Hiring leaves wanghou 17 at status -20.
		assertEquals(-20, db.queryInt("select status from wanghou where id=17"));
	}


	static final int EMPEROR_CARD = 13; // meets no wish, adds 100 excitement

	static void ok() {
		((MessageDialog) latestPopup().getContentView()).okButton.performClick();
	}

	// 瑶池 reached from the hall, its challenge met
	BattleView wangmuGame() throws Exception {
		WangmuChallengeView pond = heaven().layerTwo;
		click("瑶池");
		sql("update fuqi set army_skill=222 where id=10",
				"insert or replace into gongzhu(id,name,status,sex) values(8,'',1,0),(12,'',1,0),(51,'',1,0),(79,'',1,0),(205,'小龙女',1,0)");
		pond.challengeButton.performClick();
		assertSame(pond.contentView, pond.getChildAt(0));
		return pond.contentView;
	}

	// a card played in 王母's game: its heart lands (the timer's message 2)
	static void play(BattleView game, int card, int emperorWish, int wangmuWish) {
		game.cardValues[0] = card;
		game.wishIds[0] = emperorWish;
		game.wishIds[1] = wangmuWish;
		game.cardButtons[0].performClick();
		// animating is cleared as at the end of the card's animation, so message 2 settles the
		// card at once.
		game.animating = false;
		game.handler.sendEmptyMessage(2);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void wangmuIsChallengedOnlyAfterXimenQingsTestTheDragonGirlAndHeaven() {
		WangmuChallengeView pond = new WangmuChallengeView(activity);
		pond.init();
		pond.challengeButton.performClick();
		assertEquals("你要通过西门庆的考核才能挑战。", shownMessage());
		sql("update fuqi set army_skill=222 where id=10",
				"insert or replace into gongzhu(id,name,status,sex) values(8,'',1,0),(12,'',1,0),(51,'',1,0),(79,'',1,0),(205,'小龙女',0,0)");
		pond.challengeButton.performClick();
		assertEquals("你必须娶到小龙女，才能挑战。", shownMessage());
		sql("update gongzhu set status=1 where id=205");
		pond.challengeButton.performClick();
		assertEquals("你必须占领天国，才能挑战。", shownMessage());
		assertEquals(2, pond.getChildCount());
	}

	@Test
	public void wangmuWonOpensTheJadeEmperorAndGivesLoveExperience() throws Exception {
		BattleView game = wangmuGame();
		game.wifeExcitement = game.maxExcitement - 100;
		play(game, EMPEROR_CARD, 0, 0);
		assertEquals(2, db.queryInt("select sex from fuqi where id=2"));
		// 20⁴ × 10 = 1,600,000.
		assertEquals(20 * 20 * 20 * 20 * 10, db.queryInt("select sex_jingyan from emperor"));
		assertEquals(0, game.getChildCount()); // the game over (battleOver): the pond's menu again
		assertTrue(com.raltato.ShowScreen.find(hall, "挑战王母") != null && game.getParent() == null);
	}

	@Test
	public void wangmuLostOrCheatedWritesNothing() throws Exception {
		BattleView game = wangmuGame();
		// The stamina no longer matches its copies, so the game refuses the result.
		game.emperorStamina -= 1; // stamina changed past its shadow copies
		game.wifeExcitement = game.maxExcitement - 100;
		play(game, EMPEROR_CARD, 0, 0);
		assertEquals("数据异常！请放弃作弊！", shownMessage());
		// At staminaPenalty, one card that misses both wishes empties the stamina.
		game.emperorStamina = GameState.staminaPenalty;
		play(game, 0, 1, 1);
		assertEquals("皇帝体力耗尽。", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.queryInt("select sex from fuqi where id=2"));
		assertEquals(0, db.queryInt("select sex_jingyan from emperor"));
	}

	static void play(BattleView2 game, int card) {
		game.cardValues[0] = card;
		game.cardButtons[0].performClick();
		game.animating = false;
		game.handler.sendEmptyMessage(2);
		ShadowLooper.idleMainLooper();
	}

	static int indexOf(SuitorGallery gallery, int girlId) {
		int i = 0;
		// An id missing from girlIds runs past the end and throws ArrayIndexOutOfBoundsException.
		while (gallery.girlIds[i] != girlId) {
			i++;
		}
		return i;
	}

	static Field field(String name) throws Exception {
		// getDeclaredField finds only fields declared on CardGameView itself, not inherited ones.
		Field field = CardGameView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	// 仙女屋 as WorldView opens it; 嫦娥 (401) is proposed to and given the 胭脂水粉 she asks for
	CardGameView proposeToChangE(MarriageView house) {
		// Asking with the gift spends one of the gifts in shop 7.
		house.suitorGallery.askForGift();
		ok();
		layOut(house);
		assertTrue(house.getChildAt(0) instanceof CardGameView);
		return house.firstView;
	}

	@Test
	public void proposalNeedsHeavenAndARegisteredCopy() {
		MarriageView house = new MarriageView(activity);
		house.init();
		SuitorGallery gallery = house.suitorGallery;
		int change = indexOf(gallery, 401);
		gallery.performItemClick(null, change, change);
		ok();
		assertEquals("你必须占领天国，才能求婚。", shownMessage());
		sql("update wanghou set status=" + HEAVEN_TAKEN + " where id=10");
		gallery.performItemClick(null, change, change);
		ok();
		assertEquals(GameState.getText(43), shownMessage());
		sql("delete from baowu where shangdian_id=7");
		gallery.askForGift();
		ok();
		assertEquals("你没有这个礼物，\n请到商店购买。", shownMessage());
	}

	@Test
	public void suitorWonInTheCardGameBecomesAConsortAndALostGameCostsRenown() throws Exception {
		MarriageView house = heaven().layerFive;
		click("仙女屋");
		int change = indexOf(house.suitorGallery, 401);
		house.suitorGallery.performItemClick(null, change, change);
		int gifts = db.queryInt("select count(*) from baowu where shangdian_id=7");
		int renown = db.queryInt("select shengwang from emperor");
		CardGameView game = proposeToChangE(house);
		assertEquals(gifts - 1, db.queryInt("select count(*) from baowu where shangdian_id=7"));
		// At staminaPenalty, one missed card ends the game lost.
		field("health").setInt(game, GameState.staminaPenalty);
		int[] hints = (int[]) field("hintIndices").get(game);
		hints[0] = 1;
		hints[1] = 1;
		((int[]) field("cardValues").get(game))[0] = 0;
		((ImageButton[]) field("cardButtons").get(game))[0].performClick();
		// A lost game costs 100 renown and leaves 嫦娥 unmarried.
		assertEquals(renown - 100, db.queryInt("select shengwang from emperor"));
		assertEquals(0, db.queryInt("select status from gongzhu where id=401"));
		layOut(house);
		assertSame(house.suitorGallery, house.getChildAt(0));

		// A new gift is stocked for the second proposal.
		sql("insert into baowu(shangdian_id,num,status,person_id,fumo) values(7,1,0,0,0)");
		game = proposeToChangE(house);
		field("excitement").setInt(game, field("maxExcitement").getInt(game) - 100);
		((int[]) field("cardValues").get(game))[0] = EMPEROR_CARD;
		((ImageButton[]) field("cardButtons").get(game))[0].performClick();
		assertEquals(1, db.queryInt("select status from gongzhu where id=401"));
		// A won game adds 5000 renown on top of the earlier loss.
		assertEquals(renown - 100 + 5000, db.queryInt("select shengwang from emperor"));
	}

	@Test
	public void pearlQueenIsCourtedThroughXieTingfengAndGivesFairyBlood() {
		sql("update yaocai set num=0 where id=31");
		MarriageView house = new MarriageView(activity);
		house.init();
		int pearlQueen = indexOf(house.suitorGallery, 163);
		house.suitorGallery.performItemClick(null, pearlQueen, pearlQueen);
		assertEquals("谢霆锋才能勾引珠王圣母，\n你要先娶到谢霆锋！", shownMessage());
		sql("update gongzhu set status=1 where id=72");
		house.suitorGallery.performItemClick(null, pearlQueen, pearlQueen);
		ok();
		layOut(house);
		BattleView2 game = house.secondView;
		assertSame(game, house.getChildAt(0));
		// she is beaten only once the emperor has spent 900 stamina: nine wrong cards
		for (int i = 0; i < 9; i++) {
			game.requestedTraits[0] = 1;
			game.requestedTraits[1] = 1;
			play(game, 0);
		}
		game.excitement = game.maxExcitement - 100;
		play(game, EMPEROR_CARD);
		// Winning adds one fairy blood, and every herb row keeps the num%7 + num*num + checkKey()
		// check.
		assertEquals(1, db.queryInt("select num from yaocai where id=31"));
		assertEquals(0, db.queryInt("select count(*) from yaocai where ck<>num%7+num*num+" + GameState.checkKey()));
		// 15⁴ × 10 = 506,250.
		assertEquals(15 * 15 * 15 * 15 * 10, db.queryInt("select sex_jingyan from emperor"));
	}
}
