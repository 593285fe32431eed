/*
 * A ViewGroup that shows a content panel, with three category buttons stacked at the top right and
 * a back button at the bottom right. showMenu builds the children once and reuses them on later
 * calls, then shows category 1. The category listeners call showPage with 1, 2 or 3, and the close
 * listener empties the view. Children are told apart only by the ids 1 to 5 set in showMenu, and
 * onLayout places each child by that id, so the ids and the layout cases must stay in step.
 */
package com.raltato.zhengban;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;

public class GuideMenuView extends ViewGroup {

   
    Button backButton;
    Button guideButton;
    Button upgradeButton;
    Button herbButton;
    ShopView contentPanel;
    Context context;
    Handler handler = new Handler();
    int currentTab = 0;
    final Handler handler2 = new Handler();
    GameDatabase database = new GameDatabase();
    
	public GuideMenuView(Context context) {
        super(context);
        this.context=context;
        
    }

    public void showMenu() {
        // guideButton doubles as the built-once flag; every other child is created in the same
        // block, so all of them are non-null after the first call.
        if (guideButton == null) {

            contentPanel = new ShopView(context);
            // Id 4 selects the content-panel branch in onLayout; the buttons use 1, 2, 3 and 5.
            contentPanel.setId(4);
            
            guideButton = new Button(context);
            guideButton.setBackgroundColor(0);

            guideButton.setBackgroundResource(R.drawable.button_3);
            guideButton.setText("指南书");
            guideButton.setTextSize(GameState.scaledTextSize(18));
            guideButton.setTextColor(Color.WHITE);
            guideButton.setId(1);
            
            
            upgradeButton = new Button(context);
            upgradeButton.setBackgroundColor(0);

            upgradeButton.setBackgroundResource(R.drawable.button_3);
            upgradeButton.setText("升级书");
            upgradeButton.setTextSize(GameState.scaledTextSize(18));
            upgradeButton.setTextColor(Color.WHITE);
            upgradeButton.setId(2);
            
            herbButton = new Button(context);
            herbButton.setBackgroundColor(0);

            herbButton.setBackgroundResource(R.drawable.button_3);
            herbButton.setText("药材");
            herbButton.setTextSize(GameState.scaledTextSize(18));
            herbButton.setTextColor(Color.WHITE);
            herbButton.setId(3);
            
            backButton = new Button(context);
            backButton.setBackgroundColor(0);
            backButton.setBackgroundResource(R.drawable.button_4);
            backButton.setText(context.getResources().getText(R.string.back));
            backButton.setTextSize(GameState.scaledTextSize(26));

            backButton.setTextColor(Color.WHITE);
            backButton.setId(5);

            
            backButton.setOnClickListener(new CloseClickListener(this));	
            
            guideButton.setOnClickListener(new GuideBookClickListener(this));
            
            upgradeButton.setOnClickListener(new UpgradeBookClickListener(this));
            
            herbButton.setOnClickListener(new HerbClickListener(this));
            
            // The background drawable is cached in GameState, so it is loaded only once and later
            // instances share it.
            if (GameState.guideBackground == null) GameState.guideBackground = GameState.loadDrawable(context, R.drawable.bgsz);
            setBackgroundDrawable(GameState.guideBackground);
            
        }

        // Clearing first lets the same child objects be added again on repeat calls; addView
        // rejects a child that still has a parent.
        this.removeAllViews();

        // The panel is added before the buttons, so the buttons, added later, draw on top of it.
        this.addView(contentPanel);
        contentPanel.showCategory(1);

        
        this.addView(guideButton);
        this.addView(upgradeButton);
        this.addView(herbButton);
        
        this.addView(backButton);
    }
    
    
  

    /**
     * Rebuilds the same child list as showMenu but with the chosen category. The fields are only
     * created in showMenu, so showMenu must run before this.
     */
    void showPage(int category) {
    	
    	
        this.removeAllViews();

        this.addView(contentPanel);
        
        contentPanel.showCategory(category);
        
        this.addView(guideButton);
        this.addView(upgradeButton);
        this.addView(herbButton);
        this.addView(backButton);
        
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        
        // Each child gets the raw width and height as measure specs. Their mode bits are zero, so
        // this is UNSPECIFIED and each child takes its natural size.
        int children = this.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = this.getChildAt(i);
            switch (child.getId()) {
            
            case 4:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                // The panel spans from (20,20) to the right edge and ends 10 px above the bottom.
                child.layout(20, 20, r, b-10);
                break;
                
            case 5:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(r - child.getMeasuredWidth(), b
                        - child.getMeasuredHeight(), r, b);
                break;
                
            case 1:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(r - child.getMeasuredWidth(), 0, r,
                        child.getMeasuredHeight());
                break;
                
            case 2:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                // Buttons 2 and 3 read the bottom of the button above them, so they depend on the
                // children being laid out in the order added: guide, upgrade, herb. For example, a
                // guide button 60 px tall puts the upgrade button's top at 70.
                child.layout(r - child.getMeasuredWidth(), guideButton.getBottom()+10, r,guideButton.getBottom()+10+
                        child.getMeasuredHeight());
                break;
            case 3:
                child.setVisibility(View.VISIBLE);
                child.measure(r - l, b - t);
                child.layout(r - child.getMeasuredWidth(), upgradeButton.getBottom()+10, r,upgradeButton.getBottom()+10+
                        child.getMeasuredHeight());
                break;
                
            }
        }
        
        
    }
}
