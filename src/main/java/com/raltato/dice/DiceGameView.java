/*
 * Builds and lays out the dice betting screen: a bet-type spinner, three die images, three action
 * buttons, a status text and a back button, each placed by hand in onLayout according to its view
 * id. initViews creates the views and the background Timer once; later calls only re-add them.
 * While running is true, RollTimerTask posts a what=1 message to handler every 50 ms. The button
 * and spinner listeners are given this view and act on its fields. reset restores the starting
 * money and streak. showPanel swaps the whole screen for a ControlPanel, whose clear button sets
 * GameState.resetPending so that the next onLayout rebuilds the game.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameState;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DiceGameView extends ViewGroup {
	Context context;
	int sessionId;
	/**
	 * Starting stake of 1,000,000. reset restores this value, and the status text shows the same
	 * figure as fixed text.
	 */
	long money = 1000000;
	/**
	 * Index i holds the drawable for face i+1; the array is filled in initViews.
	 */
	int[] dieResIds = new int[6];
	int[] rollResults = new int[6];
	/**
	 * Read by RollTimerTask on the Timer thread; while it is true, handler gets a message every 50
	 * ms.
	 */
	Boolean running = false;
	SQLiteDatabase database;
	final Handler handler;
	Timer timer = null;
	int streak;
	long winCount;
	/**
	 * Code 0 to 4 of the chosen bet type, taken from the same position in multiplierValues;
	 * initSpinner resets it to 0.
	 */
	int multiplierValue;
	ControlPanel panel;
	// Spinner 绑定适配器
	ArrayAdapter<String> multiplierAdapter;
	common.GameDatabase session;

	long tempValue;
	Random random;
	Button rollButton;
	Button stopButton;
	Button allInButton;
	TextView statusText;
	String currentLabel;
	TextView moneyText;
	TextView multiplierText;
	ArrayList<Integer> multiplierValues;
	ArrayList<String> multiplierLabels;
	Spinner multiplierSpinner;
	SeekBar betSeekBar;
	TimerTask rollTask;
	ImageView firstDie;
	ImageView secondDie;
	ImageView thirdDie;
	ImageView bannerImage;
	Button backButton;

	/**
	 * Creates the timer task and the handler once for the life of the view but starts nothing; the
	 * Timer is started only in initViews.
	 */
	public DiceGameView(Context context) {
		super(context);
		this.random = new Random();
		this.multiplierValues = new ArrayList<Integer>();
		this.multiplierLabels = new ArrayList<String>();
		this.rollTask = new RollTimerTask(this);
		this.handler = new GameHandler(this);
		this.context = context;
	}

	/**
	 * Shows a full-screen focusable popup (the constructor's last argument is true), centred on
	 * the screen. Its OK button gets a QuitClickListener that holds the popup. The method always
	 * returns true.
	 */
	public Boolean showPopup(String msg, String fen, AlertDialog.Builder builder) {
		MessageDialog mdv = new MessageDialog(this.context);
		mdv.setContent(1, msg, fen, "");
		PopupWindow popuwindow = new PopupWindow(mdv, GameState.screenWidth, GameState.screenHeight, true);
		popuwindow.setAnimationStyle(android.R.anim.fade_in);
		popuwindow.showAtLocation(mdv, Gravity.CENTER, 0, 0);
		mdv.okButton.setOnClickListener(new QuitClickListener(this, popuwindow));
		return true;
	}

	/**
	 * Rebuilds both lists on every call, so repeated initViews calls don't append duplicate
	 * entries; the label at index i pairs with the value at index i.
	 */
	void initSpinner() {
		this.multiplierValues = new ArrayList<Integer>();
		this.multiplierLabels = new ArrayList<String>();

		// The options are: odd (1x), even (1x), multiple of 4 (6x), multiple of 6 (9x), and all
		// three dice equal (30x), coded 0 to 4 in that order.
		this.multiplierLabels.add("单数（1倍）");
		this.multiplierValues.add(0);

		this.multiplierLabels.add("双数（1倍）");
		this.multiplierValues.add(1);

		this.multiplierLabels.add("4的倍数（6倍）");
		this.multiplierValues.add(2);

		this.multiplierLabels.add("6的倍数（9倍）");
		this.multiplierValues.add(3);

		this.multiplierLabels.add("三个骰子一样（30倍）");
		this.multiplierValues.add(4);

		// 将可选内容与ArrayAdapter连接起来
		this.multiplierAdapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < this.multiplierLabels.size(); i++) {
			this.multiplierAdapter.add(this.multiplierLabels.get(i));
		}

		// 将adapter 添加到spinner中
		this.multiplierSpinner.setAdapter(this.multiplierAdapter);

		// 设置默认值
		this.multiplierSpinner.setSelection(0);

		// Set directly so that both fields hold the default even if setSelection fires no
		// selection callback.
		this.currentLabel = this.multiplierLabels.get(0);
		this.multiplierValue = this.multiplierValues.get(0).intValue();
	}

	/**
	 * The first call (rollButton still null) creates every view and listener. Every call then
	 * removes all children and re-adds them in a fixed order.
	 */
	void initViews() {

		// rollTask is a single TimerTask, and scheduling it a second time throws
		// IllegalStateException, so this block must run only once.
		if (this.rollButton == null) {
			session = new common.GameDatabase();
			this.timer = new Timer(true);
			// Runs on a daemon Timer thread: the first run comes after 1 s, then one every 50 ms.
			this.timer.schedule(this.rollTask, 1000L, 50L);

			this.panel = new ControlPanel(this.context);
			// With id -6, onLayout stretches the panel over the whole view.
			this.panel.setId(-6);
			
			this.statusText = new TextView(this.context);
			this.statusText.setText("赌注：1000000银\n连胜次数：0");
			this.statusText.setTextColor(Color.WHITE);
			this.statusText.setId(0);
			this.statusText.setTextSize(GameState.scaledTextSize(20));
			
			this.moneyText = new TextView(this.context);
			this.moneyText.setText("资金：银");
			this.moneyText.setTextColor(Color.WHITE);
			this.moneyText.setId(-4);
			this.moneyText.setTextSize(GameState.scaledTextSize(20));
			
			this.multiplierText = new TextView(this.context);
			this.multiplierText.setText("选择倍数：");
			this.multiplierText.setTextColor(Color.WHITE);
			this.multiplierText.setId(12);
			this.multiplierText.setTextSize(GameState.scaledTextSize(20));

			this.multiplierSpinner = new Spinner(this.context);
			this.multiplierSpinner.setId(13);
			this.multiplierSpinner.setBackgroundResource(R.drawable.spinner_style);

			this.betSeekBar = new SeekBar(this.context);
			this.betSeekBar.setId(1);
			// The bet bar ranges from 0 to 300 and starts at 50.
			this.betSeekBar.setMax(300);
			this.betSeekBar.setProgress(50);

			this.rollButton = new Button(this.context);
			this.rollButton.setBackgroundColor(0);
			this.rollButton.setBackgroundResource(R.drawable.button_1);
			this.rollButton.setText("开始摇骰");
			this.rollButton.setTextSize(GameState.scaledTextSize(17));
			this.rollButton.setTextColor(Color.WHITE);
			this.rollButton.setId(2);

			this.stopButton = new Button(this.context);
			this.stopButton.setBackgroundColor(0);
			this.stopButton.setBackgroundResource(R.drawable.button_1);
			this.stopButton.setText("停止摇骰");
			this.stopButton.setTextSize(GameState.scaledTextSize(17));
			this.stopButton.setTextColor(Color.WHITE);
			this.stopButton.setId(3);
			// Stop starts out unclickable while roll is clickable; reset sets the same two states
			// again.
			this.stopButton.setClickable(false);

			this.allInButton = new Button(this.context);
			this.allInButton.setBackgroundColor(0);
			this.allInButton.setBackgroundResource(R.drawable.button_1);
			this.allInButton.setText("抵押妃子");
			this.allInButton.setTextSize(GameState.scaledTextSize(17));
			this.allInButton.setTextColor(Color.WHITE);
			this.allInButton.setId(11);

			this.dieResIds[0] = R.drawable.die1;
			this.dieResIds[1] = R.drawable.die2;
			this.dieResIds[2] = R.drawable.die3;
			this.dieResIds[3] = R.drawable.die4;
			this.dieResIds[4] = R.drawable.die5;
			this.dieResIds[5] = R.drawable.die6;

			this.firstDie = new ImageView(this.context);
			this.firstDie.setId(4);

			this.secondDie = new ImageView(this.context);
			this.secondDie.setId(5);

			this.thirdDie = new ImageView(this.context);
			this.thirdDie.setId(6);
			
			this.bannerImage = new ImageView(this.context);
			this.bannerImage.setId(-2);

			// The dice first show faces 4, 5 and 6 (indices 3, 4 and 5).
			this.firstDie.setImageBitmap(BitmapFactory.decodeResource(getResources(), this.dieResIds[3]));
			this.secondDie.setImageBitmap(BitmapFactory.decodeResource(getResources(), this.dieResIds[4]));
			this.thirdDie.setImageBitmap(BitmapFactory.decodeResource(getResources(), this.dieResIds[5]));
			this.bannerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.xingxiang));
			
			this.backButton = new Button(this.context);
			this.backButton.setBackgroundColor(0);
			this.backButton.setBackgroundResource(R.drawable.button_4);
			this.backButton.setText(this.context.getResources().getText(R.string.back));
			this.backButton.setTextSize(GameState.scaledTextSize(26));
			this.backButton.setTextColor(Color.WHITE);
			this.backButton.setId(15);
			this.backButton.setOnClickListener(new ResetClickListener2(this));

			this.rollButton.setOnClickListener(new RollClickListener(this));
			this.stopButton.setOnClickListener(new ResultClickListener(this));
			this.allInButton.setOnClickListener(new ActionClickListener(this));

			this.betSeekBar.setOnSeekBarChangeListener(new BetSeekBarListener(this));
			this.multiplierSpinner.setOnItemSelectedListener(new ItemSelectListener(this));

		}

		// Clearing first prevents the exception addView throws for a child that already has a
		// parent.
		removeAllViews();

		// Add order matters: onLayout walks the children in this order, and each view is placed
		// relative to views added before it, such as the spinner after multiplierText, the dice
		// before rollButton, and stop before allIn.
		addView(this.bannerImage);
		addView(this.multiplierText);

		// Runs before the spinner is added, so a fresh adapter and a default selection are set on
		// each rebuild.
		initSpinner();
		addView(this.multiplierSpinner);
		addView(this.firstDie);
		addView(this.secondDie);
		addView(this.thirdDie);
		addView(this.rollButton);
		addView(this.stopButton);
		addView(this.allInButton);
		addView(this.statusText);
		addView(this.backButton);
	}

	/**
	 * initViews runs first so that stopButton, rollButton and statusText exist before they are
	 * used.
	 */
	public void reset() {
		initViews();

		if (getBackground() == null) {
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		this.stopButton.setClickable(false);
		this.rollButton.setClickable(true);

		this.money = 1000000;
		this.streak = 0;

		this.sessionId = GameState.checkKey();

		// The stored money gets up to 99 of random noise added here and up to 99 subtracted below,
		// then is divided by 10000 with integer division. Example: 5,000,000 + 0 − 99 = 4,999,901,
		// shown as 499万银, while 5,000,000 + 50 − 20 shows 500万银.
		long money = this.random.nextInt(100) + this.session.queryLong("select money from game");
		this.statusText.setText(
				"赌注：1000000银\n连胜次数：0" + "\n资金：" + (money - this.random.nextInt(100)) / 10000L + "万银");
	}

	/**
	 * The panel is attached before buildContent fills it; its id of -6 gives it the full area in
	 * onLayout.
	 */
	void showPanel() {
		removeAllViews();
		addView(this.panel);
		this.panel.buildContent();
	}

	/**
	 * The banner box is 60×80, or 120×160 when the right edge is beyond 700 px.
	 */
	protected void onLayout(boolean hasChanged, int left, int top, int right, int bottom) {
		int width = 60;
		int height = 80;
		if (right > 700) {
			width = 120;
			height = 160;
		}
		// Set by ControlPanelClearClick. The rebuild happens during layout, and the flag is
		// cleared at once so that only one pass resets.
		if (GameState.resetPending) {
			initViews();
			reset();
			GameState.resetPending = false;
		}
		// Read after any reset, so the freshly added children are laid out in this same pass.
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Passing the plain width and height as measure specs gives mode UNSPECIFIED, so each
			// child reports its natural size.
			switch (child.getId()) {
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case 15:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Id 15, the back button, sits in the bottom-right corner.
				child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
				break;
			case -6:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case -5:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(moneyText.getRight(), 10, moneyText.getRight() + child.getMeasuredWidth(),
						10 + child.getMeasuredHeight());
				break;
			case -4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(statusText.getRight() + 10, 10, statusText.getRight() + 10 + child.getMeasuredWidth(),
						10 + child.getMeasuredHeight());
				break;
			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - width, 1, right, height);
				break;
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Id -2, the banner, fills the box from (1,1) to (width,height); with right = 800
				// that is 120×160.
				child.layout(1, 1, width, height);
				break;
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Id 0, statusText, sits 10 px right of the banner and 10 px from the top.
				child.layout(bannerImage.getRight() + 10, 10,
						bannerImage.getRight() + 10 + child.getMeasuredWidth(), 10
								+ child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// rollButton sits 10 px above firstDie. Example: if the die top is 699 and the
				// button height is 60, the button spans 629 to 689.
				child.layout(10, this.firstDie.getTop() - 10 - child.getMeasuredHeight(),
						10 + child.getMeasuredWidth(), this.firstDie.getTop() - 10);
				break;
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// The second and third dice share firstDie's top and bottom, each 10 px right of
				// the previous die.
				child.layout(firstDie.getRight() + 10, firstDie.getTop(),
						firstDie.getRight() + 10 + child.getMeasuredWidth(),firstDie.getBottom());
				break;
			case 6:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(secondDie.getRight() + 10, firstDie.getTop(),
						secondDie.getRight() + 10 + child.getMeasuredWidth(),firstDie.getBottom());
				break;
			case 11:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// allIn sits 10 px right of stop and is top-aligned with rollButton.
				child.layout(stopButton.getRight() + 10, rollButton.getTop(),
						stopButton.getRight() + 10 + child.getMeasuredWidth(),
						rollButton.getTop() + child.getMeasuredHeight());
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Id 1 spans from 10 px past the banner to two thirds of the width; with right =
				// 900 it ends at 600.
				child.layout(bannerImage.getRight() + 10, statusText.getBottom() + 10,
						right * 2 / 3,
						statusText.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 12:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// multiplierText sits 10 px below the banner at the left margin.
				child.layout(10, bannerImage.getBottom() + 10, 10 + child.getMeasuredWidth(),
						bannerImage.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 13:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// The spinner starts at multiplierText's right edge on the same row.
				child.layout(multiplierText.getRight(), bannerImage.getBottom() + 10,
						multiplierText.getRight() + child.getMeasuredWidth(), bannerImage.getBottom()
								+ child.getMeasuredHeight());
				break;
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// firstDie is anchored bottom-left, 10 px from the left and 1 px above the bottom.
				// With bottom = 800 and height 100, it spans 699 to 799.
				child.layout(10, bottom - 1 - child.getMeasuredHeight(), 10 + child.getMeasuredWidth(),
					bottom - 1);
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Stop sits 10 px right of rollButton and is top-aligned with it.
				child.layout(rollButton.getRight() + 10, rollButton.getTop(),
					rollButton.getRight() + 10 + child.getMeasuredWidth(),
					rollButton.getTop() + child.getMeasuredHeight());
				break;
			}
		}
	}
}
