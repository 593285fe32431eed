/*
 * Runs one card round, from building the screen through scoring each played card to ending the
 * round. startRound creates the widgets on its first call, then on every call reloads player stats
 * from the database, deals four cards and adds the children. A tapped card goes through
 * selectCard, which locks the cards and calls resolveRound to score the card against two random
 * hint icons. The round ends through endGame when stamina reaches zero or excitement reaches its
 * cap; otherwise refreshCard redeals only the played slot. onLayout places each child by its view
 * id and redraws the text and bars from the shared fields.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.IconButton;
import common.JNILib;
import common.StyledTextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CardGameView extends ViewGroup {

	/**
	 * Holds the most recent message built by GameTickTask before it is sent to handler; it is
	 * replaced on every tick.
	 */
	Message pendingMessage;

	ImageView statusView;

	ProgressBar healthBar;
	ProgressBar excitementBar;
	/**
	 * Four card slots from left to right; the ids set in startRound (4, 5, 6 and 61) are the keys
	 * onLayout uses to place them.
	 */
	ImageButton[] cardButtons = new ImageButton[4];
	TextView healthText, excitementText;
	Button loveButton, pillButton, musicButton,rechargeButton;
	MediaPlayer musicPlayer;
	/**
	 * resolveRound raises excitement to 0 when it goes negative and lowers health to fullHealth
	 * when it goes higher; startRound sets health to 3000 and excitement to 0.
	 */
	int health = 100, excitement = 0;
	/**
	 * maxExcitement is 6000 in game mode 0 and 5000 otherwise, and it becomes four fifths of that
	 * when skill1 reads 2 (6000 becomes 4800).
	 */
	int fullHealth, maxExcitement;
	int selectedCard; // 玩家当前选中的牌
	int baseHealth; // 用于校验的体力副本
	int healthLimit; // 体力加校验值，用于防作弊校验
	int selectedIndex; // 玩家选择的牌的序号
	int reputation;
	int level; // startRound 传入的等级，决定经验增长
	int sexClass; // 性技等级
	int sexExperience;
	String emperorName;
	String girlName;
	ImageView portraitView;// 女孩像
	ImageView heartView;// 下落的心形图标
	/**
	 * selectCard sets it back to 0; onLayout lowers the heart by 9 pixels for each tick.
	 */
	int tickCount = 0; // 表示时间
	GameDatabase dbHelper;
	SQLiteDatabase database;
	Point touchPoint = new Point();
	Bitmap heartBitmap;
	ImageButton closeButton;
	Timer timer = null;
	/**
	 * selectCard sets it, and GameTickTask clears it when the heart reaches the card; the task
	 * advances tickCount only while it is true.
	 */
	Boolean running = false;
	Random random = new Random();
	int[] cardValues = new int[4]; // 从左到右各牌的编号（cardBitmaps 的下标）
	int[] cardOffsets = new int[4]; // 各牌按钮的上移偏移量
	int[] hintIndices = new int[2]; // 提示的两个图标编号
	int[] imageIds = new int[2]; // 头像图片资源ID
	int randomOffset = 0; // 每回合随机生成的 1-3
	Context context;
	/**
	 * Timer task that advances the falling-heart animation for this view.
	 */
	TimerTask timerTask = new GameTickTask(this); 
	
	/**
	 * Receives the tick messages (what 1 and what 2) that GameTickTask posts.
	 */
	final Handler handler = new MessageDispatchHandler(this);

	/**
	 * Shows a MessageDialog in a full-screen, focusable PopupWindow and passes the popup to the OK
	 * and cancel listeners so they can dismiss it; it returns true in every case.
	 */
	public Boolean showDialog(String strTitle, String strMesasge,
			String btnOkText, AlertDialog.Builder builder) {
		MessageDialog dlg = new MessageDialog(context);
		dlg.setContent(2, strTitle, strMesasge, btnOkText);

		final PopupWindow popupWindow = new PopupWindow(dlg,
				GameState.screenWidth, GameState.screenHeight, true);
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(dlg, Gravity.CENTER, 0, 0);

		dlg.okButton.setOnClickListener(new DiscountConfirmClickListener(this, popupWindow));
		dlg.cancelButton.setOnClickListener(new DismissPopupClickListener(this, popupWindow));
		return true;
	}

	/**
	 * The button label stands for the play state: "播放音乐" starts or resumes the music and flips the
	 * label, and "停止音乐" pauses it. An exception thrown before the label changes leaves the label
	 * as it was and shows a toast.
	 */
	void toggleMusic() {
		try {
			if (musicButton.getText().toString().equals("播放音乐")) {
				if (musicPlayer == null) {
					startMusic();
				} else {
					musicPlayer.start();
				}
				musicButton.setText("停止音乐");
			} else if (musicButton.getText().toString().equals("停止音乐")) {
				musicPlayer.pause();
				musicButton.setText("播放音乐");
			}
		} catch (Exception ex) {
			Toast.makeText(context, "音乐播放失败！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Locks all four cards so that no second tap arrives during the turn, restarts the heart
	 * animation and records the value of the chosen card. The chosen slot is then raised by 100
	 * pixels when reputation is above 700, or by 50 otherwise. resolveRound runs straight away and
	 * sets all offsets back to 0.
	 */
	void selectCard(int cardIndex) {
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		tickCount = 0;
		running = true;
		// An index outside 0 to 3 throws here, before any offset is changed.
		selectedCard = cardValues[cardIndex];
		int bounceValue;
		if (reputation > 700)
			bounceValue = 100;
		else
			bounceValue = 50;

		if (cardIndex == 0) {
			cardOffsets[0] = bounceValue;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (cardIndex == 1) {
			cardOffsets[0] = 0;
			cardOffsets[1] = bounceValue;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (cardIndex == 2) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = bounceValue;
			cardOffsets[3] = 0;
		} else if (cardIndex == 3) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = bounceValue;
		}

		selectedIndex = cardIndex;
		resolveRound();
	}

	public CardGameView(Context ctx) {
		super(ctx);
		this.context = ctx;
	}

	/**
	 * A player that throws IllegalStateException from isPlaying is replaced, and a player that is
	 * playing is stopped, released and replaced. Playback begins in PlaybackStartListener once
	 * prepareAsync completes. The four caught exceptions are only printed, so a failure leaves the
	 * music silent and does not tell the user.
	 */
	void startMusic() {
		if (musicPlayer == null) {
			musicPlayer = new MediaPlayer();
		} 
		
		boolean isPlaying = false;
		try {
			isPlaying = musicPlayer.isPlaying();
		} catch (IllegalStateException e) {
			// 播放器状态异常时重新创建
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
			musicPlayer
					.setOnPreparedListener(new PlaybackStartListener(this)); 
			// prepareAsync()方法是异步的，当资源准备好的时候通过监听器来通知。
			musicPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On the first call (loveButton is null) it creates every widget, sets the ids that onLayout
	 * switches on and wires the click listeners. Every call then removes the children, reloads the
	 * stats, resets excitement, unlocks the cards and deals four new ones. It also picks two hint
	 * icons and adds the children again.
	 */
	public void startRound(int level) {

		if (loveButton == null) {
			if (loveButton == null) {
				dbHelper = new GameDatabase();
				loveButton = new IconButton(context, 37);
				pillButton = new IconButton(context, 38);
				musicButton = new IconButton(context, 39);
				rechargeButton = new IconButton(context, 40);
				healthText = new StyledTextView(context, -4);
				excitementText = new StyledTextView(context, -5);
				GameState.init(context);

				healthBar = new ProgressBar(context, null,
						android.R.attr.progressBarStyleHorizontal);
				// Ids 13 and 14 make onLayout place these bars directly under healthText and
				// excitementText.
				healthBar.setId(13);
				healthBar.setMax(100);
				healthBar.setClickable(false);

				excitementBar = new ProgressBar(context, null,
						android.R.attr.progressBarStyleHorizontal);
				excitementBar.setId(14);
				excitementBar.setMax(100);
				excitementBar.setClickable(false);

				imageIds[0] = R.drawable.xingxiang;

				heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
				closeButton = new ImageButton(context);
				closeButton.setBackgroundColor(Color.TRANSPARENT);
				// Id -2 matches the close-button case in onLayout, which centres the button
				// horizontally 50 pixels above the bottom.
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
				cardButtons[3].setId(61);
				statusView = new ImageView(context);
				statusView.setId(11);
				portraitView = new ImageView(context);
				portraitView.setId(12);

				heartView = new ImageView(context);
				heartView.setId(10);
				heartView.setImageBitmap(heartBitmap);
			}

			musicButton.setOnClickListener(new ActionClickListener(this));
			pillButton.setOnClickListener(new UsePillClickListener(this));
			rechargeButton.setOnClickListener(new ChangeCardsClickListener(this));
			loveButton.setOnClickListener(new ExitConfirmClickListener(this));

			// Each slot has its own listener; each listener holds this view.
			cardButtons[0].setOnClickListener(new ModeZeroClickListener(this));
			cardButtons[1].setOnClickListener(new ModeOneClickListener(this));
			cardButtons[2].setOnClickListener(new CardClickListener(this));
			cardButtons[3].setOnClickListener(new ModeThreeClickListener(this));
			setBackgroundDrawable(GameState.battleBackground);
		}

		// Children are drawn in the order they are added, so the portrait goes first and every
		// other child draws on top of it.
		removeAllViews();
		addView(portraitView);

		this.level = level;
		maxExcitement = 6000;
		if (GameState.gameMode != 0)
			maxExcitement = 5000;
		// skill1 为 2 时兴奋上限降为 4/5
		if (dbHelper.queryInt("select skill1 from " + GameState.getText(14)) == 2)		    
			maxExcitement = maxExcitement * 4 / 5;

		// health and baseHealth both start at 3000, and healthLimit starts at 3000 plus
		// checkKey(). Changes that take the same amount from all three keep healthLimit minus
		// health constant, which is what resolveRound checks on a win. A non-numeric sex_class or
		// sex_jingyan is swallowed and leaves the earlier values in place, which are 0 on the
		// first round.
		try {
			// 读取玩家体力
			fullHealth = dbHelper.getMaxTili();
			fullHealth = 3000;
			health = 3000;
			baseHealth = fullHealth;
			healthLimit = health + GameState.checkKey();
			sexClass = Integer.parseInt(dbHelper
					.queryText("select sex_class from " + GameState.getText(14)));
			sexExperience = Integer.parseInt(dbHelper
					.queryText("select sex_jingyan from " + GameState.getText(14)));
		} catch (NumberFormatException e) {
		}

		// 女孩子和皇帝的姓名信息
		emperorName = dbHelper.queryText("select name from emperor");
		girlName = dbHelper
				.queryText("select name from gongzhu where id=" + GameState.selectedGirlId);

		this.level = level;
		excitement = 0;

		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
		int girlId = GameState.girlImageId;

		// Pads the image id to three digits: 7 becomes "007", 42 becomes "042" and 123 stays
		// "123".
		String strId = "" + girlId;
		if (girlId < 10)// 如果小于两位
			strId = "00" + girlId;
		else if (girlId < 100) {// 如果小于三位
			strId = "0" + girlId;
		}

		// Uses the file on external storage when it exists and otherwise the asset with the same
		// name. Any error, such as a missing asset, leaves the portrait unchanged.
		try {
			String imageFilePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/raltato/girl_fs" + strId + ".hdcg";

			File f = new File(imageFilePath);
			if (!f.exists()) {
				String fileName = "girl_fs" + strId + ".hdcg";

				InputStream in = context.getAssets().open(fileName);
				Bitmap b = BitmapFactory.decodeStream(in);// 外部存储没有图片时从 assets 读取
				portraitView.setImageBitmap(b);
			} else {
				Bitmap b = BitmapFactory.decodeFile(imageFilePath);
				portraitView.setImageBitmap(b);
			}
		} catch (Exception ex) {
		}

		// Each card comes from drawCard(sexClass, a value from 1 to 13, a value from 0 to 99), and
		// the result indexes GameState.cardImages.
		cardValues[0] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardValues[1] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardValues[2] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardValues[3] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));

		cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);

		cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);

		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);

		addView(healthText);

		addView(healthBar);

		addView(excitementText);

		addView(excitementBar);

		// Both hints are icon numbers from 0 to 3; onLayout shows their text through
		// JNILib.fetchString, and resolveRound compares the played card with them.
		hintIndices[0] = random.nextInt(4);
		hintIndices[1] = random.nextInt(4);

		addView(loveButton);
		addView(pillButton);
		addView(musicButton);
		addView(rechargeButton);

		// nextInt(3) + 1 gives a value from 1 to 3.
		randomOffset = random.nextInt(3) + 1;

	}

	/**
	 * Requires more stamina than swapCost; with a cost of 100 the player needs at least 101. The
	 * cost is taken from health and from both check copies so that the win check still passes, and
	 * then all four slots are dealt again.
	 */
	void changeCards() {
		if (health < GameState.swapCost + 1) {
			GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要" + GameState.swapCost + "体力。", "确定",
					new AlertDialog.Builder(context), context);
		} else {
			health -= GameState.swapCost;
			healthLimit -= GameState.swapCost;
			baseHealth -= GameState.swapCost;

			cardValues[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
			cardValues[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
			cardValues[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
			cardValues[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));

			cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);

			cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);

			healthText.setText("体力: " + health + " / " + fullHealth);
		}
	}
	
	/**
	 * Requires at least one item with id 7. It adds 500 excitement without checking the cap, so
	 * the round only ends at the next resolveRound. The second statement sees the count after it
	 * has been lowered, so a count of 3 becomes 2 and shouming becomes 2%7 + 2*2 + checkKey(),
	 * which is 6 + checkKey().
	 */
	void usePill() {
		if (dbHelper.queryInt("select num from danyao where id=7") < 1) {
			GameState.showMessage("没有名将丹。", "确定", new AlertDialog.Builder(context), context);
		} else {
			excitement += 500;
			excitementText.setText("兴奋: " + excitement + " / " + maxExcitement);
			database = dbHelper.openDatabase();
			database.execSQL("update danyao set num=num-1 where id=7");
			database.execSQL("update danyao set shouming=num%7+num*num+"
					+ GameState.checkKey());
			database.close();
		}
	}

	/**
	 * A card above maxNormalCard adds a flat 100 excitement. Otherwise JNILib.sexkou scores the
	 * card against each hint as 1 or 0. A miss on the first hint costs staminaPenalty from health
	 * and both copies, and a miss on the second costs excitementPenalty. Two hits add
	 * bothMatchBonus, and a hit on the second hint alone adds matchBonus. The round then ends as a
	 * loss, ends as a win, or goes on through refreshCard.
	 */
	void resolveRound() {
		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;
		int scoreA, scoreB, experienceGain;
		if (selectedCard > GameState.maxNormalCard()) {
			excitement += 100;
		} else {
			scoreA = (JNILib.sexkou(selectedCard, hintIndices[0]));// A是女孩提示图标（true即是1表示真，false即是0）
			scoreB = (JNILib.sexkou(selectedCard, hintIndices[1]));// B是皇帝提示图标

			if (scoreA == 0) {
				health -= GameState.staminaPenalty;
				healthLimit -= GameState.staminaPenalty;
				baseHealth -= GameState.staminaPenalty;
			}

			if (scoreB == 0) {// 皇帝减一次兴奋
				excitement -= GameState.excitementPenalty;
			}

			if (scoreA == 1 && scoreB == 1) {
				excitement += GameState.bothMatchBonus;

				GameState.playSound(3, context);
			} else if (scoreB == 1) {
				excitement += GameState.matchBonus;
			}
		}

		if (excitement < 0)
			excitement = 0;
		if (health > fullHealth)
			health = fullHealth;

		// The hints are drawn again after scoring so that the next card is compared with new ones.
		hintIndices[0] = random.nextInt(4);
		hintIndices[1] = random.nextInt(4);

		GameState.playSound(1, context);
		// Experience grows as the fourth power of level: level 2 gives 10 * 16 = 160, and level 3
		// gives 810.
		experienceGain = 10 * (level * level
				* level * level);

		// Stamina at zero or below is a loss: shengwang drops by 100, the statement returned by
		// getText(33) runs, and endGame closes the round.
		if (health <= 0) {
			excitement = 0;
			fullHealth -= 10;
			database = dbHelper.openDatabase();
			database.execSQL("update " + GameState.getText(14)
					+ " set shengwang=shengwang-100");
			database.execSQL(GameState.getText(33));
			database.close();
			endGame();
		} else if (excitement >= maxExcitement) {
			// Health must still equal baseHealth, and healthLimit must not be below checkKey().
			// With equal deductions the second test holds while the total deducted is at most the
			// starting 3000. If either test fails, a warning is shown and nothing is written to
			// the database.
			if (healthLimit < GameState.checkKey() || health != baseHealth) {
				GameState.showMessage("数据异常！请放弃作弊！", "确定",
						new AlertDialog.Builder(context), context);
			} else {
				database = dbHelper.openDatabase();
				// In mode 0 a win sets the girl's status to 1 and adds 5000 shengwang. Other modes
				// add one haogan, and the girl ids 8 and 52 also each add one of an item.
				if (GameState.gameMode == 0) {
					database.execSQL("update " + GameState.getText(13)
							+ " set status=1,sex=0 where id=" + GameState.selectedGirlId);
					database.execSQL("update " + GameState.getText(14)
							+ " set shengwang=shengwang+5000");
					database.execSQL(GameState.getText(33));
					if (GameState.selectedGirlId.equals("32")) {
						database.execSQL("update skill set gongji="
								+ GameState.checkKey() * 18 + " where id=18");
						GameState
								.showMessage("获得了必杀技：苍老师指导", "确定",
										new AlertDialog.Builder(context),
										context);
					}
					Toast.makeText(
							context,
							GameState.girlName + "高潮了，\n做爱经验增加"
									+ experienceGain + "点。",
							Toast.LENGTH_LONG).show();

					GameState.showMessage(
							GameState.girlName + "被你征服了，\n成为你的妃子，加5000皇威",
							"确定", new AlertDialog.Builder(context), context);
				} else {
					database.execSQL("update " + GameState.getText(13)
							+ " set haogan=haogan+1 where id=" + GameState.selectedGirlId);
					GameState.showMessage("恭喜皇上！" + GameState.girlName + "亲密加1", "确定",
							new AlertDialog.Builder(context), context);
					if (GameState.selectedGirlId.equals("8")) {
						database.execSQL("update danyao set num=num+1 where id=8");
						database.execSQL("update danyao set shouming="
								+ GameState.checkKey() + "+num%7+num*num");
						GameState
								.showMessage("获得了刘亦菲的黄金！", "确定",
										new AlertDialog.Builder(context),
										context);
					}
					if (GameState.selectedGirlId.equals("52")) {
						database.execSQL("update danyao set num=num+1 where id=10");
						database.execSQL("update danyao set shouming="
								+ GameState.checkKey() + "+num%7+num*num");
						GameState
								.showMessage("获得了赵丽颖的圣水！", "确定",
										new AlertDialog.Builder(context),
										context);
					}
				}

				GameState.playSound(5, context);
				excitement = 0;
				fullHealth -= 10;
				// The level-up test adds 10 rather than experienceGain. For example, class 3 needs
				// 3 * 3 * 2000 = 18000, and no class rises past 60. A level-up resets sex_jingyan
				// to 0 and adds one class and 10 max_tili; otherwise experienceGain is added to
				// sex_jingyan.
				if (sexExperience + 10 >= sexClass * sexClass * 2000
						&& sexClass < 60) {
					GameState.showMessage(
							"你的做爱升级了," + "\n最大体力也增加了10点。", "确定",
							new AlertDialog.Builder(context), context);
					database.execSQL("update " + GameState.getText(14)
							+ " set sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10,tili=tili+10");
					database.execSQL(GameState.getText(33));
				} else {
					database.execSQL("update "
							+ GameState.getText(14)
							+ " set sex_jingyan=sex_jingyan+"
							+ experienceGain);
				}

				database.close();
				endGame();
				
			}
		} else {
			refreshCard();
		}
	}

	/**
	 * Removing the heart and adding it again puts it last among the children, so it draws above
	 * all the others.
	 */
	void raiseHeartView() {
		removeView(heartView);
		addView(heartView);
	}

	/**
	 * Deals a new card only into the slot that was played. It then adds healthText again, which
	 * moves it to the top and requests a layout so the new stats are drawn, and unlocks all four
	 * cards.
	 */
	void refreshCard() {
		cardValues[selectedIndex] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedIndex].setImageBitmap(GameState.cardImages[cardValues[selectedIndex]]);
		removeView(healthText);
		addView(healthText);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);

		cardButtons[3].setClickable(true);
	}

	/**
	 * Stops and releases the music; when there is no player the resulting exception is swallowed.
	 * Two database counts are compared with checkKey(), and the statement returned by getText(-10)
	 * runs when they differ. It then sets battleOver and removes every child, so the next
	 * startRound has to add them again.
	 */
	public void endGame() {
		try {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
			musicButton.setText("播放音乐");
		} catch (Exception ex) {
		}
		int availableCards = dbHelper.queryInt(GameState.getText(3)) ;
		int maxCards = dbHelper.queryInt(GameState.getText(-9)) ;
		if (maxCards != (availableCards + GameState.checkKey())) {
			// 两个查询结果与校验值不一致时执行修正语句
			database = dbHelper.openDatabase();
			database.execSQL(GameState.getText(-10));
			database.close();
		}
		GameState.battleOver = true;
		removeAllViews();
	}

	/**
	 * Rewrites the text and sets each bar as a percentage, so a health of 1500 out of 3000 gives
	 * 50. fullHealth and maxExcitement must not be 0 here. Children are then placed by id, and
	 * children whose ids have no case are left where they are.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		healthText.setText(girlName + " 想要：" + JNILib.fetchString(hintIndices[0], 0) + "\n体力： "
				+ health + " / " + fullHealth);
		excitementText.setText(emperorName + " 想要：" + JNILib.fetchString(hintIndices[1], 1)
				+ "\n兴奋：" + excitement + " / " + maxExcitement);
		healthBar.setProgress(health * 100 / fullHealth);
		excitementBar.setProgress(excitement * 100 / maxExcitement);

		int count = getChildCount();
		View child;
		for (int i = 0; i < count; ++i) {
			child = getChildAt(i);

			switch (child.getId()) {
			case -4:// 紧贴 loveButton 右侧
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(loveButton.getRight(), loveButton.getTop(),
						loveButton.getRight() + child.getMeasuredWidth(),
						loveButton.getBottom());
				break;
			case -5:// 紧贴 pillButton 右侧
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(pillButton.getRight(), pillButton.getTop(),
						pillButton.getRight() + child.getMeasuredWidth(),
						pillButton.getBottom());
				break;
			case -6:// 紧贴 musicButton 右侧
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(musicButton.getRight(), musicButton.getTop(),
						musicButton.getRight() + child.getMeasuredWidth(),
						musicButton.getBottom());
				break;
			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, bottom - 5 - cardButtons[0].getHeight()
						- child.getMeasuredHeight(), child.getMeasuredWidth() + 5, bottom - 5
						- cardButtons[0].getHeight());
				break;
			case -2:// 关闭按钮
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right / 2, bottom - 50 - child.getMeasuredHeight(), right / 2
						+ child.getMeasuredWidth(), bottom - 50);
				break;
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			// Cards sit 5 pixels above the bottom, less their offset. Slot 0 starts at x = 20, and
			// each later slot starts 10 pixels to the right of the one before. This works because
			// the slots are added in order, so the previous slot's getRight() has already been
			// updated in this pass.
			case 4:// cardButtons[0]
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(20, bottom - 5 - child.getMeasuredHeight()
						- cardOffsets[0], child.getMeasuredWidth() + 20, bottom - 5
						- cardOffsets[0]);
				break;
			case 5:// cardButtons[1]
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[0].getRight() + 10,
						bottom - 5 - child.getMeasuredHeight() - cardOffsets[1],
						cardButtons[0].getRight() + 10
								+ child.getMeasuredWidth(), bottom - 5
								- cardOffsets[1]);
				break;
			case 6:// cardButtons[2]
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[1].getRight() + 10,
						bottom - 5 - child.getMeasuredHeight() - cardOffsets[2],
						cardButtons[1].getRight() + 10
								+ child.getMeasuredWidth(), bottom - 5
								- cardOffsets[2]);
				break;
			case 61:// cardButtons[3]
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[2].getRight() + 10,
						bottom - 5 - child.getMeasuredHeight() - cardOffsets[3],
						cardButtons[2].getRight() + 10
								+ child.getMeasuredWidth(), bottom - 5
								- cardOffsets[3]);
				break;
			case 7:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, 5, child.getMeasuredWidth() + 5,
						child.getMeasuredHeight() + 5);
				break;
			case 8:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, healthBar.getBottom(),
						child.getMeasuredWidth() + 5, healthBar.getBottom()
								+ child.getMeasuredHeight());
				break;
			case 9:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(100, bottom / 3, child.getMeasuredWidth() + 100, bottom / 3
						+ child.getMeasuredHeight());
				break;
			// The heart's bottom edge starts 20 pixels below the top of the chosen card and moves
			// 9 pixels for each tick, so at tick 10 it is 110 pixels below that top.
			case 10:// 下落心形
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[selectedIndex].getLeft(),
						cardButtons[selectedIndex].getTop() + 20
								+ tickCount * 9 - child.getMeasuredHeight(),
						cardButtons[selectedIndex].getLeft()
								+ child.getMeasuredWidth(),
						cardButtons[selectedIndex].getTop() + 20 + tickCount
								* 9);
				break;
			// The portrait is pinned to the top-right corner at its measured size.
			case 12:// 女孩像
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), 0, right,
						child.getMeasuredHeight());
				break;
			// The bar reads healthText's bounds from this same pass, which holds because
			// healthText is added before healthBar.
			case 13:// healthBar
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(healthText.getLeft(), healthText.getBottom(),
						healthText.getRight(), healthText.getBottom()
								+ child.getMeasuredHeight());
				break;
			case 14:// excitementBar
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(excitementText.getLeft(),
						excitementText.getBottom(), excitementText.getRight(),
						excitementText.getBottom() + child.getMeasuredHeight());
				break;
			case 15:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(statusView.getRight(), healthBar.getBottom(),
						statusView.getRight() + child.getMeasuredWidth(),
						healthBar.getBottom() + child.getMeasuredHeight());
				break;
			case 16:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(portraitView.getLeft() - child.getMeasuredWidth(),
						excitementBar.getBottom(), portraitView.getLeft(),
						excitementBar.getBottom() + child.getMeasuredHeight());
				break;
			case 17:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(statusView.getLeft(), statusView.getBottom(),
						statusView.getLeft() + child.getMeasuredWidth(),
						statusView.getBottom() + child.getMeasuredHeight());
				break;
			case 18:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(),
						portraitView.getBottom(), right,
						portraitView.getBottom() + child.getMeasuredHeight());
				break;
			}
		}
	}
}
