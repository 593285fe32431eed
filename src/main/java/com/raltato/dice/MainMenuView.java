/*
 * A custom ViewGroup for the children menu. It holds a ChildrenGallery with a count button, a
 * talent-filter button and an IconButton that clears the menu. showMenu creates the widgets once,
 * then on every call clears them, adds them again and reloads the gallery. onLayout places each
 * child by its view id alone, so the ids set in showMenu decide where each widget lands.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class MainMenuView extends ViewGroup {
	
	Button countButton, resetButton, talentButton;
	GameDatabase db;
	ChildrenGallery gallery;
	Context context;
	Random random = new Random();
	
	public MainMenuView(Context context) {
		super(context);
		this.context=context;
	}
	
	/**
	 * Shows two counts: all children with status 1 or 3, and those among them older than 15, the
	 * same age cutoff that the gallery's tap handler uses.
	 */
	void showChildCount(){
		String msg="";
	   	   msg+="儿子总数："+db.queryInt("select count(*) from children where status in(1,3) ")+"\n";
	   	   msg+="成年儿子："+db.queryInt("select count(*) from children where status in(1,3)  and age>15");
	   	   GameState.showMessage(msg,"确定", new AlertDialog.Builder(context),context);
		
	}
	
	public void showMenu() {
		//下面的初始化代码只执行1次
		if(countButton==null){
			// Runs only on the first call, while countButton is still null; later calls reuse
			// these objects.
			db=new GameDatabase();	
			gallery=new ChildrenGallery(context);
			// Id -2 makes onLayout inset the gallery 10 px from each edge.
			gallery.setId(-2);
			countButton=new Button(context);			
			// Id 1 pins the count button to the bottom-left corner.
			countButton.setId(1);
			countButton.setBackgroundResource(R.drawable.button_background);
			countButton.setText("统计数量");
			countButton.setTextColor(0xFFFFFFFF);
			countButton.setTextSize(GameState.scaledTextSize(17));
			countButton.setOnClickListener(new StatsClickListener(this));  
			talentButton=new Button(context);			
			// Id 2 stacks the talent button directly above the count button.
			talentButton.setId(2);
			talentButton.setBackgroundResource(R.drawable.button_background);
			talentButton.setText("天才儿子");
			talentButton.setTextColor(0xFFFFFFFF);
			talentButton.setTextSize(GameState.scaledTextSize(17));
			talentButton.setOnClickListener(new TalentClickListener(this));  
			resetButton=new IconButton(context,22);			
			resetButton.setOnClickListener(new ResetClickListener(this));  
			//背景颜色
			this.setBackgroundColor(Color.BLACK);
		}
		// Views are removed and added again on every call, so a later call restores the menu after
		// ResetClickListener empties it.
		this.removeAllViews();
		this.addView(gallery);
		// loadChildren reads GameState.childFilter here, so the filter set by TalentClickListener
		// takes effect on this call.
		gallery.loadChildren();
		this.addView(countButton);
		this.addView(talentButton);
		this.addView(resetButton);
	}

	 /**
	  * Each child is measured with the full width and height passed straight in as measure-spec
	  * values, then placed by its id. A child whose id matches no case is not laid out.
	  */
	 @Override
	    protected void onLayout(boolean changed, int left, int top, int right,
	            int bottom) {
		    int count = getChildCount();//返回所有组合好的布局的数量的大小    
		    for(int i=0;i<count;i++){//同样的循环取出所有的布局
		           View childView = this.getChildAt(i);//取出单个的布局并进行初始化
		           switch(childView.getId()){
		           case 1:
		        	   childView.setVisibility(View.VISIBLE);
		               childView.measure(right-left, bottom-top);
		               // For example, bottom 1280 and a measured height of 100 put the button
		               // between 1180 and 1280.
		               childView.layout(0, bottom-childView.getMeasuredHeight(), childView.getMeasuredWidth(), bottom);//重新修改其所在的位置
		               break;
		           case 2:
		        	   childView.setVisibility(View.VISIBLE);
		               childView.measure(right-left, bottom-top);
		               // Relies on countButton being laid out first; showMenu adds it before
		               // talentButton, so the loop reaches it earlier.
		               childView.layout(0, this.countButton.getTop()-childView.getMeasuredHeight(), childView.getMeasuredWidth(), this.countButton.getTop());//重新修改其所在的位置
		               break;
		           // Ids -4, -3 and -1 fill the whole view; this class assigns none of them.
		           case -4:
		           case -3:
		           case -1:
		        	   childView.setVisibility(View.VISIBLE);
		               childView.measure(right-left, bottom-top);
		               childView.layout(0, 0, right, bottom);//重新修改其所在的位置
		               break;
		           case -2:
		        	   childView.setVisibility(View.VISIBLE);
		               childView.measure(right-left, bottom-top);
		               childView.layout(10, 10, right-10, bottom-10);//重新修改其所在的位置
		               break;
		           case 1000:
		        	   childView.setVisibility(View.VISIBLE);
		               childView.measure(right-left, bottom-top);
		               // Id 1000 goes to the bottom-right corner at its measured size.
		               childView.layout(right-childView.getMeasuredWidth(), bottom-childView.getMeasuredHeight(), right, bottom);//重新修改其所在的位置
		               break;
		           }
		    }
	}
	
	
}
