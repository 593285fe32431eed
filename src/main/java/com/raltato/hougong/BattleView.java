/*
 * Runs one card battle inside a custom ViewGroup. initBattle builds the child views once, loads
 * portraits and stats from the game database, deals four cards and adds the children. onLayout
 * places each child by its numeric id and refreshes labels and bars from the fields. playCard
 * locks the hand and calls resolveTurn, which scores the card against two random wishes and
 * updates energy and excitement. resolveTurn then either ends the battle with database updates or
 * redraws the played card and unlocks the hand. BattleTimerTask and BattleHandler drive the heart
 * animation through these same fields.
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
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

public class BattleView extends android.view.ViewGroup {

	Context context;
	/**
	 * Index 0 to 3 of the played card, read by redrawCard, the timer task and the heart layout.
	 */
	int selectedCard; // 玩家选中的卡
	/**
	 * A card id, not an index; ids above GameState.maxNormalCard() skip the wish checks.
	 */
	int currentCard; // 皇帝当前出的卡
	/**
	 * Children with ids 4, 5, 6 and 61, laid out left to right along the bottom.
	 */
	ImageButton[] cardButtons = new ImageButton[4];
	TextView energyLabel, excitementLabel, wishLabel, wishLabel2;
	int energy = 100; // 体力
	int excitement = 0;// 兴奋度
	ProgressBar excitementBar, energyBar;
	ImageButton backButton;
	ImageView armyImage, girlImage;
	Bitmap heartBitmap;
	ImageView heartView;
	Button  exitButton;
	GameDatabase db;
	Message tempMessage;
	int animationTick = 0;
	Point displaySize = new Point();
	Timer animationTimer = null;
	/**
	 * Set by playCard and cleared by the timer task, which reads it on the timer thread.
	 */
	Boolean animating = false;
	/**
	 * remainingEnergy drops in step with energy; resolveTurn grants no win reward when the two
	 * differ.
	 */
	int maxEnergy, remainingEnergy, maxExcitement;
	Random rand = new Random();
	int viewHeight, viewWidth, level;
	int[] cardIds = new int[4];
	/**
	 * Upward pixel offset per card in onLayout; playCard lifts one card and resolveTurn clears all
	 * four.
	 */
	int[] cardMoveUp = new int[4];
	/**
	 * Each wish is 0 to 3 and is rerolled every turn: the first decides the energy penalty, the
	 * second the excitement change.
	 */
	int[] wishes = new int[2];
	int[] r = new int[2];
	String wish1, wish2;
	int sexClass;
	int sexRank;
	int n;
	Button changeCardButton;
	String t1, t2;
	int mi;
	/**
	 * 显示对话框。
	 * 
	 * @return 总是返回 true
	 */
	public Boolean showDialog(String title, String message, String buttonText,
			AlertDialog.Builder builder) {
		// Shows a focusable full-screen popup whose OK button goes to DeathClickListener and whose
		// cancel button only dismisses it.
		MessageDialog dd = new MessageDialog(context);
		dd.setContent(2, title, message, buttonText);
		PopupWindow ppw1 = new PopupWindow(dd, GameState.screenWidth, GameState.screenHeight, true);
		ppw1.setAnimationStyle(android.R.anim.fade_in);
		ppw1.showAtLocation(dd, Gravity.CENTER, 0, 0);
		dd.okButton.setOnClickListener(new DeathClickListener(this, ppw1));
		dd.cancelButton.setOnClickListener(new PopupDismissListener4(this,
				ppw1));
		return true;
	}

	
	void changeCards() {
		// The strict check keeps at least 1 energy after paying: with a cost of c, energy c is
		// refused and c+1 leaves 1, so a swap alone never empties energy.
		if (energy < GameState.swapCost + 1) {
			GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要"
					+ GameState.swapCost + "体力。", "确定", new AlertDialog.Builder(context),
					context);
			return;
		}
		energy -= GameState.swapCost;
		// Kept equal to energy so the consistency check in resolveTurn still holds.
		remainingEnergy -= GameState.swapCost;
		// Each draw takes sexClass, a random 1 to 13 and a random 0 to 99; the result indexes
		// GameState.cardImages.
		cardIds[0] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));
		cardIds[1] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));
		cardIds[2] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));
		cardIds[3] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));

		cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
		energyLabel.setText("体力: " + energy + " / " + maxEnergy);		
	}

	void playCard(int index) {

		// Locks the hand until redrawCard unlocks it.
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		animationTick = 0;
		animating = true;
		// index must be 0 to 3, or this line throws.
		currentCard = cardIds[index];

		// The played card rises 50 pixels, or 100 when the last laid-out right edge exceeded 700.
		int dis = 50;
		if (viewWidth > 700) {
			dis *= 2;
		}
		if (index == 0) {
			cardMoveUp[0] = dis;
			cardMoveUp[1] = 0;
			cardMoveUp[2] = 0;
			cardMoveUp[3] = 0;
		}
		if (index == 1) {
			cardMoveUp[0] = 0;
			cardMoveUp[1] = dis;
			cardMoveUp[2] = 0;
			cardMoveUp[3] = 0;
		}
		if (index == 2) {
			cardMoveUp[0] = 0;
			cardMoveUp[1] = 0;
			cardMoveUp[2] = dis;
			cardMoveUp[3] = 0;
		}
		if (index == 3) {
			cardMoveUp[0] = 0;
			cardMoveUp[1] = 0;
			cardMoveUp[2] = 0;
			cardMoveUp[3] = dis;
		}
		selectedCard = index;
		// Resolves the turn at once rather than waiting for message 2.
		resolveTurn();
	}

	TimerTask myTimerTask = new BattleTimerTask(this);
	/**
	 * Built during construction, so it is bound to the looper of the thread that creates the view;
	 * posting through it moves timer work onto that thread.
	 */
	final android.os.Handler h = new BattleHandler(this);;

	void resolveTurn() {

		cardMoveUp[0] = 0;
		cardMoveUp[1] = 0;
		cardMoveUp[2] = 0;
		cardMoveUp[3] = 0;

		// Cards above the normal range add a flat 100 excitement and ignore both wishes.
		if (currentCard > GameState.maxNormalCard()) { // 如果是皇帝卡
			excitement += 100;
		} else { // 如果是普通的卡
			// 0 is a miss and 1 a match; other values change nothing. With p1 = 0 and p2 = 1, the
			// turn costs staminaPenalty energy and gains matchBonus; p1 = 1 alone gains nothing.
			int p1 = JNILib.sexkou(currentCard, wishes[0]);
			int p2 = JNILib.sexkou(currentCard, wishes[1]);
			Log.v("raltato_log",  currentCard + "," + wishes[0] + "," + wishes[1]);
			t1 = "";
			t2 = "";
			if (p1 == 0) {
				energy -= GameState.staminaPenalty;
				n += GameState.staminaPenalty;
				remainingEnergy -= GameState.staminaPenalty;
				t1 = "姿势错误，体力减" + GameState.staminaPenalty;
			}
			if (p2 == 0) {
				excitement -= GameState.excitementPenalty;
				t2 = "姿势错误，兴奋减" + GameState.excitementPenalty;
			}

			// Any bonus needs the second wish matched; both matched earns bothMatchBonus instead.
			if (p1 == 1 && p2 == 1) {
				excitement += GameState.bothMatchBonus;
				t2 = "姿势正确，兴奋加" + GameState.bothMatchBonus;
			} else if (p2 == 1) {
				excitement += GameState.matchBonus;
				t2 = "姿势正确，兴奋加" + GameState.matchBonus;
			}

		}
		// Penalties can push excitement below zero, so it is floored at 0.
		if (excitement < 0) {
			excitement = 0;
		}
		if (energy > maxEnergy) {
			energy = maxEnergy;
		}
		wishes[0] = rand.nextInt(4);
		wishes[1] = rand.nextInt(4);
		GameState.playSound(1, context);
		// Experience grows with the fourth power of level: level 3 gives 10 * 81 = 810. The int
		// product overflows from level 122.
		int q = 10*(level * level * level * level );

		// Energy is checked first, so a turn that both empties energy and fills excitement counts
		// as a loss.
		if (energy <= 0) {
			SQLiteDatabase database = db.openDatabase();
			database.execSQL(GameState.getText(-5)
					+ "  status=19 where id=" + GameState.girlId);
			database.close();
			GameState.showMessage("妃子" + GameState.girlName + "死亡了！", "确定",
					new AlertDialog.Builder(context), context);
			excitement = 0;
			maxEnergy -= 10;
			endBattle();
		} else if (excitement >= maxExcitement) {
			// The win pays only after 500 energy is spent. With the 2000 maximum and 1600 left,
			// play continues, and excitement, still over the limit, is checked again next turn.
			if (maxEnergy - energy >= 500) {
				// A mismatch between the two energy counters shows a warning and grants nothing.
				if (energy != remainingEnergy) {
					GameState.showMessage("数据异常！请放弃作弊！", "确定",
							new AlertDialog.Builder(context), context);
				} else {

					SQLiteDatabase database = db.openDatabase();

					Toast.makeText(context, "皇帝体力未耗尽，\n做爱经验增加" + q + "点。", Toast.LENGTH_LONG).show();

					// Class-up needs experience plus 10 to reach 2000 times class squared, below
					// class 50; at class 2 that is 7990. sexRank is the value read by initBattle.
					if (sexRank + 10 >= sexClass * sexClass * 2000
							&& sexClass < 50) {
						Toast.makeText(context, "你的做爱升级了,\n最大体力也增加了10点。", Toast.LENGTH_LONG).show();
						database.execSQL(GameState.getText(-7)
								+ "  sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");
						database.execSQL(GameState.getText(33));
					} else {
						database.execSQL(GameState.getText(-7)
								+ "  sex_jingyan=sex_jingyan+" + q);
					}
					database.execSQL(GameState.getText(-7)
							+ "  shengwang=shengwang+2000");
					database.execSQL(GameState.getText(33));

					int haogan = db
							.queryInt("select haogan from gongzhu where id="
									+ GameState.girlId);
					// With favour of 50 or more, a treasure is stored and favour is reset to 0.
					if (haogan >= 50) {
						// jj 0 gives id 42, 1 gives 43 and 2 keeps 55, each with chance one in
						// three.
						int jj = rand.nextInt(3);
						int id = 55;
						
						if ( jj == 0) id = 42;
						if ( jj == 1) id = 43;
						database
								.execSQL("insert into baowu(shangdian_id,num,status,person_id) values('" + id
										+ "',100,0,0)");
						database.execSQL(GameState.getText(121));
						GameState.showMessage("获得1个天帝"
								+ db.queryText("select name from shangdian where id="+ id), "确定",
								new AlertDialog.Builder(context), context);

						database.execSQL(GameState.getText(-5)
								+ " haogan=0  where id=" + GameState.girlId);

					}

					database.close();
					GameState.showMessage("皇帝的皇威增加2000点。", "确定",
							new AlertDialog.Builder(context), context);
					endBattle();
				}

			} else {
				// Not enough energy spent yet, so the battle goes on with a new card.
				redrawCard();
			}

			
		} else {
			redrawCard();
		}

	}

	/**
	 * Only stores the context; initBattle must run before the first layout, since onLayout
	 * dereferences views it creates.
	 */
	public BattleView(Context context) {
		super(context);
		this.context = context;
	}

	public void initBattle(int t) {
		GameState.showMessage("强行就寝如获胜，亲密大于130会获得随机天帝宝石。\n亲密低于130的，加2000皇威。\n战斗失败则妃子死亡。","确定",new AlertDialog.Builder(context),context);
		// exitButton acts as a build-once flag: the first call creates the database helper and
		// every child, and later calls reuse them.
		if (exitButton == null) {

			GameState.init(context);
			db = new GameDatabase();
			exitButton = new Button(context);
			
			exitButton.setBackgroundColor(Color.TRANSPARENT);
			exitButton.setBackgroundResource(R.drawable.button_background);
			exitButton.setText("退出战斗");
			exitButton.setTextSize(17);
			exitButton.setTextColor(Color.WHITE);
			// onLayout switches on these numeric ids, so each must stay unique and match a case
			// there.
			exitButton.setId(-3);
			
			changeCardButton = new Button(context);
			changeCardButton.setBackgroundResource(R.drawable.button_background);
			changeCardButton.setText("换牌");
			changeCardButton.setTextSize(GameState.scaledTextSize(17));
			changeCardButton.setTextColor(Color.WHITE);
			changeCardButton.setId(-4);
			changeCardButton.setOnClickListener(new ChangeCardListener(this));
			

			energyBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			energyBar.setId(13);
			// Bars run 0 to 100; onLayout sets whole percentages.
			energyBar.setMax(100);
			energyBar.setClickable(false);
			excitementBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);

			r[0] = com.raltato.R.drawable.xingxiang;
			heartBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.heart);
			backButton = new ImageButton(context);
			backButton.setBackgroundColor(Color.TRANSPARENT);
			backButton.setId(-2);
			cardButtons[0] = new ImageButton(context);
			cardButtons[0].setBackgroundColor(Color.TRANSPARENT);
			;
			cardButtons[0].setId(4);
			cardButtons[1] = new ImageButton(context);
			cardButtons[1].setBackgroundColor(Color.TRANSPARENT);
			;
			cardButtons[1].setId(5);
			cardButtons[2] = new ImageButton(context);
			cardButtons[2].setBackgroundColor(Color.TRANSPARENT);
			;
			cardButtons[2].setId(6);
			cardButtons[3] = new ImageButton(context);
			cardButtons[3].setBackgroundColor(Color.TRANSPARENT);
			;
			cardButtons[3].setId(61);

			armyImage = new ImageView(context);
			armyImage.setId(11);
			girlImage = new ImageView(context);
			girlImage.setId(12);
			heartView = new ImageView(context);
			heartView.setId(10);
			heartView.setImageBitmap(heartBitmap);
			energyLabel = new TextView(context);
			energyLabel.setText("体力:" + energy);
			energyLabel.setTextSize(GameState.scaledTextSize(20));
			energyLabel.setId(7);
			energyLabel.setTextColor(Color.BLACK);
			excitementLabel = new TextView(context);
			excitementLabel.setText("兴奋:" + excitement);
			excitementLabel.setTextSize(GameState.scaledTextSize(20));
			excitementLabel.setId(8);
			excitementLabel.setTextColor(Color.BLACK);
			wishLabel = new TextView(context);
			wishLabel.setText("希望:" + wish1);
			wishLabel.setTextSize(GameState.scaledTextSize(20));
			wishLabel.setId(15);
			wishLabel.setTextColor(Color.BLACK);

			wishLabel2 = new TextView(context);
			wishLabel2.setText("希望:" + wish2);
			wishLabel2.setTextSize(GameState.scaledTextSize(20));
			wishLabel2.setId(16);
			wishLabel2.setTextColor(Color.BLACK);

			exitButton.setOnClickListener(new QuitClickListener(this));
			cardButtons[0].setOnClickListener(new ChooseZeroClickListener(this));

			cardButtons[1].setOnClickListener(new ChooseOneClickListener(this));

			cardButtons[2].setOnClickListener(new ChooseTwoClickListener(this));

			cardButtons[3]
					.setOnClickListener(new ChooseThreeClickListener(this));

			setBackgroundDrawable(GameState.battleBackground);

		}

		// addView throws for a view that already has a parent, so the old children are cleared
		// before they are re-added below.
		this.removeAllViews();

		String ss = db.queryString("select images from army");

		ss = ss.trim();

		// A trimmed path shorter than 10 characters means there is no custom image, so the bundled
		// resource is used.
		if (ss.length() < 10) {
			
			armyImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				r[0]));
			
		} else {

			BitmapFactory.Options mm = new BitmapFactory.Options();
			mm.inPreferredConfig = Bitmap.Config.RGB_565;
			mm.inPurgeable = true;
			mm.inInputShareable = true;
			File ff = new File(ss);
			// Bigger files decode at lower scale: a 400 KB file falls in the under-800 KB band and
			// gets inSampleSize 6.
			if (ff.length() < 1024 * 20) // 20 kb
				mm.inSampleSize = 1;
			else if (ff.length() < 1024 * 50) // 50 KB
				mm.inSampleSize = 2;
			else if (ff.length() < 1024 * 300) // 300 KB
				mm.inSampleSize = 4;
			else if (ff.length() < 1024 * 800) // 800 KB
				mm.inSampleSize = 6;
			else if (ff.length() < 1024 * 1024) // 1MB
				mm.inSampleSize = 8;
			else
				mm.inSampleSize = 10;

			armyImage
					.setImageBitmap(BitmapFactory.decodeFile(ss, mm));
		}

		level = t;

		maxExcitement = 2500;
		// If either parse fails, sexClass and sexRank keep their previous values, 0 in the first
		// battle, but energy is already reset.
		try {

			maxEnergy = db.getMaxTili();

			maxEnergy = 2000;

			energy = maxEnergy;
			remainingEnergy = maxEnergy;
			sexClass = Integer.parseInt(db.queryText("select sex_class from emperor"));
			sexRank = Integer.parseInt(db.queryText("select sex_jingyan from emperor"));

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		level = t;
		excitement = 0;
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);

		BitmapFactory.Options mm = new BitmapFactory.Options();
		mm.inSampleSize = 2;
		
		// Pads to three digits: 7 becomes 007, 42 becomes 042, and 123 stays as it is.
		String tt= "" + GameState.girlImageId ;
		if ( GameState.girlImageId < 10) {
			tt = "00" + GameState.girlImageId;
		} else if ( GameState.girlImageId < 100) {
			tt = "0" + GameState.girlImageId;
		}
		
		try {
			// A file on external storage wins over the same-named asset; any exception leaves the
			// previous portrait.
			String ms = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/girl_fs" + tt + ".hdcg";
			File tf = new File(ms);
			if ( !tf.exists()) {
				tt = "girl_fs" + tt + ".hdcg";

				girlImage.setImageBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(tt)));	
			} else {
				girlImage.setImageBitmap(BitmapFactory
						.decodeFile(ms));
			}
		
		} catch (Exception e) {

		}

		cardIds[0] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));
		cardIds[1] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));
		cardIds[2] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));
		cardIds[3] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));

		cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
		// onLayout visits children in this order and places some relative to siblings already
		// placed in the same pass, such as card 1 after card 0 and the bars after their labels.
		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		addView(armyImage);
		addView(girlImage);
		addView(energyLabel);
		addView(excitementLabel);
		addView(energyBar);
		addView(excitementBar);

		wishes[0] = rand.nextInt(4);
		wishes[1] = rand.nextInt(4);
		addView(wishLabel);
		addView(wishLabel2);
		addView(exitButton);
		addView(changeCardButton);

		n = 0;
		mi = 0;
	}

	void moveHeart() {
		// Removing and re-adding requests a layout, so onLayout repositions the heart for the
		// current tick and draws it above the others. The heart becomes a child only on the first
		// call.
		removeView(heartView);
		addView(heartView);
	}

	void redrawCard() {
		cardIds[selectedCard] = GameState.drawCard(sexClass, rand.nextInt(13) + 1,
				rand.nextInt(100));
		cardButtons[selectedCard]
				.setImageBitmap(GameState.cardImages[cardIds[selectedCard]]);
		// Re-adding the label requests a layout pass that refreshes every label and bar.
		removeView(energyLabel);
		addView(energyLabel);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	public void endBattle() {
		// Clears the view and sets the shared battleOver flag; battle fields are not reset.
		GameState.battleOver = true;
		removeAllViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The right and bottom edges are kept as width and height for playCard's lift size.
		viewHeight = b;
		viewWidth = r;
		energyLabel.setText("体力: " + energy + " / " + maxEnergy);
		excitementLabel.setText("兴奋: " + excitement + " / " + maxExcitement);
		// Integer percentages: energy 1500 of 2000 gives 75.
		energyBar.setProgress(energy * 100 / maxEnergy);
		excitementBar.setProgress(excitement * 100 / maxExcitement);
		wishLabel.setText("想要:" + JNILib.fetchString(wishes[0], 0));
		wishLabel2.setText("想要:" + JNILib.fetchString(wishes[1], 1));
		// Portrait box is 60 by 80, doubled when the right edge exceeds 700.
		int w1 = 60;
		int w2 = 80;
		if (r > 700) {
			w1 *= 2;
			w2 *= 2;
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View aChild = getChildAt(i);
			switch (aChild.getId()) {
			case -1:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(0, 0, r, b);
				break;
			case -2:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(r / 2, b - 50 - aChild.getMeasuredHeight(), r / 2
						+ aChild.getMeasuredWidth(), b - 50);
				break;
			case -3:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(5, b - 5 - cardButtons[0].getHeight()
						- aChild.getMeasuredHeight(), 5 + aChild
						.getMeasuredWidth(), b - 5 - cardButtons[0].getHeight());
				break;
			case -4:
				// changeCardButton
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(exitButton.getRight(),
						cardButtons[0].getTop() - aChild.getMeasuredHeight(),
						exitButton.getRight() + aChild.getMeasuredWidth(),
						cardButtons[0].getTop());
				break;
			case 4:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				// With b = 800, height 120 and a lift of 100, card 0 spans 575 to 695 vertically,
				// 20 pixels from the left.
				aChild.layout(20, b - 5 - aChild.getMeasuredHeight()
						- cardMoveUp[0],
						20 + aChild.getMeasuredWidth(), b - 5 - cardMoveUp[0]);
				break;
			case 5:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				// Each later card starts 10 pixels right of the previous one.
				aChild.layout(cardButtons[0].getRight() + 10, b - 5
						- aChild.getMeasuredHeight() - cardMoveUp[1],
						cardButtons[0].getRight() + 10 + aChild.getMeasuredWidth(), b - 5
								- cardMoveUp[1]);
				break;
			case 6:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(cardButtons[1].getRight() + 10, b - 5
						- aChild.getMeasuredHeight() - cardMoveUp[2],
						cardButtons[1].getRight() + 10+ aChild.getMeasuredWidth(), b - 5
								- cardMoveUp[2]);
				break;
			case 61:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(cardButtons[2].getRight() +10, b - 5
						- aChild.getMeasuredHeight() - cardMoveUp[3],
						cardButtons[2].getRight() + 10 + aChild.getMeasuredWidth(), b - 5
								- cardMoveUp[3]);
				break;
			case 7:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(armyImage.getRight(), 10, armyImage.getRight()
						+ aChild.getMeasuredWidth(),
						10 + aChild.getMeasuredHeight());
				break;
			case 8:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(girlImage.getLeft() - aChild.getMeasuredWidth(),
						10, girlImage.getLeft(), 10 + aChild.getMeasuredHeight());
				break;
			case 9:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(100, b / 3, 100 + aChild.getMeasuredWidth(), b
						/ 3 + aChild.getMeasuredHeight());
				break;
			case 10:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				// The heart's bottom starts 20 pixels below the card top and drops 9 per tick.
				// With card height 120 the limit is top + 30: tick 1 gives top + 29, and tick 2
				// gives top + 38, which ends the animation.
				aChild.layout(
						cardButtons[selectedCard].getLeft(),
						cardButtons[selectedCard].getTop() + 20
								+ animationTick * 9
								- aChild.getMeasuredHeight(),
						cardButtons[selectedCard].getLeft()
								+ aChild.getMeasuredWidth(),
						cardButtons[selectedCard].getTop() + 20
								+ animationTick * 9);
				break;
			case 11:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(1, 1, w1, w2);
				break;
			case 12:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);

				aChild.layout(r - w1, 1, r, w2);
				break;
			case 13: // ENERGY BAR
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				// Each bar takes its label's width just below it, and the wish labels sit under
				// the bars.
				aChild.layout(energyLabel.getLeft(), energyLabel.getBottom(), energyLabel.getRight(),
						energyLabel.getBottom() + aChild.getMeasuredHeight());
				break;
			case 14:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(
						excitementLabel.getLeft(),
						excitementLabel.getBottom(),
						excitementLabel.getRight(),
						excitementLabel.getBottom()
								+ aChild.getMeasuredHeight());
				break;
			case 15:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(armyImage.getRight(), energyBar.getBottom(),
						armyImage.getRight() + aChild.getMeasuredWidth(),
						energyBar.getBottom() + aChild.getMeasuredHeight());
				break;
			case 16:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(girlImage.getLeft()
						- aChild.getMeasuredWidth(), excitementBar.getBottom(),
						girlImage.getLeft(), excitementBar.getBottom()
								+ aChild.getMeasuredHeight());
				break;
			case 17:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(armyImage.getLeft(), armyImage.getBottom(),
						armyImage.getLeft() + aChild.getMeasuredWidth(),
						armyImage.getBottom() + aChild.getMeasuredHeight());
				break;
			case 18:
				aChild.setVisibility(VISIBLE);
				aChild.measure(r - l, b - t);
				aChild.layout(r - aChild.getMeasuredWidth(),
						girlImage.getBottom(), r, girlImage.getBottom()
								+ aChild.getMeasuredHeight());
				break;
			default:
				break;
			}
		}
	}

}
