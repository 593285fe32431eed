package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.raltato.R;

import java.util.HashMap;
import java.util.Random;

/** The game's global state: screen, text table, flags and the helpers that every screen shares. */
public class GameState {

	// ---- screen ----
	public static int screenWidth;
	/**
	 * Both dimensions stay 0 until set. The scaling helpers then fall back to the unscaled 800x480
	 * values.
	 */
	public static int screenHeight;

	// ---- files and device ----
	public static Activity mainActivity;
	public static String databaseFileName = "raltato2.s3db";
	public static int saveSlot = 1;
	public static String deviceCode;
	public static String imagePath;
	public static int openFileMode;

	// ---- settings and flags ----
	public static boolean soundEnabled = true;
	public static int gameMode;
	public static boolean needsSetup;
	public static boolean rebuildSetup;
	public static boolean reloadRequested;
	public static boolean refreshNeeded;

	// ---- shared view state ----
	public static Drawable backgroundDrawable;
	public static Drawable setupBackground;
	public static String dialogText;
	public static String attributeText;
	public static String currentProvince;
	public static int selectedImageId;
	// the drawable a MessageDialog of mode 4 shows above its text (none is set: no picture)
	public static int dialogImageResId;

	/**
	 * One shared generator backs randomId and randomBonus.
	 */
	static final Random random = new Random();

	// The value that marks owned items and learned techniques in the data, and salts its checksums.
	static final int CHECK_KEY = 24796;

	public static int checkKey() {
		return CHECK_KEY;
	}

	// 0 while the program is intact.
	public static int integrityFlag() {
		return 0;
	}

	// ---- the text table: labels, SQL pieces and the button configurations ----
	static final HashMap<Integer, String> TEXT = new HashMap<Integer, String>();

	/**
	 * TEXT is declared above every static block that calls put. Blocks run in order, and a later
	 * put of the same id replaces the earlier text.
	 */
	static void put(int id, String text) {
		TEXT.put(id, text);
	}

	static {
		// Negative ids hold labels and SQL prefixes that callers complete, for example getText(-6)
		// + " money=money-100000000".
		put(-1, "确定");
		put(-2, "取消");
		put(-5, "update gongzhu set ");
		put(-6, "update game set ");
		put(-7, "update emperor set ");
		put(-8, "update person set ");
		put(2, "select sword_skill from fuqi where id=8");
		put(3, "select sex from fuqi where id=8");
		put(4, "update fuqi set sex=");
		put(14, "emperor");
		put(16, "baowu");
		put(18, "shangdian");
		put(22, "yaocai");
		put(28, "from game");
		put(29, "fuqi");
		put(33, "update emperor set ck=max_tili%143+shouming%143+shengwang%143");
		put(34, "update game set ck=money%43+liang%43+huihe%43");
		put(35, "delete from game_bak");
		put(36, "delete from emperor_bak");
		put(37, "delete from person_bak");
		put(38, "delete from baowu_bak");
		put(39, "delete from gongzhu_bak");
		put(40, "delete from children_bak");
		put(41, "delete from fuqi_bak");
		put(121, "update baowu set ck=(gongji*2+fangyu*3+num*4+shangdian_id*5+fumo*6)*7");
		put(601, "update danyao set ");
		// IconButton: text~viewId~textSize~iconId
		put(1022, "返回~1000~20~5");
		put(1084, "返回~10~18~5");
		put(1085, "退出游戏~11~18~7");
		put(1086, "物品~12~18~7");
		put(1087, "卡牌~13~18~7");
		put(1097, "皇帝~14~18~7");
		put(1088, "武器~1~16~7");
		put(1089, "护甲~2~16~7");
		put(1090, "头盔~3~16~7");
		put(1091, "腰带~4~16~7");
		put(1092, "靴子~5~16~7");
		put(1093, "坐骑~6~16~7");
		put(1094, "道具~7~16~7");
		put(1095, "宝石~8~16~7");
		put(1096, "药材~9~16~7");
	}

	/**
	 * Never returns null. An id with no entry gives "".
	 */
	public static String getText(int id) {
		// Id 10 is not in the table. It is computed from the database on every call.
		if (id == 10) {
			return registration();
		}
		String text = TEXT.get(id);
		return text == null ? "" : text;
	}

	// "ok" only when the serial kept in fuqi id=8 was registered on this copy.
	static String registration() {
		// This reads the database on every call. Nothing is cached.
		GameDatabase database = new GameDatabase();
		int serial = database.queryInt(getText(3));
		// A serial of 0 always gives "no". Text -10 zeroes both columns and so resets the result
		// to "no".
		if (serial != 0
				&& database.queryInt("select army_skill from fuqi where id=8") == serial + checkKey()) {
			return "ok";
		}
		return "no";
	}

	public static String getDeviceKey(Context context) {
		// Built once from Build.ID and Build.TIME. Later calls return the cached string.
		if (deviceCode == null) {
			deviceCode = Build.ID + Build.TIME;
		}
		return deviceCode;
	}

	// ---- dialogs, text size, drawables ----
	public static Boolean showMessage(String message, String button, AlertDialog.Builder builder,
			Context context) {
		// The button has a null listener, so it only dismisses the dialog. The method always
		// returns true.
		builder.setTitle(R.string.app_name).setMessage(message).setPositiveButton(button, null)
				.create().show();
		return true;
	}

