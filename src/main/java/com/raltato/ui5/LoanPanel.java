/*
 * Shows the loan screen: a LoanListView on the left, a label and an amount spinner to its right,
 * and an icon button. setupViews creates the children once, then re-attaches listeners and re-adds
 * the children on every call. onLayout calls setupViews whenever GameState.needsRefresh is set,
 * then places each child by its view id.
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

import common.GameState;
import common.IconButton;

import java.util.ArrayList;

/// 自定义的widget类
public class LoanPanel extends ViewGroup {
	Context context;
	TextView label;
	Spinner spinner;
	ArrayAdapter<String> adapter;
	ArrayList<String> amountLabels=new ArrayList<String>();
	/**
	 * Parallel lists: the label at a position is what the spinner shows, and the value at the same
	 * position is the amount in hundreds of millions.
	 */
	ArrayList<Integer> amountValues=new ArrayList<Integer>();
	String selectedText;
	int selectedAmount;
	String selectedValue;
	LoanListView listView;
	Button closeButton;
    public LoanPanel(Context context) {
    	super(context);
    	this.context=context;
    }
	
	//// Setup the interfaces
	public void setupViews()
    {
    	// A null spinner marks the first call; later calls keep the existing views and only
    	// rebuild their contents.
    	if(this.spinner==null) //如果空的，则生成他们
    	{
	    	this.label=new TextView(context);
	    	label.setText("选择贷款数额：");//贷款：
	    	label.setTextColor(Color.WHITE);
	    	label.setTextSize(GameState.scaledTextSize(18));
	    	label.setId(5);
	    	
	    	//创建用户申请贷款用的数额选择下拉单。
	        this.spinner=new Spinner(context); 
	        spinner.setBackgroundResource(R.drawable.spinner_style); /// 设置下拉菜单背景
	    	spinner.setId(2);
	    	
    	    ///创建这一页显示的列表
            this.listView=new LoanListView(context);
            listView.setCacheColorHint(0);
    		listView.setId(1);
    	    
	        /// 创建叉号图标
	    	this.closeButton=new IconButton(context,22);
	    	
	        ///设置背景色
	        setBackgroundColor(Color.BLACK);
    	}

    	///监听事件。
    	closeButton.setOnClickListener(new LoanPanelCloseClick(this));
    	spinner.setOnItemSelectedListener(new AmountSelectListener(this)); //设置列表项选中监听器
    	
    	// Cleared so that confirmLoan refuses a loan until an amount is picked again.
    	GameState.selectedText="";
    	///向父节点添加子节点
    	removeAllViews();
    	// onLayout places children in this order, and later ones read earlier bounds: the label
    	// (id 5) sits right of the list (id 1), and the spinner (id 2) sits under the label.
    	this.addView(listView); /// 先加列表，后加选择和叉号图标
        listView.refresh();
    	this.addView(closeButton);
    	this.addView(this.label);
    	initSpinner(); /// 初始化下拉框内容
    	this.addView(this.spinner);
    }
    
    //Invoked when initializing the Spinner of selected number.
    void initSpinner()
    {
    	amountValues=new ArrayList<Integer>();
    	amountLabels=new ArrayList<String>();
    	///生成若干个下拉项，标签是贷款数额，值是亿数
    	amountLabels.add("");
    	// The values run 0, 5, 10, 15, 20, with the blank label paired with 0; the loop stops once
    	// j reaches 25.
    	amountValues.add(0);
    	int j=5;
    	while(j<=20)
    	{
    		String joblabel=j+"亿";
    		amountLabels.add(joblabel);
    		amountValues.add(j);
	    	j+=5;
    	}
    	//创建一个数组适配器
        adapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_dropdown_item);
        //将可选内容与ArrayAdapter连接起来
        for(int i=0;i<amountLabels.size();i++)
        {
        	adapter.add(amountLabels.get(i));
        }
        spinner.setAdapter(adapter);
        // Starting on position 0 selects the blank entry, so no amount counts as chosen.
        spinner.setSelection(0); 
        selectedText=amountLabels.get(0);
        selectedAmount=amountValues.get(0);
    }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Only a set flag rebuilds the children; the flag is cleared afterwards, so the next pass
		// only repositions them.
		if(GameState.needsRefresh) ///标志置位时才刷新
		{
			this.setupViews(); /// Setup interfaces
			GameState.needsRefresh=false;
		}
		 
		int count=getChildCount();
		///绘制所有的子视图
        for(int i=0;i<count;i++)
        {
        	View view=getChildAt(i);
        	switch(view.getId())
        	{
        	case 1:
        		view.setVisibility(View.VISIBLE);
	    		// The raw width and height are passed as measure specs; their mode bits are clear,
	    		// so they read as UNSPECIFIED and each child reports its preferred size.
	    		view.measure(r-l,b-t);
				view.layout(10,10,view.getMeasuredWidth()+20,b-10);
				break;
        	case 2:
        		view.setVisibility(View.VISIBLE);
	    		view.measure(r-l,b-t);
				view.layout(label.getLeft(), label.getBottom(),
						label.getLeft()+view.getMeasuredWidth(), label.getBottom()+view.getMeasuredHeight());
				break;
        	case 5:
        		view.setVisibility(View.VISIBLE);
	    		view.measure(r-l,b-t);
				view.layout(listView.getRight()+5, 50,
						listView.getRight()+5+view.getMeasuredWidth(), 50+view.getMeasuredHeight());
				break;
        	case 1000:
        		view.setVisibility(View.VISIBLE);
	    		view.measure(r-l,b-t);
				// Any child with id 1000 is pinned to the bottom-right corner of the panel.
				view.layout(r-view.getMeasuredWidth(),b-view.getMeasuredHeight(),r,b);
				break;
        	case -1: //背景
        		view.setVisibility(View.VISIBLE);
        		view.measure(r-l,b-t);
        		view.layout(0, 0, r, b);
        		break;
        	}
        }
    }
}
