/*
 * Runs a card-matching battle screen. startBattle builds the widgets once, loads stats from the
 * database and deals four cards, while a 50 ms timer task drives a heart sliding onto a chosen
 * card. Tapping a card calls selectCard, which lifts it and starts the animation. TickTask then
 * sends handler messages that reposition the heart and finally call resolveChoice, which scores
 * the card against two random wishes and either ends the battle or schedules refreshCard to deal a
 * replacement. onLayout places every child by its view id and redraws both counters on each pass,
 * so changes appear when a layout runs, which the removeView/addView pairs trigger.
 */
package com.raltato.ui3;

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
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BattleView extends ViewGroup {
	/**
	 * Four card slots, indexed 0 to 3; their view ids 4, 5, 6 and 61 place them left to right in
	 * onLayout.
	 */
	ImageButton[] cardButtons=new ImageButton[4];
	ImageView girlImage;
	Button exitButton;
	Button swapButton;
	Button famousPillButton;
	ImageButton closeButton;
	ProgressBar staminaBar;
	ProgressBar excitementBar;
	TextView staminaLabel;
	TextView excitementLabel;
	/**
	 * Current stamina, reset to maxStamina by startBattle and capped at it in resolveChoice;
	 * reaching zero or below there loses the battle.
	 */
	int stamina = 100;
	/**
	 * Accumulated excitement, floored at 0 in resolveChoice; reaching excitementMax wins.
	 */
	int excitement = 0;
	/**
	 * Win threshold set in startBattle: 18000, or 14400 when skill1 is 2.
	 */
	int excitementMax;
	/**
	 * Copy of stamina that receives every deduction too; resolveChoice requires it to equal
	 * stamina before a win is saved.
	 */
	int staminaSnapshot;
	GameDatabase dbHelper;
	ImageView heartImage;
	/**
	 * Tick count of the heart animation; onLayout moves the heart 9 pixels down per tick.
	 */
	int heartOffset = 0;
	Bitmap heartBitmap;
	Point screenSize = new Point();
	/**
	 * Most recent message sent to handler; a fresh Message is built for each send.
	 */
	Message pendingMessage;
	Timer timer = null;
	/**
	 * True while the heart is falling; TickTask only advances the animation when this is set.
	 */
	Boolean animating = false;
	Random random = new Random();;
	

	/**
	 * Indexes into GameState.cardImages for the card shown in each slot.
	 */
	int[] cardImages = new int[4];
	/**
	 * Upward lift in pixels for each slot, applied in onLayout; during an animation only the
	 * selected slot is non-zero.
	 */
	int[] cardOffsets = new int[4];
	String emperorName,girlName;
	TextView wishLabel1;
	TextView wishLabel2;
	int sexExp;
	int sexClass;
	String wish1;
	String wish2;

	int currentCard;
	int level;

	/**
	 * Wish codes 0 to 3: index 0 appears in the stamina label and decides the stamina penalty,
	 * index 1 appears in the excitement label and decides excitement changes.
	 */
	int[] wantedItems = new int[2];
	ImageView sideImage;
	int[] drawableIds = new int[2];
	int nextEventDelay = 0;
	int maxStamina=0;
	/**
	 * Slot of the last chosen card; the heart and refreshCard act on this slot.
	 */
	int selectedSlot;
	Context c;
	/**
	 * Stamina plus GameState.checkKey(), reduced in step with stamina; compared against checkKey()
	 * before a win is saved.
	 */
	int maxStaminaWithBonus=0;

	/**
	 * Above 700, the chosen card lifts 100 pixels instead of 50.
	 */
	int charm;
	SQLiteDatabase db2;

	public BattleView(Context context) {
		super(context);
		c=context;
	}

	/**
	 * Scheduled once, in the first startBattle, to run every 50 ms on the timer's thread.
	 */
	TimerTask tt = new TickTask(this);

	/**
	 * Receives TickTask's messages and runs the matching BattleView calls on the thread that
	 * created this view, where view changes are allowed.
	 */
	final Handler handler = new BattleHandler(this);

	/**
	 * Shows a full-screen focusable popup with the given texts and always returns true at once.
	 * The buttons decide the outcome: OK runs CostConfirmListener, which lowers shengwang and ends
	 * the battle, and cancel only closes the popup.
	 */
	public Boolean showConfirmPopup(String warning, String cost, String btnText, AlertDialog.Builder builder2) {
		MessageDialog qqLoginDialog = new MessageDialog(c);
		qqLoginDialog.setContent(2, warning, cost, btnText);
		PopupWindow popup = new PopupWindow(qqLoginDialog, GameState.screenWidth, GameState.screenHeight, true);
		// 设置显示和隐藏动画
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(qqLoginDialog, Gravity.CENTER, 0, 0);

		qqLoginDialog.okButton.setOnClickListener(new CostConfirmListener(this,popup));
		qqLoginDialog.cancelButton.setOnClickListener(new DismissListener(this,popup));
		return true;
	}

	/**
	 * Swaps all four cards for a stamina fee. Stamina must exceed GameState.swapCost so at least 1
	 * remains: with a cost of 10, stamina 11 is accepted and left at 1, while 10 is refused with a
	 * message.
	 */
	void changeCards() {
		if (stamina < GameState.swapCost + 1) {
			GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要" + GameState.swapCost + "体力。", "确定", new AlertDialog.Builder(c),
					c);
		} else {
			// Deduct from all three counters so the stamina checks in resolveChoice still agree.
			stamina -= GameState.swapCost;
			maxStaminaWithBonus -= GameState.swapCost;
			staminaSnapshot -= GameState.swapCost;
			// Each draw passes sexClass, a random 1 to 13 and a random 0 to 99 to
			// GameState.drawCard, whose result indexes GameState.cardImages.
			cardImages[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
			cardImages[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
			cardImages[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
			cardImages[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
			cardButtons[0].setImageBitmap(GameState.cardImages[cardImages[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardImages[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardImages[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardImages[3]]);
			staminaLabel.setText("体力: " + stamina + " / " + maxStamina);
		}
	}

	/**
	 * Starts resolving the card in slot. It disables all four cards so no second pick can start
	 * mid-animation, resets the heart and sets animating so TickTask begins moving it.
	 */
	void selectCard(int slot) {
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		heartOffset = 0;
		animating = true;
		currentCard = cardImages[slot];
		// Lift of the chosen card in pixels: 50, or 100 when charm exceeds 700.
		int of = 50;
		if (charm > 700) {
			of = 100;
		}
		// Only the chosen slot is lifted; the other three are reset to 0.
		if (slot == 0) {
			cardOffsets[0] = of;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (slot == 1) {
			cardOffsets[0] = 0;
			cardOffsets[1] = of;
			cardOffsets[2] = 0;
			cardOffsets[3] = 0;
		} else if (slot == 2) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = of;
			cardOffsets[3] = 0;
		} else if (slot == 3) {
			cardOffsets[0] = 0;
			cardOffsets[1] = 0;
			cardOffsets[2] = 0;
			cardOffsets[3] = of;
		}
		selectedSlot = slot;
		// Removing and re-adding the heart makes it the last child, so it is laid out after the
		// cards and drawn above them; the pair also triggers a layout pass.
		removeView(heartImage);
		addView(heartImage);
	}

	/**
	 * Scores currentCard once the heart lands, then ends the battle on a loss or a win, or
	 * otherwise schedules refreshCard after 100 ms.
	 */
	void resolveChoice() {

		cardOffsets[0] = 0;
		cardOffsets[1] = 0;
		cardOffsets[2] = 0;
		cardOffsets[3] = 0;
		// Cards with an index above GameState.maxNormalCard() skip matching and add 100
		// excitement.
		if (currentCard > GameState.maxNormalCard()) {
			excitement += 100;
		} else {
			int y, x;
			// y tests the card against the stamina-side wish and x against the excitement-side
			// wish; only results 0 and 1 have an effect below.
			y = JNILib.sexkou(currentCard, wantedItems[0]);
			x = JNILib.sexkou(currentCard, wantedItems[1]);
			Log.v("raltato_log", currentCard + "," + wantedItems[0] + "," + wantedItems[1]);
			if (y == 0) {
				stamina -= GameState.wrongPosturePenalty;
				maxStaminaWithBonus -= GameState.wrongPosturePenalty;
				staminaSnapshot -= GameState.wrongPosturePenalty;
			}
			if (x == 0) {
				excitement -= GameState.excitementPenalty;
			}
			// A double match gives bothMatchBonus instead of excitementBonus; a stamina-side match
			// alone adds nothing and only avoids the stamina penalty.
			if (y == 1 && x == 1) {
				excitement += GameState.bothMatchBonus;
			} else if (x == 1) {
				excitement += GameState.excitementBonus;
			}
		}
		// These clamps keep excitement at 0 or more and stamina at most maxStamina before the
		// outcome test.
		if (excitement < 0) {
			excitement = 0;
		}
		if (stamina > maxStamina) {
			stamina = maxStamina;
		}
		// New wishes are rolled after every card, and onLayout shows them on the next pass.
		wantedItems[0] = random.nextInt(4);
		wantedItems[1] = random.nextInt(4);
		GameState.playSound(1, c);
		// Experience for a win grows with the fourth power of level: level 2 gives 10 * 16 = 160,
		// and level 3 gives 810.
		int expGain = 10 * (level * level * level * level);
		// Stamina is tested before excitement, so a card that both empties stamina and reaches
		// excitementMax counts as a loss. The loss lowers the maxStamina field by 10 until
		// startBattle reloads it.
		if (stamina <= 0) {
			Toast.makeText(c, "皇帝体力耗尽，失败了。", Toast.LENGTH_LONG).show();
			excitement = 0;
			maxStamina -= 10;
			endBattle();
		} else if (excitement >= excitementMax) {
			// consistency checks against tampered stamina values
			if (maxStaminaWithBonus < GameState.checkKey()) {
				GameState.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(c), c);
			} else if (stamina != staminaSnapshot) {
				GameState
						.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(c), c);
			} else {
				SQLiteDatabase db = dbHelper.openDatabase();
				Toast.makeText(c, "皇帝体力未耗尽，\n做爱经验增加" + expGain + "点。", Toast.LENGTH_LONG).show();
				// The level-up test uses the sexExp read in startBattle plus 10, not expGain. At
				// sexClass 3 the threshold is 3 * 3 * 2000 = 18000, met from 17990; class 60 no
				// longer levels up.
				if ((sexExp + 10 >= sexClass * sexClass * 2000) && sexClass < 60) {
					Toast.makeText(c, "你的做爱升级了,\n最大体力也增加了10点。", Toast.LENGTH_LONG).show();
					// A level-up resets experience to 0 and raises class and max_tili, replacing
					// the expGain award.
					db.execSQL(GameState.getText(-7) + "  sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");
					db.execSQL(GameState.getText(33));
				} else {
					db.execSQL(GameState.getText(-7) + "  sex_jingyan=sex_jingyan+" + expGain);
				}
				// Sets status=1 on the row of GameState.selectedId, whether or not a level-up
				// happened.
				db.execSQL(GameState.getText(-5) + "  status=1 where id=" + GameState.selectedId);
				// Only when all four listed ids have status 1 or 2, and the count is exactly 4,
				// does fuqi row 3 get army_skill -2.
				int rnum = dbHelper.queryInt("select count(*) from gongzhu where id in(105,107,112,115) and status in(1,2)");
				if (rnum == 4) {
					db.execSQL("update fuqi set army_skill=-2 where id=3");
				}
				db.close();
				GameState.showMessage(GameState.selectedName + "成为你的妃子。",
						"确定", new AlertDialog.Builder(c), c);
				endBattle();
			}

		} else {
			// Neither outcome: deal a replacement for the used slot after 100 ms through the
			// handler, which also re-enables the cards.
			pendingMessage = new Message();
			pendingMessage.what = 3;
			handler.sendMessageDelayed(pendingMessage, 100);
		}
	}

	/**
	 * Prepares a new battle at the given level. Widgets, the database helper and the timer are
	 * created only on the first call, detected by exitButton being null, and later calls reuse
	 * them.
	 */
	public void startBattle(int levelInput) {
		if (exitButton == null) {
			GameState.init(c);
			dbHelper = new GameDatabase();
			exitButton = new Button(c);
			exitButton.setBackgroundColor(Color.TRANSPARENT);
			exitButton.setBackgroundResource(R.drawable.button_background);
			exitButton.setText("退出战斗");
			exitButton.setTextSize(17);
			exitButton.setTextColor(Color.WHITE);
			exitButton.setId(-3);

			swapButton = new Button(c);
			swapButton.setBackgroundResource(R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(GameState.scaledTextSize(17));
			swapButton.setTextColor(Color.WHITE);
			swapButton.setId(-4);
			swapButton.setOnClickListener(new SwapClickListener(this));
			
			famousPillButton = new Button(c);
			famousPillButton.setBackgroundResource(R.drawable.button_background);
			famousPillButton.setText("用名将丹");
			famousPillButton.setTextSize(GameState.scaledTextSize(17));
			famousPillButton.setTextColor(Color.WHITE);
			famousPillButton.setId(-5);
			famousPillButton.setOnClickListener(new PillClickListener(this));
			
			staminaBar = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
			staminaBar.setId(13);
			staminaBar.setMax(100);
			staminaBar.setClickable(false);

			excitementBar = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);
			drawableIds[0] = R.drawable.xingxiang;

			heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);

			closeButton = new ImageButton(c);
			closeButton.setBackgroundColor(Color.TRANSPARENT);
			closeButton.setId(-2);

			cardButtons[0]=new ImageButton(c);
			cardButtons[0].setBackgroundColor(Color.TRANSPARENT);
			cardButtons[0].setId(4);

			cardButtons[1]=new ImageButton(c);
			cardButtons[1].setBackgroundColor(Color.TRANSPARENT);
			cardButtons[1].setId(5);

			cardButtons[2]=new ImageButton(c);
			cardButtons[2].setBackgroundColor(Color.TRANSPARENT);
			cardButtons[2].setId(6);
			
			cardButtons[3] = new ImageButton(c);
			cardButtons[3].setBackgroundColor(Color.TRANSPARENT);
			cardButtons[3].setId(61);

			sideImage=new ImageView(c);
			sideImage.setId(11);
			girlImage=new ImageView(c);
			girlImage.setId(12);
			
			heartImage = new ImageView(c);
			heartImage.setId(10);
			heartImage.setImageBitmap(heartBitmap);

			staminaLabel = new TextView(c);
			staminaLabel.setTextSize(20);
			staminaLabel.setId(7);
			staminaLabel.setTextColor(Color.BLACK);
			staminaLabel.setGravity(Gravity.CENTER);
			staminaLabel.setBackgroundResource(R.drawable.chat);
			excitementLabel = new TextView(c);
			excitementLabel.setTextSize(20);
			excitementLabel.setId(8);
			excitementLabel.setTextColor(Color.BLACK);
			excitementLabel.setGravity(Gravity.CENTER);
			excitementLabel.setBackgroundResource(R.drawable.chat);

			wishLabel1 = new TextView(c);
			wishLabel1.setText("希望:" + wish1);
			wishLabel1.setTextSize(GameState.scaledTextSize(20));
			wishLabel1.setId(15);
			wishLabel1.setTextColor(Color.BLACK);
			wishLabel2 = new TextView(c);
			wishLabel2.setText("希望:" + wish2);
			wishLabel2.setTextSize(GameState.scaledTextSize(20));
			wishLabel2.setId(16);
			wishLabel2.setTextColor(Color.BLACK);

			exitButton.setOnClickListener(new ExitConfirmListener(this));

			cardButtons[0].setOnClickListener(new ChoiceZeroListener(this));
			cardButtons[1].setOnClickListener(new ChoiceOneListener(this));
			cardButtons[2].setOnClickListener(new ChoiceTwoListener(this));
			cardButtons[3].setOnClickListener(new ChoiceThreeListener(this));
			// Daemon timer. The guard above matters because a TimerTask such as tt can be
			// scheduled only once.
			timer = new Timer(true);
			timer.schedule(tt, 50, 50);
			this.setBackgroundDrawable(GameState.backgroundDrawable);

		}
		// Every battle rebuilds the child list; the add order here is also the layout order that
		// onLayout relies on for sibling positions.
		removeAllViews();
		addView(girlImage);
		InputStream i;
		int girlNum = GameState.selectedImageId;
		String girlNumStr = GameState.selectedImageId + "";
		// The image number is zero-padded to three digits: 7 becomes 007, 42 becomes 042, and 123
		// stays 123.
		if (girlNum < 10) {
			girlNumStr = "00" + girlNum;
		} else if (girlNum < 100) {
			girlNumStr = "0" + girlNum;
		}
		try {
			// An external storage copy is preferred; when that file is absent, the same name is
			// read from the app assets. Any failure is swallowed and leaves the previous image.
			String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/girl_fs";
			imgPath = imgPath + girlNumStr + ".hdcg";
			File f = new File(imgPath);
			if (!f.exists()) {
				imgPath = "girl_fs" + girlNumStr + ".hdcg";
				i = c.getAssets().open(imgPath);
				girlImage.setImageBitmap(BitmapFactory.decodeStream(i));
			} else {
				girlImage.setImageBitmap(BitmapFactory.decodeFile(imgPath));
			}

		} catch (Exception e) {
		}
		emperorName = dbHelper.queryText("select name from emperor");
		girlName = dbHelper.queryText("select name from gongzhu where id=" + GameState.selectedId);
		level = levelInput;
		// Excitement target: 18000, cut to 18000 * 4 / 5 = 14400 when skill1 is 2.
		excitementMax = 18000;
		if (dbHelper.queryInt("select skill1 from " + GameState.getText(14)) == 2) {
			excitementMax = excitementMax * 4 / 5;
		}
		try {
			maxStamina = dbHelper.getMaxTili();
			stamina = maxStamina;
			staminaSnapshot = maxStamina;
			// All stamina counters start from the stored max; the bonus counter adds checkKey() so
			// the win check in resolveChoice can compare against it.
			maxStaminaWithBonus = stamina + GameState.checkKey();
			sexClass = Integer.parseInt(dbHelper.queryText("select sex_class from " + GameState.getText(14)));
			sexExp = Integer.parseInt(dbHelper.queryText("select sex_jingyan from " + GameState.getText(14)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		level = levelInput;
		excitement = 0;
		// Cards are re-enabled because a previous battle may have ended with them disabled by
		// selectCard.
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
		cardImages[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
		cardImages[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
		cardImages[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
		cardImages[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[0].setImageBitmap(GameState.cardImages[cardImages[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardImages[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardImages[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardImages[3]]);
		addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		addView(staminaLabel);
		addView(staminaBar);
		addView(excitementLabel);
		addView(excitementBar);
		wantedItems[0] = random.nextInt(4);
		wantedItems[1] = random.nextInt(4);
		addView(exitButton);
		addView(swapButton);
		addView(famousPillButton);
		nextEventDelay = random.nextInt(3) + 1;
	}

	/**
	 * Called on each animation tick; the remove/add pair triggers a new layout in which onLayout
	 * places the heart lower by heartOffset.
	 */
	void bringHeartToFront() {
		removeView(heartImage);
		addView(heartImage);
	}

	/**
	 * Replaces only the card in selectedSlot, hides the heart and re-enables all cards for the
	 * next pick.
	 */
	void refreshCard() {
		cardImages[selectedSlot] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
		cardButtons[selectedSlot].setImageBitmap(GameState.cardImages[cardImages[selectedSlot]]);
		removeView(heartImage);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	/**
	 * Spends one item from danyao row 7 for 500 excitement. The win test runs only in
	 * resolveChoice, so a boost past excitementMax takes effect at the next card resolution.
	 */
	void useFamousPill(){
		if(dbHelper.queryInt("select num from danyao where id=7")<1){
			GameState.showMessage("没有名将丹。", "确定", new AlertDialog.Builder(c), c);
		}else{
			excitement+=500;
			excitementLabel.setText("兴奋: " + excitement + " / " + excitementMax);
			db2=dbHelper.openDatabase();
			db2.execSQL("update danyao set num=num-1 where id=7");
			// Sets shouming on every danyao row from that row's own num after the decrement; for
			// example, num 3 gives 3 + 9 + checkKey().
			db2.execSQL("update danyao set shouming=num%7+num*num+"+GameState.checkKey());
			db2.close();
		}
	}
	
	/**
	 * Sets GameState.battleOver and clears all children; the timer is not cancelled.
	 */
	public void endBattle() {
		GameState.battleOver = true;
		removeAllViews();
	}

	/**
	 * Refreshes both labels and bars, then places each child by its view id; ids with no case are
	 * left unplaced. Requires startBattle to have run, and maxStamina and excitementMax to be
	 * non-zero, since both are divisors.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		staminaLabel.setText(emperorName + " 想要：" + JNILib.fetchString(wantedItems[0], 0) + "\n体力： " + stamina + " / "
				+ maxStamina);
		excitementLabel.setText(girlName + " 想要：" + JNILib.fetchString(wantedItems[1], 1)
				+ "\n兴奋：" + excitement + " / " + excitementMax);
		// Bars show percentages: stamina 60 of 120 gives 50.
		staminaBar.setProgress(stamina * 100 / maxStamina);
		excitementBar.setProgress(excitement * 100 / excitementMax);
		int count = this.getChildCount();
		for (int n = 0; n < count; n++) {
			final View child = this.getChildAt(n);
			switch (child.getId()) {

			case 10:
				child.setVisibility(VISIBLE);
				// The heart sits over the selected card with its bottom 20 + 9 * heartOffset
				// pixels below the card's top, so each tick lowers it 9 pixels.
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[selectedSlot].getLeft(),
						cardButtons[selectedSlot].getTop() + 20 + heartOffset * 9 - child.getMeasuredHeight(),
						cardButtons[selectedSlot].getLeft() + child.getMeasuredWidth(),
						cardButtons[selectedSlot].getTop() + 20 + heartOffset * 9);
				break;

			case 4:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The first card sits 20 px from the left and 5 px above the bottom, raised by its
				// lift. Each next card starts 10 px right of the previous one, which was laid out
				// earlier in the same pass.
				child.layout(20, bottom - 5 - child.getMeasuredHeight() - cardOffsets[0], 20 + child.getMeasuredWidth(),
						bottom - 5 - cardOffsets[0]);
				break;
			case 5:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[0].getRight() + 10, bottom - 5 - child.getMeasuredHeight() - cardOffsets[1], cardButtons[0].getRight() + 10 + child.getMeasuredWidth(),
						bottom - 5 - cardOffsets[1]);
				break;
			case 6:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[1].getRight() + 10, bottom - 5 - child.getMeasuredHeight() - cardOffsets[2], cardButtons[1].getRight() + 10 + child.getMeasuredWidth(),
						bottom - 5 - cardOffsets[2]);
				break;
			case 61:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(cardButtons[2].getRight() + 10, bottom - 5 - child.getMeasuredHeight() - cardOffsets[3], cardButtons[2].getRight() + 10 + child.getMeasuredWidth(),
						bottom - 5 - cardOffsets[3]);
				break;
			case 7:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, 5, child.getMeasuredWidth() + 5, child.getMeasuredHeight() + 5);
				break;
			case 8:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The excitement label goes under the stamina bar, which was added earlier and so
				// is already placed.
				child.layout(5, staminaBar.getBottom(), child.getMeasuredWidth() + 5, staminaBar.getBottom()
						+ child.getMeasuredHeight());
				break;
			case 9:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(100, bottom / 3, child.getMeasuredWidth() + 100, bottom / 3 + child.getMeasuredHeight());
				break;
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case -2:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right / 2, bottom - 50 - child.getMeasuredHeight(), right / 2 + child.getMeasuredWidth(), bottom - 50);
				break;
			case -3:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The exit button sits above the card row, using the first card's height as the
				// row height.
				child.layout(5, bottom - 5 - cardButtons[0].getHeight() - child.getMeasuredHeight(), child.getMeasuredWidth() + 5, bottom - 5 - cardButtons[0].getHeight() );
				break;
			case -4:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The swap button sits right of exit, ending at the first card's top; the pill
				// button then copies its vertical span.
				child.layout(exitButton.getRight(), cardButtons[0].getTop()-child.getMeasuredHeight(),
						exitButton.getRight() + child.getMeasuredWidth(), cardButtons[0].getTop());
				break;
			case -5:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(swapButton.getRight(), swapButton.getTop(),
						swapButton.getRight() + child.getMeasuredWidth(), swapButton.getBottom());
				break;
			case 12:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The girl image is pinned to the top-right corner.
				child.layout(right-child.getMeasuredWidth(),0, right , child.getMeasuredHeight());
				break;
			case 18:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right-child.getMeasuredWidth(),girlImage.getBottom(), right ,
						girlImage.getBottom()+ child.getMeasuredHeight());
				break;
			case 15:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(sideImage.getRight(), staminaBar.getBottom(),
						sideImage.getRight() + child.getMeasuredWidth(), staminaBar.getBottom()+ child.getMeasuredHeight());
				break;
			case 16:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(girlImage.getLeft()-child.getMeasuredWidth(), excitementBar.getBottom(),
						girlImage.getLeft() , excitementBar.getBottom()+ child.getMeasuredHeight());
				break;
			case 13:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// Each bar sits directly below its label and spans that label's width.
				child.layout(staminaLabel.getLeft(), staminaLabel.getBottom(),
						staminaLabel.getRight() , staminaLabel.getBottom()+ child.getMeasuredHeight());
				break;
			case 14:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(excitementLabel.getLeft(), excitementLabel.getBottom(),
						excitementLabel.getRight() , excitementLabel.getBottom()+ child.getMeasuredHeight());
				break;
			case 17:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(sideImage.getLeft(), sideImage.getBottom(),
						sideImage.getLeft()+ child.getMeasuredWidth() , sideImage.getBottom()+ child.getMeasuredHeight());
				break;
			default:
				break;
			}
		}
	}
}
