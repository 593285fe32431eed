/*
 * A custom ViewGroup that runs one card battle. startBattle builds the controls once, loads stats
 * from the database and deals four cards. A card click goes through selectCard into resolveTurn,
 * which scores the card against two wishes and then deals a replacement, ends the battle on zero
 * stamina, or writes the win rewards to the database. onLayout places each child by its id,
 * several of them relative to children placed earlier, and recomputes the texts and bars from the
 * current fields. Listeners, the timer task and the handler all read and change these fields
 * directly.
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

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.JNILib;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * stamina and staminaCopy must change together by the same amounts; resolveTurn treats any
 * difference at a win as altered data and grants no rewards.
 */
public class BattleView2 extends ViewGroup {
	/**
	 * 当前界面在布局中的高度
	 */
	int layoutHeight; 
	/**
	 * 当前界面在布局中的宽度
	 */
	int layoutWidth; 
	
	/**
	 * 爱心图标控件，出牌时播放动画
	 */
	ImageView figureView;
	/**
	 * 卡牌控件
	 */
	ImageButton[] cardButtons = new ImageButton[4];
	/**
	 * 角色头像控件
	 */
	ImageView avatarView;
	/**
	 * 太监图片控件
	 */
	ImageView sceneView; 
	/**
	 * 体力文本显示控件，下面是体力进度条
	 */
	TextView staminaText;
	/**
	 * 兴奋值文本显示控件，下面是兴奋值进度条
	 */
	TextView excitementText;
	/**
	 * 第一个期望姿势的文本控件
	 */
	TextView wantLeftText;
	/**
	 * 第二个期望姿势的文本控件 
	 */
	TextView wantRightText;
	/**
	 * 角色当前体力，初始化时等于角色最大体力值
	 */
	int stamina = 100; 
	/**
	 * 角色当前兴奋值
	 */
	int excitement = 0; 
	/**
	 * 体力的副本，用于校验体力数据是否被修改
	 */
	int staminaCopy;
	/**
	 * 角色的最大体力值，战斗失败时会减少
	 */
	int maxStamina;
	/**
	 * 攻略目标兴奋值，达到此值时称为战斗胜利
	 */
	int maxExcitement; 
	/**
	 * 角色的做爱等级
	 */
	int level;
	/**
	 * 角色的做爱经验值
	 */
	int experience = 0;
	/**
	 * 当前选择的卡牌ID(0-3)
	 */
	int selectedCard; 
	/**
	 * 动画计数，决定爱心图标的位置
	 */
	int moveTicks = 0; 
	/**
	 * 数据库连接对象
	 */
	GameDatabase dbHelper;
	/**
	 * 定时器
	 */
	Timer timer = null; 
	/**
	 * 用于计算战斗胜利时获得的经验值
	 */
	int skillLevel; 
	/**
	 * 当前是否正在播放出牌动画，动画执行完毕之后会将此值置为false
	 */
	Boolean isAnimating = false; 
	/**
	 * 随机数生成器
	 */
	Random random = new Random(); 
	/**
	 * 当前界面上卡牌的ID，第几张对应的是哪张牌
	 */
	int[] cardValues = new int[4];
	/**
	 * 当选择不同卡牌时，会根据选择的卡牌不同而移动不同的卡牌
	 */
	int[] cardOffsets = new int[4];
	/**
	 * 两个期望的姿势的ID(0-3)
	 */
	int[] wishIndexes = new int[2];
	/**
	 * 第一个期望的文字说明
	 */
	String wishA;
	/**
	 * 第二个期望的文字说明
	 */
	String wishB; 
	/**
	 * 姿势对体力影响的提示文字
	 */
	String postureMessage; 
	/**
	 * 姿势对兴奋影响的提示文字
	 */
	String excitementMessage;
	/**
	 * 计数，每场战斗开始时清零
	 */
	int hitCount = 0;
	/**
	 * 姿势判断错误导致的体力消耗总数，默认为0
	 */
	int penaltyTotal = 0;
	/**
	 * 默认头像的资源ID
	 */
	int[] defaultAvatars = new int[2];
	/**
	 * 屏幕尺寸
	 */
	Point displaySize = new Point(); 
	/**
	 * 当前操作的上下文
	 */
	Context context;
	/**
	 * 退出按钮
	 */
	Button quitButton; 
	/**
	 * 换牌按钮，会消耗体力
	 */
	Button changeButton; 
	/**
	 * 体力的进度条控件
	 */
	ProgressBar staminaBar; 
	/**
	 * 兴奋的进度条控件
	 */
	ProgressBar excitementBar;
	/**
	 * 中心按钮
	 */
	ImageButton centerButton;
	/**
	 * 定时任务发给handler的消息
	 */
	Message pendingMessage;
	/**
	 * 爱心图片
	 */
	Bitmap heartBitmap;
	
