/*
 * Shows a battle action picker as a custom ViewGroup holding four skill icons plus cancel and help
 * buttons. setup() creates the children and their listeners once, then resets the icon images and
 * re-adds every child each time it is called. onLayout places each child by its view id, with all
 * positions taken from the bounds of skill icon 2. Each skill listener writes its choice into
 * GameState and then fires cancelButton's click, so whatever handler is attached to cancelButton
 * runs after every skill pick.
 */
package com.raltato.battle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;

public class ActionMenu extends ViewGroup {

	public Button cancelButton;
	public Button helpButton;
	ImageView skillIcon1;
	ImageView skillIcon2;
	ImageView skillIcon3;
	ImageView skillIcon4;
	Context context;
	GameDatabase db = new GameDatabase();

	public ActionMenu(Context context) {
		super(context);
		this.context = context;
	}

	public void setup() {
		
		// A null first icon marks the first call; later calls skip creation and only reset images
		// and child order.
		if (skillIcon1 == null) {
			GameState.init(context);

			skillIcon1 = new ImageView(context);
			// Ids 1 to 6 are the keys onLayout switches on to place each child.
			skillIcon1.setId(1);

			skillIcon2 = new ImageView(context);
			skillIcon2.setId(2);

			skillIcon3 = new ImageView(context);
			skillIcon3.setId(3);

			skillIcon4 = new ImageView(context);
			skillIcon4.setId(4);

			cancelButton = new Button(context);
			cancelButton.setBackgroundResource(R.drawable.button_5);
			cancelButton.setText("取消");
			cancelButton.setTextSize(20F);
			cancelButton.setTextColor(Color.WHITE);
			cancelButton.setId(5);

			helpButton = new Button(context);
			helpButton.setBackgroundResource(R.drawable.button_5);
			helpButton.setText("说明");
			helpButton.setTextSize(18F);
			helpButton.setTextColor(Color.WHITE);
			helpButton.setId(6);

			skillIcon1.setOnClickListener(new Skill1ClickListener(this));
			skillIcon2.setOnClickListener(new Skill2ClickListener(this));
			skillIcon3.setOnClickListener(new Skill3ClickListener(this));
			skillIcon4.setOnClickListener(new Skill4ClickListener(this));
			helpButton.setOnClickListener(new HelpClickListener(this));
		}

		skillIcon1.setImageResource(R.drawable.card_zd01);
		skillIcon2.setImageResource(R.drawable.card_zd02);
		skillIcon3.setImageResource(R.drawable.card_zd03);
		skillIcon4.setImageResource(R.drawable.card_zd04);

		// Children are detached before being re-added, because addView throws when a view already
		// has a parent, which would happen on every setup() call after the first.
		removeAllViews();
		// Icon 2 must be added first: onLayout handles children in this order and reads icon 2's
		// bounds for every other child, and icon 3's bounds for icon 4.
		addView(skillIcon2);
		addView(skillIcon1);
		addView(skillIcon3);
		addView(skillIcon4);
		addView(cancelButton);
		addView(helpButton);
	}

	/**
	 * 设置攻击菜单的位置属性
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		final int childCount = getChildCount();
		
		for (int i = 0; i < childCount; i++) {
			
			final View child = getChildAt(i);
			
			switch (child.getId()) {
			
			case 1:
				child.setVisibility(VISIBLE);
				// The raw pixel size is passed as a MeasureSpec, whose mode bits are zero for
				// small positive values (UNSPECIFIED), so each child measures at its natural size.
				child.measure(r - l, b - t);
				// Icon 1 sits 5 px left of icon 2, with the same top and bottom.
				child.layout(skillIcon2.getLeft() - child.getMeasuredWidth() - 5,  skillIcon2.getTop(), skillIcon2.getLeft() - 5,  skillIcon2.getBottom());	
				break;
				
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// Icon 2's right edge is at the horizontal centre and it is centred vertically;
				// with r=800, b=480 and a 100x140 icon it spans left 300, top 170, right 400,
				// bottom 310.
				child.layout((r / 2) - child.getMeasuredWidth(),  (b / 2) - (child.getMeasuredHeight() / 2), r / 2, (b / 2) + (child.getMeasuredHeight() / 2));
				break;
				
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// Icons 3 and 4 continue the row to the right of the centre, each 5 px from its
				// neighbour.
				child.layout(skillIcon2.getRight() + 5, skillIcon2.getTop(), skillIcon2.getRight() + child.getMeasuredWidth() + 5, skillIcon2.getBottom());
				break;
				
			case 4:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(skillIcon3.getRight() + 5, skillIcon2.getTop(), skillIcon3.getRight() + child.getMeasuredWidth() + 5, skillIcon2.getBottom());
				break;
				
			case 5:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The two buttons sit just below the icon row, cancel starting at the centre line
				// and help ending at it.
				child.layout((r / 2), skillIcon2.getBottom(), (r / 2) + child.getMeasuredWidth(), skillIcon2.getBottom() + child.getMeasuredHeight());
				break;

			case 6:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout((r / 2) - child.getMeasuredWidth(), skillIcon2.getBottom(), (r / 2), skillIcon2.getBottom() + child.getMeasuredHeight());
				break;
				
			}
		}
	}
}
