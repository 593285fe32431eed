/*
 * Screen with a challenge button and a back button that replaces itself with a full-screen
 * BattleView once three database conditions hold. init builds the children once and reattaches the
 * two buttons; challenge checks the conditions in order and reports the first one that fails.
 * onLayout positions children by view id. A battleOver flag set elsewhere in GameState makes the
 * next layout pass call init again, which brings the buttons back.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class WangmuChallengeView extends ViewGroup{
	SpareGallery panelView;
	BattleView contentView;
	GameDatabase db;
	Button backButton, challengeButton;
	Context context;
	
   public WangmuChallengeView(Context context) {
	    super(context);
		this.context = context;
	}


	public void init(){
    	// backButton marks whether the children exist, so they are created on the first call only.
    	if(backButton==null){
        	db = new GameDatabase();
        	contentView = new BattleView(context);
        	contentView.setId(-1);
        	
    		panelView = new SpareGallery(context); 
    		panelView.setId(-2);
 
    		backButton = new IconButton(context,22);
   		   	
        	backButton.setOnClickListener(new WangmuBackListener(this));	
            
        	challengeButton = new Button(context);
        	// Id 1 puts this button at the bottom-left in onLayout, and the id 2 and 3 branches
        	// are placed relative to it.
        	challengeButton.setId(1);
        	challengeButton.setBackgroundResource(R.drawable.button_3);
        	challengeButton.setText("挑战王母");
        	challengeButton.setTextColor(0xffffffff);
        	challengeButton.setTextSize(GameState.scaledTextSize(18));
        	challengeButton.setOnClickListener(new WangmuChallengeListener(this));
            
        	this.setBackgroundResource(R.drawable.wangmu);        	
    	}
		this.removeAllViews();
		this.addView(challengeButton);
		this.addView(backButton);
    		
	}

	void challenge(){
		// First gate: all four gongzhu rows 8, 12, 51 and 79 must have a positive status, and fuqi
		// row 10 must have army_skill 222. If either fails, the same message is shown.
		int count = db.queryInt("select count(*) from gongzhu where id in(8,12,51,79) and status>0");
		int skill = db.queryInt("select army_skill from fuqi where id=10");
		if(skill!=222||count!=4){
			GameState.showMessage("你要通过西门庆的考核才能挑战。",  "确定",new AlertDialog.Builder(context),context);
		} else {
			// Second gate: gongzhu row 205 needs a nonzero status.
			int status = db.queryInt("select status from gongzhu where id=205");
			if(status==0){
				GameState.showMessage("你必须娶到小龙女，才能挑战。", "确定",new AlertDialog.Builder(context),context);
			} else {
				int count1 = db.queryInt("select status from wanghou where id=10");
				// Third gate, the same wanghou condition as SuitorGallery.propose: the status must
				// equal three times checkKey().
				int need = GameState.checkKey()*3;
				if(count1!=need){
					GameState.showMessage("你必须占领天国，才能挑战。", "确定",new AlertDialog.Builder(context),context);
				} else {
					this.removeAllViews();
					// The round counter is reset before the battle view is attached and started.
					GameState.battleRound = 0;
		        	addView(contentView);
		        	contentView.startBattle(20);					
				}
			}
		}
	}

	
	protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
		// init reattaches the buttons after a battle, and clearing the flag afterwards stops later
		// layouts from rebuilding again.
		if(GameState.battleOver){
			init();
			GameState.battleOver = false;
		}
	    int childCount = getChildCount();
	    for(int i=0; i<childCount; i++)
	    {
	        View theChild = this.getChildAt(i);
	        switch(theChild.getId())
	        {
	        case 1://challenge button
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            // Bottom-left, 10 px from the left edge and flush with the bottom.
	            theChild.layout(10, b-theChild.getMeasuredHeight(),10+theChild.getMeasuredWidth(),b);
	            break;
	        	
	        case -2:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            theChild.layout(0, 0, r, theChild.getMeasuredHeight());
	            break;
	        case -3:
	        case -1://battle view
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            theChild.layout(0, 0, r, b);
	            break;
	        case 1000:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            theChild.layout(r-theChild.getMeasuredWidth(), b-theChild.getMeasuredHeight(), r, b);
	            break;
	        case 2:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            // Placed 10 px right of the challenge button, which must come earlier in child
	            // order so its getRight is current; init adds it first.
	            theChild.layout(challengeButton.getRight()+10, b-theChild.getMeasuredHeight(),challengeButton.getRight()+10+theChild.getMeasuredWidth(),b);
	            break;
	        case 3:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            // Stacked above the challenge button with a 10 px gap: a button top at 700 and a
	            // 50 px child give y 640 to 690.
	            theChild.layout(10, challengeButton.getTop() - 10-theChild.getMeasuredHeight(),10+theChild.getMeasuredWidth(),challengeButton.getTop() - 10);
	            break;
	        }
	    }      
    }

}
