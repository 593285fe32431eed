/*
 * Hosts the suitor picker and two battle screens in one container, swapping which child is
 * attached. init builds the children once, then shows the SuitorGallery with the back button;
 * showFirstPanel and showSecondPanel replace them with a CardGameView or a BattleView2. The swaps
 * are driven from onLayout by GameState flags (battleOver, firstPanelPending, secondPanelPending)
 * that other code sets, and each flag is cleared after it is handled. Children are placed by view
 * id, so the ids set in init decide where each view lands.
 */
package com.raltato.battle4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.ui.CardGameView;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class MarriageView extends ViewGroup{
	SuitorGallery suitorGallery;
	CardGameView firstView;
	BattleView2 secondView;
	GameDatabase db;
	Button backButton;
    int limit = 100;
    Random random = new Random();
    Context context;
    
   public MarriageView(Context context) {
	    super(context);
		this.context = context;
	}


    void init(){
    	// backButton doubles as the built-once marker: the first call creates the database helper,
    	// the views and the listener, and later calls only reattach them.
    	if(backButton==null){
    		db = new GameDatabase();
    		firstView =  new CardGameView(context);
    		// The negative ids -3, -2 and -4 select the full-screen and top-strip branches in
    		// onLayout.
    		firstView.setId(-3);
    		
    		suitorGallery = new SuitorGallery(context); 
    		suitorGallery.setId(-2);

			secondView =  new BattleView2(context);
    		secondView.setId(-4);

    		backButton = new IconButton(context,22);
   		   	
    		backButton.setOnClickListener(new MarriageBackListener(this));	
    		
    		setBackgroundDrawable(GameState.backgroundDrawable);
    	}
    	this.removeAllViews();
    	addView(suitorGallery);
    	// Suitors are reloaded on every init, so the gallery shows the database state after each
    	// battle.
    	suitorGallery.loadSuitors();
    	addView(backButton);
    }

	/**
	 * Both panels clear menuShown, set inBattle and replace every child with the battle view
	 * before starting it.
	 */
	void showFirstPanel(){
		GameState.menuShown = false;
		this.removeAllViews();    	
		GameState.inBattle = true;
		addView(firstView);
		firstView.startRound(15);  
		// The opponent name is looked up by the selected id that the gallery's item click stored
		// in GameState as a string.
		GameState.opponentName = db.queryString("select name from gongzhu where id="+GameState.selectedGirlId);
	}

	void showSecondPanel(){
		GameState.menuShown = false;
		this.removeAllViews();    	
		GameState.inBattle = true;
		addView(secondView);
		secondView.startLevel(15);  
		GameState.opponentName = db.queryString("select name from gongzhu where id="+GameState.selectedGirlId);
	}
	
	/**
	 * Pending screen switches run before the loop, so the children placed below are the ones just
	 * attached. If several flags are set in one pass, each later switch removes the children the
	 * earlier one added.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
		if(GameState.battleOver){
			init();
			GameState.battleOver = false;
		}
		if(GameState.firstPanelPending){
			this.showFirstPanel();
			GameState.firstPanelPending = false;
		}
		if(GameState.secondPanelPending){
			this.showSecondPanel();
			GameState.secondPanelPending = false;
		}
	    int childCount = getChildCount();
	    for(int i=0; i<childCount; i++)
	    {
	        View theChild = this.getChildAt(i);
	        // A child whose id matches no case is neither measured nor laid out.
	        switch(theChild.getId())
	        {
	        case 1:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            // Places the child 10 px right of the gallery's right edge at y=5; a gallery
	            // ending at x=300 puts it at x=310.
	            theChild.layout(suitorGallery.getRight()+10, 5,suitorGallery.getRight()+10+theChild.getMeasuredWidth(),5+theChild.getMeasuredHeight());
	            break;
	        case -2://suitor gallery
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            // The gallery spans the full width as a top strip of its measured height.
	            theChild.layout(0, 0, r, theChild.getMeasuredHeight());
	            break;
	        case -5:
	        case -6:
	        case -3:
	        case -1:
	        case -4:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            theChild.layout(0, 0, r, b);
	            break;
	        case 2:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            // Bottom-left with a 20 px margin: a 60 px tall child with b=800 spans y 720 to
	            // 780.
	            theChild.layout(20, b-20-theChild.getMeasuredHeight(),20+theChild.getMeasuredWidth(),b-20);
	            break;
	        case 3:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            theChild.layout(10, b-10 - theChild.getMeasuredHeight(),10+theChild.getMeasuredWidth(),b-10);
	            break;
	        case 1000:
	        	theChild.setVisibility(VISIBLE);
		        theChild.measure(r-l, b-t);
	            // Anchored to the bottom-right corner with no margin.
	            theChild.layout(r-theChild.getMeasuredWidth(), b-theChild.getMeasuredHeight(), r, b);
	            break;
	        }
	    }      
    }

}
