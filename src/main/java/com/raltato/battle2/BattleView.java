/*
 * Runs one card encounter as a custom ViewGroup. enterStage builds the child views once, loads
 * stats from the game database and deals four cards, and onLayout places every child by its view
 * id. Tapping a card calls startThrust, which locks the cards and calls resolveThrust.
 * resolveThrust scores the card against two random wanted postures, adjusts stamina and
 * excitement, and then either redraws that slot or ends the session. Every stamina deduction is
 * also applied to staminaThreshold and expectedStamina, so the win path can detect changed values
 * before it writes progress to SQLite.
 */
package com.raltato.battle2;

import android.app.AlertDialog.Builder;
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
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

//战斗
public class BattleView extends ViewGroup
{
	/**
	 * 同时监听投掷和接受关闭事件
	 */
	public Boolean showConfirmPopup(String message, String throwText,
			String receiveText, Builder builder)
	{
		// Shows a full-screen modal popup holding a two-button MessageDialog. The cancel button
		// only dismisses the popup, and the ok button gets its own listener built from this view
		// and the popup. The method returns true as soon as the popup is shown, without waiting
		// for either button.
		MessageDialog messageContent = new MessageDialog(context);
		messageContent.setContent(2, message, throwText, receiveText);
		PopupWindow popupWindow = new PopupWindow(messageContent,
				GameState.screenWidth, GameState.screenHeight, true);// 以上代码为生成PopupWindow窗口
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		popupWindow.showAtLocation(messageContent,
				Gravity.CENTER | Gravity.CENTER, 0, 0);
		messageContent.okButton
				.setOnClickListener(new PopupDismissListener2(this,
						popupWindow));
		messageContent.cancelButton
				.setOnClickListener(new PopupDismissListener(this,
						popupWindow));
		return true;
	}
	Context context;
	GameDatabase database;
	Bitmap heartBitmap;
	/**
	 * Upper bound for stamina. resolveThrust clamps stamina to it, and onLayout divides by it for
	 * the bar percentage, so it must be non-zero whenever layout runs.
	 */
	int maxStamina;
	/**
	 * Shadow copy lowered by the same amounts as stamina. A win is only stored while the two are
	 * equal.
	 */
	int expectedStamina;// 期望的体力值
	int excitement;
	int excitementMax;// 最大的兴奋值,超过则成功
	ImageView girlImage;
	ImageView thrustImage;
	ImageButton closeButton;
	int layoutWidth, layoutHeight;
	/**
	 * Steps the heart image has travelled. startThrust resets it, PulseTask increments it, and
	 * onLayout lowers the heart 9 px per step.
	 */
	int thrustProgress;
	/**
	 * The four card slots. Slot i shows the card cardIds[i] and is lifted by cardOffsets[i] in
	 * onLayout.
	 */
	ImageButton[] cardButtons = new ImageButton[4];
	Button exitButton;
	Button swapButton;
	int girlIndex;// 当前女孩的索引值
	/**
	 * Must stay within 0-3, because refreshSelectedCard, PulseTask and the id-10 layout case all
	 * index cardButtons with it.
	 */
	int selectedSlot;// 记录当前选择的按钮
	int sexClass;
	/**
	 * Card id captured at tap time, before refreshSelectedCard replaces cardIds for that slot.
	 */
	int selectedCard;
	int stamina = 100;
	int sexExperience;
	int nextEventCount = 0;
	Point screenSize = new Point();
	ImageView backgroundImage;
	Timer timer = null;
	/**
	 * Read and cleared by PulseTask on its timer thread. While it is true, each tick advances
	 * thrustProgress.
	 */
	Boolean thrusting = false;
	TextView staminaText, excitementText, wishText1, wishText2;
	ProgressBar staminaBar, excitementBar;
	String wishFirst, wishSecond;
	Random random = new Random();
	int[] cardIds = new int[4];
	/**
	 * Pixels each card is raised in onLayout. startThrust lifts only the chosen slot, and
	 * resolveThrust zeroes all four.
	 */
	int[] cardOffsets = new int[4];
	/**
	 * Two wanted postures, each 0-3. The first decides the stamina penalty and the second decides
	 * the excitement change, and onLayout shows both through JNILib.fetchString.
	 */
	int[] postureChoices = new int[2];
	String postureMessage;// 姿势对错提示
	String excitementMessage;// 兴奋变化信息
	int[] defaultIcons = new int[2];
	/**
	 * Starts at the starting stamina plus GameState.checkKey() and is lowered with stamina, so
	 * subtracting checkKey() gives back the tracked stamina. If it falls below checkKey() when the
	 * goal is reached, the win is refused.
	 */
	int staminaThreshold;
	/**
	 * Holds the last message PulseTask posted; each tick builds a new Message.
	 */
	Message pulseMessage;
	TimerTask pulseTask = new PulseTask(this);
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this view, so
	 * messages sent from PulseTask run there.
	 */
	final Handler handler = new BattleHandler(this);

