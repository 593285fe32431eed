/*
 * Top-level menu that switches between its own buttons and three sub-panels. buildLayout creates
 * the buttons and sub-panels once and sets the background, then re-adds the five menu buttons on
 * every call. Each show method replaces all children with one sub-panel and builds it. Sub-panels
 * return here by setting GameState.mainMenuDirty, which onLayout checks to rebuild the menu before
 * placing children by view id.
 */
package com.raltato.battle3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;

public class MainMenuPanel extends ViewGroup {
	StartPanel seaPanel;
        GirlPanel palacePanel;    
	Button kingButton, seaHouseButton, dragonGirlButton, statusButton;
	public Button worldMapButton;
	GameDatabase db=new GameDatabase();
	Context context;
	DragonKingPanel dragonKingPanel;

	public MainMenuPanel(Context context) {
		super(context);
		this.context=context;
	}
    /**
     * Each show method clears the menu so the sub-panel is the only child. Its negative id hits
     * the full-screen case in onLayout, and its own buildLayout runs after it is attached.
     */
    void showPalace(){
    	this.removeAllViews();
    	this.addView(palacePanel);
    	palacePanel.buildLayout();
    }
	void showDragonKing() {		
		this.removeAllViews();
		this.addView(dragonKingPanel);
		dragonKingPanel.buildLayout();
	}
	void showSea() {		
		this.removeAllViews();
		this.addView(seaPanel);
		seaPanel.buildLayout();	
	}
	public void buildLayout() {
		// worldMapButton being null marks that one-time setup has not yet run.
		if (worldMapButton == null) {
			dragonKingPanel=new DragonKingPanel(context);
			// Ids -1 to -3 all fall into the full-screen case of onLayout.
			dragonKingPanel.setId(-1);
			seaPanel = new StartPanel(context);
			seaPanel.setId(-2);
			
			palacePanel = new GirlPanel(context);
			palacePanel.setId(-3);
			
			
			worldMapButton = new Button(context);
			worldMapButton.setId(0);
			worldMapButton.setText("世界地图");
			worldMapButton.setTextColor(Color.WHITE);
			worldMapButton.setTextSize(GameState.scaledTextSize(30));
			worldMapButton.setBackgroundResource(R.drawable.button_1);
			
			worldMapButton.setOnClickListener(new CloseClickListener(this));

			statusButton = new Button(context);
			statusButton.setTextColor(Color.WHITE);
			statusButton.setId(11);
			statusButton.setTextSize(GameState.scaledTextSize(18));
			statusButton.setText("状态");
			statusButton.setBackgroundResource(R.drawable.button_qiu1);

			statusButton.setOnClickListener(new BackMenuClickListener(this));
			
			kingButton = new Button(context);
			kingButton.setBackgroundColor(0);
			kingButton.setText("龙王殿");
			kingButton.setTextSize(GameState.scaledTextSize(30));
			kingButton.setTextColor(Color.WHITE);
			kingButton.setId(1);
			

			seaHouseButton = new Button(context);
			seaHouseButton.setBackgroundColor(0);
			seaHouseButton.setText("海将屋");
			seaHouseButton.setTextSize(GameState.scaledTextSize(30));
			seaHouseButton.setTextColor(Color.WHITE);
			seaHouseButton.setId(4);
			
			dragonGirlButton = new Button(context);
			dragonGirlButton.setBackgroundColor(0);
			dragonGirlButton.setText("龙女屋");
			dragonGirlButton.setTextSize(GameState.scaledTextSize(30));
			dragonGirlButton.setTextColor(Color.WHITE);
			dragonGirlButton.setId(5);					

			kingButton.setOnClickListener(new LoadClickListener(this));			
			seaHouseButton.setOnClickListener(new ResetClickListener(this));
			dragonGirlButton
					.setOnClickListener(new StartClickListener(this));

			// The drawable is loaded into the shared GameState slot, applied to this panel, and
			// then the slot is set back to null.
			GameState.backgroundDrawable=GameState.loadDrawable(context, R.drawable.bg_shuijinggong);
			this.setBackgroundDrawable(GameState.backgroundDrawable);	
			GameState.backgroundDrawable=null;
		}


		// Re-adding only the menu buttons also removes any sub-panel that was showing.
		this.removeAllViews();
		this.addView(statusButton);
		this.addView(kingButton);
		this.addView(seaHouseButton);
		this.addView(dragonGirlButton);
		this.addView(worldMapButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A sub-panel's back button sets this flag and empties itself. The rebuild swaps the
		// sub-panel for the menu buttons before the loop places them, and the flag is then
		// cleared.
		if (GameState.mainMenuDirty) {
			this.buildLayout();
			GameState.mainMenuDirty = false;
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// Example with r=800 and b=480 for a 200x60 king button (id 1): x=720-200=520, y=48,
			// so it spans 520,48 to 720,108. Id 0 goes bottom-right and id 11 bottom-left.
			switch (child.getId()) {
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				child.layout(r * 9 / 10 - child.getMeasuredWidth(), b / 10, r
						* 9 / 10, b / 10 + child.getMeasuredHeight());
				break;
			case 2: 
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				child.layout(r / 2 - child.getMeasuredWidth() / 2, b / 10, r
						/ 2 + child.getMeasuredWidth() / 2, b / 10
						+ child.getMeasuredHeight());
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(10, b / 10, child.getMeasuredWidth() + 10, b / 10
						+ child.getMeasuredHeight());
				break;
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The button is shifted right of centre by one measured width; with r=800 and a
				// 150 px wide button it spans x 550 to 700, starting at y=b/2.
				child.layout(r / 2 + child.getMeasuredWidth(), b / 2, r / 2
						+ child.getMeasuredWidth() * 2, b / 2
						+ child.getMeasuredHeight());
				break;
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r / 10, b / 10, r / 10 + child.getMeasuredWidth(),
						b / 10 + child.getMeasuredHeight());
				break;
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
				break;
			case 11:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, b - child.getMeasuredHeight(),
						child.getMeasuredWidth(), b);
				break;
			case -1:
			case -2:
			case -3:
			case -4:
			case -5:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
				
			}
		}
	}
}