	/**
	 * 战斗基本类初始化
	 * @param context 应用程序的上下文
	 */
	public BattleView2(Context context) {
		super(context);
		// Only the context is stored here; every child view is created by the first startBattle
		// call, so onLayout needs that call to have run before the first layout pass.
		this.context = context;
	}

	/**
	 * 显示退出对话框
	 * @param hint 对话框标题
	 * @param okString 确定按钮文字
	 * @param cancelString 取消按钮文字
	 * @param builder 对话框构造器
	 * @return 返回true
	 */
	public Boolean showDialog(String hint, String okString, String cancelString,
			AlertDialog.Builder builder) {
		// Shows the message dialog in a focusable popup sized to the full screen from GameState,
		// and returns true in every case.
		MessageDialog dialog = new MessageDialog(this.context);
		dialog.setContent(2, hint, okString, cancelString);
		PopupWindow window = new PopupWindow(dialog, GameState.screenWidth,
				GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		// The confirm button gets a ConfirmDeductListener bound to this battle and the popup; the
		// cancel button only dismisses the popup.
		dialog.okButton
				.setOnClickListener(new ConfirmDeductListener(this,
						window));
		dialog.cancelButton
				.setOnClickListener(new PopupDismissListener(this, window));
		
		return true;
	}
	/**
	 * 换牌
	 */
	void changeCards() {
		// Swapping needs strictly more stamina than it costs: with a swapCost of 20, stamina 20 is
		// refused and 21 leaves 1, so a swap alone never brings stamina to zero.
		if (stamina < GameState.swapCost + 1)
			GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要" + GameState.swapCost + "体力。",
					"确定", new AlertDialog.Builder(context), context);
		else {
			stamina = stamina - GameState.swapCost;
			// The copy is lowered by the same amount so the check at a win in resolveTurn still
			// finds the two equal.
			staminaCopy = staminaCopy - GameState.swapCost;
			// Each slot gets a fresh card from drawCard, passing the player level, a random value
			// from 1 to 13 and one from 0 to 99; the returned id indexes GameState.cardImages.
			cardValues[0] = GameState.drawCard(level, random.nextInt(13) + 1,
					random.nextInt(100));
			cardValues[1] = GameState.drawCard(level, random.nextInt(13) + 1,
					random.nextInt(100));
			cardValues[2] = GameState.drawCard(level, random.nextInt(13) + 1,
					random.nextInt(100));
			cardValues[3] = GameState.drawCard(level, random.nextInt(13) + 1,
					random.nextInt(100));
			cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
			// Only the text is refreshed here; the stamina bar catches up on the next layout pass,
			// which recomputes it from stamina.
			staminaText.setText("体力: " + stamina +" / " + maxStamina); // 设置文本框中文字
		}
	}