	/**
	 * Only stores the context. enterStage must run before the first layout pass, because onLayout
	 * reads the child views that enterStage creates.
	 */
	public BattleView(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Redraws all four cards for GameState.swapCost stamina, and only when stamina exceeds the
	 * cost, so a swap always leaves at least 1. For example, with a cost of 20, stamina 21 passes
	 * and leaves 1, while stamina 20 only shows the message. All three stamina trackers drop
	 * together so the checks in resolveThrust still balance.
	 */
	void exchangeCards()
	{
		if (stamina < GameState.swapCost + 1)
		{
			GameState.showMessage(
					"你的体力要超过" + GameState.swapCost + "，换牌需要"
							+ GameState.swapCost + "体力。", "确定", new Builder(
							context), context);
		}
		else
		{
			stamina -= GameState.swapCost;
			staminaThreshold -= GameState.swapCost;
			expectedStamina -= GameState.swapCost;
			// Each draw passes sexClass, a random value 1-13 and a random value 0-99. The returned
			// id indexes GameState.cardImages.
			cardIds[0] = GameState.drawCard(sexClass,
					random.nextInt(13) + 1, random.nextInt(100));
			cardIds[1] = GameState.drawCard(sexClass,
					random.nextInt(13) + 1, random.nextInt(100));
			cardIds[2] = GameState.drawCard(sexClass,
					random.nextInt(13) + 1, random.nextInt(100));
			cardIds[3] = GameState.drawCard(sexClass,
					random.nextInt(13) + 1, random.nextInt(100));
			cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
			// Only the text is updated here; the stamina bar is set only in onLayout.
			staminaText.setText("体力: " + stamina + " / " + maxStamina);
		}
	}

	/**
	 * Handles a tap on slot index 0-3. It disables all four cards so no second card can be played
	 * during resolution, then lifts the chosen card by 50 px (100 px when the last layout was
	 * wider than 700 px) and resolves at once.
	 */
	void startThrust(int index)
	{
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		thrustProgress = 0;
		thrusting = true;
		selectedCard = cardIds[index];
		int value = 50;
		// layoutWidth is 0 until the first onLayout, so a tap before layout uses the 50 px lift.
		if (layoutWidth > 700)
		{
			value = 100;
		}
		if (index == 0)
		{
			cardOffsets[0] = value;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		}
		else if (index == 1)
		{
			cardOffsets[0] = 0;
			cardOffsets[1] = value;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		}
		else if (index == 2)
		{
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = value;
			cardOffsets[3] = 0;
		}
		else if (index == 3)
		{
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = value;
		}
		selectedSlot = index;
		resolveThrust();
	}

	//插入结果判断阶段
	void resolveThrust()
	{
		// Also reached through BattleHandler message 2. It first clears the lift that startThrust
		// applied.
		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;
		// Card ids above GameState.maxNormalCard() skip the posture checks and add a flat 100
		// excitement.
		if (selectedCard > GameState.maxNormalCard())
		{
			excitement += 100;
		}
		else
		{
			// A result of 0 is a miss: on the first posture it costs stamina, on the second it
			// costs excitement. A result of 1 is a match, and any other value changes nothing.
			int posture1 = JNILib.sexkou(selectedCard,postureChoices[0]);
			int posture2 = JNILib.sexkou(selectedCard,postureChoices[1]);
			Log.v("raltato_log", selectedCard + "," + postureChoices[0] + ","
					+ postureChoices[1]);
			postureMessage = "";
			excitementMessage = "";
			if (posture1 == 0)
			{
				stamina -= GameState.staminaPenalty;
				staminaThreshold -= GameState.staminaPenalty;
				expectedStamina -= GameState.staminaPenalty;
				postureMessage = "姿势错误，体力减" + GameState.staminaPenalty;
			}
			if (posture2 == 0)
			{
				excitement -= GameState.excitementPenalty;
				excitementMessage = "姿势错误，兴奋减" + GameState.excitementPenalty;
			}
			// Matching both postures earns bothMatchBonus. A second-only match earns matchBonus,
			// and a first-only match earns nothing. With results 0 and 1, stamina loses
			// staminaPenalty while excitement still gains matchBonus.
			if (posture1 == 1 && posture2 == 1)
			{
				excitement += GameState.bothMatchBonus;
				excitementMessage = "姿势正确，兴奋加" + GameState.bothMatchBonus;
			}
			else
			if (posture2 == 1)
			{
				excitement += GameState.matchBonus;
				excitementMessage = "姿势正确，兴奋加" + GameState.matchBonus;
			}
		
		}
		// Excitement is floored at 0. Stamina is clamped only from above, so a negative value
		// reaches the loss check below.
		if (excitement < 0)
		{
			excitement = 0;
		}
		if (stamina > maxStamina)
		{
			stamina = maxStamina;
		}
		// New wishes are drawn before the outcome is known, so the next layout shows fresh wishes
		// whether the session continues or ends.
		postureChoices[0] = random.nextInt(4);
		postureChoices[1] = random.nextInt(4);
		GameState.playSound(1, context);
		int count = 0;

		// The experience reward grows with the fourth power of girlIndex. Index 0 gives 0, 2 gives
		// 10 * 16 = 160 and 3 gives 810; very large indexes overflow int.
		count = 1 * 10 * (girlIndex * girlIndex * girlIndex * girlIndex);
		// Loss: excitement resets, maxStamina drops by 10 in memory only, and the session ends
		// with nothing written to the database.
		if (stamina <= 0)
		{
			Toast.makeText(context, "皇帝体力耗尽，失败了。", Toast.LENGTH_LONG)
					.show();

			excitement = 0;
			maxStamina -= 10;
			endSession();
		}
		else if (excitement >= excitementMax)
		{
			// 校验体力是否被篡改
			if(staminaThreshold<GameState.checkKey())
			{
				// The tracked stamina has gone negative. The method returns without ending the
				// session or re-enabling the cards.
				GameState.showMessage("数据异常！请放弃作弊！",
						"确定", new Builder(
								context), context);
				return;
			}
			// stamina must still equal expectedStamina, which received every deduction. On a
			// mismatch only the message appears, and the cards stay disabled.
			if(stamina!=expectedStamina)
			{
				GameState.showMessage("数据异常！请放弃作弊！",
						"确定", new Builder(
								context), context);
			}
			else
			{
			// Win path: one connection is used for all progress writes and is closed before the
			// closing message.
			SQLiteDatabase db = database.openDatabase();
			excitement = 0;
			maxStamina -= 10;
			Toast.makeText(
					context,
					"皇帝体力未耗尽，\n做爱经验增加" + count + "点。",
					Toast.LENGTH_LONG).show();
			// Levels up when current experience plus a fixed 10 reaches sexClass squared times
			// 2000, for classes below 50. Class 3 needs 18000, so experience 17990 qualifies. A
			// level-up resets experience to 0 and does not add count.
			if (sexExperience + 10 >= sexClass * sexClass * 2000
					&& sexClass < 50)
			{
				Toast.makeText(
						context,
						"你的做爱升级了,\n最大体力也增加了10点。",
						Toast.LENGTH_LONG).show();
				// GameState.getText(14) supplies the table name, the same one enterStage queries.
				db.execSQL("update " + GameState.getText(14)
						+ " set sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");
				db.execSQL(GameState.getText(33));
			}
			else
			{
				db.execSQL("update " + GameState.getText(14)
						+ " set sex_jingyan=sex_jingyan+" + count);
			}
			int id = 169;
			// The statement prefix comes from GameState.getText(-5); this line appends the
			// assignment and the fixed id.
			db.execSQL(GameState.getText(-5)
					+ "  status=1 where id=" + id);
			db.close();
			GameState.showMessage("仙女织女成为你的妃子。",
					"确定", new Builder(context),
					context);
			endSession();
		}
		}
		else
		{
			// Neither end condition was met, so only the played slot gets a new card and all four
			// cards are unlocked.
			refreshSelectedCard();
		}
	}

	/**
	 * Prepares a session for index. The first call, detected by exitButton being null, creates
	 * every child, assigns the ids that onLayout switches on and wires the listeners. Every call
	 * then clears the children, reloads the portrait and stats, resets excitement, deals four
	 * cards and re-adds the views.
	 */
	public void enterStage(int index)
	{
		if (exitButton == null)
		{
			GameState.init(context);
			database = new GameDatabase();
			exitButton = new Button(context);
			exitButton.setBackgroundColor(Color.TRANSPARENT);
			exitButton
					.setBackgroundResource(R.drawable.button_background);
			exitButton.setText("退出战斗");
			exitButton.setTextSize(17f);
			exitButton.setTextColor(Color.WHITE);
			// These ids are layout keys rather than resource ids. onLayout places each child by
			// getId(), so a new child needs a matching case there.
			exitButton.setId(-3);
			swapButton = new Button(context);
			swapButton
					.setBackgroundResource(R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(GameState.scaledTextSize(17));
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
			defaultIcons[0] = R.drawable.xingxiang;
			heartBitmap = BitmapFactory.decodeResource(
					getResources(), R.drawable.heart);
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
			// Slot 3 uses id 61, which onLayout places to the right of slot 2.
			cardButtons[3].setId(61);
			girlImage = new ImageView(context);
			girlImage.setId(11);
			backgroundImage = new ImageView(context);
			backgroundImage.setId(12);
			thrustImage = new ImageView(context);
			thrustImage.setId(10);
			thrustImage.setImageBitmap(heartBitmap);
			staminaText = new TextView(context);
			staminaText.setText("体力:" + stamina);
			staminaText.setTextSize(GameState.scaledTextSize(20));
			staminaText.setId(7);
			staminaText.setTextColor(Color.BLACK);
			excitementText = new TextView(context);
			excitementText.setText("兴奋:" + excitement);
			excitementText.setTextSize(GameState.scaledTextSize(20));
			excitementText.setId(8);
			excitementText.setTextColor(Color.BLACK);
			wishText1 = new TextView(context);
			wishText1.setText("希望:" + wishFirst);
			wishText1.setTextSize(GameState.scaledTextSize(20));
			wishText1.setId(15);
			wishText1.setTextColor(Color.BLACK);
			wishText2 = new TextView(context);
			wishText2.setText("希望:" + wishSecond);
			wishText2.setTextSize(GameState.scaledTextSize(20));
			wishText2.setId(16);
			wishText2.setTextColor(Color.BLACK);
			exitButton.setOnClickListener(new ExitClickListener(this));
			cardButtons[0]
					.setOnClickListener(new FirstCardClickListener(this));
			cardButtons[1]
					.setOnClickListener(new SecondCardClickListener(this));
			cardButtons[2]
					.setOnClickListener(new ThirdCardClickListener(this));
			cardButtons[3]
					.setOnClickListener(new FourthCardClickListener(this));
			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}
		// This also detaches thrustImage, which only returns through raiseThrustImage.
		removeAllViews();
		
		// 设置形象
		String imageFile = database.queryString("select images from army").trim();
		// A trimmed path shorter than 10 characters counts as no custom portrait, and the bundled
		// default icon is used.
		if (imageFile.length() < 10)
		{
			girlImage.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), defaultIcons[0]));
		}
		else
		{
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inPreferredConfig = Bitmap.Config.RGB_565;
			op.inPurgeable = true;
			op.inInputShareable = true;
			File f = new File(imageFile);
			// File.length() is 0 for a missing file, so such a path decodes at sample size 1.
			// Larger files are downsampled harder; a 100 KB file falls in the under-300 KB band
			// and decodes at 1/4 of its width and height.
			long len = f.length();
			if (len < 20 * 1024)
			{
				op.inSampleSize = 1;
			}
			else if (len < 50 * 1024)
			{
				op.inSampleSize = 2;
			}
			else if (len < 300 * 1024)
			{
				op.inSampleSize = 4;
			}
			else if (len < 800 * 1024)
			{
				op.inSampleSize = 6;
			}
			else if (len < 1024 * 1024)
			{
				op.inSampleSize = 8;
			}
			else
			{
				op.inSampleSize = 10;
			}
			girlImage.setImageBitmap(BitmapFactory.decodeFile(imageFile, op));
		}
	
