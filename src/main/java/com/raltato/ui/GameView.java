/*
 * Runs a card mini-game inside a ViewGroup that positions its children by view id. setup builds
 * the widgets once, reads values from the database and deals four cards. A card tap goes to
 * selectCard, which lifts the card and adds the heart pointer. RefreshTask then ticks every 50 ms
 * and posts messages to handler: message 1 moves the heart, message 2 calls settleRound, and
 * message 3 calls drawCard to replace the played card and re-enable input. settleRound changes
 * stamina and excitement, and writes results to the database when either one ends the game.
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

import common.JNILib;

import com.raltato.dialog.MessageDialog;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 做爱小游戏界面：出牌、体力与兴奋值。
 */
public class GameView extends ViewGroup {
	/**
	 * Four card slots; onLayout finds them by the view ids 4, 5, 6 and 61.
	 */
	ImageButton[] cardButtons = new ImageButton[4];
	ImageView pointer;
	ImageButton closeButton;
	Button quitButton;
	Button swapButton;
	TextView staminaLabel;
	TextView excitementLabel;
	TextView desireLabelLeft;
	TextView desireLabelRight;
	ProgressBar staminaBar;
	ProgressBar excitementBar;
	Context context;
	Bitmap heartBitmap;

	/**
	 * Used as a divisor in onLayout, so it must be nonzero once layout runs.
	 */
	int maxStamina;
	int stamina = 100; // 当前体力。
	int excitement = 0; // 兴奋值
	int excitementMax;
	/**
	 * onLayout moves the heart 9 px down per step; selectCard resets it to 0 and RefreshTask
	 * increments it.
	 */
	int pointerTravel = 0; // 爱心下落的步数。
	/**
	 * Starts at stamina plus GameState.checkKey() and is changed by the same amounts as stamina;
	 * the win branch of settleRound tests it.
	 */
	int staminaTotal;
	/**
	 * Mirrors stamina: it starts equal to it in setup and takes every deduction with it, so
	 * settleRound can compare the two.
	 */
	int staminaReserve;

	int level;
	int layoutWidth;
	int layoutHeight;
	int sexClass;
	int sexExperience;
	/**
	 * The card value, not the slot, of the card in play; settleRound compares it with
	 * GameState.maxNormalCard().
	 */
	int selectedCard;

	common.GameDatabase db;

	Point screenPoint = new Point();
	Timer timer = null;
	/**
	 * Shared between the UI thread and the timer thread: selectCard sets it and RefreshTask clears
	 * it once the heart reaches the card.
	 */
	Boolean moving = false;
	Random random = new Random();
	/**
	 * Each entry indexes GameState.cardImages.
	 */
	int[] cardValues = new int[4];
	/**
	 * Pixels by which each slot is lifted above the bottom row; only the selected slot is nonzero.
	 */
	int[] cardOffsets = new int[4];
	int selectedIndex;
	/**
	 * Slot 0 is checked for the stamina penalty and slot 1 for the excitement result.
	 */
	int[] desires = new int[2]; // 想要的姿势（0-3）
	String wishOne;
	String wishTwo;
	int[] armyIconIds = new int[2];
	int randomRounds = 0;

	ImageView armyImage;
	ImageView girlImage;

	/**
	 * Scheduled only once, in the first setup call, because a TimerTask cannot be scheduled twice.
	 */
	TimerTask refreshTask = new RefreshTask(this);
	String postureMessage;
	String excitementMessage;
	/**
	 * The message most recently posted to handler; both RefreshTask and settleRound overwrite it.
	 */
	Message pendingMessage;

