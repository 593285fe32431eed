/*
 * Runs the army recruit and disband screen. showPanel builds the widgets and fills the spinner,
 * and CountSelectListener turns a spinner choice into selectedAmount. The confirm and disband
 * buttons call recruit and disband, which check limits, write the game and province tables through
 * GameDatabase and refresh the info text. showPanel has to run first, because both actions write
 * infoText and recruit tests the availableMen it caches.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.ArrayList;

public class RecruitView extends ViewGroup {
	
	Context context;
	/**
	 * Parallel lists: the value at an index counts five-million-soldier steps, and the label at
	 * the same index names that amount. setupSpinner replaces both lists.
	 */
	ArrayList<Integer> countValues;
	ArrayList<String> countLabels;
	ArrayAdapter<String> spinnerAdapter;
	Spinner countSpinner;
	
	Button confirmButton;
	Button disbandButton;

	TextView infoText, hintLabel;
	
	Button backButton;
	
	/**
	 * Sum of nanren over status-1 provinces, refreshed by showPanel, recruit and disband. recruit
	 * checks each request against this cached value.
	 */
	long availableMen;

	int selectedCount;
	String selectedText;

	String selectedLabel;
	/**
	 * Soldiers requested, set by CountSelectListener as selectedCount times 5,000,000. A value of
	 * 0 means nothing has been chosen, and recruit refuses it.
	 */
	long selectedAmount;


	GameDatabase gameDatabase;
	SQLiteDatabase database;

	public RecruitView(Context context) {
		super(context);
		this.context = context;
		countValues = new ArrayList<Integer>();
		countLabels = new ArrayList<String>();
		gameDatabase = new GameDatabase();
		selectedAmount = 0;
	}

	/**
	 * Shows its message first, then cuts the army to 300,000 and hands the excess back to status-1
	 * provinces as nanren. It then recomputes ck and refreshes the info text.
	 */
	void disband(){
		GameState.showMessage("兵力减少到最低的30万人。",
				"确定",
				new AlertDialog.Builder(context),
				context);

		// Soldiers above 300000 are spread back over the provinces as young men
		long armyReduceMan = Math.max(0L, (long) (gameDatabase.queryInt("select army from game")-300000)/gameDatabase.queryInt("select count(*) from province where status=1"));

		database = gameDatabase.openDatabase();
		// Each province gets the same share, and integer division drops the remainder. An army of
		// 1,300,000 over 4 provinces adds 250,000 to each, and an army at or below 300,000 adds
		// nothing because of Math.max.
		database.execSQL("Update province set nanren=nanren+"+armyReduceMan+" where status=1");
		// ck is the mean of seven province columns, so it has to be recomputed after nanren
		// changes.
		database.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
		database.execSQL(GameState.getText(-6) + "  army=min(army,300000)");
		database.execSQL(GameState.getText(-6) + "  times=times+2");

		database.close();

		// Values are re-read after the close and shown in units of ten thousand, truncated, so an
		// army of 350,000 displays as 35.
		long armyLevel = gameDatabase.queryLong("select army from game");

		availableMen = gameDatabase.queryLong("select sum(nanren) from province where status=1");
		infoText.setText("当前兵力："+armyLevel/10000+"万\n" + "可招聘男青年："+availableMen/10000+"万");
	}
	/**
	 * Four checks run in order: nothing selected, a total army that would reach two billion, fewer
	 * cached young men than requested, and money below ten per soldier. A failure only shows a
	 * message, and only a request that passes all four writes anything.
	 */
	void recruit() {

		long armyLevel = gameDatabase.queryLong("select army from game");
		if (selectedAmount == 0) {
			GameState.showMessage("请选择兵力",
					"确定",
					new AlertDialog.Builder(context),
					context);
		} else if (armyLevel + selectedAmount >= 2000000000) {
			GameState.showMessage("士兵总数不能超过20亿",
					"确定",
					new AlertDialog.Builder(context),
					context);
		} else if (availableMen < selectedAmount) {
			GameState.showMessage("没有足够的男青年！",
						"确定",
					 new AlertDialog.Builder(context),
					 context);

		} else {
			// Each soldier costs ten money, so 5,000,000 soldiers need 50,000,000.
			if (gameDatabase.queryLong("select money from game")<selectedAmount*10)
				GameState.showMessage("资金不够，需要银子"+selectedAmount*10,
						"确定",
						new AlertDialog.Builder(context),
						context);
			else {

				// Remaining young men are split evenly over the provinces
				availableMen = gameDatabase.queryLong("select sum(nanren) from province where status=1") - selectedAmount;
				// Every province's nanren is replaced with the same share. With 30,000,000 men,
				// less 5,000,000 recruited, over 4 provinces, each province gets 6,250,000, and
				// any remainder is lost.
				long reduceMan = availableMen/gameDatabase.queryLong("select count(*) from province where status=1");

				database = gameDatabase.openDatabase();
				database.execSQL(GameState.getText(-6) + "  money=money-"+selectedAmount*10+",army=army+"+selectedAmount);
				database.execSQL(GameState.getText(-6) + "  times=times+2");
				database.execSQL("Update province set nanren="+reduceMan+" where status=1");
				database.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
				database.execSQL(GameState.getText(34));
				database.close();
				GameState.showMessage("已招聘兵力"+selectedAmount,
						"确定",
						 new AlertDialog.Builder(context),
						 context);

				armyLevel = gameDatabase.queryLong("select army from game");

				availableMen = gameDatabase.queryLong("select sum(nanren) from province where status=1");
				infoText.setText("当前兵力："+armyLevel/10000+"万\n" + "可招聘男青年："+availableMen/10000+"万");
			}
		}
	}

	/**
	 * Widgets and listeners are created only while hintLabel is null. Every call then re-adds the
	 * same widgets, rebuilds the spinner entries and re-reads the info from the database.
	 */
	public void showPanel() {

		if (hintLabel == null) {
			hintLabel = new TextView(context);
			hintLabel.setText("选择招兵数量：");
			hintLabel.setTextColor(Color.WHITE);
			hintLabel.setTextSize(GameState.scaledTextSize(18));
			hintLabel.setId(5);
			
			infoText = new TextView(context);
			infoText.setText("选择招兵数量：");
			infoText.setTextColor(Color.WHITE);
			infoText.setTextSize(GameState.scaledTextSize(18));
			infoText.setId(6);
			
			countSpinner = new Spinner(context);
			countSpinner.setBackgroundResource(R.drawable.spinner_style);
			countSpinner.setId(2);
			
			confirmButton = new Button(context);
			confirmButton.setId(1);
			confirmButton.setBackgroundResource(R.drawable.button_1);
			confirmButton.setText("确认招聘");
			confirmButton.setTextColor(Color.WHITE);
			confirmButton.setTextSize(18);
			
			disbandButton = new Button(context);
			disbandButton.setId(3);
			disbandButton.setBackgroundResource(R.drawable.button_1);
			disbandButton.setText("解散军队");
			disbandButton.setTextColor(Color.WHITE);
			disbandButton.setTextSize(18);
			confirmButton.setOnClickListener(new RecruitClickListener(this));
			disbandButton.setOnClickListener(new DisbandClickListener(this));
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new CloseRecruitListener(this));
			countSpinner.setOnItemSelectedListener(new CountSelectListener(this));

		}
		GameState.statusText = "";
		removeAllViews();
		// Add order matters because onLayout places each child from positions set earlier in the
		// same pass. The spinner is placed from hintLabel, confirm from the spinner, and disband
		// and infoText from confirm.
		addView(backButton);
		addView(hintLabel);
		setupSpinner();
		addView(countSpinner);
		addView(confirmButton);
		addView(disbandButton);
		addView(infoText);
		long armyValue = gameDatabase.queryLong("select army from game");
		
		availableMen =gameDatabase.queryLong("select sum(nanren) from province where status=1");		
		infoText.setText("当前兵力："+armyValue/10000+"万\n" + "可招聘男青年："+availableMen/10000+"万");
	}

	/**
	 * Builds eleven entries. Index 0 has an empty label and value 0, and index i from 1 to 10 has
	 * value i and the label 500*i followed by 万, meaning i times 5,000,000 soldiers.
	 */
	void setupSpinner() {
		countValues=new ArrayList<Integer>();
		countLabels=new ArrayList<String>();

		countLabels.add("");
		countValues.add(0);
		for (int i=1;i<=10;i++) {
			countLabels.add(500*i+"万");
			countValues.add(i);
		}
		
		spinnerAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < countLabels.size(); i++)
			spinnerAdapter.add(countLabels.get(i));
		countSpinner.setAdapter(spinnerAdapter);
		countSpinner.setSelection(0);
		selectedLabel = countLabels.get(0);
		selectedCount = countValues.get(0);


	}

	/**
	 * Places each child by id. An id of -1, which views never given an id have, fills the area,
	 * and 1000 takes the bottom-right corner. The other ids stack down the left at fixed pixel
	 * offsets, and unknown ids are skipped.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int count = getChildCount();
		View child;
		for(int i=0; i < count; i++) {
			child = getChildAt(i);
			switch (child.getId())
			{
				case -1:
					child.setVisibility(VISIBLE);
					child.measure(right-left, bottom-top);
					child.layout(0, 0, right, bottom);
					break;
				case 1000:
					child.setVisibility(VISIBLE);
					child.measure(right-left, bottom-top);
					child.layout(right-child.getMeasuredWidth(), bottom-child.getMeasuredHeight(), right, bottom);
					break;
				case 1:
					child.setVisibility(VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(20, countSpinner.getBottom()+10, child.getMeasuredWidth()+20, countSpinner.getBottom()+10 + child.getMeasuredHeight());
					break;
				case 3:
					child.setVisibility(VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(confirmButton.getRight() + 10, confirmButton.getTop(), confirmButton.getRight()+10 + child.getMeasuredWidth(), confirmButton.getBottom());
					break;
				case 2:
					child.setVisibility(VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(hintLabel.getLeft(),hintLabel.getBottom(), hintLabel.getLeft()+child.getMeasuredWidth(),hintLabel.getBottom()+ child.getMeasuredHeight());
					break;
				case 5:
					child.setVisibility(VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(15, 20, child.getMeasuredWidth()+15, child.getMeasuredHeight()+20);
					break;
				case 6:
					child.setVisibility(VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(10, confirmButton.getBottom()+10, child.getMeasuredWidth()+10, confirmButton.getBottom()+10+ child.getMeasuredHeight());
					break;
			}
		}
		
	}

}