	public static float scaledTextSize(int size) {
		// Scaled against an 800 px wide screen, for example 20 at width 1200 gives 30.0. At width
		// 0 the size is unchanged.
		return screenWidth > 0 ? size * screenWidth / 800f : size;
	}

	public static Drawable loadDrawable(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}

	// ---- item grades ----
	public static int levelBonus(int level) {
		// The inverse of gemLevel for whole levels: level 3 gives 3000, and gemLevel(3999) gives
		// 3.
		return level * 1000;
	}

	public static String levelText(int level) {
		return level > 0 ? level + "级" : "";
	}

	public static int gemLevel(int value) {
		return value / 1000;
	}

	public static String formatYear(int huihe) {
		// Turns 0 and 1, and any negative turn, all show as "元".
		return huihe <= 1 ? "元" : String.valueOf(huihe);
	}

	public static long randomId() {
		// nextInt's bound is exclusive, so the id is 0..2147483646 and never negative.
		return random.nextInt(Integer.MAX_VALUE);
	}

	// ---- the serial's hashing steps (hougong.Md5Util.encodeKey) ----
	public static byte[] cipher(byte[] data, String key) {
		// Each data byte is XORed with the key byte at the same position modulo the key length.
		// Applying it twice with the same key restores the data.
		byte[] keyBytes = key.getBytes();
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// An empty key makes i % 0 throw an ArithmeticException as soon as data is non-empty.
			out[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
		}
		return out;
	}