	public GameView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Shows a full-screen MessageDialog popup and hands the choice to the two button listeners. It
	 * returns true as soon as the popup is shown, on every call.
	 */
	public Boolean showConfirmPopup(String text, String okText,
			String cancelText, AlertDialog.Builder builder) {

		MessageDialog view = new MessageDialog(this.context);
		view.setContent(2, text, okText, cancelText);

		PopupWindow pw = new PopupWindow(view, common.GameState.screenWidth,
				common.GameState.screenHeight, true);

		pw.setAnimationStyle(android.R.anim.fade_in);
		pw.showAtLocation(view, Gravity.CENTER, 0, 0);

		// The listeners are attached after showAtLocation; both receive pw so either one can close
		// it.
		view.okButton.setOnClickListener(new ConfirmReduceShengwangListener(
				this, pw));
		view.cancelButton.setOnClickListener(new DismissClickListener(this, pw));

		return true;
	}

	// 消耗体力换牌
	void swapCards() {
		// Stamina must be strictly greater than the cost, so a swap never leaves it at zero; with
		// a cost of 50, stamina 50 is refused and stamina 51 leaves 1.
		if (stamina < common.GameState.swapCost + 1) {
			common.GameState.showMessage("你的体力要超过" + common.GameState.swapCost + "，换牌需要"
					+ common.GameState.swapCost + "体力。", "确定", new AlertDialog.Builder(
					context), context);
			return;
		}

		// All three counters drop together so the stamina == staminaReserve check in settleRound
		// still holds.
		stamina -= common.GameState.swapCost;
		staminaTotal -= common.GameState.swapCost;
		staminaReserve -= common.GameState.swapCost;

		// The two random arguments are 1 to 13 and 0 to 99; the result must be a valid index into
		// GameState.cardImages.
		cardValues[0] = common.GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardValues[1] = common.GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardValues[2] = common.GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardValues[3] = common.GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));

		cardButtons[0].setImageBitmap(common.GameState.cardImages[cardValues[0]]);
		cardButtons[1].setImageBitmap(common.GameState.cardImages[cardValues[1]]);
		cardButtons[2].setImageBitmap(common.GameState.cardImages[cardValues[2]]);
		cardButtons[3].setImageBitmap(common.GameState.cardImages[cardValues[3]]);

		staminaLabel.setText("体力: " + stamina + " / " + maxStamina);
	}

	// 选定卡牌
	void selectCard(int assetIndex) {
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		// The counter is reset before moving is set so the timer thread never advances a stale
		// count.
		pointerTravel = 0;
		moving = true;
		selectedCard = cardValues[assetIndex];

		int raiseLevel = 50;
		// Cards are lifted 50 px, or 100 px on layouts wider than 700 px, which also get the
		// larger card images in onLayout.
		if (layoutWidth > 700) {
			raiseLevel = 100;
		}
		if (assetIndex == 0) {
			cardOffsets[0] = raiseLevel;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (assetIndex == 1) {
			cardOffsets[0] = 0;
			cardOffsets[1] = raiseLevel;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (assetIndex == 2) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = raiseLevel;
			cardOffsets[3] = 0;
		} else if (assetIndex == 3) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = raiseLevel;
		}

		selectedIndex = assetIndex;
		// Removing first avoids adding a view that already has a parent, and re-adding makes the
		// heart the last child so it draws on top.
		removeView(pointer);
		addView(pointer);
	}
	
	// 每一轮结束的处理。
	void settleRound() {
		// Clearing the offsets drops the played card back into the row on the next layout.
		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;

		// Cards above the normal range give a flat +100 excitement and skip both posture checks.
		if (selectedCard > common.GameState.maxNormalCard()) {
			excitement += 100;
		} else {
		
			int postureLeft = JNILib.sexkou(selectedCard, desires[0]);
			int postureRight = JNILib.sexkou(selectedCard, desires[1]);

Log.v("raltato_log", selectedCard+","+desires[0]+","+desires[1]);

			postureMessage = "";
			excitementMessage = "";

			// A result of 0 on the left want costs stamina, and a result of 0 on the right costs
			// excitement. Both 1 gives bothMatchBonus, and only the right being 1 gives
			// excitementBonus. For example, left 0 and right 1 costs staminaPenalty and adds
			// excitementBonus.
			if (postureLeft == 0) {
				stamina -= common.GameState.staminaPenalty;
				staminaTotal -= common.GameState.staminaPenalty;
				staminaReserve -= common.GameState.staminaPenalty;
				postureMessage = "姿势错误，体力减"+common.GameState.staminaPenalty;
			}
			if (postureRight == 0) {
				excitement -= common.GameState.excitementPenalty;
				excitementMessage = "姿势错误，兴奋减"+common.GameState.excitementPenalty;
			}
			if (postureLeft == 1 && postureRight == 1) {
				excitement += common.GameState.bothMatchBonus;
				excitementMessage = "姿势正确，兴奋加"+common.GameState.bothMatchBonus;
			} else if (postureRight == 1) {
				excitement += common.GameState.excitementBonus;
				excitementMessage = "姿势正确，兴奋加"+common.GameState.excitementBonus;
			}
		}

		// Excitement never goes below 0 and stamina never above maxStamina after a round.
		if (excitement < 0) {
			excitement = 0;
		}
		if (stamina > maxStamina) {
			stamina = maxStamina;
		}

		// The wants are re-rolled, 0 to 3 each, before the outcome is known, so onLayout always
		// shows the next round's wants.
		desires[0] = random.nextInt(4);
		desires[1] = random.nextInt(4);
		
		common.GameState.playSound(1, context);
		// expGain is 10·level⁴, computed in int: level 2 gives 160 and level 3 gives 810, but any
		// level above 121 exceeds the int range.
		int expGain = 10*(level * level * level * level);
		// Loss: excitement resets, maxStamina drops by 10, and 100 is taken from shengwang in the
		// table named by getText(14). The statement from getText(33) then runs before the view is
		// cleared.
		if (stamina <= 0) {
			excitement = 0;
			maxStamina -= 10;
			SQLiteDatabase sdb = db.openDatabase();
			sdb.execSQL("update " + common.GameState.getText(14) + " set shengwang=shengwang-100");
			sdb.execSQL(common.GameState.getText(33));
			sdb.close();
			endGame();
		} else if (excitement >= excitementMax) {
			// A win needs staminaTotal of at least checkKey() and at least 500 stamina spent; with
			// maxStamina 3000, stamina must be 2500 or less.
			if (staminaTotal >= common.GameState.checkKey()
					&& (maxStamina - stamina) >= 500) {

				// On a mismatch it warns and returns without posting message 3, so the cards stay
				// unclickable.
				if (stamina != staminaReserve) {
					common.GameState.showMessage("数据异常！请放弃作弊！", "确定",
							new AlertDialog.Builder(context), context);
					return;
				}

				SQLiteDatabase sdb = db.openDatabase();
				sdb.execSQL("update " + common.GameState.getText(13)
						+ " set status=1 where id=" + common.GameState.targetId);
				sdb.execSQL("update " + common.GameState.getText(14)
						+ " set shengwang=shengwang+500");
				sdb.execSQL(common.GameState.getText(33));
				sdb.execSQL("update fuqi set sex=sex+3000 where id=4");
				// SQLite evaluates this after the +3000 update; if sex is now 3000, army_skill
				// becomes 9000 + 8 + checkKey().
				sdb.execSQL("update fuqi set army_skill=sex*3+sex%11+"+common.GameState.checkKey()+" where id=4");
				Toast.makeText(context,
						"皇帝体力未耗尽，\n做爱经验增加"+expGain+"点。", Toast.LENGTH_LONG).show();
				common.GameState.showMessage(common.GameState.targetName+"被你征服了，\n成为你的妃子，加500皇威，\n太后寿命增加了3000", "确定",
						new AlertDialog.Builder(context), context);
				common.GameState.playSound(4, context);
				excitement = 0;
				maxStamina -= 10;

				// Experience is only added while sexExperience + 10 is below sexClass²·2000 or
				// sexClass is at least 60. Otherwise experience resets and the class, max_tili and
				// tili rise. For example, at sexClass 3 the threshold is 18000, so 17990 levels
				// up.
				if ((sexExperience + 10) < (sexClass * sexClass * 2000)
						|| sexClass >= 60) {
					sdb.execSQL("update " + common.GameState.getText(14)
							+ " set sex_jingyan=sex_jingyan+"+expGain);
				} else {
					common.GameState.showMessage(
							"你的做爱升级了,\n最大体力也增加了10点。", "确定",
							new AlertDialog.Builder(context), context);
					sdb.execSQL("update "
							+ common.GameState.getText(14)
							+ " set sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10,tili=tili+10");
					sdb.execSQL(common.GameState.getText(33));
				}
				// A single connection serves both branches above and is closed before the view is
				// cleared.
				sdb.close();
				endGame();
			} else {
				// Like the mismatch case, this branch posts no draw message, so the buttons remain
				// disabled.
				common.GameState.showMessage("数据异常！请放弃作弊！", "确定",
						new AlertDialog.Builder(context), context);
			}
		} else {
			// 随机抽牌
			pendingMessage = new Message();
			pendingMessage.what = 3;
			// drawCard runs 100 ms later; it replaces the played card and re-enables the buttons.
			handler.sendMessageDelayed(pendingMessage, 100);
		}
	}

	/**
	 * The first call, when quitButton is null, creates the widgets, the database helper and the
	 * timer. Every call clears the children, reloads images and stats, and deals four new cards.
	 */
	public void setup(int level) {
		if (quitButton == null) {
			common.GameState.init(context);
			db = new common.GameDatabase();
			quitButton = new Button(context);
			quitButton.setBackgroundColor(0);
			quitButton
					.setBackgroundResource(com.raltato.R.drawable.button_background);
			quitButton.setText("退出战斗");
			quitButton.setTextSize(17);
			quitButton.setTextColor(Color.WHITE);
			// These ids drive the switch in onLayout; changing one means changing its case there.
			quitButton.setId(-3);

			swapButton = new Button(context);
			swapButton
					.setBackgroundResource(com.raltato.R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(common.GameState.scaledTextSize(17));
			swapButton.setTextColor(Color.WHITE);
			swapButton.setId(-4);
			swapButton.setOnClickListener(new SwapClickListener(this));

			staminaBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			staminaBar.setId(13);
			staminaBar.setMax(100);
			staminaBar.setClickable(false);

			excitementBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);

			armyIconIds[0] = com.raltato.R.drawable.xingxiang;
			heartBitmap = BitmapFactory.decodeResource(this.getResources(),
					com.raltato.R.drawable.heart);

			closeButton = new ImageButton(context);
			closeButton.setBackgroundColor(0);
			closeButton.setId(-2);

			cardButtons[0] = new ImageButton(context);
			cardButtons[0].setBackgroundColor(0);
			cardButtons[0].setId(4);

			cardButtons[1] = new ImageButton(context);
			cardButtons[1].setBackgroundColor(0);
			cardButtons[1].setId(5);

			cardButtons[2] = new ImageButton(context);
			cardButtons[2].setBackgroundColor(0);
			cardButtons[2].setId(6);

			cardButtons[3] = new ImageButton(context);
			cardButtons[3].setBackgroundColor(0);
			// This slot uses id 61 because 7 through 18 already belong to other children in
			// onLayout.
			cardButtons[3].setId(61);

			armyImage = new ImageView(context);
			armyImage.setId(11);

			girlImage = new ImageView(context);
			girlImage.setId(12);

			pointer = new ImageView(context);
			pointer.setId(10);
			pointer.setImageBitmap(heartBitmap);

			staminaLabel = new TextView(context);
			staminaLabel.setText("体力:" + stamina);
			staminaLabel.setTextSize(common.GameState.scaledTextSize(20));
			staminaLabel.setId(7);
			staminaLabel.setTextColor(Color.BLACK);

			excitementLabel = new TextView(context);
			excitementLabel.setText("兴奋:" + excitement);
			excitementLabel.setTextSize(common.GameState.scaledTextSize(20));
			excitementLabel.setId(8);
			excitementLabel.setTextColor(Color.BLACK);

			desireLabelLeft = new TextView(context);
			desireLabelLeft.setText("希望:" + wishOne);
			desireLabelLeft.setTextSize(common.GameState.scaledTextSize(20));
			desireLabelLeft.setId(15);
			desireLabelLeft.setTextColor(Color.BLACK);

			desireLabelRight = new TextView(context);
			desireLabelRight.setText("希望:" + wishTwo);
			desireLabelRight.setTextSize(common.GameState.scaledTextSize(20));
			desireLabelRight.setId(16);
			desireLabelRight.setTextColor(Color.BLACK);

			quitButton.setOnClickListener(new QuitClickListener(this));
			cardButtons[0].setOnClickListener(new GemSlot0Listener(this));
			cardButtons[1].setOnClickListener(new GemSlot1Listener(this));
			cardButtons[2].setOnClickListener(new GemSlot2Listener(this));
			cardButtons[3].setOnClickListener(new GemSlot3Listener(this));
			// Timer(true) makes a daemon thread, so the timer does not keep the process alive; its
			// ticks reach the view only through handler.
			timer = new Timer(true);
			timer.schedule(refreshTask, 50, 50);
			this.setBackgroundDrawable(common.GameState.backgroundDrawable);
		}

		// Children are cleared before being re-added, because adding a view that still has a
		// parent throws.
		removeAllViews();

		String armyImageFile = db.queryString(
				"select images from army").trim();
		
		// Paths shorter than 10 characters fall back to the bundled drawable. Longer ones are
		// decoded with a sample size chosen from the file size; a 100 KB file, for example, gets
		// inSampleSize 4.
		if (armyImageFile.length() < 10) {
			armyImage.setImageBitmap(BitmapFactory.decodeResource(
					this.getResources(), armyIconIds[0]));
		} else {
			
			BitmapFactory.Options bo = new BitmapFactory.Options();
			bo.inPreferredConfig = Bitmap.Config.RGB_565;
			bo.inPurgeable = true;
			bo.inInputShareable = true;
			                                                                                
				File file = new File(armyImageFile);
				
				if (file.length() < 20480) { // 0-20k
					bo.inSampleSize = 1;
				} else if (file.length() < 51200) { // 20-50k
					bo.inSampleSize = 2;
				} else if (file.length() < 307200) { // 50-300k
					bo.inSampleSize = 4;
				} else if (file.length() < 819200) { // 300-800k
					// BitmapFactory may round 6 and 10 down to a power of two.
					bo.inSampleSize = 6;
				} else if (file.length() < 1048576) { // 800-1024k
					bo.inSampleSize = 8;
				} else {
					bo.inSampleSize = 10;
				}
				armyImage.setImageBitmap(BitmapFactory.decodeFile(armyImageFile, bo));
		}

		this.level = level;
		excitementMax = 5000;
		
		// skill1 equal to 2 lowers the target to 4000.
		if (db.queryInt("select skill1 from " + common.GameState.getText(14)) == 2)
		{
			excitementMax = excitementMax*4/5;
		}
		

		// If parseInt fails, sexClass and sexExperience keep their previous values, which are 0 on
		// the first call.
		try {
			maxStamina = db.getMaxTili();
maxStamina = 3000;
			// stamina and staminaReserve start equal here; the win check in settleRound depends on
			// that.
			stamina = maxStamina;
staminaReserve=maxStamina;
			staminaTotal = stamina + common.GameState.checkKey();

			sexClass = Integer.parseInt(db.queryText("select sex_class from "+common.GameState.getText(14)));
			sexExperience = Integer.parseInt(db.queryText("select sex_jingyan from "+common.GameState.getText(14)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		this.level = level;
		excitement = 0;
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
		
		// 加载妃子头像。
		int gid = common.GameState.girlImageId;
		// Zero-pads to three digits: 7 becomes "007", 42 becomes "042" and 123 is unchanged.
		String gfstr = gid+"";
		if (gid < 10) {
			gfstr = "00" + gid;
		} else if (gid < 100) {
			gfstr = "0" + gid;
		}
		try {
			// A file in external storage takes priority over the bundled asset of the same name;
			// any failure is ignored and the previous image stays.
			String fname = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/raltato"
					+ "/girl_fs" + gfstr + ".hdcg";
			if (!(new File(fname)).exists()) {
				fname = "girl_fs" + gfstr + ".hdcg";
				girlImage
						.setImageBitmap(BitmapFactory.decodeStream(this.context.getAssets().open(fname)));
		
			} else {
				girlImage.setImageBitmap(BitmapFactory.decodeFile(fname));
			}
		} catch (Exception e) {
		}

		cardValues[0] = common.GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardValues[1] = common.GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardValues[2] = common.GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardValues[3] = common.GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));

		cardButtons[0].setImageBitmap(common.GameState.cardImages[cardValues[0]]);
		cardButtons[1].setImageBitmap(common.GameState.cardImages[cardValues[1]]);
		cardButtons[2].setImageBitmap(common.GameState.cardImages[cardValues[2]]);
		cardButtons[3].setImageBitmap(common.GameState.cardImages[cardValues[3]]);

		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);

		addView(armyImage);
		addView(girlImage);

		addView(staminaLabel);
		addView(excitementLabel);
		addView(staminaBar);
		addView(excitementBar);

		desires[0] = random.nextInt(4);
		desires[1] = random.nextInt(4);
		addView(desireLabelLeft);
		addView(desireLabelRight);
		addView(quitButton);
		addView(swapButton);
		randomRounds = random.nextInt(3)+1;
	}

	/**
	 * Created with the default constructor, so it is bound to the Looper of the thread that builds
	 * the GameView; this is how the timer's messages reach the view on that thread.
	 */
	final Handler handler = new MessageHandler2(this);

	/**
	 * Re-adding the heart asks for a new layout, and onLayout then places it at the current
	 * pointerTravel.
	 */
	void raisePointer() {
		removeView(pointer);
		addView(pointer);
	}

	/**
	 * Replaces only the played slot, hides the heart and re-opens all four cards for the next
	 * pick.
	 */
	void drawCard() {
		cardValues[selectedIndex] = common.GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedIndex].setImageBitmap(common.GameState.cardImages
				[cardValues[selectedIndex]]);
		removeView(pointer);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}
	/**
	 * Sets GameState.needsMenuRefresh and removes every child; setup must run again to restore
	 * them.
	 */
	public void endGame() {
		common.GameState.needsMenuRefresh = true;
		this.removeAllViews();
	}
	/**
	 * setup must have run first, because the labels and bars are used without null checks.
	 * Children are placed in the order they were added, so the card, armyImage, label and bar
	 * positions read below come from this same pass.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int width, int height) {
		layoutHeight = height;
		layoutWidth = width;

		staminaLabel.setText("体力: " + stamina + " / " + maxStamina);
		excitementLabel.setText("兴奋: " + excitement + " / " + excitementMax);

		// Integer percentages: stamina 1500 of 3000 gives 50.
		staminaBar.setProgress(stamina * 100 / maxStamina);
		excitementBar.setProgress(excitement * 100 / excitementMax);

		desireLabelLeft.setText("想要:" + JNILib.fetchString(desires[0],0));
		desireLabelRight.setText("想要:" + JNILib.fetchString(desires[1],1));

		// Portrait sizes are 60×80 px, or 120×160 px on layouts wider than 700 px.
		int imagew = 60;
		int imageh = 80;
		if (width > 700) {
			imagew = 120;
			imageh = 160;
		}
		final int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = this.getChildAt(i);
			switch (view.getId()) {
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(0, 0, width, height);
				break;
			// Cards sit 5 px above the bottom, each 10 px right of the previous one, and are
			// lifted by their cardOffsets entry.
			case 4:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(
						20,
						height - 5 - view.getMeasuredHeight()
								- cardOffsets[0], 20 + view.getMeasuredWidth(),
						height - 5 - cardOffsets[0]);
				break;
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(cardButtons[0].getRight() + 10, height - 5
						- view.getMeasuredHeight() - cardOffsets[1],
						cardButtons[0].getRight() + 10 + view.getMeasuredWidth(),
						height - 5 - cardOffsets[1]);
				break;
			case 6:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(cardButtons[1].getRight() + 10, height - 5
						- view.getMeasuredHeight() - cardOffsets[2],
						cardButtons[1].getRight() + 10 + view.getMeasuredWidth(),
						height - 5 - cardOffsets[2]);
				break;
			case 7:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(armyImage.getRight(), 10,
						armyImage.getRight() + view.getMeasuredWidth(),
						view.getMeasuredHeight() + 10);
				break;
			case 8:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(this.girlImage.getLeft() - view.getMeasuredWidth(), 10,
						this.girlImage.getLeft(), view.getMeasuredHeight() + 10);
				break;
			case 9:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(100, height / 3, 100 + view.getMeasuredWidth(),
						height / 3 + view.getMeasuredHeight());
				break;
			// The heart's bottom is at the chosen card's top + 20 + 9·pointerTravel. For a card 80
			// px tall, RefreshTask stops at the first tick after the bottom passes top + 20, so
			// the round settles on the second tick.
			case 10:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(cardButtons[selectedIndex].getLeft(),
						cardButtons[selectedIndex].getTop() + 20
								+ pointerTravel * 9 - view.getMeasuredHeight(),
						cardButtons[selectedIndex].getLeft()
								+ view.getMeasuredWidth(),
						cardButtons[selectedIndex].getTop() + 20
								+ pointerTravel * 9);
				break;
			case 11:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(1, 1, imagew, imageh);
				break;
			case 12:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(width - imagew, 1, width, imageh);
				break;
			case 13:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(staminaLabel.getLeft(), staminaLabel.getBottom(),
						staminaLabel.getRight(), staminaLabel.getBottom()
								+ view.getMeasuredHeight());
				break;
			case 14:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view
						.layout(excitementLabel.getLeft(), excitementLabel
								.getBottom(), excitementLabel.getRight(),
								excitementLabel.getBottom()
										+ view.getMeasuredHeight());
				break;
			case 15:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(armyImage.getRight(), staminaBar.getBottom(),
						armyImage.getRight() 
								+ view.getMeasuredWidth(), staminaBar
								.getBottom()
								+ view.getMeasuredHeight());
				break;
			case 16:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(this.girlImage.getLeft() - view.getMeasuredWidth(),
						excitementBar.getBottom(), this.girlImage.getLeft(),
						excitementBar.getBottom() + view.getMeasuredHeight());
				break;
			case 17:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(armyImage.getLeft(), armyImage.getBottom(),
						armyImage.getLeft() + view.getMeasuredWidth(),
						armyImage.getBottom() + view.getMeasuredHeight());
				break;
			case 18:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(width - view.getMeasuredWidth(), this.girlImage.getBottom(),
						width, this.girlImage.getBottom() + view.getMeasuredHeight());
				break;
			case 61:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(cardButtons[2].getRight() + 10, height - 5
						- view.getMeasuredHeight() - cardOffsets[3],
						cardButtons[2].getRight() + 10 + view.getMeasuredWidth(),
						height - 5 - cardOffsets[3]);
				break;
			case -3:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				// Sits just above the card row, measured from the height of card 0 and ignoring
				// its lift.
				view.layout(5, 
						height - 5 - cardButtons[0].getHeight()
						- view.getMeasuredHeight(),
						5 + view.getMeasuredWidth(),
						height - 5 - cardButtons[0].getHeight());
				break;
			case -4:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				// Its bottom follows card 0's top, so this button moves up while slot 0 is lifted.
				view.layout(quitButton.getRight(), 
						cardButtons[0].getTop() 
						- view.getMeasuredHeight(),
						quitButton.getRight()+view.getMeasuredWidth(),
						cardButtons[0].getTop());
				break;
			case -2:
				view.setVisibility(View.VISIBLE);
				view.measure(width - l, height - t);
				view.layout(width/2, height - 50 - view.getMeasuredHeight(), width/2 + view.getMeasuredWidth(),
						height - 50);
				break;
			}
		}
	}

}
