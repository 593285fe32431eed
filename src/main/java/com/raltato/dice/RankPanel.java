/*
 * Full-screen container that holds the rank list and a close button. Both are created on the first
 * buildViews call and re-added on every call. onLayout rebuilds when GameState.rankListChanged is
 * set, then places each child by its view id.
 */
package com.raltato.dice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.GameState;
import common.IconButton;

public class RankPanel extends ViewGroup
{

  
  Button closeButton;
  RankListView rankList;
  Context context;
  public RankPanel(Context context)
  {
    super(context);
    this.context = context;
    
  }

  public void buildViews()
  { 
    // The children are created only once; later calls just detach them, re-add them and reload the
    // list.
    if(rankList == null)
    {
    	rankList = new RankListView(context);
    	rankList.setCacheColorHint(0);
    	rankList.setId(1);
    	
    	closeButton = new IconButton(context, 22);
	    closeButton.setOnClickListener(new CloseRankListener(this));
	    
	    setBackgroundDrawable(GameState.backgroundDrawable);
    }  
    
    removeAllViews();
    addView(rankList);
    rankList.reload();
    addView(closeButton); 
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b)
  { 
    // Rebuilding during layout lets a rank change confirmed in a popup refresh the list; clearing
    // the flag afterwards limits this to once per change.
    if(GameState.rankListChanged)
    {
    	buildViews();
    	GameState.rankListChanged = false;
    }
    
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++)
    {    
      View view = getChildAt(i);
      // Id 1 is the rank list, which takes the left two thirds minus a 10-pixel margin (with r=900
      // it spans x 10 to 600). Id 1000 is pinned to the bottom-right corner at its measured size,
      // and -1 fills the panel.
      switch(view.getId())
      {
        case -1:
          view.setVisibility(VISIBLE); 
          view.measure(r - l, b - t);
          view.layout(0, 0, r, b);
          break;
          
        case 1:
          view.setVisibility(VISIBLE); 
          view.measure(r - l, b - t);
          view.layout(10, 10, 2*r/3, b-10);
          break;
          
        case 1000:
          view.setVisibility(VISIBLE); 
          view.measure(r - l, b - t);
          view.layout(r - view.getMeasuredWidth(), b-view.getMeasuredHeight(), r, b);
            break;
      }      
    }
  }
}