	/**
	 * 选择卡牌
	 * @param cardIndex 选择了第几张卡牌（从0开始）
	 */
	void selectCard(int cardIndex) {
		// All four cards stay unclickable until refreshCard re-enables them, so a second card
		// cannot be played while this one is being settled.
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		// Resetting the tick count puts the heart back at the card top for the timer animation,
		// which advances only while isAnimating is true.
		moveTicks = 0;
		isAnimating = true;
		// currentCard must be set before resolveTurn runs, since resolveTurn reads it to score the
		// play.
		currentCard = cardValues[cardIndex];
		// The chosen card is lifted by 50 pixels, or by 100 when the last layout width was over
		// 700; onLayout subtracts this offset from that card's top and bottom.
		int offset=50;
		if(layoutWidth>700)
			offset=100;
		if (cardIndex == 0) {
			cardOffsets[0] = offset;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (cardIndex == 1) {
			cardOffsets[0] = 0;
			cardOffsets[1] = offset;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (cardIndex == 2) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = offset;
			cardOffsets[3] = 0;
		} else if (cardIndex == 3) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = offset;
		}
		selectedCard = cardIndex;
		// Settlement runs at once, and resolveTurn begins by clearing every offset again.
		resolveTurn();
	}
	/**
	 * 结算本回合出的牌
	 */
	void resolveTurn() {
		cardOffsets[0]=0;
		cardOffsets[1]=0;
		cardOffsets[2]=0;
		cardOffsets[3]=0;
		// A card above the highest normal id always adds a flat 100 excitement and skips both wish
		// checks, so it never costs stamina.
		if (currentCard > GameState.maxNormalCard()) // 特殊牌
		{
			excitement = excitement + 100;
		} else {
			// Each wish is checked separately against the played card: 0 counts as a miss, 1 as a
			// hit, and any other value has no effect on either stat.
			int matchLeft = JNILib.sexkou(currentCard, wishIndexes[0]);
			int matchRight = JNILib.sexkou(currentCard, wishIndexes[1]);
			Log.v("raltato_log", currentCard + "," + wishIndexes[0] + ","
					+ wishIndexes[1]);
			postureMessage = "";
			excitementMessage = "";
			// A miss on the first wish costs stamina, and the same amount is added to penaltyTotal
			// and taken from staminaCopy so the copy stays equal to stamina.
			if (matchLeft == 0) {
				// 姿位错误
				penaltyTotal = penaltyTotal + GameState.wrongPosturePenalty;
				stamina = stamina - GameState.wrongPosturePenalty;
				staminaCopy = staminaCopy - GameState.wrongPosturePenalty;
				postureMessage="姿势错误，体力减"+GameState.wrongPosturePenalty;
			}
			if (matchRight==0)
			{
			
				// 兴奋错误
				excitement = excitement - GameState.excitementPenalty;
				excitementMessage="姿势错误，兴奋减"+GameState.excitementPenalty;
			}
			// Bonuses depend on the second wish: two hits give bothMatchBonus, a hit on the second
			// wish alone gives excitementBonus, and a hit on the first wish alone gives no
			// excitement.
			if(matchLeft==1&&matchRight==1)
			{
				excitement = excitement + GameState.bothMatchBonus;
				excitementMessage="姿势正确，兴奋加"+GameState.bothMatchBonus;
			}
			else if(matchRight==1)
			{
				excitement = excitement + GameState.excitementBonus;
				excitementMessage="姿势正确，兴奋加"+GameState.excitementBonus;
			}
		}
		// Excitement is floored at 0 and stamina capped at maxStamina before the outcome is
		// judged.
		if (excitement < 0)
			excitement = 0;

		if (stamina > maxStamina)
			stamina = maxStamina;
		// New wishes, each 0 to 3, are drawn before the outcome so that the next turn and the next
		// layout show them.
		wishIndexes[0] = random.nextInt(4);
		wishIndexes[1] = random.nextInt(4);
		GameState.playSound(1, context);
		// With skillLevel 15 from startBattle, the reward is 10 * 15^4 = 10 * 50625 = 506250
		// experience.
		int experienceToAdd = 10 * (skillLevel * skillLevel * skillLevel * skillLevel);
		// Stamina at or below zero is a loss even if excitement reached the target in the same
		// turn, because this branch is checked first.
		if (stamina <= 0) {
			Toast.makeText(context,  "皇帝体力耗尽，失败了。",
					Toast.LENGTH_LONG).show();
			excitement = 0;
			// The loss lowers maxStamina by 10 in memory only; startBattle sets it back to 1000.
			maxStamina = maxStamina - 10; // 体力最大值进行减值
			endBattle();
		} else {
			if (excitement >= maxExcitement)
			{
				// At the target, a stamina value that differs from its copy shows a warning and
				// grants nothing; the battle is neither ended nor moved on to another turn.
				if(stamina!=staminaCopy)
					GameState.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(context), context);
				else
				{
					SQLiteDatabase newDb = dbHelper.openDatabase(); // 打开数据库
					Toast.makeText(context, "皇帝体力未耗尽，\n做爱经验增加"
									+ experienceToAdd + "点。", Toast.LENGTH_LONG)
							.show();
					// Level-up is judged from the experience loaded at battle start plus 10, not
					// from the reward: at level 3 it needs 3*3*2000 = 18000, so 17990 or more
					// qualifies; level 50 and above never rises.
					if (experience + 10 >= level * level * 2000 && level < 50) {
						Toast.makeText(context, "你的做爱升级了,\n最大体力也增加了10点。",
								Toast.LENGTH_LONG).show();
						// A level-up resets the stored experience to 0 instead of adding the
						// reward, and raises the level by 1 and max_tili by 10.
						newDb.execSQL(GameState.getText(-7) + "  sex_jingyan=0" + //
								",sex_class=sex_class+1" + // 做爱等级+1
								",max_tili=max_tili+10"); //
						newDb.execSQL(GameState.getText(33)); // 升级
						
					} else
						newDb.execSQL(GameState.getText(-7) + " " + // 更新角色信息
								" sex_jingyan=sex_jingyan+" + experienceToAdd // 角色经验增加
						);
					// k, from 0 to 99, picks which stat of the current taijian row gains 100: wuli
					// for 0 to 44, zhili for 45 to 89, tili for 90 to 99, so 45, 45 and 10
					// percent; a stat already at 25000 or more is left unchanged.
					int k = random.nextInt(100);
					String zd = "";
					if (k < 45) {
						zd = "武力";
						newDb.execSQL("update taijian set wuli=wuli+100 where wuli<25000 and id="
								+ GameState.taijianId);
					} else if (k < 90) {
						zd = "智力";
						newDb.execSQL("update taijian set zhili=zhili+100 where zhili<25000 and  id="
								+ GameState.taijianId);
					} else {
						zd = "体力";
						newDb.execSQL("update taijian set tili=tili+100 where tili<25000 and  id="
								+ GameState.taijianId);
					}
					// ck is recomputed for every row of the table from the three stats; for
					// example 100, 200 and 300 give (200 + 600 + 1200) * 17 = 34000.
					newDb.execSQL("update taijian set ck=(wuli*2+zhili*3+tili*4)*17");
					newDb.close(); // 关闭数据库连接
	
					// The name for the result message is read only after all the updates have run.
					String name = dbHelper
							.queryText("select name from taijian where id="
									+ GameState.taijianId);
					GameState.showMessage(name + "的" + zd + "增加了100点。",
							"确定", new AlertDialog.Builder(context),
							context);
					endBattle();
				}
			}
			else {
				// 进入下回合
				refreshCard();
			}
		}
	}

	/**
	 * Id of the card played this turn; selectCard sets it and only resolveTurn reads it.
	 */
	int currentCard; // 当前出的牌
	/**
	 * 开始一场战斗
	 */
	public void startBattle(int targetExcitement) {
		GameState.battleFlag = 0;
		// Every call resets the battle, but the controls, listeners and background are created
		// only on the first call, which is detected by quitButton still being null.
		if (quitButton == null) { // 首次调用时创建控件
			GameState.init(context);
			dbHelper = new GameDatabase();
			
			quitButton = new Button(context);
			quitButton.setBackgroundColor(Color.TRANSPARENT);
			quitButton
					.setBackgroundResource(com.raltato.R.drawable.button_background);
			
			quitButton.setText("退出战斗");
			quitButton.setTextSize(17);
			quitButton.setTextColor(Color.WHITE);
			// The ids set on these controls are the keys onLayout switches on to place each child.
			quitButton.setId(-3);

			changeButton = new Button(context);
			changeButton
					.setBackgroundResource(com.raltato.R.drawable.button_background);
			
			changeButton.setText("换牌");
			changeButton.setTextSize(GameState.scaledTextSize(17));
			changeButton.setTextColor(Color.WHITE);
			changeButton.setId(-4);
			changeButton.setOnClickListener(new ChangeCardsListener(this));
			staminaBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			// Both bars run from 0 to 100 because onLayout sets them as percentages.
			staminaBar.setId(13);
			staminaBar.setMax(100); // 设置进度条的最大值
			staminaBar.setClickable(false);
			excitementBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100); // 设置进度条的最大值
			excitementBar.setClickable(false);
			defaultAvatars[0] = com.raltato.R.drawable.xingxiang;

			heartBitmap = BitmapFactory.decodeResource(getResources(),
					com.raltato.R.drawable.heart);
			centerButton = new ImageButton(context);
			centerButton.setBackgroundColor(Color.TRANSPARENT);
			centerButton.setId(-2);
			// Card ids 4, 5, 6 and 61 correspond to slots 0 to 3 in onLayout.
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
			avatarView = new ImageView(context);
			avatarView.setId(11);
			sceneView = new ImageView(context);
			sceneView.setId(12);
			figureView = new ImageView(context);
			figureView.setId(10);

			
			// figureView is not added by startBattle; it joins the hierarchy only when raiseFigure
			// runs during the animation.
			figureView.setImageBitmap(heartBitmap);
			staminaText = new TextView(this.context);
			staminaText.setText("体力:" + stamina);
			staminaText.setTextSize(GameState.scaledTextSize(20));
			staminaText.setId(7);
			staminaText.setTextColor(Color.BLACK);
			excitementText = new TextView(this.context);
			excitementText.setText("兴奋:" + excitement);
			excitementText.setTextSize(GameState.scaledTextSize(20));
			excitementText.setId(8);
			excitementText.setTextColor(Color.BLACK);
			wantLeftText = new TextView(this.context);
			wantLeftText.setText("希望:" + wishA);
			wantLeftText.setTextSize(GameState.scaledTextSize(20));
			wantLeftText.setId(15);
			wantLeftText.setTextColor(Color.BLACK);
			wantRightText = new TextView(this.context);
			wantRightText.setText("希望:" + wishB);
			wantRightText.setTextSize(GameState.scaledTextSize(20));
			wantRightText.setId(16);
			wantRightText.setTextColor(Color.BLACK);
			quitButton.setOnClickListener(new QuitBattleListener(this));
			cardButtons[0].setOnClickListener(new Card0Listener(this));
			cardButtons[1].setOnClickListener(new Card1Listener(this));
			cardButtons[2].setOnClickListener(new Card2Listener(this));
			cardButtons[3].setOnClickListener(new TabClickListener(this));

			setBackgroundDrawable(GameState.battleBackground);
		}
		// Every child is removed and then re-added on each call; the add order below matters
		// because onLayout places later children relative to earlier ones.
		removeAllViews();
		String filePath = dbHelper.queryString("select images from army").trim();
		// An images value shorter than 10 characters after trimming selects the bundled default
		// avatar instead of a file.
		if (filePath.length() < 10) {
			avatarView.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), defaultAvatars[0]));
		} else {
			// --------------- 下面代码可以处理过大的图片 -----------
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图
																// 565代表对应三原色占的位数
			option.inPurgeable = true;// 设置图片可以被回收
			option.inInputShareable = true;
			File fileImage = new File(filePath);
			// The sample size grows with file length to limit memory: a 100 KB file (102400 bytes)
			// falls in the 51200 to 307200 range and decodes at a quarter of its width and height.
			if (fileImage.length() < 20480) { // 0-20k
				option.inSampleSize = 1;
			} else if (fileImage.length() < 51200) { // 20-50k
				option.inSampleSize = 2;
			} else if (fileImage.length() < 307200) { // 50-300k
				option.inSampleSize = 4;
			} else if (fileImage.length() < 819200) { // 300-800k
				option.inSampleSize = 6;
			} else if (fileImage.length() < 1048576) { // 800k-1M
				option.inSampleSize = 8;
			} else
				option.inSampleSize = 10;
			avatarView.setImageBitmap(BitmapFactory.decodeFile(filePath,
					option));
		}

		// Fixed battle settings: 15 drives the win reward in resolveTurn, and 1300 is the
		// excitement needed to win.
		skillLevel=15;
		maxExcitement = 1300;
		// If a value is not a number, the error is only printed, and the failing field and any
		// after it keep their previous contents.
		try {
			maxStamina = dbHelper.getMaxTili();
			stamina = maxStamina;
			staminaCopy=maxStamina;
			level = Integer.parseInt(dbHelper
					.queryText("select sex_class from emperor"));
			experience = Integer.parseInt(dbHelper
					.queryText("select sex_jingyan from emperor"));
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		}
		// The stamina values loaded above are then replaced with a fixed 1000, and the copy is set
		// equal again so the check at a win starts from equal values.
		maxStamina = 1000;
		stamina = 1000;
		staminaCopy=maxStamina;
		excitement = 0;

		// The cards are re-enabled here because a previous battle may have ended while they were
		// disabled by selectCard.
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);

		// 设置初始化的资源
		try {
			int t = GameState.taijianId; // 太监图片编号
			String ts = t + "";
			// Ids below 10 get a leading zero, so id 7 gives taijian07.jpg.
			if (t < 10) {
				ts = "0" + t;
			}
			// 设置太监图片
			String backgroundImagePah = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/raltato/taijian"
					+ ts
					+ ".jpg"; // 外部存储中的图片路径
			File bcFile = new File(backgroundImagePah);
			// The picture on external storage is used when it exists, otherwise the same file name
			// is read from assets; any failure leaves the previous picture in place.
			if (bcFile.exists() == false) { // 图片文件不存在时从assets读取
				backgroundImagePah = "taijian" + ts + ".jpg";
				
				sceneView.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(backgroundImagePah)));
			} else {
				sceneView.setImageBitmap(BitmapFactory.decodeFile(backgroundImagePah));
			}
		} catch (Exception e) {
		}
		// 资源设置完成
		cardValues[0] = GameState.drawCard(level, random.nextInt(13) + 1,
				random.nextInt(100));
		cardValues[1] = GameState.drawCard(level, random.nextInt(13) + 1,
				random.nextInt(100));
		cardValues[2] = GameState.drawCard(level, random.nextInt(13) + 1,
				random.nextInt(100));
		cardValues[3] = GameState.drawCard(level, random.nextInt(13) + 1,
				random.nextInt(100));
		cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		addView(avatarView);
		addView(sceneView);
		addView(staminaText);
		addView(excitementText);
		addView(staminaBar);
		addView(excitementBar);
		// Wishes for the first turn; onLayout turns these indexes into the wish texts through
		// JNILib.
		wishIndexes[0] = random.nextInt(4);
		wishIndexes[1] = random.nextInt(4);
		addView(wantLeftText);
		addView(wantRightText);
		addView(quitButton);
		addView(changeButton);
		// The per-battle counters start again from zero.
		penaltyTotal = 0;
		hitCount = 0;
	}

	/**
	 * Removing and re-adding the heart makes the ViewGroup lay out again, and onLayout places it
	 * moveTicks * 9 pixels further down; this is also how figureView first enters the hierarchy.
	 */
	void raiseFigure() {
		removeView(figureView);
		addView(figureView);
	}

	/**
	 * 刷新卡牌，视觉效果上是卡牌消失，然后刷新出新卡牌进到手牌
	 */
	void refreshCard() {
		//新卡牌
		cardValues[selectedCard] = GameState.drawCard(level,
				random.nextInt(13) + 1, random.nextInt(100));
		// Only the played slot gets a new card, and the other three stay; re-adding the stamina
		// text forces a layout pass so the texts and bars show the new values.
		cardButtons[selectedCard]
				.setImageBitmap(GameState.cardImages[cardValues[selectedCard]]);
		//体力显示、当前体力需要重新绘图
		removeView(staminaText);
		addView(staminaText);
		// Re-enabling the cards ends the lock set in selectCard and lets the next turn begin.
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	/**
	 * 战斗结束，退出
	 */
	public void endBattle() {
		// Sets GameState.refreshGameView to true and removes every child; startBattle re-adds them
		// for the next battle.
		GameState.refreshGameView = true;
		removeAllViews();
	}

	/**
	 * 定时任务，播放出牌动画
	 */
	TimerTask tickTask = new BattleTimerTask(this);

	/**
	 * 定时任务会发送消息来提示，该部分将消息分情况进行处理
	 */
	final Handler handler =  new BattleHandler(this);

    /**
     * 设置UI子控件布局
     * @param changed 布局是否发生改变
     * @param l 左顶点x值
     * @param t 左顶点y值
     * @param r 右底点x值
     * @param b 右底点y值
     */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// r and b are used directly as the width and height of the area, and the width is saved
		// for the card lift in selectCard.
		layoutHeight = b;
		layoutWidth = r;
		staminaText.setText("体力: "
				+ stamina + " / " + maxStamina); // 设置文本
		excitementText.setText("兴奋: "
				+ excitement + " / " + maxExcitement); // 设置文本
		// Progress is an integer percentage, for example stamina 750 of 1000 gives 75 and
		// excitement 650 of 1300 gives 50; both divisors must be nonzero.
		staminaBar.setProgress(stamina * 100 / maxStamina);
		excitementBar.setProgress(excitement * 100 / maxExcitement);
		wantLeftText.setText("想要:"
				+ JNILib.fetchString(wishIndexes[0],0)); // 设置文本
		wantRightText.setText("想要:"
				+ JNILib.fetchString(wishIndexes[1],1)); // 设置文本
		// The avatar and scene pictures are 60 by 80 pixels, doubled to 120 by 160 when the width
		// is over 700.
		int imgOff=60;
		int imgOff2=80;
		if(r>700)
		{
			imgOff=120;
			imgOff2=160;
		}
		// Children are laid out in the order they were added, so a child placed relative to
		// another sees that child's new bounds only if it was added later, as startBattle
		// arranges.
		for (int index = 0, count = getChildCount(); index < count; index++) // 循环判断施加位置
		{
			View v = getChildAt(index);
			switch (v.getId()) {
			case -1:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(0, 0, r, b);
				break;
			case -2: // 中心按钮
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(r / 2, b - 50 - v.getMeasuredHeight(), r / 2
						+ v.getMeasuredWidth(), b - 50);
				break;
			case -3:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The quit button sits 5 pixels from the left edge, just above the card row, using
				// the first card's height.
				v.layout(5, b-v.getMeasuredHeight()-cardButtons[0].getHeight()-5, v.getMeasuredWidth()+5, b-cardButtons[0].getHeight()-5);
				break;
			case -4:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The swap button follows the quit button to its right and also ends at the top of
				// the first card.
				v.layout(quitButton.getRight(), cardButtons[0].getTop()-v.getMeasuredHeight(), quitButton.getRight()+v.getMeasuredWidth(), cardButtons[0].getTop());
				break;	
			case 61:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// Slot 3 goes 10 pixels right of slot 2, with its bottom 5 pixels above the lower
				// edge and raised by its own offset.
				v.layout(cardButtons[2].getRight() + 10,
						b - 5 - v.getMeasuredHeight()
								- cardOffsets[3],
						cardButtons[2].getRight() + 10
								+ v.getMeasuredWidth(),
						b - 5 - cardOffsets[3]);
				break;
			case 4: // 显示卡牌布局
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// Slot 0 starts 20 pixels from the left; slots 1 to 3 each chain 10 pixels to the
				// right of the previous card.
				v.layout(20, b - 5 - v.getMeasuredHeight()
						- cardOffsets[0], v.getMeasuredWidth()
						+ 20, b - 5
						- cardOffsets[0]);
				break;
			case 5:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(cardButtons[0].getRight() + 10, b - 5
						- v.getMeasuredHeight() - cardOffsets[1],
						cardButtons[0].getRight() + 10
								+ v.getMeasuredWidth(),
						b - 5 - cardOffsets[1]);
				break;
			case 6:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(cardButtons[1].getRight() + 10, b - 5
						- v.getMeasuredHeight() - cardOffsets[2],
						cardButtons[1].getRight() + 10
								+ v.getMeasuredWidth(),
						b - 5 - cardOffsets[2]);
				break;
			case 7: // 体力值
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(avatarView.getRight(), 10,
						avatarView.getRight()
								+ v.getMeasuredWidth(),
						v.getMeasuredHeight() + 10);
				break;
			case 8: // 兴奋值
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(sceneView.getLeft() - v.getMeasuredWidth(), 10, sceneView.getLeft(), v.getMeasuredHeight() + 10);
				break;
			case 9:
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(100, b / 3, 100 + v.getMeasuredWidth(),
						b / 3 + v.getMeasuredHeight());
				break;
			case 10: // 爱心
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The heart lines up with the selected card's left edge, and its bottom sits at
				// card top + 20 + moveTicks * 9, so at tick 10 it is 110 pixels below the card
				// top.
				v.layout(cardButtons[selectedCard].getLeft(),
						cardButtons[selectedCard].getTop() + 20
								+ moveTicks * 9 - v.getMeasuredHeight(),
						cardButtons[selectedCard].getLeft()
								+ v.getMeasuredWidth(),
						cardButtons[selectedCard].getTop() + 20
								+ moveTicks * 9);
				break;
			case 11: // 左侧图片
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The avatar fills the top-left corner and the scene picture the top-right one,
				// each imgOff wide and imgOff2 high.
				v.layout(1, 1, imgOff, imgOff2);
				break;
			case 12: // 右侧图片
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(r - imgOff, 1, r, imgOff2);
				break;
			case 13: // 体力条
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// Each bar sits directly under its text and takes the same width as that text.
				v.layout(staminaText.getLeft(),
						staminaText.getBottom(),
						staminaText.getRight(),
						staminaText.getBottom() + v.getMeasuredHeight());
				break;
			case 14: // 兴奋值条
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(
						excitementText.getLeft(),
						excitementText.getBottom(),
						excitementText.getRight(),
						excitementText.getBottom()
								+ v.getMeasuredHeight());
				break;
			case 15:// 想要
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				// The wish texts go below the bars, the first aligned after the avatar and the
				// second ending at the scene picture.
				v.layout(avatarView.getRight(),
						staminaBar.getBottom(),
						avatarView.getRight()
								+ v.getMeasuredWidth(),
						staminaBar.getBottom()
								+ v.getMeasuredHeight());
				break;
			case 16:// 想要
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(sceneView.getLeft() - v.getMeasuredWidth(),
						excitementBar.getBottom(), sceneView.getLeft(),
						excitementBar.getBottom()
								+ v.getMeasuredHeight());
				break;
			case 17:// 头像下方
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(avatarView.getLeft(), avatarView.getBottom(), avatarView.getLeft()
						+ v.getMeasuredWidth(),
						avatarView.getBottom()
						+ v.getMeasuredHeight());
				break;
			case 18:// 太监图片下方
				v.setVisibility(View.VISIBLE);
				v.measure(r - l, b - t);
				v.layout(r-v.getMeasuredWidth(),sceneView.getBottom(), r,
						sceneView.getBottom()
						+ v.getMeasuredHeight());
				break;
			}
		}
	}
}