		girlIndex = index;
		excitementMax = 4500;
		if (database.queryInt("select skill1 from " + GameState.getText(14)) == 2)
		{
			excitementMax = excitementMax * 4 / 5;
		}
		excitementMax = 5000;
		try
		{
			// 读取数据
			maxStamina = database.getMaxTili();
			maxStamina = 4000;
			stamina = 4000;
			// From here on, staminaThreshold minus checkKey() equals stamina as long as every
			// deduction updates both.
			staminaThreshold=stamina+GameState.checkKey();
			expectedStamina = maxStamina;
			// A non-numeric sex_class or sex_jingyan is swallowed, leaving the previous value (0
			// on a fresh view). The stamina values set above are kept either way.
			sexClass = Integer.parseInt(database.queryText("select sex_class from "
					+ GameState.getText(14)));
			sexExperience = Integer.parseInt(database
					.queryText("select sex_jingyan from " + GameState.getText(14)));
		}
		catch (NumberFormatException e)
		{
		}

		girlIndex = index;

		excitement = 0;

		// Re-enables cards that an earlier startThrust may have left disabled.
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);

		try
		{
			// Prefers an external-storage copy of the background image and falls back to the
			// bundled asset of the same name. Exceptions are swallowed, leaving backgroundImage
			// unchanged.
			String cgPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/raltato/girl_fs" + 136 + ".hdcg";
			File cgFile = new File(cgPath);
			if (!cgFile.exists())
			{
				InputStream is = context.getAssets().open(
						"girl_fs" + 136 + ".hdcg");
				backgroundImage.setImageBitmap(BitmapFactory.decodeStream(is));
			}
			else
			{ 
				backgroundImage.setImageBitmap(BitmapFactory
						.decodeFile(cgPath));
			}
		}
		catch (Exception e)
		{
		}
	
		cardIds[0] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardIds[1] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardIds[2] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardIds[3] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));

		cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
		// Add order matters, because onLayout visits children in this order and several cases read
		// positions of earlier children. For example, slot 3 uses slot 2's right edge and the swap
		// button uses the exit button's, so each child must be added after the children it depends
		// on.
		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		addView(girlImage);
		addView(backgroundImage);
		addView(staminaText);
		addView(excitementText);
		addView(staminaBar);
		addView(excitementBar);
		postureChoices[0] = random.nextInt(4);
		postureChoices[1] = random.nextInt(4);
		addView(wishText1);
		addView(wishText2);
		addView(exitButton);
		addView(swapButton);
		nextEventCount = random.nextInt(3) + 1;
	}

	/**
	 * Handler message 1. Re-adding thrustImage makes it the last child, drawn above the cards. The
	 * add also requests a layout, where case 10 moves it by the current thrustProgress.
	 */
	void raiseThrustImage()
	{
		removeView(thrustImage);
		addView(thrustImage);
	}

	//刷新当前卡片
	void refreshSelectedCard()
	{
		// Also handler message 3. Re-adding staminaText requests a layout pass, in which onLayout
		// refreshes the texts and bars from the new values.
		cardIds[selectedSlot] = GameState.drawCard(sexClass,
				random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedSlot]
				.setImageBitmap(GameState.cardImages[cardIds[selectedSlot]]);
		removeView(staminaText);
		addView(staminaText);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	// 结束插曲，销毁组件
	public void endSession()
	{
		// Sets the shared GameState.battleOver flag. The view stays empty until enterStage runs
		// again.
		GameState.battleOver = true;
		removeAllViews();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom)
	{
		// right and bottom are stored as the layout size and used directly as child coordinates.
		layoutHeight = bottom;
		layoutWidth = right;
		staminaText.setText("体力: " + stamina + " / " + maxStamina);
		excitementText.setText("兴奋: " + excitement + " / " + excitementMax);
		// Percentages use integer division: 3970 of 4000 stamina gives 99. A maxStamina or
		// excitementMax of 0 would throw ArithmeticException.
		staminaBar.setProgress(stamina * 100 / maxStamina);
		excitementBar.setProgress(excitement * 100 / excitementMax);
		wishText1.setText("想要:"+JNILib.fetchString(postureChoices[0], 0));
		wishText2.setText("想要:"+JNILib.fetchString(postureChoices[1], 1));
		// Portrait boxes are 60x80, doubled to 120x160 when the layout is wider than 700 px.
		int width = 60;
		int height = 80;
		if (right > 700)
		{
			width = 120;
			height = 160;
		}
		// Each child is measured with the full size and placed by its id. A child whose id has no
		// case keeps its previous bounds.
		int total = getChildCount();
		for (int i = 0; i < total; i++)
		{
			View view = getChildAt(i);
			switch (view.getId())
			{
			case 4:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Card slots sit 5 px above the bottom edge, each 10 px right of the previous
				// slot, raised by their cardOffsets entry.
				view.layout(
						20,
						bottom - 5 - view.getMeasuredHeight()
								- cardOffsets[0],
						20 + view.getMeasuredWidth(),
						bottom - 5 - cardOffsets[0]);
				break;
			case 61:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						cardButtons[2].getRight() + 10,
						bottom - 5 - view.getMeasuredHeight()
								- cardOffsets[3],
						cardButtons[2].getRight() + 10
								+ view.getMeasuredWidth(),
						bottom - 5 - cardOffsets[3]);
				break;
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						cardButtons[0].getRight() + 10,
						bottom - 5 - view.getMeasuredHeight()
								- cardOffsets[1],
						cardButtons[0].getRight() + 10
								+ view.getMeasuredWidth(),
						bottom - 5 - cardOffsets[1]);
				break;
			case 6:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						cardButtons[1].getRight() + 10,
						bottom - 5 - view.getMeasuredHeight()
								- cardOffsets[2],
						cardButtons[1].getRight() + 10
								+ view.getMeasuredWidth(),
						bottom - 5 - cardOffsets[2]);
				break;
			case 7:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(girlImage.getRight(), 10, girlImage.getRight()
						+ view.getMeasuredWidth(), view.getMeasuredHeight() + 10);
				break;
			case 8:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(backgroundImage.getLeft() - view.getMeasuredWidth(), 10, backgroundImage
						.getLeft(), view.getMeasuredHeight() + 10);
				break;
			case 16:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						backgroundImage.getLeft() - view.getMeasuredWidth(),
						excitementBar.getBottom(), backgroundImage.getLeft(),
						excitementBar.getBottom() + view.getMeasuredHeight());
				break;
			case 15:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						girlImage.getRight(),
					staminaBar.getBottom(), girlImage.getRight()
								+ view.getMeasuredWidth(),
						staminaBar.getBottom() + view.getMeasuredHeight());
				break;
			case 18:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						right - view.getMeasuredWidth(),
						backgroundImage.getBottom(), right,
						backgroundImage.getBottom() + view.getMeasuredHeight());
				break;
			case 13:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						staminaText.getLeft(),
						staminaText.getBottom(), staminaText.getRight(),
						staminaText.getBottom() + view.getMeasuredHeight());
				break;
			case 14:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						excitementText.getLeft(),
						excitementText.getBottom(), excitementText.getRight(),
						excitementText.getBottom() + view.getMeasuredHeight());
				break;
			case 17:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(
						girlImage.getLeft(),
						girlImage.getBottom(), girlImage.getLeft()
								+ view.getMeasuredWidth(),
						girlImage.getBottom() + view.getMeasuredHeight());
				break;
			case 9:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(100, bottom / 3,
						100 + view.getMeasuredWidth(), bottom / 3
								+ view.getMeasuredHeight());
				break;
			case 11:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(1, 1, width, height);
				break;
			case 12:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(right - width, 1, right, height);
				break;
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(0, 0, right, bottom);
				break;
			case -2:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(right / 2, bottom - 50
						- view.getMeasuredHeight(), right / 2
						+ view.getMeasuredWidth(), bottom - 50);
				break;
			case -3:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Uses the height of slot 0, already laid out earlier in this pass, to sit just
				// above the card row.
				view.layout(5, bottom - 5 - cardButtons[0].getHeight()
						- view.getMeasuredHeight(), 5 + view.getMeasuredWidth(), bottom - 5 -
						cardButtons[0].getHeight());
				break;
			case -4:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// Placed right of the exit button, with its bottom on the top of slot 0.
				view.layout(exitButton.getRight(), cardButtons[0].getTop()
						- view.getMeasuredHeight(), exitButton.getRight()
						+ view.getMeasuredWidth(), cardButtons[0].getTop());
				break;
			case 10:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// The heart's bottom starts 20 px below the played card's top and drops 9 px per
				// step. With a 160 px card, PulseTask's limit is top + 40, first passed at
				// progress 3 (20 + 27 = 47).
				view.layout(cardButtons[selectedSlot].getLeft(),
						cardButtons[selectedSlot].getTop() + 2 * 10
								+ thrustProgress * 9 - view.getMeasuredHeight(),
						cardButtons[selectedSlot].getLeft()
								+ view.getMeasuredWidth(), cardButtons[selectedSlot].getTop()
								+ 2 * 10 + thrustProgress * 9);
				break;
			}
		}
	}
}
