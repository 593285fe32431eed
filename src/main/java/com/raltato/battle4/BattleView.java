/*
 * Runs a card bout inside a custom ViewGroup. startBattle loads stats from the database, deals
 * four cards and adds the child views. A card click goes to playCard, which lifts that card and
 * starts a heart drop; BattleTimerTask steps the drop off the UI thread and BattleHandler applies
 * each step on it. When the heart reaches the card, settleTurn scores it against two random
 * wishes, then ends the bout, saves a win to the database, or has refreshCard redeal that slot
 * after 100 ms. onLayout rebuilds every number shown and every child position, so state changes
 * appear at the next layout pass.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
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

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BattleView extends ViewGroup {

	/**
	 * Cap for emperorStamina and the divisor of the stamina bar; startBattle sets it to the stored
	 * maximum plus one.
	 */
	int maxStamina;
	int emperorStamina = 100;
	int wifeExcitement = 0;
	/**
	 * Counts timer ticks since playCard; onLayout moves the heart 9 px for each step.
	 */
	int heartOffset = 0;// heart move down.
	Point point = new Point();
	Timer animationTimer = null;
	/**
	 * True from playCard until the timer sees the heart reach the card; the timer does nothing
	 * while it is false.
	 */
	Boolean animating = false;
	Random random = new Random();
	TextView emperorWishText, wifeWishText;
	/**
	 * Card id held in each of the four slots, used as an index into GameState.cardImages.
	 */
	int[] cardValues = new int[4];
	/**
	 * Pixels each slot is lifted in onLayout; only the played slot is nonzero, and settleTurn
	 * clears all four.
	 */
	int[] cardOffsets = new int[4];
	/**
	 * Random wishes from 0 to 3: index 0 is the emperor's and index 1 the wife's; settleTurn
	 * checks the played card against both and then draws new ones.
	 */
	int[] wishIds = new int[2];
	int[] portraitIds = new int[2];
	Button quitButton, elixirButton, changeCardsButton;
	ProgressBar emperorBar, wifeBar;
	ImageView emperorPortrait, wifePortrait, heartMarker;
	ImageButton[] cardButtons = new ImageButton[4];
	TextView emperorText, wifeText;
	ImageButton closeButton;
	Bitmap heartBitmap;
	Context context;
	SQLiteDatabase database;
	int partnerId;
	int selectedCard;
	/**
	 * Slot of the card in play, read by the timer, the heart's layout and refreshCard.
	 */
	int selectedSlot;
	int sexClass, sexExperience;
	/**
	 * startStamina and staminaLimit take every deduction made to emperorStamina, so their
	 * differences from it stay as startBattle set them; settleTurn checks this before it saves a
	 * win.
	 */
	int maxExcitement, startStamina, staminaLimit;
	int power;
	GameDatabase dbHelper;
	String emperorWish, wifeWish, emperorName, wifeName;
	int counter = 0;
	/**
	 * Animation job and the handler it posts to; the handler is created with the view, so its
	 * messages run on the thread that built the view.
	 */
	TimerTask animationTask = new BattleTimerTask(this);
	final Handler handler = new BattleHandler(this);
	Message pendingMessage;

	public BattleView(Context c) {
		super(c);
		context = c;
	}

	/**
	 * Shows a full-screen focusable popup: OK dismisses it and ends the battle, cancel only
	 * dismisses it. Always returns true.
	 */
	public Boolean showConfirmDialog(String text, String title, String title2,
			final AlertDialog.Builder builder) {
		MessageDialog confirmView = new MessageDialog(context);
		confirmView.setContent(2, text, title, title2);
		final PopupWindow p = new PopupWindow(confirmView, GameState.screenWidth,
				GameState.screenHeight, true);
		p.setAnimationStyle(android.R.anim.fade_in);
		p.showAtLocation(confirmView, Gravity.CENTER, 0, 0);
		confirmView.okButton.setOnClickListener(new ExitPopupListener(this, p));
		confirmView.cancelButton.setOnClickListener(new DismissPopupListener(
				this, p));
		return true;
	}

	/**
	 * Redeals all four slots for a stamina fee. Stamina must exceed the fee, so at least 1
	 * remains: with a fee of 10, 10 stamina is refused and 11 leaves 1. The fee also comes off
	 * both shadow copies, which keeps the settle check passing.
	 */
	void changeCards() {
		if (emperorStamina < GameState.swapCost + 1) {
			GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要"
					+ GameState.swapCost + "体力。", "确定",
					new AlertDialog.Builder(context), context);
		} else {
			emperorStamina -= GameState.swapCost;
			staminaLimit -= GameState.swapCost;
			startStamina -= GameState.swapCost;
			// Each draw takes the sex class, a random 1 to 13 and a random 0 to 99; the result
			// indexes GameState.cardImages.
			cardValues[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));
			cardValues[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));
			cardValues[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));
			cardValues[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
					random.nextInt(100));
			cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
			// onLayout later replaces this text with its own format.
			emperorText.setText("体力: " + emperorStamina + " / " + maxStamina);
		}
	}

	/**
	 * Starts playing slot index, 0 to 3. It disables all four cards so no second card can start
	 * mid-animation. It lifts the chosen card by 50 px, or 100 px when power is above 700. It
	 * resets the heart so the timer starts dropping it from the card's top.
	 */
	void playCard(int index) {
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		int up = 50;
		heartOffset = 0;
		animating = true;
		selectedCard = cardValues[index];
		if (power > 700) {
			up = 100;
		}
		if (index == 0) {
			cardOffsets[0] = up;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (index == 1) {
			cardOffsets[0] = 0;
			cardOffsets[1] = up;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (index == 2) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = up;
			cardOffsets[3] = 0;
		} else if (index == 3) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = up;
		}
		selectedSlot = index;
		// Removing and re-adding the heart makes it the last child, so it is drawn over the cards
		// and laid out after them, and can read their positions in the same pass.
		removeView(heartMarker);
		addView(heartMarker);
	}

	/**
	 * Scores the played card once the heart lands. A card above GameState.maxNormalCard() adds a
	 * flat 100 excitement. Otherwise JNILib.sexkou is checked against each wish: a 0 for the
	 * emperor's wish costs stamina, a 0 for the wife's costs excitement, 1 for both adds
	 * bothMatchBonus, and 1 for the wife's alone adds matchBonus. Other results change nothing.
	 */
	void settleTurn() {
		int ret, wret;
		int c = 10;
		// Lowers the played card back into the row on the next layout.
		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;
		if (selectedCard > GameState.maxNormalCard()) {
			wifeExcitement += 100;
		} else {
			ret = JNILib.sexkou(selectedCard, wishIds[0]);
			wret = JNILib.sexkou(selectedCard, wishIds[1]);
			Log.v("raltato_log", selectedCard + "," + wishIds[0] + ","
					+ wishIds[1]);
			if (ret == 0) {
				emperorStamina -= GameState.staminaPenalty;
				staminaLimit -= GameState.staminaPenalty;
				startStamina -= GameState.staminaPenalty;
			}
			if (wret == 0) {
				wifeExcitement -= GameState.excitementPenalty;
			}
			if (ret == 1 && wret == 1) {
				wifeExcitement += GameState.bothMatchBonus;
			} else if (wret == 1) {
				wifeExcitement += GameState.matchBonus;
			}
		}
		// Clamps after scoring: excitement never goes below 0 and stamina never above its cap.
		if (wifeExcitement < 0)
			wifeExcitement = 0;
		if (emperorStamina > maxStamina)
			emperorStamina = maxStamina;
		// Fresh wishes for the next card, shown by onLayout.
		wishIds[0] = random.nextInt(4);
		wishIds[1] = random.nextInt(4);

		GameState.playSound(1, context);
		// Experience reward is 10 times partnerId to the fourth power, e.g. partnerId 2 gives 160.
		c = partnerId * partnerId * partnerId * partnerId * c;

		// Three outcomes: running out of stamina ends the battle with no database write, reaching
		// maxExcitement saves the win, and anything else deals the next card after a 100 ms delay.
		if (emperorStamina <= 0) {
			Toast.makeText(context, "皇帝体力耗尽。", Toast.LENGTH_LONG).show();
			wifeExcitement = 0;
			maxStamina -= 10;
			exitBattle();
		} else {
			if (wifeExcitement >= maxExcitement) {
				// the shadow stamina values must still agree, otherwise they were tampered with
				if (staminaLimit >= GameState.checkKey()
						&& emperorStamina == startStamina) {
					SQLiteDatabase database = dbHelper.openDatabase();
					database.execSQL("update fuqi set sex=2 where id=2");
					Toast.makeText(context,
							"皇帝体力未耗尽，\n做爱经验增加" + c + "点。",
							Toast.LENGTH_LONG).show();
					wifeExcitement = 0;
					maxStamina -= 10;
					// Levels up when experience plus 10 reaches 2000 times the class squared,
					// while the class is below 50. At class 2 the bar is 8000, so 7990 experience
					// qualifies. A level-up resets experience and raises the stored max stamina by
					// 10; otherwise the reward c is added.
					if (sexExperience + 10 >= sexClass * sexClass * 2000
							&& sexClass < 50) {
						GameState.showMessage("你的做爱升级了,\n最大体力也增加了10点。", "确定",
								new AlertDialog.Builder(context), context);
						database.execSQL(GameState.getText(-7) + "  sex_jingyan=0,"
								+ "sex_class=sex_class+1," + "max_tili=max_tili+"
								+ (15 - 5));
						database.execSQL(GameState.getText(33));
					} else {
						database.execSQL(GameState.getText(-7)
								+ "  sex_jingyan=sex_jingyan+" + c);
					}
					database.close();
					exitBattle();
				} else {
					// Failing the check shows a warning but neither exits nor schedules
					// refreshCard, so the cards stay disabled.
					GameState.showMessage("数据异常！请放弃作弊！", "确定",
							new AlertDialog.Builder(context), context);
				}
			} else {
				// Code 3 makes the handler call refreshCard, which redeals the played slot and
				// unlocks the cards.
				pendingMessage = new Message();
				pendingMessage.what = 3;
				handler.sendMessageDelayed(pendingMessage, 100);
			}
		}
	}

	/**
	 * Prepares a new battle for partnerId. The first call is detected by quitButton still being
	 * null; it builds every child view, wires the listeners and starts the single 50 ms animation
	 * timer, and later calls reuse them. Each call then reloads stats from the database and deals
	 * a fresh hand.
	 */
	public void startBattle(int partnerId) {
		if (quitButton == null) {
			common.GameState.init(context);
			dbHelper = new common.GameDatabase();
			quitButton = new Button(context);
			quitButton.setBackgroundColor(0);
			quitButton.setBackgroundResource(R.drawable.button_background);
			quitButton.setText("退出战斗");
			quitButton.setTextSize(17);
			quitButton.setTextColor(Color.WHITE);
			quitButton.setId(-3);
			changeCardsButton = new Button(context);
			changeCardsButton.setBackgroundResource(R.drawable.button_background);
			changeCardsButton.setText("换牌");
			changeCardsButton.setTextSize(GameState.scaledTextSize(17));
			changeCardsButton.setTextColor(Color.WHITE);
			changeCardsButton.setId(-4);
			changeCardsButton.setOnClickListener(new ChangeCardsListener(this));
			elixirButton = new Button(context);
			elixirButton.setBackgroundResource(R.drawable.button_background);
			elixirButton.setText("用名将丹");
			elixirButton.setTextSize(GameState.scaledTextSize(17));
			elixirButton.setTextColor(Color.WHITE);
			elixirButton.setId(-5);
			elixirButton.setOnClickListener(new UseElixirListener(this));

			emperorBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			emperorBar.setId(13);
			emperorBar.setMax(100);
			emperorBar.setClickable(false);

			wifeBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			wifeBar.setId(14);
			wifeBar.setMax(100);
			wifeBar.setClickable(false);

			portraitIds[0] = R.drawable.xingxiang;
			heartBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.heart);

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
			cardButtons[3].setId(61);

			emperorPortrait = new ImageView(context);
			emperorPortrait.setId(11);

			wifePortrait = new ImageView(context);
			wifePortrait.setId(12);

			heartMarker = new ImageView(context);
			heartMarker.setId(10);
			heartMarker.setImageBitmap(heartBitmap);

			this.emperorText = new TextView(context);
			this.emperorText.setTextSize(20);
			this.emperorText.setId(7);
			this.emperorText.setTextColor(Color.BLACK);
			this.emperorText.setGravity(Gravity.CENTER);
			this.emperorText.setBackgroundResource(R.drawable.chat);
			wifeText = new TextView(context);
			wifeText.setTextSize(20);
			wifeText.setId(8);
			wifeText.setTextColor(Color.BLACK);
			wifeText.setGravity(Gravity.CENTER);
			wifeText.setBackgroundResource(R.drawable.chat);

			emperorWishText = new TextView(context);
			emperorWishText.setText("希望:" + emperorWish);
			emperorWishText.setTextSize(GameState.scaledTextSize(20));
			emperorWishText.setId(15);
			emperorWishText.setTextColor(Color.BLACK);

			wifeWishText = new TextView(context);
			wifeWishText.setText("希望:" + wifeWish);
			wifeWishText.setTextSize(GameState.scaledTextSize(20));
			wifeWishText.setId(16);
			wifeWishText.setTextColor(Color.BLACK);

			quitButton.setOnClickListener(new QuitClickListener(this));
			cardButtons[0].setOnClickListener(new CardSlot0Listener(this));
			cardButtons[1].setOnClickListener(new CardSlot1Listener(this));
			cardButtons[2].setOnClickListener(new CardSlot2Listener(this));
			cardButtons[3].setOnClickListener(new CardSlot3Listener(this));
			// Daemon timer, so it does not keep the process alive; from here on it ticks every 50
			// ms, doing work only while a card is in play.
			animationTimer = new Timer(true);
			animationTimer.schedule(animationTask, 50, 50);
			setBackgroundDrawable(GameState.battleBackground);
		}
		// The order of addView calls matters: onLayout places many children relative to ones
		// earlier in the child list, such as slot 1 after slot 0, the quit button above slot 0 and
		// each bar under its text.
		removeAllViews();
		addView(wifePortrait);
		emperorName = dbHelper.queryText("select name from emperor");
		wifeName = dbHelper.queryText("select name from gongzhu where id="
				+ GameState.gongzhuId);
		this.partnerId = partnerId;
		// Target excitement is 70000, or 56000 when skill1 is 2 (70000 * 4 / 5).
		this.maxExcitement = 70000;
		if (dbHelper.queryInt("select skill1 from emperor") == 2) {
			this.maxExcitement *= 4;
			this.maxExcitement /= 5;
		}
		// Stamina and its two shadow copies start equal, with staminaLimit offset by
		// GameState.checkKey(). If a stored number fails to parse, the assignments after it are
		// skipped and those fields keep their previous values.
		try {
			this.maxStamina = dbHelper.getMaxTili() + 1;
			emperorStamina = maxStamina;
			startStamina = maxStamina;
			staminaLimit = emperorStamina + GameState.checkKey();
			sexClass = Integer.parseInt(dbHelper
					.queryText("select sex_class from emperor"));
			sexExperience = Integer.parseInt(dbHelper
					.queryText("select sex_jingyan from emperor"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		this.partnerId = partnerId;
		wifeExcitement = 0;
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
		wifePortrait.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.xingxiang2));
		cardValues[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));
		cardValues[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));
		cardValues[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));
		cardValues[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1,
				random.nextInt(100));
		cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		addView(emperorText);
		addView(emperorBar);
		addView(wifeText);
		addView(wifeBar);

		wishIds[0] = random.nextInt(4);
		wishIds[1] = random.nextInt(4);
		addView(quitButton);
		addView(changeCardsButton);
		addView(elixirButton);
		counter = random.nextInt(3) + 1;
	}

	/**
	 * Re-adding the heart keeps it on top and also requests a layout, and that layout is what
	 * moves it on each timer tick.
	 */
	void bringHeartToFront() {
		removeView(heartMarker);
		addView(heartMarker);
	}

	/**
	 * Ends a turn: redeals only the played slot, hides the heart and re-enables all four cards.
	 */
	void refreshCard() {
		cardValues[selectedSlot] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedSlot]
				.setImageBitmap(GameState.cardImages[cardValues[selectedSlot]]);
		removeView(heartMarker);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	/**
	 * Spends one stored danyao with id 7 for 500 excitement, or shows a message when the count is
	 * below 1. Reaching maxExcitement this way is only noticed when the next played card is
	 * settled.
	 */
	void useElixir() {
		if (dbHelper.queryInt("select num from danyao where id=7") < 1) {
			GameState.showMessage("没有名将丹。", "确定", new AlertDialog.Builder(context),
					context);
		} else {
			wifeExcitement += 500;
			wifeText.setText("兴奋: " + wifeExcitement + " / " + maxExcitement);
			database = dbHelper.openDatabase();
			database.execSQL("update danyao set num=num-1 where id=7");
			database.execSQL("update danyao set shouming=num%7+num*num+"
					+ GameState.checkKey());
			database.close();
		}
	}

	public void exitBattle() {
		// Sets the shared GameState.battleOver flag before emptying the view.
		GameState.battleOver = true;
		removeAllViews();
	}

	/**
	 * Recomputes all status text and both bars on every layout pass, then positions each child by
	 * its id; children whose id has no case are not laid out here. Sizes go to measure as plain
	 * pixel values, which Android reads as UNSPECIFIED specs, so children take their natural size.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		emperorText.setText("皇帝 想要：" + JNILib.fetchString(wishIds[0], 0)
				+ "\n体力： " + emperorStamina + " / " + maxStamina);
		wifeText.setText("王母 想要：" + JNILib.fetchString(wishIds[1], 1)
				+ "\n兴奋：" + wifeExcitement + " / " + maxExcitement);
		// Bars show percentages with integer division: 50 of 101 stamina gives 49, and excitement
		// 14000 of 70000 gives 20.
		emperorBar.setProgress(emperorStamina * 100 / maxStamina);
		wifeBar.setProgress(wifeExcitement * 100 / maxExcitement);
		int lc;
		lc = getChildCount();
		View v;
		for (int i = 0; i < lc; i++) {
			v = getChildAt(i);
			switch (v.getId()) {
			case -5:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(changeCardsButton.getRight(), changeCardsButton.getTop(),
						changeCardsButton.getRight() + v.getMeasuredWidth(),
						changeCardsButton.getBottom());
				break;
			case -4:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(quitButton.getRight(), cardButtons[0].getTop()
						- v.getMeasuredHeight(), quitButton.getRight()
						+ v.getMeasuredWidth(), cardButtons[0].getTop());
				break;
			case -3:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// Quit button sits at the left edge just above the card row, using slot 0's height
				// from this pass.
				v.layout(5, bottom - 5 - cardButtons[0].getHeight()
						- v.getMeasuredHeight(), v.getMeasuredWidth() + 5,
						bottom - 5 - cardButtons[0].getHeight());
				break;
			case -2:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(right / 2, bottom - 50 - v.getMeasuredHeight(),
						right / 2 + v.getMeasuredWidth(), bottom - 50);
				break;

			case -1:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(0, 0, right, bottom);
				break;
			case 4:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// Card row: slot 0 starts at x 20 and each later slot sits 10 px right of the one
				// before. Each bottom is 5 px above the view's bottom, less that slot's lift.
				v.layout(20, bottom - 5 - v.getMeasuredHeight()
						- cardOffsets[0], v.getMeasuredWidth() + 20, bottom - 5
						- cardOffsets[0]);
				break;
			case 5:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(cardButtons[0].getRight() + 10, bottom - 5
						- v.getMeasuredHeight() - cardOffsets[1],
						cardButtons[0].getRight() + 10 + v.getMeasuredWidth(),
						bottom - 5 - cardOffsets[1]);
				break;
			case 6:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(cardButtons[1].getRight() + 10, bottom - 5
						- v.getMeasuredHeight() - cardOffsets[2],
						cardButtons[1].getRight() + 10 + v.getMeasuredWidth(),
						bottom - 5 - cardOffsets[2]);
				break;
			case 61:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(cardButtons[2].getRight() + 10, bottom - 5
						- v.getMeasuredHeight() - cardOffsets[3],
						cardButtons[2].getRight() + 10 + v.getMeasuredWidth(),
						bottom - 5 - cardOffsets[3]);
				break;
			case 7:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(5, 5, v.getMeasuredWidth() + 5,
						5 + v.getMeasuredHeight());
				break;
			case 8:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(5, emperorBar.getBottom(), v.getMeasuredWidth() + 5,
						emperorBar.getBottom() + v.getMeasuredHeight());
				break;
			case 9:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(100, bottom / 3, 100 + v.getMeasuredWidth(), bottom
						/ 3 + v.getMeasuredHeight());
				break;
			case 10:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// Heart is left-aligned with the played card, with its bottom at card top + 20 + 9
				// px per tick. For a 120 px card it passes the timer's quarter-height stop (30 px)
				// once heartOffset reaches 2, at 38 px.
				v.layout(cardButtons[selectedSlot].getLeft(),
						cardButtons[selectedSlot].getTop()
								+ 20
								+ heartOffset
								* 9
								- v.getMeasuredHeight(),
						cardButtons[selectedSlot].getLeft()
								+ v.getMeasuredWidth(),
						cardButtons[selectedSlot].getTop() + 20 + heartOffset
								* 9);
				break;
			case 12:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(right - v.getMeasuredWidth(), 0, right,
						v.getMeasuredHeight());
				break;
			case 13:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(emperorText.getLeft(), emperorText.getBottom(),
						emperorText.getRight(), emperorText.getBottom()
								+ v.getMeasuredHeight());
				break;
			case 14:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(wifeText.getLeft(), wifeText.getBottom(),
						wifeText.getRight(),
						wifeText.getBottom() + v.getMeasuredHeight());
				break;
			case 15:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(emperorPortrait.getRight(), emperorBar.getBottom(),
						emperorPortrait.getRight() + v.getMeasuredWidth(),
						emperorBar.getBottom() + v.getMeasuredHeight());
				break;
			case 16:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(wifePortrait.getLeft() - v.getMeasuredWidth(),
						wifeBar.getBottom(), wifePortrait.getLeft(),
						wifeBar.getBottom() + v.getMeasuredHeight());
				break;
			case 17:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(emperorPortrait.getLeft(),
						emperorPortrait.getBottom(),
						emperorPortrait.getLeft() + v.getMeasuredWidth(),
						emperorPortrait.getBottom() + v.getMeasuredHeight());
				break;
			case 18:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(right - v.getMeasuredWidth(),
						wifePortrait.getBottom(), right,
						wifePortrait.getBottom() + v.getMeasuredHeight());
				break;
			}
		}
		return;
	}
}