	public static String encodeBytes(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			// The & 0xff keeps negative bytes at two digits. For example, byte -1 gives "ff" and
			// byte 10 gives "0a".
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String shuffle(String text) {
		// A reversal, so applying it twice returns the input.
		return new StringBuilder(text).reverse().toString();
	}

	public static String decodeText(String hex) {
		// Two hex digits per char. With an odd length the last digit is dropped.
		char[] chars = new char[hex.length() / 2];
		for (int i = 0; i < chars.length; i++) {
			// Each char is 0..255. Non-hex digits throw a NumberFormatException.
			chars[i] = (char) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(chars);
	}

	// folds the bytes into 16
	public static byte[] pack(byte[] data) {
		// Always 16 bytes. Shorter input leaves the remaining bytes at 0.
		byte[] out = new byte[16];
		for (int i = 0; i < data.length; i++) {
			// Bytes past 16 wrap around, so byte 17 is XORed into slot 1.
			out[i % 16] ^= data[i];
		}
		return out;
	}

	// ---- cike ----
	// the shared battle popup, created once in raltato.showMainView()
	public static com.raltato.cike.BattleView battleView;
	// which battle cike.BattleListView sets up: 0 assassin, 1..24 mission stage, -1..-16 special enemies
	public static int battleType;
	// the six enemies (cike.BattleListView) and the player's side (GameDatabase.loadCharacters)
	public static java.util.Vector<BattleUnit> enemies = new java.util.Vector<BattleUnit>();
	public static java.util.Vector<BattleUnit> characterList = new java.util.Vector<BattleUnit>();
	// rounds a battle may last before it counts as lost
	public static int maxRounds;
	// enemy names and the person the enemies are made from (types 0, -1, -7, -14 / -12 / -2, -3, -8)
	public static String opponentName;
	public static int opponentId;
	// enemy strength of type -16 (the arena level, ui.MonsterGallery)
	public static int selectedLevel;
	// the prisoner of a prison raid (-7): 1 a princess (gongzhu), 2 a general (person), and the row's id
	public static int rescueType;
	public static String selectedId;
	// set when a battle is left
	public static boolean battleOver;

	// ---- battle5 ----
	// the army formation battle, created once in raltato.showMainView()
	public static com.raltato.battle5.SettingsView settingsView;
	// the player's side (the enemy's side is enemies; the kind of battle is battleType:
	// 0 siege, 1..24 mission level, -1 conquest, -2 queen, -5 heaven)
	public static java.util.Vector<common.BattleUnit> battleUnits = new java.util.Vector<common.BattleUnit>();
	public static int armyCount;
	public static int armyTotal;
	public static int armyBase;
	public static String unitName;
	public static int provinceId;
	// the name of the country (or lair) picked on battle2's world map (its key is currentProvince) and the general besieging it
	public static String selectedCityName;
	public static int besiegerId;
	public static String besiegerName;

	// ---- battle ----
	// The arena fight (ui.MonsterGallery.fight sets them, battle.BattleView reads them; the city is currentProvince):
	// 皇威 won (exp = rewardAmount*100), 亿 silver won, guaiwu id of the monster; the reward tier is selectedLevel.
	public static int rewardAmount;
	public static int rewardSilver;
	public static int selectedOpponent;
	// the attack chosen in battle.ActionMenu: 1 normal, 2 whirlwind, 3 self-harm, 4 suicide; -1 none
	public static int battleAction;
	// highlight frames 0..6: the whirlwind attacker, the target tile
	public static int[] unitHighlights = { R.drawable.xuanfeng01, R.drawable.xuanfeng02, R.drawable.xuanfeng03,
			R.drawable.xuanfeng04, R.drawable.xuanfeng05, R.drawable.xuanfeng06, R.drawable.xuanfeng07 };
	public static int[] tileHighlights = { R.drawable.gongji01, R.drawable.gongji02, R.drawable.gongji03,
			R.drawable.gongji04, R.drawable.gongji05, R.drawable.gongji06, R.drawable.gongji07 };

	// Sound effect n (the battle's skill icons play 6..9). The game ships no sound file, so nothing plays.
	public static void playSound(int n, Context context) {
	}

	// One-time set-up before sounds are played; with no sound file there is nothing to load.
	public static void init(Context context) {
		loadResources(context);
	}

	// ---- ddp ----
	// set when the tech test (ddp.GameLayout) closes: ui.CityMenuView rebuilds its menu on the next layout
	public static boolean cityMenuNeedsSetup;

	// the match-3's 18 tiles and 18 effect frames (ddp.Mainv: large sets for screens over 720 px)
	public static android.graphics.Bitmap[] largeTiles, largeTilesAlt, smallTiles, smallTilesAlt;

	public static void loadTiles(Context context) {
		// Only largeTiles is tested, so the four sets are built together once and never reloaded.
		if (largeTiles == null) {
			largeTiles = tileSet(context, "ddp_tile", 150);
			largeTilesAlt = tileSet(context, "ddp_gem", 150);
			smallTiles = tileSet(context, "ddp_tile", 100);
			smallTilesAlt = tileSet(context, "ddp_gem", 100);
		}
	}

	static android.graphics.Bitmap[] tileSet(Context context, String name, int size) {
		// Each set holds resources name0..name17. All eighteen must exist as drawables, because a
		// failed decode is not handled here.
		android.graphics.Bitmap[] set = new android.graphics.Bitmap[18];
		for (int i = 0; i < set.length; i++) {
			// Scaled to a square of size px with filtering. 150 and 100 are the large and small
			// sets.
			set[i] = android.graphics.Bitmap.createScaledBitmap(android.graphics.BitmapFactory.decodeResource(
					context.getResources(), context.getResources().getIdentifier(name + i, "drawable",
							context.getPackageName())), size, size, true);
		}
		return set;
	}

	// ---- equipment ----
	// person whose gear the equipment screen shows and changes (0 = the emperor); set by army.MainPanelView.selectAndShow
	public static int selectedPersonId;
	// baowu id of the item in the clicked slot (taken off before another is put on), and that slot's shangdian.status
	public static String selectedItemId;
	public static int itemType;
	// AutoBattleLayout's next layout pass: open the item list of a slot / rebuild the six slots
	public static boolean detailRequested;
	public static boolean buildRequested;
	// army.MainPanelView's next layout pass: show its tabs again (the equipment screen closed)
	public static boolean tabsReloadRequested;

	// ---- zhengban ----
	// GuideMenuView's background, loaded when the menu is first built
	public static Drawable guideBackground;
	// the item being bought (PurchaseListener), named in ShopView's toast
	public static String itemName;

	// ---- battle2 and battle3 ----
	// The hall's screens that the world map's pages open (xuanzhengdian.raltato_view.onLayout reads them):
	// a country's city (ui), a beast's lair (battle2.BossView), a dragon's lair (BattlePanel), the skeleton
	// king (SummonView), the mermaid (ChallengeView), the underworld (emperor.UnderworldView), heaven
	// (battle4.WorldView), the crystal palace (battle3.MainMenuPanel); and the world map again when a lair is left.
	public static boolean showKejiRequested, showYaocaiRequested, showChildrenRequested, showJianshe2Requested,
			showBaowuRequested, showGongzhuRequested, showShipuRequested, showShangdianRequested, showWorldMapRequested;
	// set when a map page's buttons are built (battle2.MapView's loading dialog then closes)
	public static boolean mapLoaded;
	// the map pages rebuild their country labels on the next layout
	public static boolean needsRefresh;
	// the crystal palace's menu is rebuilt on the next layout (one of its houses was left)
	public static boolean mainMenuDirty;
	// set when the beauty chased by a beast was rescued (cike battle -8 won): BossView offers to propose
	public static boolean marriagePending;
	// turns played in the mermaid's card game, reset when it starts
	public static int turnCounter;
	// the sea general picked in battle3.RecruitGallery (his id is selectedPersonId)
	public static String selectedPersonName = "";
	// the girl of a card game or a harem screen: gongzhu id (205, the little dragon girl of battle3.MainScreen, until a concubine is picked)
	public static int girlId = 205;
	// portrait file of each person id (on external storage under raltato/, else an asset), and the one last shown
	public static String[] imageNames = new String[1000];
	public static String imageName;

	static {
		// The loop fills every slot, so the default name exists for each id below 1000.
		for (int i = 0; i < imageNames.length; i++) {
			imageNames[i] = "person" + i + ".hdcg";
		}
		put(44, "只有正版用户才能招聘！\n请购买序列号。");
		put(46, "只有正版用户才能进攻别的国家！\n请购买序列号。");
		String[] names = { "高丽", "日本", "北京", "南京", "成都", "杭州", "长沙", "蒙古", "吐蕃", "安南", "沈阳", "台湾",
				"突厥", "凤凰", // 55..68: battle2.MapView2 (China)
				"希腊", "天竺", "波斯", "罗马", "高昌", "大食", "埃及", "伊朗", "黑龙", "麒麟", "人鱼国", // 69..79: West
				"印加", "玛雅", "阿兹特克", "金龙", "红龙", "美利坚", "骷髅王" }; // 80..86: Americas
		// Ids 55 upwards follow the array order. Inserting a name shifts every later id.
		for (int i = 0; i < names.length; i++) {
			put(55 + i, names[i]);
		}
		String[] more = { "迦太基", "日耳曼", "不列颠", "法兰克", "马其顿", "哥特", "地狱", // 96..102: Europe
				"女儿国", "精灵国", "楼兰", "天空城", "古龙", "梁山" }; // 103..108: Fantasy
		for (int i = 0; i < more.length; i++) {
			put(96 + i, more[i]);
		}
		put(691, "海妖");
	}

	// The buttons' places on the world map's pages (1 China, 2 West, 3 Americas, 4 Europe, 5 Fantasy), on an 800x480 screen.
	static final int[][] MAP_X = { {}, { 620, 690, 520, 560, 440, 600, 500, 470, 280, 400, 620, 640, 220, 350, 700 },
			{ 120, 520, 420, 60, 640, 330, 200, 300, 700, 560, 80 }, { 200, 280, 150, 450, 600, 380, 680 },
			{ 300, 420, 200, 320, 560, 480, 680 }, { 150, 300, 450, 600, 700, 250, 500 } };
	/**
	 * Row 0 is empty so map numbers 1..5 index directly. Each X row and its Y row must keep the
	 * same length.
	 */
	static final int[][] MAP_Y = { {}, { 140, 180, 140, 240, 260, 270, 310, 70, 230, 360, 90, 360, 80, 400, 420 },
			{ 200, 320, 230, 150, 100, 280, 330, 180, 400, 420, 380 }, { 350, 250, 200, 100, 180, 140, 380 },
			{ 250, 150, 120, 200, 260, 120, 400 }, { 200, 120, 300, 80, 400, 350, 420 } };

	/**
	 * A map number outside 0..5 throws an ArrayIndexOutOfBoundsException.
	 */
	public static int[] mapX(int map) {
		return scaled(MAP_X[map], screenWidth);
	}

	public static int[] mapY(int map) {
		// Height is converted to the 800-wide scale first, so y * (h*800/480) / 800. For example,
		// at h = 720, 240 becomes 360.
		return scaled(MAP_Y[map], screenHeight * 800 / 480);
	}

	/**
	 * Returns a new array each call, so callers may change it without touching MAP_X or MAP_Y.
	 */
	static int[] scaled(int[] places, int size) {
		int[] out = new int[places.length];
		for (int i = 0; i < places.length; i++) {
			// Integer math truncates. With size 0 the 800x480 places are kept unchanged.
			out[i] = size > 0 ? places[i] * size / 800 : places[i];
		}
		return out;
	}

	public static android.graphics.Bitmap loadBitmap(Context context, int resId) {
		return android.graphics.BitmapFactory.decodeResource(context.getResources(), resId);
	}

	// The card games' deck (ui, ui2, ui3, hougong, battle2..battle4): cards 0..12 are postures, card c meeting
	// wish c%4 (JNILib.sexkou); card 13, the emperor's card, adds 100 excitement whatever the wishes.
	public static android.graphics.Bitmap[] cardImages;

	/**
	 * Cards 0..12 are postures and 13 is the emperor's card, so 12 is the highest normal card.
	 */
	public static int maxNormalCard() {
		return 12;
	}

	// a card of the given rank (1..13); the higher the love level (sex_class), the likelier the emperor's card (roll 0..99)
	public static int drawCard(int sexClass, int rank, int roll) {
		// Integer division: sexClass 50 gives 10, so rolls 0..9 (10%) draw 13. A sexClass below 5
		// never does. Ranks 1..13 map to cards 0..12.
		return roll < sexClass / 5 ? 13 : rank - 1;
	}

	public static void loadCards(Context context) {
		// Loaded once. sexcard0..sexcard13 fill the 14 slots.
		if (cardImages == null) {
			cardImages = new android.graphics.Bitmap[14];
			for (int i = 0; i < cardImages.length; i++) {
				cardImages[i] = loadBitmap(context, context.getResources().getIdentifier("sexcard" + i, "drawable",
						context.getPackageName()));
			}
		}
	}

	// stamina a new hand costs; a wrong card's stamina and excitement losses; excitement won when the card meets
	// both wishes, or only the partner's
	public static int swapCost = 50, staminaPenalty = 100, excitementPenalty = 100, bothMatchBonus = 600, matchBonus = 300;

	// ---- ui2 and ui3 ----
	static {
		// Text -10 clears both fields that registration() compares.
		put(-9, "select army_skill from fuqi where id=8");
		put(-10, "update fuqi set sex=0,army_skill=0 where id=8");
		put(5, "序列号：");
		put(6, "注册");
		put(7, "购买正版");
		put(8, "查看id");
		put(9, "手机id");
		put(13, "gongzhu");
		put(15, "你的手机id：");
		put(17, "你的id：");
		put(20, "注册成功！");
		put(45, "正版用户才能求婚。请购买正版序列号。");
		// the card games' two speech bubbles (StyledTextView: background~text~viewId~size~color) and their four buttons,
		// the same in every card game (IconButton: text~viewId~textSize~iconId)
		put(996, "0~皇帝~7~18~1");
		put(995, "0~公主~8~18~1");
		put(1037, "退出~-3~17~-1");
		put(1038, "换牌~-4~17~-1");
		put(1039, "播放音乐~-6~17~-1");
		put(1040, "名将丹~-5~17~-1");
	}
	// the card battles (ui2.BattleView..BattleView3, GameView2, ui3.BattleView): stamina to swap the hand,
	// stamina lost on a wrong posture, excitement lost / won on a wrong / right one (the partner's), both right
	public static int wrongPosturePenalty = 100;
	public static int excitementBonus = 150;
	public static int partnerExcitementBonus = 150;
	public static Drawable battleBackground;
	// set while a card battle takes cards; the battle's level (1..4)
	public static boolean battleActive;
	public static int level = 1;
	// the threesome battles' names (the girl, the eunuch / 冠希 and 太后) and the girl's gongzhu id, the eunuch's taijian id
	public static String princessName;
	public static String partnerName;
	public static int gongzhuId;
	public static int taijianId;
	// the current city's name and its province id as text (ui.MainScreen; its en_name is currentProvince)
	public static String provinceName;
	public static String currentCityCode;
	// name of the item picked in a gallery (the hall's selectedName)
	public static String selectedName = "";
	// the general picked in ui2.OfficerPicker; generals with a higher id are not of the start; portrait files by image id
	public static int selectedOfficerId;
	/**
	 * Person ids at or below this value are generals of the start.
	 */
	public static int personIdLimit = 500;
	public static String[] imageFiles = new String[400];
	static {
		for (int i = 0; i < imageFiles.length; i++) {
			imageFiles[i] = "wj" + i + ".jpg";
		}
	}
	// the device's phone id (IMEI) and subscriber id, read at the start (the fallback is deviceCode)
	public static String deviceId;
	public static String subscriberId;
	// next layout pass of: ui2.GameView (the serve game / the roster again), ui3.HomeLayout and GalleryLayout
	// (the battle / the gallery again), ui2.PalaceView, ui2.MainMenuView (refresh / the ending), ui.MainScreen (its menu)
	public static boolean openChoicePanel;
	public static boolean refreshGameView;
	public static boolean panelRequested;
	public static boolean rebuildRequested;
	public static boolean pendingRefresh;
	public static boolean pendingEnding;
	public static boolean needsQuietRefresh;
	// the serve game's round flag; the dowager battle's turn; the recruit gallery's 临幸 (mode, time)
	public static int battleFlag;
	public static int battleTurn;
	public static boolean loveMode;
	public static int timeLimit;
	// a recruit picked in ui2.BattleView4: its taijian id and name
	public static String selectedRecruitId;
	public static String selectedRecruitName;

	// the city task picked in ui2.TaskListView: the province id and the task (0..7)
	public static int pendingCityId;
	public static int pendingTaskId;

	// a serial is a whole number below 2^31 (ui3.ShopView)
	public static boolean isValidSerial(String serial) {
		try {
			// parseInt rejects anything above 2147483647 and any non-digit text. Zero and
			// negatives fail the > 0 test.
			return Integer.parseInt(serial) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}


	public static void loadResources(Context context) {
		// the cards (loadCards) and the battles' frame
		loadCards(context);
		battleBackground = loadDrawable(context, R.drawable.bg_battle01);
	}

	// ---- ui5, consort and liandan ----
	// the choice in ui5's spinners: the loan amount in 亿 (loan and repayment panels) or the daughter's children id (marriage)
	public static int selectedValue;
	// its label in the loan panel (LoanPanel), and in the repayment and marriage panels (LoanAmountView, ChildPickView)
	public static String selectedText = "";
	public static String selectedLabel = "";
	// keji row of the country picked for a loan or a marriage alliance
	public static String selectedCountryId;
	// the post group chosen in the court's officer screen: 0 guards, 1 generals .. 5 chancellor, 6 crown prince
	public static int officerCategory;
	// set when an officer is appointed: the court's officer screen reloads its candidates and shows the edict
	public static boolean needRefresh;
	// the danyao id of the pill being taken (consort.PillListView)
	public static int currentPillId;
	// the country shop (consort.ShopListView): its tab (0 weapons, 1 armour, else jewellery) and the price of the item clicked
	public static int shopCategory;
	public static int selectedPrice;

	static {
		put(1054, "外国贷款~2~20~6");
		put(1055, "公主和亲~3~20~6");
		put(1056, "成就~4~20~6");
		put(1057, "服用丹药~3~20~6");
		put(1058, "炼丹~4~20~6");
		put(1082, "炼制火药~2~20~6");
	}

	// a random extra of 0..n-1 (shop prices and stats)
	public static int randomBonus(int n) {
		// Throws an IllegalArgumentException for n of 0 or less.
		return random.nextInt(n);
	}

	public static boolean isNumber(String text) {
		// The whole string must be digits, at least one, with no sign or spaces.
		return text.matches("[0-9]+");
	}

	// ---- dice, army and emperor ----
	// IconButton configurations of the generals' house (41..46 its six
	// offices, 47..50 a panel's tabs) and of the children's home (51 daughters, 52 sons, 53 the son-in-law)
	static {
		put(1041, "将军~1~20~7");
		put(1042, "太子~2~20~7");
		put(1043, "文官~3~20~7");
		put(1044, "大将军~4~20~7");
		put(1045, "护驾将军~6~20~7");
		put(1046, "其他官员~7~20~7");
		put(1047, "忠诚~1~18~7");
		put(1048, "爵位~2~18~7");
		put(1049, "皇帝装备~3~18~7");
		put(1050, "太子装备~4~18~7");
		put(1051, "女儿~2~20~6");
		put(1052, "儿子~3~20~6");
		put(1053, "驸马~4~20~6");
	}
	// the daughter picked for training (dice.ChildGallery) or for a son-in-law (army.ChildSelectLayout): children.id
	public static int selectedChildId;
	// army.MainPanelView: the officer list's position shown again; its next layout pass opens the equipment screen
	public static int selectedPosition;
	public static boolean equipPanelRequested;
	// the page or tab a screen opens on (dice.HomeView, army.WujiangMenuView, the city and the harem reset it)
	public static int pageIndex;
	// the next layout pass rebuilds: army.WujiangMenuView's buttons (and ContentLayout's list), dice.HomeView,
	// LoyaltyPanel (data changed), RankPanel, DiceGameView, emperor.UnderworldView's hub
	public static boolean needsRebuild;
	public static boolean homeRefreshRequired;
	public static boolean refreshRequired;
	public static boolean rankListChanged;
	public static boolean resetPending;
	public static boolean refreshUnderworld;
	// emperor.GhostGeneralView's next layout pass starts the ghost battle (nothing in the code sets it)
	public static boolean startBattle;
	// the sons dice.ChildrenGallery lists: checkKey()*2 only the talented ones, else all
	public static int childFilter;
	// one sound when a top daughter comes out of the training (nothing sets it; the game ships no sound)
	public static boolean effectPending;
	// army.OfficerSkillView clears them when it opens (no screen reads them)
	public static String currentInput;
	public static int pendingViewId;
	// the children's pictures (by id modulo 5 or 6)
	public static int[] childImageIds = { R.drawable.child01, R.drawable.child02, R.drawable.child03,
			R.drawable.child04, R.drawable.child05, R.drawable.child06 };

	// ---- hougong ----
	// the concubine picked in a list (hougong.GirlClickListener, Gallery_view): gongzhu id and name; the same id as text
	public static String girlName;
	public static String selectedGirlId;
	// her picture number (gongzhu.img_id, the file girl_fsNNN.hdcg), set by GirlView.refresh()
	public static int girlImageId;
	public static String girlImagePath;
	// set when a concubine was tapped: the list's holder (MainView, GirlsPanel, ui.GameScreenView) opens GirlView on its next layout
	public static boolean girlSelected;
	// set when GirlView is left: the holder shows its concubine list again
	public static boolean reloadMain;
	// which concubines GirlGridView lists and GirlView's buttons: 0 with a title (GirlsPanel; breeding buttons),
	// 1 without one (MainView), 2 a city's princesses (ui.GameScreenView, currentProvince; the rename button)
	public static int listMode;
	// Zhenggong's filter of Gallery_view: 0 all, -1 the pregnant, -2 the others
	public static int girlFilter;
	// the step of GirlView's proposal (0 after the gifts were given)
	public static int eventStep;
	// the two concubines of the two-concubine bed (PairSelectView -> PostureBattleView)
	public static int firstGirlId;
	public static String firstGirlName;
	public static int secondGirlId;
	public static String secondGirlName;
	// times each concubine was taken to bed from Zhenggong or PairSelectView (by gongzhu id)
	public static int[] pickCounts = new int[400];
	// Zhenggong's next action, done on its next layout when actionReady is set
	public static int actionCode;
	public static boolean actionReady;
	// set when a concubine's custom picture path was saved
	public static boolean imagePathChanged;
	// the consort title list (consort.ConsortListView): the feizi row clicked, its title, the concubine holding it
	// (name, gongzhu id) and its place in the list; selectedName is the concubine picked in ConcubinePanel's spinner
	public static String consortId;
	public static String consortTitle;
	public static String consortNote;
	public static int consortCount;
	public static int selectedIndex;
	// the phone's IMEI (set by raltato.onCreate) and the seed added to the check key in ModifierView's online check
	public static String authSeed = "0";
	// the game's difficulty chosen at the start (RoleSetupView's mode listeners): 4 is the hardest
	public static int difficulty;
	// set by ui4.ClearViewsListener when the harem's screens are left: ConcubinePanel clears itself
	public static boolean clearRequested;
	// hint text of the cheat menu's panels
	public static String hintText;
	// the music played in the bed minigames (copied by AudioAssetCopier)
	public static String musicPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/raltato/love.mp3";

	// copies the asset assetName to the file path (GirlsPanel.resetImages restores the concubines' pictures)
	public static void copyAsset(String path, String assetName) throws java.io.IOException {
		// Uses mainActivity, so it must already be set.
		java.io.InputStream in = mainActivity.getAssets().open(assetName);
		java.io.File file = new java.io.File(path);
		// The path needs a parent directory. Missing directories are created.
		file.getParentFile().mkdirs();
		java.io.OutputStream out = new java.io.FileOutputStream(file);
		byte[] buffer = new byte[8192];
		// read returns -1 at the end, which ends the loop.
		for (int count; (count = in.read(buffer)) > 0;) {
			out.write(buffer, 0, count);
		}
		out.close();
		in.close();
	}

	// ConcubinePanel's bubble asks for screen n; the bubble is never shown, so nothing follows
	public static void switchScreen(int screen, Context context) {
	}

	static {
		put(43, "正版用户才能使用此功能。请购买正版序列号。");
		// the harem's StyledTextViews: background~text~viewId~size~color
		put(997, "0~选择妃子~5~18~1");
		put(993, "1~~7~20~0");
		// the harem's IconButtons: text~viewId~textSize~iconId
		put(1032, "一键就寝~1~18~7");
		put(1034, "重置图片~2~18~7");
		put(1035, "自动册封~3~18~7");
		put(1036, "新增封号~4~18~7");
		put(1108, "就寝~1~18~7");
		put(1109, "求婚~2~18~7");
		put(1110, "图片~3~18~7");
		put(1111, "改名~1~18~7");
	}

	// ---- ui and crafting ----
	static {
		put(26, "taijian");
		// the city (ui.MainView): status text, then its buttons (text~viewId~textSize~iconId)
		put(994, "0~~-2~18~1");
		put(1064, "皇城~0~18~7");
		put(1065, "太监府~1~18~7");
		put(1066, "市场~2~18~7");
		put(1067, "竞技场~3~18~7");
		put(1068, "炼丹房~5~18~7");
		put(1069, "太守府~7~18~7");
		put(1070, "宝石坊~8~18~7");
		put(1071, "公主府~6~18~7");
		put(1072, "菜单~11~18~5");
		put(1073, "任务~4~18~7");
		put(1074, "系统~24~18~5");
		put(1083, "地图~12~18~5");
		put(1107, "告示~13~18~5");
		// the market (ui.MarketView) and the gem workshop (ui.MenuLayout)
		put(1075, "兵器铺~1~18~7");
		put(1076, "防具铺~3~18~7");
		put(1081, "~4~18~7");
		put(1077, "合成宝石~1~18~7");
		put(1078, "镶嵌宝石~3~18~7");
		put(1079, "分拆装备~4~18~7");
		put(1080, "装备升级~5~18~7");
	}
	// MainView's next layout (and needsQuietRefresh): refreshMenuTask (random events), refreshMainMenu (after the princess
	// challenge, after the Wu Da dungeon), refreshMainMenu and the mission
	public static boolean needsEventRefresh, needsMenuRefresh, needsMenuReload, needsMissionOpen;
	// the princess / eunuch fought (MainView.recruitAtShop, TaskLayout): id (as text), name (her picture is girlImageId); the assassin's gongzhu id
	public static String targetId;
	public static String targetName;
	public static int targetGongzhuId;
	// the son rescued (RescueChildListener), the treasure chosen for a gem (TreasureItemClickListener): person / baowu id
	public static String chosenId;
		// person ids above this are the emperor's sons
	public static int maxPersonId = 121;
	// the workshop's panels changed or closed: MenuLayout / CraftLayout show their buttons again (pendingRefresh is cleared with it)
	public static boolean dataChanged;
	// the gem inlay shows again (after an inlay)
	public static boolean overlayDirty;
	// next layout of the market / the NPC crafting / the governor's office: set up again
	public static boolean marketNeedsSetup, layoutPending, cityMenuNeedsReset;
	// GameScreenView's event step
	public static int eventState;
	// TaskLayout's next layout: the eunuch's popup battle / check for an ambush
	public static boolean resetTask, checkTask;
	// set when the arena fight starts (MonsterGallery)
	public static boolean inBattle;
	// the governors' gallery and battle4.EraGallery: cell size
	public static int cellSize = 120;

	// ---- battle4 ----
	// battle4.EraGallery: the code of each item type, and the one of the item last shown
	public static int[] typeCodes = new int[80];
	public static int currentTypeCode;
	// 仙女屋 (battle4.MarriageView): set when a suitor's gift was given (-> ui.CardGameView) or 珠王圣母 was
	// courted through 谢霆锋 (-> battle4.BattleView2); the house starts that game on its next layout
	public static boolean firstPanelPending, secondPanelPending;
	// set when a courting game starts in 仙女屋 (nothing reads them; inBattle is also set by the arena)
	public static boolean menuShown;
	// set to 0 before 瑶池's challenge of 王母 (nothing reads it)
	public static int battleRound;
	// 仙将屋 (battle4.RecruitLayout) shows the shared battle (type -10) on its next layout; nothing sets it
	public static boolean mainRequested;

	// ---- ui4 ----
	// the harem hub's buttons (ui4.MainLayout) and the academy's (ui4.MainMenuLayout): text~viewId~textSize~iconId
	static {
		put(1021, "修改器~11~18~7");
		put(1023, "注册~11~18~7");
		put(1024, "太子~1~18~7");
		put(1025, "太后~2~18~7");
		put(1026, "妃子~3~18~7");
		put(1027, "太监~4~18~7");
		put(1028, "全部妃子~5~18~7");
		put(1029, "食谱~6~18~7");
		put(1030, "正宫~7~18~7");
		put(1059, "兵种~2~18~7");
		put(1060, "武功~3~18~7");
		put(1061, "房中术~4~18~7");
		put(1062, "兵种升级~6~18~7");
		put(1063, "武功升级~7~18~7");
	}
	// the general who seduced a consort (opponentId/opponentName), his city's name and code (ui4.MainLayout)
	public static String targetProvince;
	public static String targetProvinceCode;
	// EmperorPanel's next layout pass: show the prince again (its battle popup opens on resetPending)
	public static boolean refreshPending;
	// the recipe being renamed (ui4.RecipeGallery)
	public static int selectedRecipeId;

	// ---- the start and the hall ----
	// hash of the app's signature (raltato.loadSignature)
	public static int signatureHash;
	// the start's default settings object (raltato.onCreate)
	public static GameState settings;
	// a new version was found on the website (raltato.fetchVersionInfo); the settings button then offers it
	public static boolean hasNewVersion;
	// page backgrounds loaded at the start
	public static android.graphics.Bitmap zichenBitmap, fenghaoBitmap, settingBitmap, zuoaiBitmap, lvdianBitmap;
	// the main menu's music: the bg.mp3 that AudioAssetCopier copies
	public static String musicUrl = android.os.Environment.getExternalStorageDirectory() + "/raltato/bg.mp3";
	// set once a game is on screen (MainMenuLayout)
	public static boolean gameReady;
	// MainMenuLayout's next layout pass: rebuild the menu / show the hall / restore the *_bak tables / import a backup file
	public static boolean needMenuRefresh, needGameView, needBackupRestore, needImport;
	// the hall's next layout pass: resetGame() / loadGame() / nothing more (cleared)
	public static boolean resetRequested, loadRequested, popupRequested;
	// the hall's record of where it is: 1 when a sub-screen is shown; the scene's name; the world map's step
	public static int screenMode;
	public static String currentScene;
	public static int worldMapStep;
	// the hall's flags that other screens may test: court/gallery asked, sub view open, no valid save
	public static boolean menuRequested, galleryRequested, subViewOpen, saveMissing;
	// the turn (enterWorldMap) and what nextTurn() resets for the new turn
	public static int currentTurn;
	public static boolean moneyChanged, statusChanged, turnAdvanced, eventShown, battleShown;
	public static int[] turnStats, turnRecords;
	// the province an enemy general besieges (random event)
	public static String invadedProvince;
	// the court (ExamMenuView): the ministry shown (0..5, sub page 0), asked to show it / rebuild the court
	public static int currentView, currentSubView;
	public static boolean showCurrentPending, initViewsPending, closeExamPending;
	// 1 when the court should greet the emperor on its next layout
	public static int greetingFlag;
	// the base that ExamMenuView subtracts the text table's -4 from
	public static int baseNumber;
	// SummaryView / ProvinceView / OfficerLayout: refresh or rebuild on the next layout (OfficerLayout also reads needRefresh;
	// its needRebuild is set by OfficerConfirmListener)
	public static boolean summaryNeedsRefresh, needsReload, needRebuild;
	// the edict shown when an officer is dismissed
	public static String edictText;
	// RecruitView's status line
	public static String statusText;
	// the person id under the picked minister cell
	public static int selectedGridValue;

	// the main menu's and the hall's buttons (IconButton: text~viewId~textSize~iconId) and labels
	// (StyledTextView: background~text~viewId~size~colour)
	static {
		put(998, "0~皇城~-18~18~1");
		put(999, "0~官方网站 www.gamesite.example~-2~16~1");
		put(1000, "继续游戏~2~22~0");
		put(1001, "系统设置~3~22~1");
		put(1002, "新游戏~4~22~2");
		put(1003, "游戏攻略~5~22~3");
		put(1004, "返回~6~20~4");
		put(1005, "开始游戏~7~20~5");
		put(1006, "播放音乐~9~18~6");
		put(1106, "开启翻屏~10~18~6");
		put(1007, "刷新~-16~18~7");
		put(1008, "宣政殿~110~20~9");
		put(1009, "外交~108~18~10");
		put(1010, "武将~109~18~11");
		put(1011, "书院~111~18~12");
		put(1012, "世界地图~107~18~13");
		put(1013, "后宫~113~18~7");
		put(1014, "正版商城~114~18~7");
		put(1015, "子嗣~112~18~7");
		put(1016, "设置~115~18~7");
		put(1017, "炼丹~116~18~7");
		put(1018, "赌坊~117~18~7");
		put(1019, "天牢~118~18~7");
		put(1020, "菜单~1~18~7");
	}

	public static GameState createDefault() {
		// Every field here is static, so the new instance carries no state of its own.
		return new GameState();
	}
}
