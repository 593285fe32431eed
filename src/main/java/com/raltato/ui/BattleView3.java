/*
 * Runs one card battle as a custom ViewGroup. startGame builds the child views once, reads the
 * player's stats from the game database and deals four cards; onLayout then places every child by
 * its view id and refreshes the stamina, excitement and desire readouts. A card click goes through
 * selectCard, which locks the hand and raises the chosen card, and the turn is scored in
 * finishTurn against two desired postures. finishTurn either ends the battle with database writes
 * and exitGame, or posts a delayed message to the handler. On a swap or a posture penalty,
 * stamina, staminaGuard and staminaBeforeTurn all drop by the same amount.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.JNILib;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * onLayout tells children apart only by the ids set in startGame, so a new child needs both an id
 * and a matching case there.
 */
public class BattleView3 extends ViewGroup {
	// Stamina bar
	ProgressBar staminaBar;
	// Excitement bar
	ProgressBar excitementBar;
	Context context;
	// Exit button
	Button quitButton;
	ImageButton closeButton;
	// Swap cards button
	Button swapButton;
	// Display the current card
	ImageButton[] cardButtons = new ImageButton[4];
	// Display current character image
	ImageView portraitView;
	// Display partner image
	ImageView decorView;
	// Display stamina
	TextView staminaText;
	// Display current excitement
	TextView excitementText;
	// Display desires
	TextView desireText1, desireText2;
	// Current character stamina
	int stamina = 100;
	/**
	 * finishTurn clamps this at 0 and treats reaching excitementMax as a win.
	 */
	int excitement = 0;
	/**
	 * selectCard resets this, and onLayout moves the heart down 9 pixels per step.
	 */
	int tickCount = 0;
	// Screen size
	Point screenSize = new Point();
	/**
	 * Created once in startGame as a daemon timer that runs tickTask.
	 */
	Timer tickTimer = null;
	/**
	 * Filled by finishTurn on the posture path only; a special card leaves the previous text in
	 * place.
	 */
	String postureMessage, excitementMessage;
	/**
	 * Read from the database in startGame; sexClass goes into every drawCard call, and both values
	 * feed the level-up test in finishTurn.
	 */
	int sexClass, sexExperience;

	Boolean animating = false;
	Random random = new Random();

	/**
	 * Indexes into GameState.cardImages for the four slots; slot i is shown by cardButtons[i].
	 */
	int[] cardIds = new int[4];

	// Offset to the hand being played
	int[] cardOffsets = new int[4];
	/**
	 * Used only for the first desire text, which onLayout overwrites.
	 */
	String desireName1, desireName2;

	// Maximum character stamina
	int maxStamina;
	/**
	 * Copied from cardIds when a card is picked, so the played card is still known after
	 * replaceCard refills its slot.
	 */
	int currentCard;

	/**
	 * Each entry is 0..3, rolled in startGame and again after every turn; passed to JNILib.sexkou
	 * and JNILib.fetchString.
	 */
	int[] desiredPostures = new int[2];

	// Default display images
	int[] defaultImageIds = new int[2];
	// Heart image
	ImageView heartView;
	Bitmap heartBitmap;
	/**
	 * Set to a value from 1 to 3 at the end of startGame.
	 */
	int pendingRoll = 0;
	Message pendingMessage;
	/**
	 * Drives the experience reward in finishTurn as 10 * level^4.
	 */
	int level;
	// Excitement bar maximum value
	int excitementMax;
	// Current selected card
	int selectedIndex;
	/**
	 * Recorded by onLayout; selectCard uses the width to choose how far the picked card rises.
	 */
	int layoutWidth, layoutHeight;
	// Stamina shadow copy for the cheat check
	int staminaBeforeTurn;
	// Stamina plus a fixed offset, used for the cheat check
	int staminaGuard;
	// Game database
	GameDatabase dbHelper;

	// State timer
	TimerTask tickTask = new TickTask(this);
	// Battle state update handler
	final Handler handler = new GameHandler(this);

