/*
 * Runs one card-play session between the player and a chosen consort inside a custom ViewGroup.
 * initViews builds or reuses the child widgets, loads stamina, excitement limits, class and
 * experience from the game database, deals four cards and adds the children; onLayout then places
 * each child by its view id. A card click goes through playCard into resolveTurn, which scores the
 * card against two random hint indices and then replaces the card, settles a climax round through
 * settleRound, or ends the session. Stamina moves together with two shadow copies that later
 * checks compare, and endSession stops the music, runs a stored consistency statement and sets
 * GameState.battleOver.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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

import common.GameDatabase;
import common.GameState;
import common.IconButton;
import common.JNILib;
import common.StyledTextView;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GirlGameView extends ViewGroup {

	Context					context;
	SQLiteDatabase			database;
	/**
	 * Read only in playCard, where a value above 700 doubles the lift of the played card from 50
	 * to 100 pixels.
	 */
	int						layoutHeight;
	Button					bottomLeftButton;
	Button					bottomMidButton;
	Button					musicButton;
	Button					bottomRightButton;
	/**
	 * Current stamina. resolveTurn clamps it to maxStamina, and the session ends when it drops to
	 * zero or below.
	 */
	int						stamina			= 100;
	MediaPlayer				musicPlayer;
	ImageView				leftPortrait;
	int						excitement		= 0;
	int						girlClass;
	int						girlExperience;
	ImageButton[]			cardButtons		= new ImageButton[4];
	GameDatabase			dbHelper		= new GameDatabase();
	/**
	 * Shadow copy of stamina. Every stamina deduction also subtracts from it, and resolveTurn
	 * refuses a climax when the two differ.
	 */
	int						staminaCap;
	/**
	 * Starts as stamina plus GameState.checkKey() and is reduced in step with stamina. settleRound
	 * withholds the ten-climax reward when it falls below checkKey().
	 */
	int						maxStaminaWithBonus;
	TextView				staminaText;
	TextView				excitementText;
	ProgressBar				staminaBar;
	ProgressBar				excitementBar;
	ImageView				mainPortrait;
	Point					screenSize		= new Point();
	public Timer			timer			= null;
	Boolean					isBusy			= false;
	TimerTask				scrollCheckTask;
	final Handler			handler			= new PlaybackHandler(this);
	/**
	 * Reset to 0 for each played card. onLayout multiplies it by 9 to push the heart icon (id 10)
	 * down from the selected card's top.
	 */
	int						animationOffset	= 0;
	int						chosenCardValue;
	Random					random			= new Random();
	ImageButton				closeButton;
	/**
	 * Per-slot card codes returned by GameState.drawCard. Each one also indexes
	 * GameState.cardImages for that slot's picture.
	 */
	int[]					cardValues		= new int[4];
	/**
	 * Upward pixel lift per card slot, subtracted from the slot's bottom in onLayout. playCard
	 * raises only the chosen slot and resolveTurn zeroes all four.
	 */
	int[]					cardOffsets		= new int[4];
	/**
	 * Two independent random values from 0 to 3 that may be equal. Index 0 is tested against the
	 * played card for the stamina penalty and index 1 for excitement, and both are shown as wishes
	 * in the status texts.
	 */
	int[]					hintIndices		= new int[2];

	/**
	 * Slot of the last played card. replaceCard redraws only this slot, and onLayout anchors the
	 * heart icon to it.
	 */
	int						selectedIndex;
	ImageView				heartIcon;
	int						girlLevel;
	int						roundCounter;
	int						maxExcitement;
	/**
	 * Reset by initViews and raised once per successful climax. settleRound scales the experience
	 * gain and the pregnancy chance by it.
	 */
	int						climaxCount	= 0;
	/**
	 * Divisor for the stamina bar in onLayout, so it must stay non-zero. Each path that ends a
	 * round lowers it by 10.
	 */
	int						maxStamina;
	Bitmap					heartBitmap;
	Message					pendingMessage;
	String					emperorName;
	String					girlName;

	public GirlGameView(Context context) {
		super(context);
		// Only the task is created here. No child views exist until initViews runs.
		scrollCheckTask = new ScrollCheckTask2(this);
		this.context = context;
	}

	/**
	 * Shows a full-screen MessageDialog in a focusable PopupWindow sized to GameState's screen
	 * dimensions. The OK and cancel listeners each receive the popup so they can dismiss it, and
	 * the method returns true on every call.
	 */
	public Boolean showMessageDialog(String msgText, String dlgTitle, String dlgButtonText,
			AlertDialog.Builder dlgBuilder) {
		MessageDialog msgDialog = new MessageDialog(context);
		msgDialog.setContent(2, msgText, dlgTitle, dlgButtonText);
		PopupWindow popupWin = new PopupWindow(msgDialog, GameState.screenWidth, GameState.screenHeight, true);
		popupWin.setAnimationStyle(android.R.anim.fade_in);
		popupWin.showAtLocation(msgDialog, Gravity.CENTER, 0, 0);
		msgDialog.okButton.setOnClickListener(new PopupConfirmListener(this, popupWin));
		msgDialog.cancelButton.setOnClickListener(new PopupDismissListener3(this, popupWin));
		return true;
	}

	void toggleMusic() {
		try {
			// The button label doubles as the playback state. On the play label the player is
			// created through prepareMusic on first use, or resumed, and the label flips; on the
			// stop label it pauses. Any exception, including a null player, shows a failure toast
			// instead.
			if (musicButton.getText().toString().equals("播放音乐")) {
				if (musicPlayer == null) {
					prepareMusic();
				} else {
					musicPlayer.start();
				}
				musicButton.setText("停止音乐");
			} else if (musicButton.getText().toString().equals("停止音乐")) {
				musicPlayer.pause();
				musicButton.setText("播放音乐");
			}
		} catch (Exception exc) {
			Toast.makeText(context, "音乐播放失败！", Toast.LENGTH_LONG).show();
		}
	}

	void playCard(int cardIndex) {
		// Ignored unless a battle is active. Disabling all four cards blocks a second play until
		// replaceCard re-enables them.
		if (GameState.battleActive) {
			cardButtons[0].setClickable(false);
			cardButtons[1].setClickable(false);
			cardButtons[2].setClickable(false);
			cardButtons[3].setClickable(false);
			animationOffset = 0;
			isBusy = true;
			chosenCardValue = cardValues[cardIndex];
			int offsetValue = 50;
			// Example: cardIndex 2 with layoutHeight 800 gives cardOffsets {0, 0, 100, 0}.
			if (this.layoutHeight > 700) {
				offsetValue = 100;
			}
			if (cardIndex == 0) {
				cardOffsets[0] = offsetValue;
				cardOffsets[1] = 0;
				cardOffsets[2] = 0;
				cardOffsets[3] = 0;
			} else if (cardIndex == 1) {
				cardOffsets[0] = 0;
				cardOffsets[1] = offsetValue;
				cardOffsets[2] = 0;
				cardOffsets[3] = 0;
			} else if (cardIndex == 2) {
				cardOffsets[0] = 0;
				cardOffsets[1] = 0;
				cardOffsets[2] = offsetValue;
				cardOffsets[3] = 0;
			} else if (cardIndex == 3) {
				cardOffsets[0] = 0;
				cardOffsets[1] = 0;
				cardOffsets[2] = 0;
				cardOffsets[3] = offsetValue;
			}
			this.selectedIndex = cardIndex;
			// Resolution runs synchronously on the click, with no timer or handler in between.
			resolveTurn();
		}
	}

	void useFamousGem() {
		// At least one unit of row id 7 must be in stock. A success adds a flat 500 excitement,
		// spends one unit and rewrites shouming from the remaining count plus checkKey().
		if (dbHelper.queryInt("select num from danyao where id=7") < 1) {
			GameState.showMessage("没有名将丹。", "确定", new AlertDialog.Builder(context), context);
		} else {
			excitement += 500;
			excitementText.setText("兴奋: " + excitement + " / " + maxExcitement);
			database = dbHelper.openDatabase();
			database.execSQL("update danyao set num=num-1" + " where id=7");
			database.execSQL("update danyao set shouming=num%7+num*num+"
					+ GameState.checkKey());
			database.close();
		}
	}

	public void initViews(int xyz) {
		// Widgets are built only on the first call, detected by a null bottomLeftButton. Later
		// calls reuse them, but listeners, stats and cards are reset every time.
		if (bottomLeftButton == null) {
			bottomLeftButton = new IconButton(context, 37);
			bottomMidButton = new IconButton(context, 38);
			musicButton = new IconButton(context, 39);
			bottomRightButton = new IconButton(context, 40);
			this.staminaText = new StyledTextView(context, -4);
			excitementText = new StyledTextView(context, -5);
			GameState.init(context);
			this.staminaBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			// These ids are the keys onLayout switches on: 13 and 14 for the bars, 4, 5, 6 and 61
			// for the card slots, 10 for the heart, 12 for the main portrait and -2 for the close
			// button.
			this.staminaBar.setId(13);
			this.staminaBar.setMax(100);
			this.staminaBar.setClickable(false);
			this.excitementBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			this.excitementBar.setId(14);
			this.excitementBar.setMax(100);
			this.excitementBar.setClickable(false);
			this.heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
			this.closeButton = new ImageButton(context);
			this.closeButton.setBackgroundColor(0);
			this.closeButton.setId(-2);
			this.cardButtons[0] = new ImageButton(context);
			this.cardButtons[0].setBackgroundColor(0);
			this.cardButtons[0].setId(4);
			this.cardButtons[1] = new ImageButton(context);
			this.cardButtons[1].setBackgroundColor(0);
			this.cardButtons[1].setId(5);
			this.cardButtons[2] = new ImageButton(context);
			this.cardButtons[2].setBackgroundColor(0);
			this.cardButtons[2].setId(6);
			this.cardButtons[3] = new ImageButton(context);
			this.cardButtons[3].setBackgroundColor(0);
			this.cardButtons[3].setId(61);
			this.leftPortrait = new ImageView(context);
			this.leftPortrait.setId(11);
			this.mainPortrait = new ImageView(context);
			this.mainPortrait.setId(12);
			this.heartIcon = new ImageView(context);
			this.heartIcon.setId(10);
			this.heartIcon.setImageBitmap(this.heartBitmap);
		}
		this.musicButton.setOnClickListener(new StartClickListener2(this));
		this.bottomMidButton.setOnClickListener(new PauseClickListener(this));
		this.bottomRightButton.setOnClickListener(new ResumeClickListener(this));
		this.bottomLeftButton.setOnClickListener(new ExitConfirmListener(this));
		this.cardButtons[0].setOnClickListener(new PageOneClickListener(this));
		this.cardButtons[1].setOnClickListener(new PageTwoClickListener(this));
		this.cardButtons[2].setOnClickListener(new PageThreeClickListener(this));
		this.cardButtons[3].setOnClickListener(new PageFourClickListener(this));
		// The background drawable is loaded only once. The static GameState reference is cleared
		// right after it is applied.
		if (getBackground() == null) {
			GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.bgzuoai);
			setBackgroundDrawable(GameState.backgroundDrawable);
			GameState.backgroundDrawable = null;
		}
		this.climaxCount = 0;
		this.roundCounter = 0;
		GameState.battleActive = true;
		// Adding the main portrait first puts it at the bottom of the drawing order, beneath the
		// cards and texts added later.
		removeAllViews();
		addView(this.mainPortrait);
		this.emperorName = dbHelper.queryText("select name from emperor");
		this.girlName = dbHelper.queryText("select name from gongzhu where id="
				+ GameState.girlId);
		// Mode 69 uses a fixed stamina of 1000. Every other mode reads the maximum from the
		// database.
		if (GameState.gameMode == 69) {
			this.maxStamina = 1000;
		} else
			this.maxStamina = dbHelper.getMaxTili();
		this.stamina = this.maxStamina;
		this.staminaCap = this.maxStamina;
		// All three stamina trackers start from the same maximum, and only this one also carries
		// checkKey().
		this.maxStaminaWithBonus = this.stamina + GameState.checkKey();
		this.girlClass = Integer.parseInt(dbHelper.queryText("select sex_class from "
				+ GameState.getText(14)));
		this.girlExperience = Integer.parseInt(dbHelper.queryText("select sex_jingyan from "
				+ GameState.getText(14)));
		this.girlLevel = GameState.difficulty - 1;
		this.excitement = 0;
		if (GameState.gameMode == 69)
			this.maxExcitement = 500;
		else
			this.maxExcitement = 500;
		// A skill1 value of 2 lowers the climax threshold to four fifths, for example 500 becomes
		// 400.
		if (dbHelper.queryInt("select skill1 from " + GameState.getText(14)) == 2)
			this.maxExcitement = maxExcitement * 4 / 5;
		this.cardButtons[0].setClickable(true);
		this.cardButtons[1].setClickable(true);
		this.cardButtons[2].setClickable(true);
		this.cardButtons[3].setClickable(true);
		int girlId = GameState.girlImageId;
		// Pads the image id to three digits: 7 becomes 007, 42 becomes 042, and 123 stays as it
		// is. A file on external storage takes precedence over the bundled asset of the same name,
		// and any failure leaves the portrait blank without a message.
		String idStr = "" + girlId;
		if (girlId < 10)
			idStr = "00" + girlId;
		else if (girlId < 100)
			idStr = "0" + girlId;
		try {
			String gamesDir = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/raltato/girl_fs" + idStr + ".hdcg";
			File gameFile = new File(gamesDir);
			if (!gameFile.exists()) {
				gamesDir = "girl_fs" + idStr + ".hdcg";
				mainPortrait.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(gamesDir)));
			} else
				mainPortrait.setImageBitmap(BitmapFactory.decodeFile(gamesDir));
		} catch (Exception ex) {
		}
		this.mainPortrait.setScaleType(ImageView.ScaleType.MATRIX);
		this.mainPortrait.setOnTouchListener(new ImageZoomTouchListener(this));
		// Each card is drawn from the girl's class, a random rank from 1 to 13 and a random roll
		// from 0 to 99. The result must be a valid index into GameState.cardImages.
		this.cardValues[0] = GameState.drawCard(this.girlClass,
				random.nextInt(13) + 1, random.nextInt(100));
		this.cardValues[1] = GameState.drawCard(this.girlClass,
				random.nextInt(13) + 1, random.nextInt(100));
		this.cardValues[2] = GameState.drawCard(this.girlClass,
				random.nextInt(13) + 1, random.nextInt(100));
		this.cardValues[3] = GameState.drawCard(this.girlClass,
				random.nextInt(13) + 1, random.nextInt(100));
		this.cardButtons[0].setImageBitmap(GameState.cardImages[this.cardValues[0]]);
		this.cardButtons[1].setImageBitmap(GameState.cardImages[this.cardValues[1]]);
		this.cardButtons[2].setImageBitmap(GameState.cardImages[this.cardValues[2]]);
		this.cardButtons[3].setImageBitmap(GameState.cardImages[this.cardValues[3]]);
		addView(this.cardButtons[0]);
		addView(this.cardButtons[1]);
		addView(this.cardButtons[2]);
		addView(this.cardButtons[3]);
		addView(this.staminaText);
		addView(this.staminaBar);
		addView(excitementText);
		addView(excitementBar);
		this.hintIndices[0] = this.random.nextInt(4);
		this.hintIndices[1] = this.random.nextInt(4);
		addView(this.bottomLeftButton);
		addView(this.bottomMidButton);
		addView(this.musicButton);
		addView(this.bottomRightButton);
	}

	/**
	 * Ensures a usable player. It creates one when null, replaces it when isPlaying throws
	 * IllegalStateException, and stops, releases and replaces one that is playing.
	 */
	void prepareMusic() {
		if (musicPlayer == null)
			musicPlayer = new MediaPlayer();
		boolean isPlaying = false;
		try {
			isPlaying = musicPlayer.isPlaying();
		} catch (IllegalStateException ex) {
			musicPlayer = null;
			musicPlayer = new MediaPlayer();
		}
		if (isPlaying) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
			musicPlayer = new MediaPlayer();
		}
		try {
			musicPlayer.setDataSource(GameState.musicPath);
			musicPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
			// prepareAsync returns immediately, so playback depends on the registered
			// PlayerPreparedListener. Setup errors are only printed.
			musicPlayer.prepareAsync();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	void redealCards() {
		// Stamina must be strictly greater than the swap cost, so a swap never leaves stamina at
		// zero. Example: with a cost of 20, stamina 20 is refused and stamina 21 ends at 1.
		if (this.stamina < GameState.swapCost + 1)
			GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌"
							+ "需要" + GameState.swapCost + "体力。", "确定", new AlertDialog.Builder(context), context);
		else {
			this.stamina -= GameState.swapCost;
			// All three trackers drop by the same amount, which keeps the shadow checks in
			// resolveTurn and settleRound consistent.
			this.maxStaminaWithBonus -= GameState.swapCost;
			this.staminaCap -= GameState.swapCost;
			this.cardValues[0] = GameState.drawCard(this.girlClass, this.random.nextInt(13) + 1, this.random.nextInt(100));
			this.cardValues[1] = GameState.drawCard(this.girlClass, this.random.nextInt(13) + 1, this.random.nextInt(100));
			this.cardValues[2] = GameState.drawCard(this.girlClass, this.random.nextInt(13) + 1, this.random.nextInt(100));
			this.cardValues[3] = GameState.drawCard(this.girlClass, this.random.nextInt(13) + 1, this.random.nextInt(100));
			this.cardButtons[0].setImageBitmap(GameState.cardImages[this.cardValues[0]]);
			this.cardButtons[1].setImageBitmap(GameState.cardImages[this.cardValues[1]]);
			this.cardButtons[2].setImageBitmap(GameState.cardImages[this.cardValues[2]]);
			this.cardButtons[3].setImageBitmap(GameState.cardImages[this.cardValues[3]]);
			// onLayout rewrites this text in its own format on the next layout pass.
			this.staminaText.setText("体力: " + this.stamina + " / "
					+ this.maxStamina);
		}
	}

	void resolveTurn() {
		// Clearing the lifts here means every slot is laid out level again on the next pass.
		this.cardOffsets[0] = 0;
		this.cardOffsets[1] = 0;
		this.cardOffsets[2] = 0;
		this.cardOffsets[3] = 0;
		// Card values above GameState.maxNormalCard() give a flat 100 excitement and skip both
		// hint checks and all penalties.
		if (this.chosenCardValue > GameState.maxNormalCard()) {
			this.excitement += 100;
		} else {
			int bodyResult = JNILib.sexkou(
					this.chosenCardValue, this.hintIndices[0]);
			int spiritResult = JNILib.sexkou(
					this.chosenCardValue, this.hintIndices[1]);
			// A result of 0 on the first hint costs stamina on all three trackers, and a 0 on the
			// second hint costs excitement. A match on the first hint alone only avoids the
			// penalty.
			if (bodyResult == 0) {
				this.stamina -= GameState.staminaPenalty;
				this.maxStaminaWithBonus -= GameState.staminaPenalty;
				this.staminaCap -= GameState.staminaPenalty;
			}
			if (spiritResult == 0) {
				this.excitement -= GameState.excitementPenalty;
			}
			if (bodyResult == 1 && spiritResult == 1) {
				this.excitement += GameState.bothMatchBonus;
				GameState.playSound(3, context);
			} else if (spiritResult == 1) {
				this.excitement += GameState.matchBonus;
			}
		}
		// Excitement is floored at 0 and stamina capped at maxStamina, so a bonus can never push
		// stamina above its maximum.
		if (this.excitement < 0)
			this.excitement = 0;
		if (this.stamina > this.maxStamina)
			this.stamina = this.maxStamina;
		// New hints for the next turn are drawn before the outcome, so the status texts already
		// show them after the turn.
		this.hintIndices[0] = this.random.nextInt(4);
		this.hintIndices[1] = this.random.nextInt(4);
		GameState.playSound(2, context);
		int comboTracker = 5 * (this.girlLevel
				* this.girlLevel * this.girlLevel * this.girlLevel);
		if (GameState.difficulty == 4) {
			int bonus = comboTracker / 10;
		}
		// Exhaustion is checked first, so a turn that both empties stamina and reaches the
		// threshold ends the session with no reward.
		if (this.stamina <= 0) {
			this.excitement = 0;
			this.maxStamina -= 10;
			endSession();
		} else if (this.excitement >= this.maxExcitement) {
			// stamina must still equal its shadow copy, otherwise it was tampered with
			if (this.stamina != this.staminaCap) {
				GameState.showMessage(
						"数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(context), context);
			} else {
				this.climaxCount += 1;
				settleRound();
				GameState.playSound(5, context);
			}
		} else {
			// The hand is refreshed and the cards re-enabled only while the round continues.
			replaceCard();
		}
		
	}

	void raiseHeartView() {
		// Removing and re-adding the heart moves it to the end of the child list, so it draws
		// above everything else.
		removeView(this.heartIcon);
		addView(this.heartIcon);
	}

	void replaceCard() {
		// Only the played slot gets a new card. The other three keep their values.
		this.cardValues[this.selectedIndex] = GameState.drawCard(
				this.girlClass, this.random.nextInt(13) + 1, this.random.nextInt(100));
		this.cardButtons[this.selectedIndex]
				.setImageBitmap(GameState.cardImages[this.cardValues[this.selectedIndex]]);
		// Re-adding the stamina text lifts it above the cards in the drawing order.
		removeView(this.staminaText);
		addView(this.staminaText);
		this.cardButtons[0].setClickable(true);
		this.cardButtons[1].setClickable(true);
		this.cardButtons[2].setClickable(true);
		this.cardButtons[3].setClickable(true);
	}

	void settleRound() {
		// Example: one climax gives an experience gain of 10000. All writes share the one
		// connection opened here, and both exits close it.
		int expGain = this.climaxCount * 10000;
		this.excitement = 0;
		this.maxStamina -= 10;
		SQLiteDatabase sessionDb = dbHelper.openDatabase();
		if (this.climaxCount >= 10) {
			// stamina shadow value fell below the check value: treated as tampered
			if (this.maxStaminaWithBonus < GameState.checkKey())
				{ sessionDb.close(); return; }
			sessionDb.execSQL("insert into " + GameState.getText(16) + "("
					+ GameState.getText(18) + "_id,num,status,person_id) values(55,5,0,0)");
			sessionDb.execSQL(GameState.getText(121));
			GameState.showMessage("你获得了极品体力宝石！", "确定",
					new AlertDialog.Builder(context), context);
		}
		Toast.makeText(context, "妃子高潮了！爱情经验增加"
				+ expGain, Toast.LENGTH_LONG).show();
		// The level-up threshold is class squared times 2000, and levelling stops at class 60.
		// Example: class 3 needs 18000, so 9000 plus 10000 levels up; the experience resets to 0,
		// the excess is dropped, and maximum and current tili each rise by 10.
		if (this.girlExperience + expGain >= this.girlClass * this.girlClass
						* 2000
				&& this.girlClass < 60) {
			GameState.showMessage("你的做爱升级了,\n最大体力也增加了10点。",
					"确定", new AlertDialog.Builder(context), context);
			sessionDb.execSQL("update " + GameState.getText(14) + " set sex_jingyan=0"
							+ ",sex_class=sex_class+1" + ",max_tili=max_tili+10"
							+ ",tili=tili+10");
			sessionDb.execSQL(GameState.getText(33));
		} else {
			sessionDb.execSQL("update " + GameState.getText(14) + " set sex_jingyan=sex_jingyan+" + expGain);
		}
		// The chance is a percentage compared with nextInt(100), so 100 or more always succeeds.
		// Example: two climaxes give 20; skill5 raises it to 120, which is certain; the keji id 12
		// match then doubles the total.
		int babyChance = this.climaxCount * 10;
		int affinity = dbHelper.queryInt("select haogan from " + GameState.getText(13) + " where id=" + GameState.girlId);
		// Affinity of at least 50 grants 10 plus one more per 10 points above 50. Example:
		// affinity 80 gives 13.
		if (affinity >= 50) {
			affinity -= 50;
			int nameGain = 10 + affinity / 10;
			sessionDb.execSQL("update " + GameState.getText(14) + " set shouming=shouming+" + nameGain);
			sessionDb.execSQL(GameState.getText(33));
		}
		if (GameState.gameMode == 69) {
			sessionDb.execSQL("update " + GameState.getText(13)
							+ " set haogan=haogan+1" + " where id="
							+ GameState.girlId);
			GameState.showMessage("恭喜皇上！" + GameState.girlName
							+ "亲密加1", "确定",
					new AlertDialog.Builder(context), context);
		}
		if (dbHelper.queryInt("select skill5 from " + GameState.getText(14)) == 1)
			babyChance += 100;
		if (dbHelper.queryInt("select huode from " + "keji"
				+ " where id=12") == GameState.checkKey() * 2) {
			babyChance *= 2;
		}
		if (this.random.nextInt(100) < babyChance) {
			// Mode 69 never records a pregnancy, even when the roll succeeds.
			if (GameState.gameMode != 69) {
				sessionDb.execSQL("update " + GameState.getText(13)
								+ " set status=2,huaiyin=20"
								+ " where id=" + GameState.girlId);
				sessionDb.execSQL("update " + GameState.getText(14) + " set shengwang=shengwang*9/10");
				sessionDb.execSQL(GameState.getText(33));
				GameState.showMessage("恭喜皇上！" + GameState.girlName + "怀上龙种了！", "确定", new AlertDialog.Builder(context), context);
			}
		}
		// This runs on every settled round while affinity is at least 120, so the message repeats
		// each time.
		if (dbHelper.queryInt("select haogan from gongzhu where id=" + GameState.girlId) >= 120) {
			sessionDb.execSQL("update skill set gongji=" + GameState.checkKey() * 22
					+ " where id=22");
			GameState.showMessage("获得了必杀技：丘比特之箭", "确定",
					new AlertDialog.Builder(context), context);
		}
		sessionDb.close();
		endSession();
	}

	public void endSession() {
		try {
			// The player is null when music was never started. The catch then also skips resetting
			// the button label.
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
			this.musicButton.setText("播放音乐");
		} catch (Exception ex) {
		}
		int gameCount = dbHelper.queryInt(GameState.getText(3));
		// run the correction statement when the stored check value does not match
		if (dbHelper.queryInt(GameState.getText(-9)) != gameCount + GameState.checkKey()) {
			this.database = dbHelper.openDatabase();
			this.database.execSQL(GameState.getText(-10));
			this.database.close();
		}
		// Clearing all children leaves the view empty until initViews rebuilds it.
		GameState.battleOver = true;
		removeAllViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		this.staminaText.setText(this.emperorName + " 想要："
				+ JNILib.fetchString(this.hintIndices[0], 0) + "\n"
				+ "体力： " + this.stamina + " / " + this.maxStamina);
		this.excitementText.setText(this.girlName + " 想要："
				+ JNILib.fetchString(this.hintIndices[1], 1) + "\n" + "兴奋："
				+ this.excitement + " / " + this.maxExcitement);
		// Bars show integer percentages, so maxStamina and maxExcitement must be non-zero.
		// Example: 45 of 150 stamina gives 30.
		this.staminaBar.setProgress(this.stamina * 100 / this.maxStamina);
		this.excitementBar.setProgress(this.excitement * 100 / this.maxExcitement);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			switch (childView.getId()) {
				case -6:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(musicButton.getRight(), musicButton.getTop(),
							musicButton.getRight() + childView.getMeasuredWidth(), musicButton.getBottom());
					break;
				case -5:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(bottomMidButton.getRight(), cardButtons[0].getTop() - childView.getMeasuredHeight(),
							bottomMidButton.getRight() + childView.getMeasuredWidth(), cardButtons[0].getTop());
					break;
				case -4:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(bottomLeftButton.getRight(), cardButtons[0].getTop() - childView.getMeasuredHeight(),
							bottomLeftButton.getRight() + childView.getMeasuredWidth(), cardButtons[0].getTop());
					break;
				case -3:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(5, b - 5 - cardButtons[0].getHeight() - childView.getMeasuredHeight(),
							childView.getMeasuredWidth() + 5, b - 5 - cardButtons[0].getHeight());
					break;
				case -2:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(r / 2, b - 50 - childView.getMeasuredHeight(),
							r / 2 + childView.getMeasuredWidth(), b - 50);
					break;
				case -1:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(0, 0, r, b);
					break;
				// The first card sits at x 20, and each later slot starts 10 pixels right of the
				// previous card's right edge. This depends on the previous card already being laid
				// out in this pass, which holds because the cards were added in slot order.
				case 4:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(20, b - 5 - childView.getMeasuredHeight() - cardOffsets[0],
							childView.getMeasuredWidth() + 20, b - 5 - cardOffsets[0]);
					break;
				case 5:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(cardButtons[0].getRight() + 10, b - 5 - childView.getMeasuredHeight() - cardOffsets[1],
							cardButtons[0].getRight() + 10 + childView.getMeasuredWidth(), b - 5 - cardOffsets[1]);
					break;
				case 6:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(cardButtons[1].getRight() + 10, b - 5 - childView.getMeasuredHeight() - cardOffsets[2],
							cardButtons[1].getRight() + 10 + childView.getMeasuredWidth(), b - 5 - cardOffsets[2]);
					break;
				case 7:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(5, 5, 5 + childView.getMeasuredWidth(), 5 + childView.getMeasuredHeight());
					break;
				case 8:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(5, staminaBar.getBottom(), 5 + childView.getMeasuredWidth(), staminaBar.getBottom() + childView.getMeasuredHeight());
					break;
				case 9:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(100, b / 3, 100 + childView.getMeasuredWidth(), b / 3 + childView.getMeasuredHeight());
					break;
				case 10:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					// The heart's bottom edge sits 20 pixels below the selected card's top plus 9
					// pixels per animationOffset step. Example: an offset of 2 gives 38.
					childView.layout(this.cardButtons[this.selectedIndex].getLeft(),
							this.cardButtons[this.selectedIndex].getTop() + 20 + this.animationOffset * 9 - childView.getMeasuredHeight(),
							this.cardButtons[this.selectedIndex].getLeft() + childView.getMeasuredWidth(),
							this.cardButtons[this.selectedIndex].getTop() + 20 + this.animationOffset * 9);
					break;
				case 12:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(0, 0, r, b);
					break;
				// Each bar sits directly below its status text and takes that text's width.
				case 13:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(this.staminaText.getLeft(), this.staminaText.getBottom(),
							this.staminaText.getRight(), this.staminaText.getBottom() + childView.getMeasuredHeight());
					break;
				case 14:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(this.excitementText.getLeft(), this.excitementText.getBottom(),
							this.excitementText.getRight(), this.excitementText.getBottom() + childView.getMeasuredHeight());
					break;
				case 15:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(leftPortrait.getRight(), staminaBar.getBottom(),
							leftPortrait.getRight() + childView.getMeasuredWidth(), staminaBar.getBottom() + childView.getMeasuredHeight());
					break;
				case 16:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(mainPortrait.getLeft() - childView.getMeasuredWidth(), excitementBar.getBottom(),
							mainPortrait.getLeft(), excitementBar.getBottom() + childView.getMeasuredHeight());
					break;
				case 17:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(leftPortrait.getLeft(), leftPortrait.getBottom(),
							leftPortrait.getLeft() + childView.getMeasuredWidth(), leftPortrait.getBottom() + childView.getMeasuredHeight());
					break;
				case 18:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(r - childView.getMeasuredWidth(), mainPortrait.getBottom(),
							r, mainPortrait.getBottom() + childView.getMeasuredHeight());
					break;
				case 41:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(bottomLeftButton.getRight() + 10, cardButtons[0].getTop() - childView.getMeasuredHeight(),
							bottomLeftButton.getRight() + 10 + childView.getMeasuredWidth(), cardButtons[0].getTop());
					break;
				case 61:
					childView.setVisibility(VISIBLE);
					childView.measure(r - l, b - t);
					childView.layout(cardButtons[2].getRight() + 10, b - 5 - childView.getMeasuredHeight() - cardOffsets[3],
							cardButtons[2].getRight() + 10 + childView.getMeasuredWidth(), b - 5 - cardOffsets[3]);
					break;
			}
		}
	}
}
