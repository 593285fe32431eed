/*
 * Runs a turn-based card battle inside a custom ViewGroup. startLevel builds the child views on
 * its first call, loads the emperor's stats from GameDatabase and deals four cards. A card tap,
 * routed through the listener classes, calls selectCard, which calls resolveTurn. resolveTurn
 * scores the card against two random postures through JNILib, then ends the game on a loss or a
 * win (a win also writes to the database) or replaces the played card. onLayout places every child
 * by its view ID and refreshes the labels and bars from the shared stamina, excitement and posture
 * fields, so startLevel must run before the first layout pass.
 */
package com.raltato.hougong;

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

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.JNILib;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LoveBattleView extends ViewGroup {

	ImageButton[] cardButtons = new ImageButton[4];
	Button quitButton, swapButton;
	ImageView armyImageView, girlImageView, heartImageView;
	TextView staminaLabel, excitementLabel, desireLabelLeft, desireLabelRight;
	ProgressBar staminaBar, excitementBar;
	Bitmap heartBitmap;
	/**
	 * stamina is clamped to maxStamina after every turn; onLayout shows it as a percentage, e.g.
	 * 1500 of 3000 gives a bar at 50.
	 */
	int stamina = 100, maxStamina;
	/**
	 * excitement is floored at 0 after every turn, and the game is won once it reaches
	 * maxExcitement.
	 */
	int excitement = 0, maxExcitement;
	/**
	 * animationStep moves the heart image 9 px per step in onLayout's case 10; selectCard resets
	 * it to 0.
	 */
	int animationStep = 0;
	Point displaySize = new Point();
	Timer gameTimer = null;
	Boolean isAnimating = false;
	Random random = new Random();
	/**
	 * cardValues hold indexes into GameState.cardImages; cardOffsets are the pixel lifts onLayout
	 * applies to each card; postures are two random values in 0..3 that cards are scored against;
	 * imageResources[0] is the fallback army image.
	 */
	int[] cardValues = new int[4], cardOffsets = new int[4], postures = new int[2], imageResources = new int[2];
	/**
	 * selectedIndex is the button slot that was played and selectedCard is the card value in it;
	 * penaltyTotal sums the stamina penalties taken since the last startLevel.
	 */
	int level, tempCounter = 0, selectedIndex, penaltyTotal = 0, selectedCard;
	/**
	 * expectedStamina is changed by every legitimate stamina deduction alongside stamina, and a
	 * win is refused when the two differ; viewWidth and viewHeight come from the last onLayout
	 * call and are 0 before it.
	 */
	int viewHeight, viewWidth, sexClass, expectedStamina, sexExperience;
	ImageButton closeButton;
	Context context;
	String postureMessage, excitementMessage, desireOne, desireTwo;
	TimerTask tickTask = new AnimationTickTask(this);
	final Handler messageHandler = new AnimationHandler(this);
	Message pendingMessage;

	GameDatabase dbHelper;

	/**
	 * Only the context is stored here; the child views are created on the first call to
	 * startLevel.
	 */
	public LoveBattleView(Context ctx) {
		super(ctx);
		context = ctx;
	}

	/**
	 * Shows a full-screen, focusable popup with a two-button MessageDialog. Each button listener
	 * receives popupWindow so it can dismiss it. The method returns true as soon as the popup is
	 * shown, before the user answers.
	 */
	public Boolean showConfirmPopup(String title, String message,
			String cancel_button_label, AlertDialog.Builder builder) {
		MessageDialog popupContent = new MessageDialog(context);
		popupContent.setContent(2, title, message, cancel_button_label);
		PopupWindow popupWindow = new PopupWindow(popupContent,
				GameState.screenWidth, GameState.screenHeight, true);
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(popupContent, Gravity.CENTER, 0, 0);
		popupContent.okButton.setOnClickListener(new PopupConfirmClickListener(
				this, popupWindow));
		popupContent.cancelButton
				.setOnClickListener(new DismissPopupListener2(this, popupWindow));
		return true;
	}

	void redrawCards() {
		// Stamina must stay above zero after paying for the swap: with swapCost 50, stamina 50 is
		// refused and stamina 51 is allowed and leaves 1.
		if (stamina < GameState.swapCost + 1) {
			GameState.showMessage("你的体力要超过"
					+ GameState.swapCost + "，换牌需要" + GameState.swapCost
					+ "体力。", "确定",
					new AlertDialog.Builder(context), context);
		} else {
			stamina = stamina - GameState.swapCost;
			// Deducting from expectedStamina as well keeps the consistency check in resolveTurn's
			// win branch passing.
			expectedStamina -= GameState.swapCost;
			// Each slot is redrawn from GameState.drawCard, given sexClass, a random 1..13 and a
			// random 0..99; the result indexes cardImages.
			cardValues[0] = GameState.drawCard(sexClass, random
					.nextInt(13) + 1, random.nextInt(100));
			cardValues[1] = GameState.drawCard(sexClass, random
					.nextInt(13) + 1, random.nextInt(100));
			cardValues[2] = GameState.drawCard(sexClass, random
					.nextInt(13) + 1, random.nextInt(100));
			cardValues[3] = GameState.drawCard(sexClass, random
					.nextInt(13) + 1, random.nextInt(100));
			cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
			// The label is set directly because onLayout, which normally writes it, may not run
			// after a swap.
			staminaLabel.setText("体力: " + stamina + " / " + maxStamina);
		}
	}

	void selectCard(int cardIndex) {
		// All four cards are locked so a second tap cannot start another turn. redrawSelectedCard
		// unlocks them when the game continues; on the win, loss and mismatch paths they stay
		// locked.
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		animationStep = 0;
		isAnimating = true;
		selectedCard = cardValues[cardIndex];
		// The played card is lifted 50 px, or 100 px when the last laid-out width exceeded 700.
		int intValue = 50;
		if (viewWidth > 700) {
			intValue = 100;
		}
		if (cardIndex == 0) {
			cardOffsets[0] = intValue;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (cardIndex == 1) {
			cardOffsets[0] = 0;
			cardOffsets[1] = intValue;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (cardIndex == 2) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = intValue;
			cardOffsets[3] = 0;
		} else if (cardIndex == 3) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = intValue;
		}
		selectedIndex = cardIndex;
		// The turn is resolved at once, on the caller's thread, in the same call.
		resolveTurn();
	}

	void resolveTurn() {
		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;
		int physicalResult = -1;
		int excitementResult = -1;
		// Cards above GameState.maxNormalCard() skip the posture check entirely and just add 100
		// excitement.
		if (selectedCard > GameState.maxNormalCard()) {
			excitement += 100;
		} else {
			// The card is checked against each posture. A result of 0 triggers a penalty and 1
			// counts as a match; any other value does neither.
			physicalResult = JNILib.sexkou(selectedCard,
					postures[0]);
			excitementResult = JNILib.sexkou(selectedCard,
					postures[1]);
			Log.v("raltato_log", selectedCard + ","
					+ postures[0] + "," + postures[1]);
			postureMessage = "";
			excitementMessage = "";
			// Only a mismatch on the first posture costs stamina, and it is mirrored in
			// penaltyTotal and expectedStamina.
			if (physicalResult == 0) {
				stamina = stamina - GameState.staminaPenalty;
				penaltyTotal += GameState.staminaPenalty;
				expectedStamina -= GameState.staminaPenalty;
				postureMessage = "姿势错误，体力减" + GameState.staminaPenalty;
			}
			if (excitementResult == 0) {
				excitement -= GameState.excitementPenalty;
				excitementMessage = "姿势错误，兴奋减" + GameState.excitementPenalty;
			}
			// A double match earns bothMatchBonus instead of matchBonus. If the first posture
			// matches and the second does not, the excitement penalty at the previous step applies
			// and no bonus is added.
			if (physicalResult == 1 && excitementResult == 1) {
				excitement += GameState.bothMatchBonus;
				excitementMessage = "姿势正确，兴奋加" + GameState.bothMatchBonus;
			} else if (excitementResult == 1) {
				excitement += GameState.matchBonus;
				excitementMessage = "姿势正确，兴奋加"
						+ GameState.matchBonus;
			}
		}

		if (excitement < 0)
			excitement = 0;
		if (stamina > maxStamina) {
			stamina = maxStamina;
		}
		// New postures are rolled after scoring, so each card is judged against the postures that
		// were displayed when it was played; the labels pick up the new values on the next
		// onLayout.
		postures[0] = random.nextInt(4);
		postures[1] = random.nextInt(4);
		// The win reward grows with the fourth power of the level, e.g. level 3 gives 10 * 81 =
		// 810; dividing by 1 leaves the value unchanged.
		int c = 10 * (level * level * level * level)
				/ 1;
		GameState.playSound(1, context);
		// Stamina is tested before excitement, so a turn that both empties stamina and reaches
		// maxExcitement counts as a loss. The 10-point cut to maxStamina lasts only until
		// startLevel reassigns it.
		if (stamina <= 0) {
			Toast.makeText(context, "皇帝体力耗尽，失败了。",
					Toast.LENGTH_LONG).show();
			excitement = 0;
			maxStamina -= 10;
			endGame();
		} else if (excitement >= maxExcitement) {
			// stamina differs from expectedStamina only if it was changed outside redrawCards and
			// resolveTurn. In that case a warning is shown, nothing is written, and the game
			// neither ends nor unlocks the cards.
			if (stamina != expectedStamina) {
				GameState.showMessage("数据异常！请放弃作弊！", "确定",
						new AlertDialog.Builder(context), context);
			} else {
				// The win is persisted as a series of statements on one connection, which is
				// closed after the last of them.
				SQLiteDatabase db = dbHelper.openDatabase();

				db.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values(55,101,0,0,0)");

				db.execSQL(GameState.getText(121));
				// 胜利
				Toast.makeText(
						context,
						"皇帝体力未耗尽，\n做爱经验增加" + c
								+ "点。", Toast.LENGTH_LONG).show();
				// Level-up needs sexExperience + 10 to reach sexClass² × 2000 while sexClass < 50;
				// e.g. at sexClass 2 the threshold is 8000, so 7990 qualifies. On level-up,
				// sex_jingyan is reset to 0 instead of adding c.
				if (sexExperience + 10 >= sexClass
						* sexClass * 2000 && sexClass < 50) {
					// 换级给上限
					Toast.makeText(
							context,
							"你的做爱升级了,\n最大体力也增加了10点。",
							Toast.LENGTH_LONG).show();
					// The text returned by GameState.getText(-7) is followed by the column
					// assignments to form the statement.
					db.execSQL(GameState.getText(-7) + "  "
							+ "sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");
					db.execSQL(GameState.getText(33));
				} else {
					db.execSQL(GameState.getText(-7) + "  "
							+ "sex_jingyan=sex_jingyan+" + c);
				}
				// The selected girl's row is set to status 19, keyed on GameState.selectedGirlId.
				db.execSQL(GameState.getText(-5) + "  "
						+ "status=19 where id=" + GameState.selectedGirlId);

				// 寿命延长

				db.execSQL(GameState.getText(-7) + "  "
						+ "shouming=shouming*5/4");
				db.execSQL(GameState.getText(33));
				db.execSQL("update wanghou set status=status+1 where id=17");
				db.close();

				GameState.showMessage(GameState.girlName
						+ "的鬼魂彻底消散了。\n获得了鬼魂的体力宝石",
						"确定", new AlertDialog.Builder(context), context);
				// endGame runs right after the message is queued, so the battle view empties
				// behind it.
				endGame();

			}
		} else {
			// The game continues with only the played slot replaced, and the cards are unlocked
			// again.
			redrawSelectedCard();
		}
	}

	/**
	 * A null quitButton marks the first call, which builds and wires every child view. Every call
	 * then clears all children and re-adds them in a fixed order, reloads the stats from the
	 * database and deals a new hand.
	 */
	public void startLevel(int newLevel) {
		if (quitButton == null) {
			GameState.init(context);
			dbHelper = new GameDatabase();
			quitButton = new Button(context);
			quitButton.setBackgroundColor(Color.TRANSPARENT);
			quitButton
					.setBackgroundResource(com.raltato.R.drawable.button_background);
			quitButton.setText("退出战斗");
			quitButton.setTextSize(17);
			quitButton.setTextColor(Color.WHITE);
			// onLayout's switch places children by these IDs, so changing an ID here means
			// changing its case there.
			quitButton.setId(-3);
			swapButton = new Button(context);
			swapButton
					.setBackgroundResource(com.raltato.R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(GameState.scaledTextSize(17));
			swapButton.setTextColor(Color.WHITE);
			swapButton.setId(-4);
			swapButton.setOnClickListener(new ChangeCardsListener(this));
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
			imageResources[0] = com.raltato.R.drawable.xingxiang;
			heartBitmap = BitmapFactory.decodeResource(getResources(),
					com.raltato.R.drawable.heart);

			closeButton = new ImageButton(context);
			closeButton.setBackgroundColor(Color.TRANSPARENT);
			closeButton.setId(-2);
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
			// The fourth card uses 61 because 7 is the stamina label's ID.
			cardButtons[3].setId(61);
			armyImageView = new ImageView(context);
			armyImageView.setId(11);
			girlImageView = new ImageView(context);
			girlImageView.setId(12);
			heartImageView = new ImageView(context);
			heartImageView.setId(10);
			heartImageView.setImageBitmap(heartBitmap);
			staminaLabel = new TextView(context);
			staminaLabel.setText("体力:" + stamina);
			staminaLabel.setTextSize(GameState.scaledTextSize(20));
			staminaLabel.setId(7);
			staminaLabel.setTextColor(Color.BLACK);
			excitementLabel = new TextView(context);
			excitementLabel.setText("兴奋:" + excitement);
			excitementLabel.setTextSize(GameState.scaledTextSize(20));
			excitementLabel.setId(8);
			excitementLabel.setTextColor(Color.BLACK);

			desireLabelLeft = new TextView(context);
			desireLabelLeft.setText("希望:" + desireOne);
			desireLabelLeft.setTextSize(GameState.scaledTextSize(20));
			desireLabelLeft.setId(15);
			desireLabelLeft.setTextColor(Color.BLACK);
			desireLabelRight = new TextView(context);
			desireLabelRight.setText("希望:" + desireTwo);
			desireLabelRight.setTextSize(GameState.scaledTextSize(20));
			desireLabelRight.setId(16);
			desireLabelRight.setTextColor(Color.BLACK);
			quitButton.setOnClickListener(new QuitClickListener3(this));
			cardButtons[0].setOnClickListener(new CardClickListener2(
					this));
			cardButtons[1].setOnClickListener(new TabOneClickListener(
					this));
			cardButtons[2].setOnClickListener(new TabTwoClickListener(
					this));
			cardButtons[3]
					.setOnClickListener(new TabThreeClickListener(
							this));

			this.setBackgroundDrawable(GameState.battleBackground);
		}
		// Clearing first is needed because re-adding a view that still has a parent throws
		// IllegalStateException on repeated calls.
		this.removeAllViews();
		String path = dbHelper.queryString(
				"select images from army").trim();
		// A stored path shorter than 10 characters after trimming falls back to the bundled army
		// image.
		if (path.length() < 10) {
			armyImageView.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), imageResources[0]));
		} else {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel, half of ARGB_8888.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			File f = new File(path);
			if (f.length() < 20480) { // 0-20k
				opt.inSampleSize = 1;
			} else if (f.length() < 51200) { // 20-50k
				opt.inSampleSize = 4;
			} else if (f.length() < 107200) { // 50-100k
				opt.inSampleSize = 8;
			} else if (f.length() < 207200) { // 100-200k
				opt.inSampleSize = 16;
			} else if (f.length() < 307200) { // 200-300k
				opt.inSampleSize = 24;
			} else if (f.length() < 819200) { // 300-800k
				opt.inSampleSize = 32;
			} else if (f.length() < 1048576) { // 800-1024k
				opt.inSampleSize = 48;
			} else {//1024k-
				opt.inSampleSize = 60;
			}
			// The sample size used is the file length divided by 10000, e.g. a 150000-byte file
			// gives 15. Files under 10000 bytes give 0, which BitmapFactory treats as 1.
			opt.inSampleSize = (int) (f.length() / 10000);
			armyImageView.setImageBitmap(BitmapFactory.decodeFile(path, opt));
		}
		this.level = newLevel;
		// The base goal is 5500 excitement, cut by a fifth to 4400 when the emperor's skill1 is 2.
		maxExcitement = 5500;
		if (dbHelper.queryInt("select skill1 from emperor") == 2)
			maxExcitement = maxExcitement * 4 / 5;
		try {
			maxStamina = dbHelper.getMaxTili();
			maxStamina = 3000;
			// stamina and expectedStamina start equal, so the consistency check holds at the start
			// of a game.
			stamina = maxStamina;
			expectedStamina = maxStamina;
			sexClass = Integer.parseInt(dbHelper
					.queryText("select sex_class from emperor"));
			sexExperience = Integer.parseInt(dbHelper
					.queryText("select sex_jingyan from emperor"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		this.level = newLevel;
		excitement = 0;
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
		// The image number is zero-padded to three digits, e.g. 7 becomes "007", 42 becomes "042"
		// and 123 stays as is.
		int gn = GameState.girlImageId;
		String gfileName = gn + "";
		if (gn < 10) {
			gfileName = "00" + gn;
		} else if (gn < 100) {
			gfileName = "0" + gn;
		}
		try {
			String gpathName = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			gpathName += "/raltato/girl_fs" + gfileName + ".hdcg";
			File girl_g = new File(gpathName);
			// A file on external storage takes precedence over the asset with the same name; any
			// exception leaves the girl image unchanged.
			if (!girl_g.exists()) {
				String giFileName = "girl_fs" + gfileName + ".hdcg";
				girlImageView.setImageBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(giFileName)));
			} else {
				girlImageView.setImageBitmap(BitmapFactory.decodeFile(gpathName));
			}
		} catch (Exception e1) {
		}

		cardValues[0] = GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardValues[1] = GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardValues[2] = GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardValues[3] = GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);

		// NO.1. 牌
		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		// NO.2. 图像
		addView(armyImageView);
		addView(girlImageView);

		// NO.3. 文本用来显示体力和兴奋
		addView(staminaLabel);
		addView(excitementLabel);
		addView(staminaBar);
		addView(excitementBar);

		// The first pair of postures is rolled here; onLayout shows them as the desire labels.
		postures[0] = random.nextInt(4);
		postures[1] = random.nextInt(4);
		addView(desireLabelLeft);
		addView(desireLabelRight);
		addView(quitButton);
		addView(swapButton);
		penaltyTotal = 0;
		tempCounter = 0;
	}

	/**
	 * Removing and re-adding the heart puts it last in child order, so it draws above the cards
	 * and is laid out after them, when the selected card's bounds are already known.
	 */
	void bringHeartToFront() {
		removeView(heartImageView);
		addView(heartImageView);
	}

	/**
	 * Re-adding the stamina label moves it to the end of child order, so it draws on top.
	 */
	void redrawSelectedCard() {
		cardValues[selectedIndex] = GameState.drawCard(sexClass, random
				.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedIndex]
				.setImageBitmap(GameState.cardImages[cardValues[selectedIndex]]);
		removeView(staminaLabel);
		addView(staminaLabel);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	/**
	 * Sets the shared GameState.battleOver flag and drops every child; the fields keep their
	 * values until the next startLevel.
	 */
	public void endGame() {
		GameState.battleOver = true;
		this.removeAllViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// r and b are used both as sizes and as coordinates, which assumes the view starts at left
		// 0 and top 0.
		viewHeight = b;
		viewWidth = r;
		staminaLabel.setText("体力: " + stamina + " / " + maxStamina);
		excitementLabel.setText("兴奋: " + excitement + " / "
				+ maxExcitement);
		staminaBar.setProgress(stamina * 100 / maxStamina);
		excitementBar.setProgress(excitement * 100 / maxExcitement);
		// JNILib.fetchString gives the text for a posture value; the second argument selects the
		// side (0 or 1).
		desireLabelLeft.setText("想要:" + JNILib.fetchString(postures[0], 0));
		desireLabelRight.setText("想要:" + JNILib.fetchString(postures[1], 1));
		// The portrait slots are 60×80, doubled to 120×160 when the right edge passes 700.
		int uw = 60;
		int uh = 80;
		if (r > 700) {
			uw = 120;
			uh = 160;
		}
		// Children are laid out in child order, and several cases read the bounds of siblings that
		// startLevel adds earlier: cards 5, 6 and 61 follow the card before them, labels 7 and 8
		// follow the images, the bars follow the labels, and the swap button follows the quit
		// button.
		for (int i = 0, c = getChildCount(); i < c; i++) {
			View v = getChildAt(i);
			switch (v.getId()) {
			case 4:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The first card sits 20 px from the left and 5 px above the bottom edge, raised
				// by its offset.
				v.layout(20, b - 5 - v.getMeasuredHeight() - cardOffsets[0],
						v.getMeasuredWidth() + 20, b - 5 - cardOffsets[0]);
				break;
			case 5:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(cardButtons[0].getRight() + 10, b - 5
						- v.getMeasuredHeight() - cardOffsets[1],
						cardButtons[0].getRight() + 10 + v.getMeasuredWidth(),
						b - 5 - cardOffsets[1]);
				break;
			case 6:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(cardButtons[1].getRight() + 10, b - 5
						- v.getMeasuredHeight() - cardOffsets[2],
						cardButtons[1].getRight() + 10 + v.getMeasuredWidth(),
						b - 5 - cardOffsets[2]);
				break;
			case 61:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(cardButtons[2].getRight() + 10, b - 5
						- v.getMeasuredHeight() - cardOffsets[3],
						cardButtons[2].getRight() + 10 + v.getMeasuredWidth(),
						b - 5 - cardOffsets[3]);
				break;
			case 7:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(armyImageView.getRight(), 10, armyImageView.getRight()
						+ v.getMeasuredWidth(), 10 + v.getMeasuredHeight());
				break;
			case 8:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(girlImageView.getLeft() - v.getMeasuredWidth(), 10,
						girlImageView.getLeft(), 10 + v.getMeasuredHeight());
				break;
			case -3:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The quit button sits at x = 5, directly above the card row.
				v.layout(5, b - 5 - cardButtons[0].getHeight()
						- v.getMeasuredHeight(),
						v.getMeasuredWidth() + 5, b - 5
								- cardButtons[0].getHeight());
				break;
			case -4:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(
						quitButton.getRight(),
						cardButtons[0].getTop() - v.getMeasuredHeight(),
						quitButton.getRight() + v.getMeasuredWidth(),
						cardButtons[0].getTop());
				break;
			case -2:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// View -2 is centred horizontally at its left edge, with its bottom 50 px above
				// the view's bottom.
				v.layout(r / 2, b - 50 - v.getMeasuredHeight(), r / 2
						+ v.getMeasuredWidth(), b - 50);
				break;
			case -1:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(0, 0, r, b);
				break;
			case 9:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(100, b / 3, 100 + v.getMeasuredWidth(), b / 3
						+ v.getMeasuredHeight());
				break;
			case 10:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The heart hangs above the played card and its bottom moves down 9 px per
				// animationStep, e.g. step 5 puts it at the card's top + 65.
				v.layout(cardButtons[selectedIndex].getLeft(), cardButtons[selectedIndex]
						.getTop()
						+ 20 + animationStep * 9 - v.getMeasuredHeight(),
						cardButtons[selectedIndex].getLeft()
								+ v.getMeasuredWidth(), cardButtons[selectedIndex]
								.getTop()
								+ 20 + animationStep * 9);
				break;
			case 11:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(1, 1, uw, uh);
				break;
			case 12:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(r - uw, 1, r, uh);
				break;
			case 13:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// Each bar spans its label's width and sits directly under the label.
				v.layout(staminaLabel.getLeft(), staminaLabel.getBottom(),
						staminaLabel.getRight(), staminaLabel.getBottom()
								+ v.getMeasuredHeight());
				break;
			case 14:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(excitementLabel.getLeft(),
						excitementLabel.getBottom(), excitementLabel.getRight(),
						excitementLabel.getBottom() + v.getMeasuredHeight());
				break;
			case 15:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The desire labels hang under the bars on the army side and on the girl side.
				v.layout(armyImageView.getRight(), staminaBar.getBottom(),
						armyImageView.getRight() + v.getMeasuredWidth(),
						staminaBar.getBottom() + v.getMeasuredHeight());
				break;
			case 16:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(girlImageView.getLeft() - v.getMeasuredWidth(),
						excitementBar.getBottom(), girlImageView.getLeft(),
						excitementBar.getBottom() + v.getMeasuredHeight());
				break;
			case 17:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(armyImageView.getLeft(), armyImageView.getBottom(),
						armyImageView.getLeft() + v.getMeasuredWidth(),
						armyImageView.getBottom() + v.getMeasuredHeight());
				break;
			case 18:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(r - v.getMeasuredWidth(), girlImageView.getBottom(), r,
						girlImageView.getBottom() + v.getMeasuredHeight());
				break;
			default:
				break;
			}
		}
	}

}
