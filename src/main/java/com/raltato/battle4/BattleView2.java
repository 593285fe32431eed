/*
 * Runs one card battle as a hand-positioned ViewGroup. Four card buttons hold ids from
 * GameState.drawCard; a tap lifts a card and starts a heart pointer dropping onto it, and
 * resolveHit scores that card against two randomly requested traits to move health and excitement.
 * BattleTimerTask2 ticks every 50 ms and posts to BattleHandler2, which calls raisePointer,
 * resolveHit and refreshCard on the handler's thread, so each turn runs selectCard, the ticks,
 * resolveHit, then refreshCard. The battle ends through endBattle when health runs out, when
 * excitement reaches its goal and the checks pass, or when the exit popup is confirmed.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class BattleView2
		extends ViewGroup {
	/**
	 * Meter values; onLayout turns health/maxHealth and excitement/maxExcitement into 0 to 100 bar
	 * progress.
	 */
	int health;
	int excitement;

	int playerClass;
	int experience;
	int maxHealth;
	int maxExcitement;

	/**
	 * Card ids for the four slots, also used as indexes into GameState.cardImages.
	 */
	int[] cardValues;
	/**
	 * Pixels each card is lifted above its resting bottom edge; selectCard sets one slot and
	 * resolveHit clears all four.
	 */
	int[] cardOffsets;
	/**
	 * Two trait codes from 0 to 3. Index 0 is tested for the health penalty and index 1 for
	 * excitement changes; both are shown through JNILib.fetchString.
	 */
	int[] requestedTraits;
	int randomBonus;
	/**
	 * Card id copied at selection, so resolveHit scores the tapped card before refreshCard
	 * replaces that slot.
	 */
	int currentCardValue;

	/**
	 * Slot of the card in play; the timer task, onLayout case 10 and refreshCard all read it.
	 */
	int selectedIndex;
	int selectedRating;
	GameDatabase database;

	ProgressBar healthBar;
	ProgressBar excitementBar;

	TextView strengthText;
	TextView excitementText;

	ImageButton closeButton;
	ImageButton[] cardButtons;

	ImageView auxImage;
	Bitmap heartBitmap;
	ImageView girlImage;
	ImageView pointerImage;

	Button exitButton;
	Button exchangeButton;

	int level;
	/**
	 * Shadows of health, lowered by the same amounts as health. A win needs healthTarget equal to
	 * health and healthCap at least GameState.checkKey(), since healthCap starts at health plus
	 * that key.
	 */
	int healthCap;
	int healthTarget;
	int[] icons;
	/**
	 * Ticks since selection; each unit moves the pointer 9 pixels down in onLayout.
	 */
	int pointerOffset;
	Point screenPoint;
	TimerTask tickTask;

	Timer ticker;

	/**
	 * Set by selectCard and cleared by the timer task once the pointer reaches the card; ticks
	 * post nothing while it is false.
	 */
	Boolean animating;
	final Handler handler;

	Context context;
	Message pendingMessage;
	Random random;

	/**
	 * Only allocates arrays, the timer task and the handler. Views, the database and the ticker
	 * come from the first startLevel call, which must happen before any layout or click because
	 * onLayout dereferences the labels.
	 */
	public BattleView2(Context context) {
		super(context);
		this.cardButtons = new ImageButton[4];
		this.health = 100;
		this.excitement = 0;
		this.pointerOffset = 0;
		this.screenPoint = new Point();
		this.ticker = null;
		this.animating = false;
		this.random = new Random();
		this.cardValues = new int[4];
		this.cardOffsets = new int[4];
		this.requestedTraits = new int[2];
		this.icons = new int[2];
		this.randomBonus = 0;
		this.tickTask = new BattleTimerTask2(this);
		// A no-argument Handler binds to the looper of the thread running this constructor, which
		// is where BattleHandler2 calls back into the view.
		this.handler = new BattleHandler2(this);
		this.context = context;
	}

	/**
	 * Shows a full-screen, focusable MessageDialog popup. OK dismisses it and ends the battle
	 * through ExitPopupListener2; cancel only dismisses it. The result is true.
	 */
	public Boolean showPopupDialog(String message, String okName, String cancelName,
			AlertDialog.Builder builder) {
		MessageDialog dialog = new MessageDialog(this.context);
		dialog.setContent(2, message, okName, cancelName);
		PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new ExitPopupListener2(this, popup));
		dialog.cancelButton.setOnClickListener(new DismissPopupListener2(this, popup));
		return true;
	}

	/**
	 * Trades GameState.swapCost health for four fresh cards. The test needs health above swapCost,
	 * so at least 1 health remains: with swapCost 50, health 50 is refused and 51 leaves 1.
	 */
	void changeCards() {
		if (this.health < 1 + GameState.swapCost) {
			GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要" + GameState.swapCost
					+ "体力。", "确定", new AlertDialog.Builder(this.context), this.context);
		} else {
			this.health -= GameState.swapCost;
			// The shadows drop by the same cost so they keep the agreement with health that the
			// win check tests.
			this.healthCap -= GameState.swapCost;
			this.healthTarget -= GameState.swapCost;
			// Each draw passes playerClass, a rank from 1 to 13 and a roll from 0 to 99; the
			// returned id must index GameState.cardImages.
			this.cardValues[0] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
			this.cardValues[1] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
			this.cardValues[2] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
			this.cardValues[3] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
			this.cardButtons[0].setImageBitmap(GameState.cardImages[this.cardValues[0]]);
			this.cardButtons[1].setImageBitmap(GameState.cardImages[this.cardValues[1]]);
			this.cardButtons[2].setImageBitmap(GameState.cardImages[this.cardValues[2]]);
			this.cardButtons[3].setImageBitmap(GameState.cardImages[this.cardValues[3]]);
			this.strengthText.setText("体力: " + this.health + " / " + this.maxHealth);

		}
	}

	/**
	 * Begins a turn. It locks all four cards so a second tap cannot start another drop, resets and
	 * arms the pointer, and lifts the tapped card by 50 pixels, or 100 when selectedRating exceeds
	 * 700.
	 */
	void selectCard(int cardIndex) {
		this.cardButtons[0].setClickable(false);
		this.cardButtons[1].setClickable(false);
		this.cardButtons[2].setClickable(false);
		this.cardButtons[3].setClickable(false);
		this.pointerOffset = 0;
		this.animating = true;
		this.currentCardValue = this.cardValues[cardIndex];
		int i = 50;
		if (this.selectedRating > 700)
			i = 100;
		if (cardIndex == 0) {
			this.cardOffsets[0] = i;
			this.cardOffsets[1] = 0;
			this.cardOffsets[2] = 0;
			this.cardOffsets[3] = 0;
		} else if (cardIndex == 1) {
			this.cardOffsets[0] = 0;
			this.cardOffsets[1] = i;
			this.cardOffsets[2] = 0;
			this.cardOffsets[3] = 0;
		} else if (cardIndex == 2) {
			this.cardOffsets[0] = 0;
			this.cardOffsets[1] = 0;
			this.cardOffsets[2] = i;
			this.cardOffsets[3] = 0;
		} else if (cardIndex == 3) {
			this.cardOffsets[0] = 0;
			this.cardOffsets[1] = 0;
			this.cardOffsets[2] = 0;
			this.cardOffsets[3] = i;
		}
		// selectedIndex must be set before the pointer is re-added, because adding it triggers a
		// layout whose case 10 places the pointer over cardButtons[selectedIndex]. Removing it
		// first is needed because addView rejects a child that already has a parent.
		this.selectedIndex = cardIndex;
		removeView(this.pointerImage);
		addView(this.pointerImage);
	}

	/**
	 * Called once per drop through message 2. It scores the card and re-rolls both traits, then
	 * ends the battle, refuses a win that fails the checks, or schedules refreshCard.
	 */
	void resolveHit() {
		this.cardOffsets[0] = 0;
		this.cardOffsets[1] = 0;
		this.cardOffsets[2] = 0;
		this.cardOffsets[3] = 0;

		// Ids above GameState.maxNormalCard() skip the trait test and add a flat 100 excitement.
		if (this.currentCardValue > GameState.maxNormalCard()) {
			this.excitement = (100 + this.excitement);
		} else {
			// Only the results 0 and 1 matter below. A 0 on the first trait costs staminaPenalty
			// from health and both shadows, and a 0 on the second costs excitementPenalty. A 1 on
			// both adds bothMatchBonus and a 1 on only the second adds matchBonus; a 1 on only the
			// first changes nothing.
			int i = JNILib.sexkou(this.currentCardValue, this.requestedTraits[0]);
			int j = JNILib.sexkou(this.currentCardValue, this.requestedTraits[1]);
			Log.v("raltato_log",
					String.valueOf(this.currentCardValue) + "," + this.requestedTraits[0]
							+ "," + this.requestedTraits[1]);
			if (i == 0) {
				this.health = (this.health - GameState.staminaPenalty);
				this.healthCap -= GameState.staminaPenalty;
				this.healthTarget -= GameState.staminaPenalty;
			}
			if (j == 0)
				this.excitement = (this.excitement - GameState.excitementPenalty);
			if ((i == 1) && (j == 1)) {
				this.excitement = (GameState.bothMatchBonus + this.excitement);
			} else if (j == 1) {
				this.excitement = (GameState.matchBonus + this.excitement);
			}
		}

		// Excitement floors at 0 and health caps at maxHealth before the outcome test.
		if (this.excitement < 0)
			this.excitement = 0;
		if (this.health > this.maxHealth)
			this.health = this.maxHealth;
		this.requestedTraits[0] = this.random.nextInt(4);
		this.requestedTraits[1] = this.random.nextInt(4);

		GameState.playSound(1, context);
		// The win reward grows with the fourth power of level: level 2 gives 2*2*2*2*10 = 160, and
		// level 3 gives 810.
		int expGain = level * level * level * level * 10;
		// Losing is tested first, so health at or below 0 ends the battle even when excitement
		// also reached its goal.
		if (this.health <= 0) {
			Toast.makeText(this.context, "皇帝体力耗尽。", Toast.LENGTH_LONG).show();
			this.excitement = 0;
			this.maxHealth += -10;
			endBattle();
			return;
		} else if (this.excitement >= this.maxExcitement) {
			// A win counts only if healthCap is at least GameState.checkKey(), at least 900 health
			// was spent (with maxHealth 3000, health must be 2100 or lower) and healthTarget still
			// equals health. Otherwise a warning is shown and the method returns with the cards
			// still locked and no refresh scheduled.
			if ((this.healthCap >= GameState.checkKey())
					&& (this.maxHealth - this.health >= 900)) {
				if (this.health == this.healthTarget) {
					SQLiteDatabase db = this.database.openDatabase();
					db
							.execSQL("update yaocai set num=num+" + 1 + " where id=31");
					db.execSQL("update yaocai set ck=num%7+num*num+"
							+ GameState.checkKey());


					GameState.showMessage("珠王圣母被你击败了，\n获得1个仙女血。", "确定", new AlertDialog.Builder(this.context), this.context);

					this.excitement = 0;
					this.maxHealth += -10;
					// A level-up needs experience + 10 to reach 2000 times playerClass squared
					// while playerClass is below 50: class 3 needs experience of at least 17990.
					// GameState.getText(-7) supplies the start of each update; a level-up resets
					// sex_jingyan and adds 10 to max_tili instead of adding expGain.
					if ((this.experience + 10 >= 2000 * (this.playerClass * this.playerClass)) && ( this.playerClass  < 50)) {
						GameState.showMessage("你的做爱升级了,\n最大体力也增加了10点。", "确定", new AlertDialog.Builder(this.context), this.context);
						db.execSQL("" + GameState.getText(-7)
								+ "  sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");
						db.execSQL(GameState.getText(33));
					} else {
						db.execSQL("" + GameState.getText(-7)
								+ "  sex_jingyan=sex_jingyan+" + expGain);
					}
					db.close();

					endBattle();
					return;
				} else {
					GameState.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(this.context),
									this.context);
					return;
				}
			} else {
				GameState.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(this.context), this.context);
				return;
			}
		} else {
			// When neither end is reached, message 3 arrives after 100 ms so the handler calls
			// refreshCard, which replaces the played card and unlocks the row.
			this.pendingMessage = new Message();
			this.pendingMessage.what = 3;
			this.handler.sendMessageDelayed(this.pendingMessage, 100L);
			return;
		}
	}

	/**
	 * Prepares a battle. The first call, detected by closeButton still being null, builds every
	 * view, listener and the ticker; later calls reuse them and only reset state, children and
	 * cards.
	 */
	public void startLevel(int level) {
		if (this.closeButton == null) {
			GameState.init(this.context);
			this.database = new GameDatabase();
			this.exitButton = new IconButton(this.context, 37);
			this.exchangeButton = new IconButton(this.context, 38);
			this.strengthText = new StyledTextView(this.context, -4);
			this.excitementText = new StyledTextView(this.context, -5);
			this.exchangeButton.setOnClickListener(new ChangeCardsListener2(this));
			this.healthBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleHorizontal);
			// These ids are the keys onLayout switches on: 13 and 14 for the bars, 4, 5, 6 and 61
			// for the cards, 10 for the pointer and 12 for the portrait.
			this.healthBar.setId(13);
			this.healthBar.setMax(100);
			this.healthBar.setClickable(false);
			this.excitementBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleHorizontal);
			this.excitementBar.setId(14);
			this.excitementBar.setMax(100);
			this.excitementBar.setClickable(false);
			this.icons[0] = R.drawable.xingxiang;
			this.heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
			this.closeButton = new ImageButton(this.context);
			this.closeButton.setBackgroundColor(0);
			this.closeButton.setId(-2);
			this.cardButtons[0] = new ImageButton(this.context);
			this.cardButtons[0].setBackgroundColor(0);
			this.cardButtons[0].setId(4);
			this.cardButtons[1] = new ImageButton(this.context);
			this.cardButtons[1].setBackgroundColor(0);
			this.cardButtons[1].setId(5);
			this.cardButtons[2] = new ImageButton(this.context);
			this.cardButtons[2].setBackgroundColor(0);
			this.cardButtons[2].setId(6);
			this.cardButtons[3] = new ImageButton(this.context);
			this.cardButtons[3].setBackgroundColor(0);
			this.cardButtons[3].setId(61);
			this.auxImage = new ImageView(this.context);
			this.auxImage.setId(11);
			this.girlImage = new ImageView(this.context);
			this.girlImage.setId(12);
			this.pointerImage = new ImageView(this.context);
			this.pointerImage.setId(10);
			this.pointerImage.setImageBitmap(this.heartBitmap);
			this.exitButton.setOnClickListener(new ExitConfirmListener(this));
			this.cardButtons[0].setOnClickListener(new CardClickListener0(this));
			this.cardButtons[1].setOnClickListener(new CardClickListener1(this));
			this.cardButtons[2].setOnClickListener(new CardClickListener2(this));
			this.cardButtons[3].setOnClickListener(new CardClickListener3(this));
			// A daemon Timer, so it does not keep the process alive; the first tick comes after 50
			// ms and then one every 50 ms.
			this.ticker = new Timer(true);
			this.ticker.schedule(this.tickTask, 50L, 50L);
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		// girlImage is added first so it is drawn beneath all later children.
		removeAllViews();
		addView(this.girlImage);
		this.level = 20;
		this.maxExcitement = 4900;

		// A skill1 value of 2 cuts the goal by a fifth: 4900 becomes 3920.
		if (database.queryInt("select skill1 from emperor") == 2)
			this.maxExcitement = (4 * this.maxExcitement / 5);
		try {
			this.maxHealth = this.database.getMaxTili();
			this.maxHealth = 3000;
			this.health = this.maxHealth;
			this.healthTarget = this.maxHealth;
			// healthCap is offset from health by GameState.checkKey(); later changes lower both by
			// the same amount, which the win check relies on.
			this.healthCap = (this.health + GameState.checkKey());

			// If a number fails to parse, the exception is printed and the fields not yet set keep
			// their earlier values, 0 on the first battle.
			this.playerClass = Integer.parseInt(this.database.queryText("select sex_class from emperor"));
			this.experience = Integer.parseInt(this.database.queryText("select sex_jingyan from emperor"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The caller's level replaces the 20 set above and feeds the experience reward in
		// resolveHit.
		this.level = level;
		this.excitement = 0;
		this.cardButtons[0].setClickable(true);
		this.cardButtons[1].setClickable(true);
		this.cardButtons[2].setClickable(true);
		this.cardButtons[3].setClickable(true);

		String girl_no = "" + 173;

		// The portrait comes from the external-storage copy when it exists and from assets
		// otherwise; any failure leaves girlImage with the bitmap it already had.
		try{
			String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String filePath = sdPath+"/raltato/girl_fs"+girl_no+".hdcg";
			File   file   =   new   File(filePath);
			if(!file.exists()){//若SD卡上不存在图片则试图从assets下的图片文件中获取
				filePath = "girl_fs"+girl_no+".hdcg";
				InputStream inputStream = context.getAssets().open(filePath);
				Bitmap btp = BitmapFactory.decodeStream(inputStream);
				this.girlImage.setImageBitmap(btp);
			}else{
				Bitmap btp = BitmapFactory.decodeFile(filePath);
				this.girlImage.setImageBitmap(btp);
			}
		}catch(Exception e){
		}

		this.cardValues[0] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
		this.cardValues[1] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
		this.cardValues[2] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
		this.cardValues[3] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13), this.random.nextInt(100));
		this.cardButtons[0].setImageBitmap(GameState.cardImages[this.cardValues[0]]);
		this.cardButtons[1].setImageBitmap(GameState.cardImages[this.cardValues[1]]);
		this.cardButtons[2].setImageBitmap(GameState.cardImages[this.cardValues[2]]);
		this.cardButtons[3].setImageBitmap(GameState.cardImages[this.cardValues[3]]);
		// Cards are added in slot order because onLayout places slots 1 to 3 from the right edge
		// of the slot before, which is only current if that sibling was laid out earlier in the
		// same pass.
		addView(this.cardButtons[0]);
		addView(this.cardButtons[1]);
		addView(this.cardButtons[2]);
		addView(this.cardButtons[3]);
		addView(this.strengthText);
		addView(this.healthBar);
		addView(this.excitementText);
		addView(this.excitementBar);
		this.requestedTraits[0] = this.random.nextInt(4);
		this.requestedTraits[1] = this.random.nextInt(4);
		addView(this.exitButton);
		addView(this.exchangeButton);
		this.randomBonus = (1 + this.random.nextInt(3));
	}

	/**
	 * Re-adding the pointer makes it the last child so it draws above the cards, and requests a
	 * layout in which case 10 applies the new pointerOffset.
	 */
	void raisePointer() {
		removeView(this.pointerImage);
		addView(this.pointerImage);
	}

	/**
	 * Ends a turn: draws a new card into the played slot, removes the pointer and unlocks all four
	 * cards for the next selectCard.
	 */
	void refreshCard() {
		this.cardValues[this.selectedIndex] = GameState.drawCard(this.playerClass, 1 + this.random.nextInt(13),
				this.random.nextInt(100));
		this.cardButtons[this.selectedIndex].setImageBitmap(GameState.cardImages[this.cardValues[this.selectedIndex]]);
		removeView(this.pointerImage);
		this.cardButtons[0].setClickable(true);
		this.cardButtons[1].setClickable(true);
		this.cardButtons[2].setClickable(true);
		this.cardButtons[3].setClickable(true);
	}

	/**
	 * Sets the shared GameState.battleOver flag for code outside this view and clears all
	 * children.
	 */
	public void endBattle() {
		GameState.battleOver = true;
		removeAllViews();
	}

	/**
	 * Refreshes both labels and bars on every layout, then places each child by its id relative to
	 * the bottom edge b and right edge r. Ids without a case keep their old position, and children
	 * are handled in the order they were added.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		this.strengthText
				.setText("皇帝 想要：" + JNILib.fetchString(this.requestedTraits[0], 0)
						+ "\n体力： " + this.health
						+ " / " + this.maxHealth);
		this.excitementText.setText("珠王圣母 想要：" + JNILib.fetchString(this.requestedTraits[1], 1)
				+ "\n兴奋：" + this.excitement
				+ " / " + this.maxExcitement);
		// These are integer percentages: health 2100 of 3000 gives 70, and excitement 1225 of 4900
		// gives 25.
		this.healthBar.setProgress(100 * this.health / this.maxHealth);
		this.excitementBar.setProgress(100 * this.excitement / this.maxExcitement);
		int n = getChildCount();
		for (int i1 = 0; i1 < n; i1++) {
			View child = getChildAt(i1);
			switch (child.getId()) {
				case -1:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(0, 0, r, b);
					break;
				case -2:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(r / 2, b - 50 - child.getMeasuredHeight(),
							r / 2 + child.getMeasuredWidth(), b - 50);
					break;
				case -3:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(5, b - 5 - this.cardButtons[0].getHeight() - child.getMeasuredHeight(),
							5 + child.getMeasuredWidth(), b - 5 - this.cardButtons[0].getHeight());
					break;
				case -4:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					// exitButton is added after strengthText, so its right edge here comes from
					// the previous layout pass.
					child.layout(this.exitButton.getRight(), this.cardButtons[0].getTop() - child.getMeasuredHeight(),
							this.exitButton.getRight()  + child.getMeasuredWidth(), this.cardButtons[0].getTop());
					break;
				case 4:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					// Slot 0 sits 20 pixels from the left with its bottom 5 pixels above b, raised
					// by cardOffsets[0]. The other slots follow 10 pixels to the right of the card
					// before them.
					child.layout(20, b - 5 - child.getMeasuredHeight() - this.cardOffsets[0], 20
							+ child.getMeasuredWidth(), b - 5 - this.cardOffsets[0]);
					break;
				case 5:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.cardButtons[0].getRight() + 10, b - 5 - child.getMeasuredHeight()
							- this.cardOffsets[1], this.cardButtons[0].getRight() + 10 + child.getMeasuredWidth(), b - 5
							- this.cardOffsets[1]);
					break;
				case 6:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.cardButtons[1].getRight() + 10, b - 5 - child.getMeasuredHeight()
							- this.cardOffsets[2], this.cardButtons[1].getRight() + 10 + child.getMeasuredWidth(), b - 5
							- this.cardOffsets[2]);
					break;
				case 7:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(5, 5, 5 + child.getMeasuredWidth(), 5 + child.getMeasuredHeight());
					break;
				case 8:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(5, this.healthBar.getBottom(), 5 + child.getMeasuredWidth(), this.healthBar.getBottom()
							+ child.getMeasuredHeight());
					break;
				case 9:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(100, b / 3, 100 + child.getMeasuredWidth(), b / 3
							+ child.getMeasuredHeight());
					break;
				case 10:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					// The pointer's bottom sits 20 pixels below the selected card's top, plus 9
					// pixels per tick. The timer stops at the first tick whose previous-layout
					// bottom lies more than a quarter card height below that top: for a 120-pixel
					// card the bottoms go 20, 29, 38, so the third tick stops it.
					child.layout(this.cardButtons[this.selectedIndex].getLeft(), this.cardButtons[this.selectedIndex]
							.getTop() + 20 + this.pointerOffset * 9 - child.getMeasuredHeight(), this.cardButtons[this.selectedIndex]
							.getLeft() + child.getMeasuredWidth(), this.cardButtons[this.selectedIndex].getTop() + 20 + this.pointerOffset * 9);
					break;
				case 12:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					// The portrait (id 12) is pinned to the top-right corner.
					child.layout(r - child.getMeasuredWidth(), 0,
							r, child.getMeasuredHeight());
					break;
				case 13:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.strengthText.getLeft(), this.strengthText.getBottom(),
							this.strengthText.getRight(),
							this.strengthText.getBottom() + child.getMeasuredHeight());
					break;
				case 14:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.excitementText.getLeft(), this.excitementText.getBottom(),
							this.excitementText.getRight(),
							this.excitementText.getBottom() + child.getMeasuredHeight());
					break;
				case 15:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.auxImage.getRight(), this.healthBar.getBottom(),
							this.auxImage.getRight() + child.getMeasuredWidth(),
							this.healthBar.getBottom() + child.getMeasuredHeight());
					break;
				case 16:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.girlImage.getLeft() - child.getMeasuredWidth(), this.excitementBar.getBottom(),
							this.girlImage.getLeft(),
							this.excitementBar.getBottom() + child.getMeasuredHeight());
					break;
				case 17:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.auxImage.getLeft(), this.auxImage.getBottom(),
							this.auxImage.getLeft() + child.getMeasuredWidth(),
							this.auxImage.getBottom() + child.getMeasuredHeight());
					break;
				case 18:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(r - child.getMeasuredWidth(),
							this.girlImage.getBottom(),
							r,
							this.girlImage.getBottom() + child.getMeasuredHeight());
					break;

				case 61:
					child.setVisibility(View.VISIBLE);
					child.measure(r - l, b - t);
					child.layout(this.cardButtons[2].getRight() + 10, b - 5 - child.getMeasuredHeight()
							- this.cardOffsets[3], this.cardButtons[2].getRight() + 10 + child.getMeasuredWidth(), b - 5
							- this.cardOffsets[3]);
					break;
			}
		}
	}
}