	/**
	 * Only stores the context. onLayout dereferences the views that startGame creates, so
	 * startGame has to run before the first layout.
	 */
	public BattleView3(Context context) {
		super(context);
		this.context = context;
	}

	// Dialog
	public Boolean showDialog(String message, String btn1Text, String btn2Text,
			AlertDialog.Builder builder) {
		// Shows a full-screen, focusable popup that holds a two-button MessageDialog, and returns
		// true straight away. The user's answer arrives later through the listeners: OK goes to
		// SellAllConfirmListener and cancel goes to DismissListener, and each one receives the
		// popup.
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, message, btn1Text, btn2Text);
		PopupWindow menu = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight,
				true);
		menu.setAnimationStyle(android.R.anim.fade_in);
		menu.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new SellAllConfirmListener(this,
				menu));
		dialog.cancelButton.setOnClickListener(new DismissListener(this, menu));
		return true;
	}

	void changeCards() {
		// A swap needs stamina strictly above swapCost, so at least 1 point is left afterwards;
		// for example, with swapCost 50 the player needs 51 or more.
		if (stamina < GameState.swapCost + 1) {
			GameState.showMessage(
					"你的体力要超过" + GameState.swapCost + "，换牌需要" + GameState.swapCost + "体力。",
					"确定", new AlertDialog.Builder(context), context);
		} else {
			// All three counters drop by the same cost, so the gaps between them stay as startGame
			// set them for the win check in finishTurn.
			stamina -= GameState.swapCost;
			staminaGuard -= GameState.swapCost;
			staminaBeforeTurn -= GameState.swapCost;

			// Each slot gets a fresh card from drawCard, called with sexClass, a value from 1 to
			// 13 and a value from 0 to 99; the result indexes GameState.cardImages.
			cardIds[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));
			cardIds[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));
			cardIds[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));
			cardIds[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));

			cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);

			// Only the text is refreshed here; the stamina bar follows on the next onLayout.
			staminaText.setText("体力: " + stamina + " / " + this.maxStamina);
		}
	}

	// If click on the card, a turn begins
	void selectCard(int index) {
		// Locking every card stops a second click from starting another turn until replaceCard or
		// startGame unlocks the hand.
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		// Animation step counter
		tickCount = 0;
		animating = true;
		// Current card
		currentCard = cardIds[index];
		// onLayout lifts the chosen card by this many pixels. With a layout 800 wide the lift is
		// 100, so picking index 2 gives cardOffsets {0,0,100,0}. An index outside 0..3 leaves the
		// offsets unchanged.
		int offset = 50;
		if (layoutWidth > 700)
			offset = 100;
		if (index == 0) {
			cardOffsets[0] = offset;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (index == 1) {
			cardOffsets[0] = 0;
			cardOffsets[1] = offset;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (index == 2) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = offset;
			cardOffsets[3] = 0;
		} else if (index == 3) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = offset;
		}
		// onLayout uses this to decide which card the heart (id 10) follows, and replaceCard uses
		// it to pick the slot to refill.
		selectedIndex = index;
		// Removing and re-adding the heart makes it the last child, so it is drawn above the cards
		// and laid out after them.
		removeView(heartView);
		addView(heartView);
	}

	// Finish the turn
	void finishTurn() {
		// Every card is lowered first, so the next layout shows a flat hand whatever the outcome.
		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;
		// Check positions
		if (currentCard > GameState.maxNormalCard()) {
			// Special card: flat excitement bonus
			excitement += 100;
		} else {
			// Only results 0 and 1 are acted on. A 0 for the first posture costs staminaPenalty,
			// and a 0 for the second costs excitementPenalty. Both results being 1 gives
			// bothMatchBonus, while only the second being 1 gives matchBonus. A first result of 1
			// with any other second result changes nothing.
			int luck1 = JNILib.sexkou(currentCard, desiredPostures[0]);
			int luck2 = JNILib.sexkou(currentCard, desiredPostures[1]);
			Log.v("raltato_log", "" + currentCard + "," + desiredPostures[0]
					+ "," + desiredPostures[1]);
			postureMessage = "";
			excitementMessage = "";
			if (luck1 == 0) {
				stamina -= GameState.staminaPenalty;
				staminaGuard -= GameState.staminaPenalty;
				staminaBeforeTurn -= GameState.staminaPenalty;
				postureMessage = "姿势错误，体力减" + GameState.staminaPenalty;
			}
			if (luck2 == 0) {
				excitement -= GameState.excitementPenalty;
				excitementMessage = "姿势错误，兴奋减" + GameState.excitementPenalty;
			}
			if (luck1 == 1 && luck2 == 1) {
				excitement += GameState.bothMatchBonus;
				excitementMessage = "姿势正确，兴奋加" + GameState.bothMatchBonus;
			} else if (luck2 == 1) {
				excitement += GameState.matchBonus;
				excitementMessage = "姿势正确，兴奋加" + GameState.matchBonus;
			}
		}

		// Clamping comes before the end checks below, so excitement is never negative and stamina
		// never exceeds maxStamina when they are tested.
		if (excitement < 0)
			excitement = 0;
		if (stamina > this.maxStamina)
			stamina = this.maxStamina;
		// New postures are rolled only after scoring, so the card is judged against the pair that
		// was on screen when it was picked.
		desiredPostures[0] = random.nextInt(4);
		desiredPostures[1] = random.nextInt(4);

		GameState.playSound(1, context);

		// The reward grows with the fourth power of level: level 3 gives 10 * 81 = 810. The int
		// result overflows from level 122 upward.
		int sexExperienceGained = 10 * (level * level * level * level);
		// Running out of stamina ends the battle as a loss. Excitement resets, shengwang drops by
		// 100 in the table named by getText(14), the stored statement getText(33) runs, and the
		// view is emptied.
		if (stamina <= 0) {
			excitement = 0;
			this.maxStamina -= 10;
			SQLiteDatabase tempDb = dbHelper.openDatabase();
			tempDb.execSQL("update " + GameState.getText(14)
					+ " set shengwang=shengwang-100");
			tempDb.execSQL(GameState.getText(33));
			tempDb.close();
			exitGame();
		} else if (excitement >= excitementMax) {
			// A win needs staminaGuard to be at least checkKey and at least 500 stamina to have
			// been spent. With maxStamina 2500, for example, stamina must be 2000 or less. Stamina
			// must also still equal staminaBeforeTurn; otherwise a warning is shown and the battle
			// does not end.
			if (staminaGuard >= GameState.checkKey()
					&& this.maxStamina - stamina >= 500) {
				if (stamina != staminaBeforeTurn) {
					GameState.showMessage("数据异常！请放弃作弊！", "确定",
							new AlertDialog.Builder(context), context);
				} else {
					SQLiteDatabase tempDb = dbHelper.openDatabase();
					// Sets status=1 on row id 173, using the statement start held by getText(-5).
					tempDb.execSQL(GameState.getText(-5)
							+ "  status=1 where id=173");
					Toast.makeText(context, "皇帝体力未耗尽，\n做爱经验增加"
							+ sexExperienceGained + "点。",
							Toast.LENGTH_LONG).show();
					GameState.showMessage("潘金莲成为你的妃子！\n可以进入梁山了！",
							"确定", new AlertDialog.Builder(context), context);
					GameState.playSound(4, context);
					excitement = 0;
					this.maxStamina -= 10;
					// Level-up test. With sexClass 2 the threshold is 2*2*2000 = 8000, so
					// sexExperience 7990 or more qualifies. At sexClass 60 or above, the reward is
					// always added as experience instead.
					if ((sexExperience + 10) >= sexClass * sexClass
							* 2000 && sexClass < 60) {
						GameState.showMessage("你的做爱升级了,\n最大体力也增加了10点。",
								"确定", new AlertDialog.Builder(context),
								context);
						// A level-up resets sex_jingyan to 0 and raises sex_class, max_tili and
						// tili by one step.
						tempDb.execSQL("update "
								+ GameState.getText(14)
								+ " set sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10,tili=tili+10");
						tempDb.execSQL(GameState.getText(33));
					} else {
						tempDb.execSQL("update " + GameState.getText(14)
								+ " set sex_jingyan=sex_jingyan+"
								+ sexExperienceGained);
					}

					// The connection is closed only after every write, and before exitGame removes
					// the views.
					tempDb.close();
					exitGame();
				}
			} else
				GameState.showMessage("数据异常！请放弃作弊！", "确定",
						new AlertDialog.Builder(context), context);
		} else {
			// The battle goes on: instead of acting here, a what=3 message is handed to the
			// GameHandler 100 ms later.
			pendingMessage = new Message();
			pendingMessage.what = 3;
			handler.sendMessageDelayed(pendingMessage, 100);
		}
	}

	// Start the game
	public void startGame(int level) {
		// quitButton serves as the built-once flag. Views, the database helper and the timer are
		// created on the first call only, which also keeps tickTask from being scheduled twice,
		// since a TimerTask can be scheduled just once.
		if (quitButton == null) {
			GameState.init(context);
			dbHelper = new GameDatabase();
			// Exit button
			quitButton = new Button(context);
			quitButton.setBackgroundColor(Color.TRANSPARENT);
			quitButton
					.setBackgroundResource(R.drawable.button_background);
			quitButton.setText("退出战斗");
			quitButton.setTextSize(17.0F);
			// -0x1 sets every ARGB bit, which gives opaque white text.
			quitButton.setTextColor(-0x1);
			// The ids given here are the keys that onLayout switches on.
			quitButton.setId(-3);

			// Replace cards button
			swapButton = new Button(context);
			swapButton
					.setBackgroundResource(R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(GameState.scaledTextSize(17));
			swapButton.setTextColor(-0x1);
			swapButton.setId(-4);
			swapButton.setOnClickListener(new SwapListener(this));

			// Stamina bar
			staminaBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			staminaBar.setId(13);
			// Both bars run from 0 to 100; onLayout turns raw values into percentages.
			staminaBar.setMax(100);
			staminaBar.setClickable(false);

			// Excitement bar
			excitementBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);

			defaultImageIds[0] = R.drawable.xingxiang;
			heartBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.heart);
			closeButton = new ImageButton(context);
			closeButton.setBackgroundColor(Color.TRANSPARENT);
			closeButton.setId(-2);

			// cards
			cardButtons[0] = new ImageButton(context);
			cardButtons[0].setBackgroundColor(Color.TRANSPARENT);
			cardButtons[0].setId(4);

			cardButtons[1] = new ImageButton(context);
			cardButtons[1].setBackgroundColor(Color.TRANSPARENT);
			cardButtons[1].setId(5);

			cardButtons[2] = new ImageButton(context);
			cardButtons[2].setBackgroundColor(Color.TRANSPARENT);
			cardButtons[2].setId(6);

			cardButtons[3] = new ImageButton(context);
			cardButtons[3].setBackgroundColor(Color.TRANSPARENT);
			// The fourth card uses id 61, and onLayout has a case for it alongside 4, 5 and 6.
			cardButtons[3].setId(61);

			portraitView = new ImageView(context);
			portraitView.setId(11);

			decorView = new ImageView(context);
			decorView.setId(12);

			heartView = new ImageView(context);
			heartView.setId(10);

			heartView.setImageBitmap(heartBitmap);

			// Stamina text
			staminaText = new TextView(context);
			staminaText.setText("体力:" + stamina);
			staminaText.setTextSize(GameState.scaledTextSize(20));
			staminaText.setId(7);
			staminaText.setTextColor(Color.BLACK);

			// Excitement text
			excitementText = new TextView(context);
			excitementText.setText("兴奋:" + excitement);
			excitementText.setTextSize(GameState.scaledTextSize(20));
			excitementText.setId(8);
			excitementText.setTextColor(Color.BLACK);

			// Desire text
			desireText1 = new TextView(context);
			// Placeholder text only; onLayout rewrites both desire texts on every pass.
			desireText1.setText("希望:" + desireName1);
			desireText1.setTextSize(GameState.scaledTextSize(20));
			desireText1.setId(15);
			desireText1.setTextColor(Color.BLACK);

			desireText2 = new TextView(context);
			desireText2.setText("希望:" + desireName2);
			desireText2.setTextSize(GameState.scaledTextSize(20));
			desireText2.setId(16);
			desireText2.setTextColor(Color.BLACK);

			quitButton.setOnClickListener(new ExitListener(this));
			cardButtons[0].setOnClickListener(new Card0Listener(this));
			cardButtons[1].setOnClickListener(new Card1Listener(this));
			cardButtons[2].setOnClickListener(new MenuTab2ClickListener(this));
			cardButtons[3].setOnClickListener(new MenuTab3ClickListener(this));
			// Fires every 50 ms, starting 50 ms from now, on the timer's own thread rather than
			// the UI thread.
			tickTimer = new Timer(true);
			tickTimer.schedule(tickTask, 50, 50);
			setBackgroundDrawable(GameState.battleBackground);
		}
		// Each call starts from an empty group and re-adds the children below, so a repeat call
		// does not add the same views twice.
		removeAllViews();
		// A stored path shorter than 10 characters counts as no image, and the bundled default
		// drawable is shown instead.
		String girlImagePath = dbHelper.queryString(
				"select images from army").trim();
		if (girlImagePath.length()< 10){
			portraitView.setImageBitmap(BitmapFactory.decodeResource(getResources(), defaultImageIds[0]));		
		}else{
			// Bigger files are decoded with a larger sample size. For example, a 102400-byte file
			// falls in the 51200..307199 band, gets inSampleSize 4, and is decoded at a quarter of
			// its width and height.
			BitmapFactory.Options options = new BitmapFactory.Options();  
			options.inPreferredConfig = Bitmap.Config.RGB_565;// 32位换成16位，减少内存消耗
			options.inPurgeable = true;// 同时设置才会有效    
			options.inInputShareable = true;// 当系统内存不够时候图片自动被回收
			File f = new File(girlImagePath);
			if (f.length() < 20480) { // 0-20k
				options.inSampleSize = 1;
			} else if (f.length() < 51200) { // 20-50k
				options.inSampleSize = 2;
			} else if (f.length() < 307200) { // 50-300k
				options.inSampleSize = 4;
			} else if (f.length() < 819200) { // 300-800
				options.inSampleSize = 6;
			} else if (f.length() < 1048576) { // 800-1024
				options.inSampleSize = 8;
			} else {
				options.inSampleSize = 10;
			}
			portraitView.setImageBitmap(BitmapFactory.decodeFile(girlImagePath, options)); 
		}
		this.level = level;
		// The excitement goal is 3500, cut to 4/5 (2800) when skill1 equals 2.
		excitementMax = 3500;
		if (dbHelper
				.queryInt("select skill1 from " + GameState.getText(14)) == 2)
			excitementMax = excitementMax * 4 / 5;
		try {
			// The three stamina counters start from the same value; staminaGuard also carries
			// checkKey, which the win check compares against.
			maxStamina = dbHelper.getMaxTili();
			maxStamina = 2500;
			stamina = maxStamina;
			staminaBeforeTurn = maxStamina;
			staminaGuard = stamina + GameState.checkKey();
			sexClass = Integer.parseInt(dbHelper
					.queryText("select sex_class from " + GameState.getText(14)));
			sexExperience = Integer.parseInt(dbHelper
					.queryText("select sex_jingyan from "
							+ GameState.getText(14)));

		} catch (NumberFormatException e) {
			// If a stored value fails to parse, the remaining fields keep their earlier values and
			// setup carries on.
			e.printStackTrace();
		}
		this.level = level;
		excitement = 0;
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
		
		// The external-storage file is used when it exists, and the bundled asset of the same name
		// otherwise; any failure leaves the decor image unchanged.
		try {
			String imgPath = Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/raltato/girl_fs180.hdcg";
			File file = new File(imgPath);
			if (!file.exists()) {
				decorView.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("girl_fs180.hdcg")));
			} else {
				decorView.setImageBitmap(BitmapFactory.decodeFile(imgPath));
			}
		} catch (Exception e) {

		}

		cardIds[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));
		cardIds[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));
		cardIds[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));
		cardIds[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));

		cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
		// add views
		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		addView(portraitView);
		addView(decorView);
		addView(staminaText);
		addView(excitementText);
		addView(staminaBar);
		addView(excitementBar);
		// Rolled before the first layout, so onLayout always has two valid posture indexes to
		// show.
		desiredPostures[0] = random.nextInt(4);
		desiredPostures[1] = random.nextInt(4);
		addView(desireText1);
		addView(desireText2);
		addView(quitButton);
		addView(swapButton);
		pendingRoll = random.nextInt(3) + 1;
	}

	/**
	 * Uses the same re-add step as selectCard, which puts the heart last so it draws on top.
	 */
	void bringHandToFront() {
		removeView(heartView);
		addView(heartView);
	}

	// Replace this card
	void replaceCard() {
		// Refills only the slot that was played, hides the heart and unlocks the hand for the next
		// pick.
		cardIds[selectedIndex] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedIndex]
				.setImageBitmap(GameState.cardImages[cardIds[selectedIndex]]);
		removeView(heartView);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	// Exit the battle
	public void exitGame() {
		// Raises the shared reload flag and removes every child.
		GameState.needsMenuReload = true;
		removeAllViews();
	}

	// Display the battle
	@Override
	protected void onLayout(boolean reChanged, int l, int t, int w, int h) {
		// The width stored here is what selectCard tests when it sizes the card lift.
		layoutHeight = h;
		layoutWidth = w;
		staminaText.setText("体力: " + stamina + " / " + this.maxStamina);
		excitementText.setText("兴奋: " + excitement + " / " + this.excitementMax);
		// Integer percentages: stamina 1250 of 2500 gives 50. Both maxima must be non-zero.
		staminaBar.setProgress(stamina * 100 / this.maxStamina);
		excitementBar.setProgress(excitement * 100 / this.excitementMax);
		desireText1.setText("想要:" + JNILib.fetchString(desiredPostures[0], 0));
		desireText2.setText("想要:" + JNILib.fetchString(desiredPostures[1], 1));
		// The portrait and decor boxes are 60x80, doubled to 120x160 when the layout is wider than
		// 700.
		int imageWidth = 60;
		int imageHeight = 80;
		if (w>700){
			imageWidth=120;
			imageHeight = 160;
		}
		// Each child is measured against the full area and then placed by id.
		for (int i = 0; i < super.getChildCount(); i++) {
			View view = super.getChildAt(i);
			switch (view.getId()) {
			case -1:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(0, 0, w, h);
				break;
			case -2:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(w / 2, h - 50 - view.getMeasuredHeight(), w / 2
						+ view.getMeasuredWidth(), h - 50);
				break;
			case -3:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				// The quit button sits 5 px above the bottom edge, stacked directly above the
				// first card's height.
				view.layout(5, h - 5 - cardButtons[0].getHeight()
						- view.getMeasuredHeight(), 5
						+ view.getMeasuredWidth(), h - 5
						- cardButtons[0].getHeight());
				break;
			case -4:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				// The swap button sits right of quit, with its bottom on the first card's top.
				view.layout(quitButton.getRight(), cardButtons[0].getTop()
						- view.getMeasuredHeight(), quitButton.getRight()
						+ view.getMeasuredWidth(), cardButtons[0].getTop());
				break;
			case 4:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				// Cards sit 5 px above the bottom, 20 px from the left, with 10 px gaps, and each
				// is raised by its cardOffsets entry.
				view.layout(20, h - 5 - view.getMeasuredHeight()
						- cardOffsets[0], 20 + view.getMeasuredWidth(), h - 5
						- cardOffsets[0]);
				break;
			case 5:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(cardButtons[0].getRight() + 10, h - 5
						- view.getMeasuredHeight() - cardOffsets[1],
						cardButtons[0].getRight() + 10
								+ view.getMeasuredWidth(), h - 5
								- cardOffsets[1]);
				break;
			case 6:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(cardButtons[1].getRight() + 10, h - 5
						- view.getMeasuredHeight() - cardOffsets[2],
						cardButtons[1].getRight() + 10
								+ view.getMeasuredWidth(), h - 5
								- cardOffsets[2]);
				break;
			case 61:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(cardButtons[2].getRight() + 10, h - 5
						- view.getMeasuredHeight() - cardOffsets[3],
						cardButtons[2].getRight() + 10
								+ view.getMeasuredWidth(), h - 5
								- cardOffsets[3]);
				break;
			case 7:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(portraitView.getRight(), 10, portraitView.getRight()
						+ view.getMeasuredWidth(), 10
						+ view.getMeasuredHeight());
				break;
			case 9:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(100, h / 3, 100 + view.getMeasuredWidth(), h / 3
						+ view.getMeasuredHeight());
				break;
			// 8代表兴奋
			case 8:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(decorView.getLeft() - view.getMeasuredWidth(), 10,
						decorView.getLeft(), 10 + view.getMeasuredHeight());
				break;
			case 10:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				// The heart tracks the selected card, with its bottom at card top + 20 + 9 *
				// tickCount; at tickCount 10 it ends 110 px below the card's top.
				view.layout(
						cardButtons[selectedIndex].getLeft(),
						cardButtons[selectedIndex].getTop() + 20 + tickCount
								* 9 - view.getMeasuredHeight(),
						cardButtons[selectedIndex].getLeft()
								+ view.getMeasuredWidth(),
						cardButtons[selectedIndex].getTop() + 20 + tickCount
								* 9);
				break;
			case 11:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(1, 1, imageWidth, imageHeight);
				break;
			case 12:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(w - imageWidth, 1, w, imageHeight);
				break;
			case 13:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(staminaText.getLeft(), staminaText.getBottom(),
						staminaText.getRight(), staminaText.getBottom()
								+ view.getMeasuredHeight());
				break;
			case 14:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(excitementText.getLeft(), excitementText.getBottom(),
						excitementText.getRight(), excitementText.getBottom()
								+ view.getMeasuredHeight());
				break;
			case 15:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				// Desire text 1 sits under the stamina bar beside the portrait; desire text 2
				// mirrors it under the excitement bar.
				view.layout(portraitView.getRight(), staminaBar.getBottom(),
						portraitView.getRight() + view.getMeasuredWidth(),
						staminaBar.getBottom() + view.getMeasuredHeight());
				break;
			case 16:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(decorView.getLeft() - view.getMeasuredWidth(),
						excitementBar.getBottom(), decorView.getLeft(),
						excitementBar.getBottom() + view.getMeasuredHeight());
				break;
			case 17:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(portraitView.getLeft(), portraitView.getBottom(),
						portraitView.getLeft() + view.getMeasuredWidth(),
						portraitView.getBottom() + view.getMeasuredHeight());
				break;
			case 18:
				view.setVisibility(android.view.View.VISIBLE);
				view.measure(w - l, h - t);
				view.layout(w - view.getMeasuredWidth(), decorView.getBottom(),
						w, decorView.getBottom() + view.getMeasuredHeight());
				break;
			}
		}
	}
}
