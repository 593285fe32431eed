/*
 * Shows the treasury's silver and grain in units of 100,000,000 (亿) and offers two fixed trades of
 * 2,000,000,000 between them. updateBalances builds the labels and buttons on its first call, then
 * re-adds them and reloads both totals from the game table. The buy and sell listeners call
 * buyGrain and sellGrain, which check the balance, write the trade and call updateBalances again
 * so the labels match the database. onLayout then stacks ids 1 to 4 in a column in child order.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class BankExchangeView extends ViewGroup {
	Button backButton;
	TextView balanceView;
	TextView grainView;
	Button bankButton;
	Button grainButton;

	GameDatabase dbHelper = new GameDatabase();
	/**
	 * Opened for each trade and closed before that method returns, so it is not held open between
	 * calls.
	 */
	SQLiteDatabase database;
	Context context;

	public BankExchangeView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Can be called repeatedly: the views are created only while balanceView is null, and the
	 * child list is rebuilt each time so nothing is added twice.
	 */
	public void updateBalances() {
		// balanceView stands in as the marker that all five views and their listeners already
		// exist, since they are created together.
		if (balanceView == null) {
			balanceView = new TextView(context);
			balanceView.setId(1);
			balanceView.setBackgroundColor(0);
			balanceView.setTextColor(Color.WHITE);
			balanceView.setTextSize(18.0F);

			grainView = new TextView(context);
			grainView.setId(2);
			grainView.setBackgroundColor(0);
			grainView.setTextColor(Color.WHITE);
			grainView.setTextSize(18.0F);

			bankButton = new Button(context);
			bankButton.setId(3);
			bankButton.setBackgroundResource(R.drawable.button_3);
            bankButton.setText("20亿银子换20亿粮食");
			bankButton.setTextColor(Color.WHITE);
			bankButton.setTextSize(16.0F);

			grainButton = new Button(context);
			grainButton.setId(4);
			grainButton.setBackgroundResource(R.drawable.button_3);
			grainButton.setText("20亿粮食换20亿银子");
			grainButton.setTextColor(Color.WHITE);
			grainButton.setTextSize(16.0F);

			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new CloseExchangeListener(BankExchangeView.this));
			bankButton.setOnClickListener(new BuyClickListener(this));
			grainButton.setOnClickListener(new SellClickListener(this));
		}

		// Without this, a second call would add views that already have this parent, which
		// ViewGroup rejects with an exception.
		removeAllViews();

		addView(balanceView);
		addView(grainView);
		addView(bankButton);
		addView(grainButton);
		addView(backButton);

		// Integer division drops the remainder, so a money value of 3,456,789,012 shows as 34亿.
		long money = dbHelper
				.queryLong("select money/100000000 from game");
		long liang = dbHelper
				.queryLong("select liang/100000000 from game");
		balanceView.setText("国库银两：" + money + "亿");
		grainView.setText("国库粮食：" + liang + "亿");
	}

	void buyGrain() {
		long money = dbHelper
				.queryLong("select money/100000000 from game");
		// The check uses the same truncated value, so 1,999,999,999 reads as 19 and the trade is
		// refused.
		if (money < 20) {
			GameState.showMessage("银两不足20亿！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		// Applies the statement from GameState.getText(-6) with the money and liang change, then
		// the statement from GameState.getText(34), and closes the database before the toast.
		database = dbHelper.openDatabase();
		database.execSQL(GameState.getText(-6)
				+ "  money=money-2000000000,liang=liang+2000000000");
		database.execSQL(GameState.getText(34));
		database.close();
		Toast.makeText(context, "交易成功！", Toast.LENGTH_SHORT).show();
		// Re-reads both totals so the labels show the new balances.
		updateBalances();
	}

	/**
	 * Mirror of buyGrain: it needs at least 20亿 of grain and moves 2,000,000,000 from liang to
	 * money.
	 */
	void sellGrain() {
		long liang = dbHelper
				.queryLong("select liang/100000000 from game");
		if (liang < 20) {
			GameState.showMessage("粮食不足20亿！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}

		database = dbHelper.openDatabase();
		database.execSQL(GameState.getText(-6)
				+ "  money=money+2000000000,liang=liang-2000000000");
		database.execSQL(GameState.getText(34));
		database.close();
		Toast.makeText(context, "交易成功！", Toast.LENGTH_SHORT).show();
	    this.updateBalances();
	}

	/**
	 * Children are matched by id, but ids 2 to 4 read the bottom of the view laid out just before
	 * them, so this relies on updateBalances adding them in the order balance, grain, bank button,
	 * grain button.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			// Views without an id (View.NO_ID) fill the whole area.
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				// The raw sizes are passed as measure specs whose mode bits are zero, so this is
				// an unspecified measure and each child takes its own preferred size.
				child.measure(r - l, b - t);
				// Example: a balanceView measured at 200x30 lands at (10,10)-(210,40), so
				// grainView then starts at y 50.
				child.layout(10, 10, 10 + child.getMeasuredWidth(),
						10 + child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(10, balanceView.getBottom() + 10,
						10 + child.getMeasuredWidth(), balanceView.getBottom()
								+ 10 + child.getMeasuredHeight());
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(10, grainView.getBottom() + 10,
						10 + child.getMeasuredWidth(), grainView.getBottom()
								+ 10 + child.getMeasuredHeight());
				break;
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(10, bankButton.getBottom() + 10,
						10 + child.getMeasuredWidth(), bankButton.getBottom()
								+ 10 + child.getMeasuredHeight());
				break;
			// A child with id 1000 is pinned to the bottom-right corner at its measured size.
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
				break;
			}
		}
	}
}
