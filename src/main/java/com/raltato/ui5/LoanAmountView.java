/*
 * Builds the loan repayment screen: a LoanListView2 of outstanding loans on the left and, to its
 * right, a hint over a spinner of repayment amounts. setupViews creates the widgets once, then
 * clears the shared selected label, re-adds the children, reloads the loan list and refills the
 * amount rows. LoanAmountItemListener writes each spinner choice into GameState, where
 * LoanListView2 reads it when a loan is clicked and repaid.
 */
package com.raltato.ui5;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;

import java.util.ArrayList;

public class LoanAmountView extends ViewGroup {
	LoanListView2 loanList;
	TextView hintView;
	Button resetButton;
	/**
	 * Parallel lists: ids holds the amount in 亿 for the label at the same index.
	 */
	ArrayList<Integer> ids=new ArrayList<Integer>();
	ArrayList<String> labels=new ArrayList<String>();
	//2.下拉
	Spinner spinner;
	String selectedText;
	int selectedAmount;
	String selectedLabel;
	ArrayAdapter<String> adapter;
	Context context;
	
	public LoanAmountView(Context context) {
		super(context);
		this.context=context;
	}
	public void setupViews(){
		if(spinner==null){
			//hint
			hintView=new TextView(context);
			hintView.setText("选择还贷数额：");
			hintView.setTextColor(Color.WHITE);
			hintView.setTextSize(common.GameState.scaledTextSize(18));
			hintView.setId(5);
			//Spinner
			spinner=new Spinner(context);
			spinner.setBackgroundResource(R.drawable.spinner_style);
			spinner.setId(2);
			//List
			loanList=new LoanListView2(context);
			loanList.setCacheColorHint(0);
			loanList.setId(1);
			//buttons
			resetButton=new common.IconButton(context,22);
			this.setBackgroundColor(0xFF000000);
		}
		resetButton.setOnClickListener(new LoanAmountResetListener(this));
		spinner.setOnItemSelectedListener(new LoanAmountItemListener(this));
		// Only the label is cleared; selectedValue keeps its last value, but confirmRepay checks
		// the label, so no repayment goes ahead until an amount is picked again.
		common.GameState.selectedLabel="";
		removeAllViews();
		this.addView(loanList);
		loanList.reload();
		this.addView(resetButton);
		this.addView(hintView);
		loadAmounts();
		this.addView(spinner);
	}
	void loadAmounts(){
		ids=new ArrayList<Integer>();
		labels=new ArrayList<String>();
		// Row 0 is an empty placeholder with amount 0; the loop then adds 5, 10, 15 and 20, giving
		// five rows.
		labels.add("");
		ids.add(0);
		for(int i=5;i<=20;i+=5){
			labels.add(i+"亿");
			ids.add(i);
		}
		adapter=new ArrayAdapter<String>(
				this.context, android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < labels.size(); i++) {
			adapter.add(labels.get(i));
		}
		spinner.setAdapter(adapter);
		spinner.setSelection(0);
		selectedLabel=labels.get(0);
		selectedAmount=ids.get(0);
	}
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	int count = this.getChildCount();
    	for (int i = 0; i < count; i++) {
    		View view = this.getChildAt(i);
    		// Children are visited in add order, so loanList (id 1) is placed before the hint (id
    		// 5) that uses its right edge, and the hint before the spinner (id 2) below it.
    		switch (view.getId()) {
    		case 1:
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(10, 10 , view.getMeasuredWidth() + 20  , b-10);
    			break;
    		case 1000:
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(r - view.getMeasuredWidth(), b - view.getMeasuredHeight(), r, b);
    			break;
    		case 2:
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(hintView.getLeft(), hintView.getBottom(), hintView.getLeft()+view.getMeasuredWidth(),hintView.getBottom()+view.getMeasuredHeight());
    			break;
    		case -1://background
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(0,0,r,b);
    			break;
    		case 5://hint
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(loanList.getRight()+5, 50, loanList.getRight()+5+view.getMeasuredWidth(),50+view.getMeasuredHeight());
    			break;

    		}
    	}
    }
}
