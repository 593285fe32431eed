/*
 * Runs one card round between the emperor and a queen on a custom ViewGroup. setupGame builds the
 * views once, reads the emperor and queen from the database, deals four cards and attaches the
 * children. A card tap reaches pickCard, which locks the cards and calls resolveRound.
 * resolveRound scores the card against two random desires, then either ends the game through
 * finishGame or redraws the played card. health, healthLimit and healthFloor are always changed by
 * the same amounts so the win check can compare them. setupGame must run before layout or any
 * other method, because onLayout dereferences the views it creates.
 */
package com.raltato.ui2;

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
import common.IconButton;
import common.JNILib;
import common.StyledTextView;

import java.io.File;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameView2 extends ViewGroup {
	Context context;
	/**
	 * The four card slots, laid out left to right by onLayout under the view ids 4, 5, 6 and 61.
	 */
	ImageButton[] cardButtons = new ImageButton[4];
	Button cardSwapButton;
	Button skillButton;
	Button confirmButton;
	Button menuButton;
	TextView emperorText;
	TextView gongzhuText;
	ImageView emperorImage;
	ImageView gongzhuImage;
	ImageView heartImage;
	ProgressBar healthBar;
	ProgressBar excitementBar;

	String emperorName;
	String gongzhuName;
	int level;
	int experience;
	int health = 100;
	int excitement = 0;
	int excitementGoal;
	int charm;
	int sexClass;
	/**
	 * Each value indexes GameState.cardImages, so it must stay within that array's bounds.
	 */
	int[] cardValues = new int[4];
	int selectedIndex;
	int currentCardValue;
	int maxHealth;
	/**
	 * Multiplied by 9 in onLayout to move the heart image down over the selected card; pickCard
	 * resets it to 0.
	 */
	int dragOffset = 0;
	/**
	 * Shadows health: setupGame sets it to health + GameState.checkKey(), and every health
	 * deduction is also applied here, so the gap between the two stays constant.
	 */
	int healthLimit;
	/**
	 * Starts equal to maxHealth and health and takes the same deductions, so health == healthFloor
	 * holds while every change goes through these methods.
	 */
	int healthFloor;
	Bitmap heartBitmap;
	GameDatabase dbHelper = new GameDatabase();
	Random random = new Random();
	Point screenSize = new Point();
	/**
	 * Index 0 is what the emperor wants and index 1 what the queen wants, each 0..3. They are
	 * rerolled after every scored round and shown by onLayout.
	 */
	int[] desires = new int[2];
	int[] imageIds = new int[2];

	Timer timer = null;
	Boolean selecting = false;

	/**
	 * Pixels by which onLayout raises each card above its resting position.
	 */
	int[] cardOffsets = new int[4];

	ImageButton closeButton;

	SQLiteDatabase database;
	Message message;
	/**
	 * setupGame sets it to a random value from 1 to 3.
	 */
	int bonusRoll = 0;
	TimerTask timerTask = new ScrollCheckTask2(this);

	final Handler handler = new MessageDispatchHandler(this);

	public GameView2(Context context) {

		super(context);
		this.context = context;
	}

	/**
	 * Shows a full-screen fading MessageDialog. OK is handled by PopupFinishListener and cancel by
	 * PopupDismissListener4. It returns true as soon as the popup is shown, without waiting for a
	 * choice.
	 */
	public Boolean showPopup(String message1, String title, String okText,
			AlertDialog.Builder dialogBuilder) {

		MessageDialog view = new MessageDialog(context);
		view.setContent(2, message1, title, okText);

		// 创建PopUpWindow对象
		PopupWindow pop = new PopupWindow(view, GameState.screenWidth, GameState.screenHeight, true);
		pop.setAnimationStyle(android.R.anim.fade_in);

		// 居中显示，无偏移
		pop.showAtLocation(view, Gravity.CENTER, 0, 0);

		view.okButton.setOnClickListener(new PopupFinishListener(this, pop));

		view.cancelButton
				.setOnClickListener(new PopupDismissListener4(this, pop));
		return true;
	}

	// 换牌
	void changeCards() {
		// Health must be at least swapCost + 1, so a swap always leaves at least 1 point. With
		// swapCost 100, health 100 is refused and health 101 drops to 1.
		if (health < GameState.swapCost + 1) {
			GameState.showMessage(
					"你的体力要超过" + GameState.swapCost + "，换牌需要"
							+ GameState.swapCost + "体力。", "确定", new AlertDialog.Builder(
							this.context), context);
			return;
		}
		// Deduct from all three together so the health == healthFloor check in resolveRound still
		// passes.
		health -= GameState.swapCost;
		healthLimit -= GameState.swapCost;
		healthFloor -= GameState.swapCost;
		// Each slot gets a fresh drawCard result from sexClass, a rank 1..13 and a roll 0..99.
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
		// Only emperorText is refreshed here; onLayout rewrites it with the desire line on the
		// next layout.
		emperorText.setText("体力: " + health + " / " + maxHealth);
		return;
	}

	// 按下一张牌
	void pickCard(int index) {
		// All cards are locked so a second tap can't start another round. redrawSelectedCard
		// unlocks them again.
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		dragOffset = 0;
		selecting = true;
		currentCardValue = cardValues[index];
		// The played card is lifted 50 px, or 100 px when charm is above 700.
		int offset = 50;
		if (charm > 700) {
			offset = 100;
		}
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
		// selectedIndex tells redrawSelectedCard which slot to replace and onLayout which card the
		// heart sits over.
		selectedIndex = index;
		resolveRound();
	}

	// 关键函数，结算一轮。
	void resolveRound() {
		// Offsets are cleared at the start of every resolution, so the layout after a round shows
		// all cards level.
		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;
		// 皇帝抽到了奇迹牌
		if (currentCardValue > GameState.maxNormalCard()) {
			excitement += 100;
		} else {
			// A sexkou result of 0 means a mismatch and 1 means a match. result1 checks the
			// emperor's desire and result2 the queen's.
			int result1 = JNILib.sexkou(currentCardValue, desires[0]);
			int result2 = JNILib.sexkou(currentCardValue, desires[1]);
			Log.v("raltato_log",
					currentCardValue + "," + desires[0] + "," + desires[1]);
			// The penalties apply independently of the bonuses. result1 0 with result2 1 costs
			// wrongPosturePenalty health and still earns excitementBonus.
			if (result1 == 0) {
				health -= GameState.wrongPosturePenalty;
				healthLimit -= GameState.wrongPosturePenalty;
				healthFloor -= GameState.wrongPosturePenalty;
			}
			if (result2 == 0) {
				excitement -= GameState.excitementPenalty;
			}
			// Matching only the emperor's desire earns no excitement; the queen must be matched
			// for either bonus.
			if (result1 == 1 && result2 == 1) {
				// 十分高兴
				excitement += GameState.bothMatchBonus;
			} else if (result2 == 1) {
				// 高兴
				excitement += GameState.excitementBonus;
			}
		}
		// Excitement never goes below zero, so the penalty can't push the bar negative.
		if (excitement < 0) {
			excitement = 0;
		}
		if (health > maxHealth) {
			health = maxHealth;
		}

		// Desires are rerolled after scoring, so the next layout shows what the next card will be
		// judged against.
		desires[0] = random.nextInt(4);
		desires[1] = random.nextInt(4);
		GameState.playSound(1, context);
		int temp = level * level * level * level;
		int expNeeded = 10 * temp;
		// The health check comes first, so exhaustion ends the game even if the same card reached
		// the excitement goal. Losing also lowers maxHealth by 10.
		if (health <= 0) {
			Toast.makeText(context, "皇帝体力耗尽。", Toast.LENGTH_LONG).show();
			excitement = 0;
			maxHealth -= 10;
			finishGame();
		} else if (excitement >= excitementGoal) {
			// 校验数值，防止作弊
			if (healthLimit >= GameState.checkKey()
					&& health == healthFloor) {
				// A win opens the database, marks the current province and its queen with status
				// 1, adjusts money and shengwang, and runs the stored statements.
				SQLiteDatabase database = dbHelper.openDatabase();

				database.execSQL("update province set status=1 where en_name='"+GameState.currentProvince+"'");
				database.execSQL("update "+GameState.getText(13)+" set status=1 where sex=2  and diqu='"+GameState.currentProvince+"'");
				database.execSQL(GameState.getText(-6)+"  money=money-"+2000000000);
				database.execSQL(GameState.getText(34));
				database.execSQL("update "+GameState.getText(14)+" set shengwang=shengwang-80000");
				database.execSQL(GameState.getText(33));

				// Picks a person not yet in officer and records them as governor of the province.
				// Any exception here skips only the appointment and its message; the updates above
				// are kept.
				try
				{
					int ref=dbHelper.queryInt("select id from person where status="+GameState.checkKey()+" and id not in(select person_id from officer)");
					int p_id=dbHelper.queryInt("select id from province where en_name='"+GameState.currentProvince+"'");
					String ps=dbHelper.queryText("select name from person where id="+ref);
					database.execSQL("insert into officer(name,person_id,status,p_id) values('"+GameState.provinceName+"太守',"+ref+",0,"+p_id+")");
					GameState.showMessage(ps+"成为太守", "确定", new AlertDialog.Builder(context),context);
				}
				catch(Exception e){}
				// The connection is closed before the messages are shown and before finishGame
				// runs its own queries.
				database.close();

				GameState.showMessage(GameState.provinceName+"变为你的附属国。\n王后也成为你的妃子。","确定", new AlertDialog.Builder(context),context);
				if(JNILib.si(context)!=1150)
				{
					JNILib.jj();
				}

				finishGame();
			} else {
				// When the check fails, only a message is shown. The game isn't finished and
				// redrawSelectedCard isn't reached, so the cards stay locked.
				GameState.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(context),context);
			}
		} else {
			// Only the played card is replaced; the other three stay in hand.
			redrawSelectedCard();
		}
		return;
	}

	/**
	 * The views are created only on the first call, guarded by confirmButton being null.
	 * Listeners, children, stats and cards are reset on every call.
	 */
	public void setupGame(int level2) {

		if (confirmButton == null) {
			confirmButton = new IconButton(context, 37);
			cardSwapButton = new IconButton(context, 38);
			menuButton = new IconButton(context, 39);
			skillButton = new IconButton(context, 40);
			emperorText = new StyledTextView(context, -4);
			gongzhuText = new StyledTextView(context, -5);

			GameState.loadResources(context);

			healthBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			// onLayout places children by these ids, so changing one moves or hides the view.
			healthBar.setId(13);
			healthBar.setMax(100);
			healthBar.setClickable(false);
			excitementBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);

			imageIds[0] = R.drawable.xingxiang;

			heartBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.heart);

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
			cardButtons[3].setId(61);

			emperorImage = new ImageView(context);
			emperorImage.setId(11);
			gongzhuImage = new ImageView(context);
			gongzhuImage.setId(12);

			heartImage = new ImageView(context);
			heartImage.setId(10);
			heartImage.setImageBitmap(heartBitmap);

			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}

		// Listeners are reattached on every call and replace the previous ones.
		cardSwapButton.setOnClickListener(new StatusRefreshListener(this));
		skillButton.setOnClickListener(new FinishListener(this));
		confirmButton.setOnClickListener(new QuitLoveConfirmListener(this));
		cardButtons[0].setOnClickListener(new SelectFirstOptionListener(this));
		cardButtons[1].setOnClickListener(new SelectSecondOptionListener(this));
		cardButtons[2].setOnClickListener(new SelectThirdOptionListener(this));
		cardButtons[3].setOnClickListener(new SelectFourthOptionListener(this));

		// Children are drawn in the order they are added. gongzhuImage goes first so everything
		// else draws over it.
		this.removeAllViews();
		this.addView(gongzhuImage);
		emperorName = dbHelper.queryText("select name from emperor");
		this.gongzhuName = dbHelper.queryText("select name from gongzhu where id="
				+ GameState.gongzhuId);
		this.level = level2;
		// The goal is 5000, or 4000 when skill1 is 2. The compound *= narrows 4000.0 back to int.
		this.excitementGoal = 5000;
		
		int skill1=dbHelper.queryInt("select skill1 from emperor");
		if(skill1==2)
		{
			excitementGoal*=0.8;
		}

		try {
			maxHealth = dbHelper.getMaxTili();
			maxHealth = 3000;
			health = 3000;
			// This sets the invariant resolveRound relies on: healthFloor equals health, and
			// healthLimit equals health plus checkKey.
			healthFloor = maxHealth;
			healthLimit = health + GameState.checkKey();

			// If parsing fails, sexClass and experience keep their previous values (0 on a first
			// call), but the health values above are already set.
			sexClass = Integer.parseInt(dbHelper
					.queryText("select sex_class from emperor"));
			experience = Integer.parseInt(dbHelper
					.queryText("select sex_jingyan from emperor"));

		} catch (NumberFormatException e) {

		}
		this.level = level2;
		excitement = 0;

		// 设置牌可以点击。
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);

		int id = dbHelper
				.queryInt("select img_id from gongzhu where sex=2 and diqu='"
						+ GameState.currentProvince + "'");

		// Zero-pads the image id to three digits: 7 gives "007", 42 gives "042" and 123 stays
		// "123".
		String suffix = "" + id;
		if (id < 10) {
			suffix = "00" + id;
		} else if (id < 100) {
			suffix = "0" + id;
		}
		// 打开对应拓展包文件

		try {
			// 首先查看当前sd卡是否存在此文件
			String fn = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/raltato/girl_fs" + suffix + ".hdcg";
			// A file on external storage takes priority over the bundled asset of the same name.
			// Any failure leaves gongzhuImage showing whatever it had before.
			File testFile = new File(fn);
			if (!testFile.exists()) {
				fn = "girl_fs" + suffix + ".hdcg";
				InputStream input = context.getAssets().open(fn);
				gongzhuImage.setImageBitmap(BitmapFactory.decodeStream(input));
			} else {
				gongzhuImage.setImageBitmap(BitmapFactory.decodeFile(fn));
			}
		} catch (Exception e) {
		}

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

		// The cards are added in index order. onLayout relies on this because each card is placed
		// from its left neighbour's right edge, which is computed earlier in the same pass.
		this.addView(cardButtons[0]);
		this.addView(cardButtons[1]);
		this.addView(cardButtons[2]);
		this.addView(cardButtons[3]);
		this.addView(emperorText);
		this.addView(healthBar);
		this.addView(gongzhuText);

		this.addView(excitementBar);
		desires[0] = random.nextInt(4);
		desires[1] = random.nextInt(4);

		this.addView(confirmButton);
		this.addView(cardSwapButton);

		bonusRoll = random.nextInt(3) + 1;
	}

	/**
	 * Removing and re-adding the heart makes it the last child, so it draws on top. It is also
	 * added this way if it wasn't a child yet.
	 */
	void bringHeartToFront() {
		this.removeView(heartImage);
		this.addView(heartImage);
	}

	// 重绘当前被选中的牌
	void redrawSelectedCard() {
		// Only slot selectedIndex gets a new card. emperorText is then moved to the end of the
		// children so it draws above the cards.
		cardValues[selectedIndex] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedIndex].setImageBitmap(GameState.cardImages[cardValues[selectedIndex]]);
		this.removeView(emperorText);
		this.addView(emperorText);
		// Unlocks the cards that pickCard disabled, which ends the round.
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	// 使用名将丹
	void useFamousPill() {
		// Requires at least one pill in danyao row 7. Without one, nothing changes.
		int count = dbHelper.queryInt("select num from danyao where id=7");
		if (count < 1) {
			GameState.showMessage("没有名将丹。", "确定", new AlertDialog.Builder(this.context),context);
			return;
		}
		// The 500 excitement counts immediately but isn't compared with excitementGoal until the
		// next resolveRound.
		excitement += 500;
		gongzhuText.setText("兴奋: " + excitement
				+ " / " + excitementGoal);
		database = dbHelper.openDatabase();
		database.execSQL("update danyao set num=num-1 where id=7");
		database.execSQL("update danyao set shouming=num%7+num*num+"
				+ GameState.checkKey());
		database.close();
		return;
	}

	// 完成游戏
	public void finishGame() {
		// Compares two stored values. If the second isn't the first plus checkKey, it runs a
		// stored correction statement before ending.
		int level = dbHelper.queryInt(GameState.getText(3));
		int level2 = dbHelper.queryInt(GameState.getText(-9));
		if (level2 != level + GameState.checkKey()) {
			database = dbHelper.openDatabase();
			database.execSQL(GameState.getText(-10));
			database.close();
		}
		// Sets GameState.needsRefresh and removes every child, which leaves the view empty until
		// setupGame runs again.
		GameState.needsRefresh = true;
		this.removeAllViews();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Text and bars are refreshed on every layout pass, not when the values change.
		emperorText.setText("皇帝 想要：" + JNILib.fetchString(desires[0], 0) + "\n"
				+ "体力： " + health + " / " + maxHealth);
		gongzhuText.setText("女王 想要：" + JNILib.fetchString(desires[1], 1)
				+ "\n兴奋：" + excitement + " / " + excitementGoal);

		// Bars show whole percentages: health 1500 of 3000 gives 50, and excitement 2500 of 5000
		// gives 50. maxHealth and excitementGoal must be non-zero.
		healthBar.setProgress(100 * health / maxHealth);
		excitementBar.setProgress(100 * excitement / excitementGoal);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// Children are placed by view id. A child whose id matches no case is left where it
			// was.
			switch (child.getId()) {
			case -6:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(menuButton.getRight(), menuButton.getTop(),
						menuButton.getRight() + child.getMeasuredWidth(), menuButton.getBottom());
				break;
			case -5:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(this.cardSwapButton.getRight(), this.cardSwapButton.getTop(),
						this.cardSwapButton.getRight() + child.getMeasuredWidth(), this.cardSwapButton.getBottom());
				break;
			case -4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(this.confirmButton.getRight(), this.cardButtons[0].getTop() - child.getMeasuredHeight(),
						this.confirmButton.getRight() + child.getMeasuredWidth(), this.cardButtons[0].getTop());
				break;
			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, bottom - 5 - this.cardButtons[0].getHeight() - child.getMeasuredHeight(), 5 + child.getMeasuredWidth(),
						bottom - 5 - this.cardButtons[0].getHeight());
				break;
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right / 2, bottom - 50 - child.getMeasuredHeight(), right / 2 + child.getMeasuredWidth(), bottom
						- 50);
				break;
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			// Card 0 sits 20 px from the left and 5 px above the bottom, raised by cardOffsets[0].
			// Each later card starts 10 px right of the previous one.
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(
						20,
						bottom
								- 5 - child.getMeasuredHeight() - cardOffsets[0],
						20 + child.getMeasuredWidth(),
						bottom - 5 - cardOffsets[0]);
				break;
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(this.cardButtons[0].getRight() + 10,
						bottom
								- 5 - child.getMeasuredHeight() - cardOffsets[1],
						this.cardButtons[0].getRight() + 10 + child.getMeasuredWidth(), bottom - 5 - cardOffsets[1]);
				break;
			case 6:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(this.cardButtons[1].getRight() + 10, bottom
						- 5 - child.getMeasuredHeight() - cardOffsets[2], this.cardButtons[1]
						.getRight() + 10 + child.getMeasuredWidth(), bottom - 5 - cardOffsets[2]);
				break;
			case 61:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(this.cardButtons[2].getRight() + 10, bottom
						- 5 - child.getMeasuredHeight() - cardOffsets[3], this.cardButtons[2]
						.getRight() + 10 + child.getMeasuredWidth(), bottom - 5 - cardOffsets[3]);
				break;
			case 7:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, 5, 5 + child.getMeasuredWidth(), 5 + child.getMeasuredHeight());
				break;
			case 8:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, healthBar.getBottom(), 5 + child.getMeasuredWidth(), healthBar.getBottom() + child.getMeasuredHeight());

				break;
			case 9:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(100, +bottom / 3, 100 + child.getMeasuredWidth(), bottom / 3
						+ child.getMeasuredHeight());
				break;
			// The heart sits over the selected card, with its bottom edge 20 + 9 * dragOffset px
			// below the card's top. A dragOffset of 2 puts it 38 px down.
			case 10:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[this.selectedIndex].getLeft(), 
						cardButtons[this.selectedIndex].getTop()+20 + this.dragOffset*9
								- child.getMeasuredHeight(), cardButtons[this.selectedIndex]
						.getLeft()
						+ child.getMeasuredWidth(), 
						cardButtons[this.selectedIndex].getTop()+20 + this.dragOffset*9);
				break;
			case 12:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), 0, right, child.getMeasuredHeight());
				break;
			// The health bar is placed directly under emperorText and as wide as it. emperorText
			// is added first, so its bounds are already set in this pass.
			case 13:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(emperorText.getLeft(), emperorText.getBottom(), emperorText.getRight(), emperorText.getBottom()
						+ child.getMeasuredHeight());
				break;
			// The excitement bar is placed under gongzhuText, which is added before it, in the
			// same way.
			case 14:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(gongzhuText.getLeft(), gongzhuText.getBottom(), gongzhuText.getRight(), gongzhuText.getBottom()
						+ child.getMeasuredHeight());
				break;
			case 15:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(emperorImage.getRight(), healthBar.getBottom(), emperorImage.getRight() + child.getMeasuredWidth(),
						healthBar.getBottom() + child.getMeasuredHeight());
				break;
			case 16:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(gongzhuImage.getLeft() - child.getMeasuredWidth(), excitementBar.getBottom(),
						gongzhuImage.getLeft(), excitementBar.getBottom() + child.getMeasuredHeight());
				break;
			case 17:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(emperorImage.getLeft(), emperorImage.getBottom(), emperorImage.getLeft() + child.getMeasuredWidth(),
						emperorImage.getBottom() + child.getMeasuredHeight());
				break;
			case 18:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), gongzhuImage.getBottom(), right,
						gongzhuImage.getBottom() + child.getMeasuredHeight());
				break;
			}
		}
	}

}
