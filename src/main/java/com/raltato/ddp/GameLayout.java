/*
 * Hosts the game view and three buttons and places every child by its view id in onLayout, not by
 * layout parameters. initViews must run before anything shows, since it creates the children; the
 * game view, id 0, fills the whole layout and the item buttons, ids 13 and 14, sit at the bottom
 * left.
 */
package com.raltato.ddp;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.IconButton;

public class GameLayout extends ViewGroup {
	Context context;
	Mainv game;
	Button zdButton, yzdButton;

	Button actionButton;
	


	public GameLayout(Context context) {
		super(context);
		this.context = context;

	}

	public void initViews() {
		zdButton = new Button(context);
		zdButton.setBackgroundResource(R.drawable.buy_zd);
		zdButton.setTextColor(0xffffffff);
		zdButton.setText("炸弹1");
		zdButton.setId(13);

		yzdButton = new Button(context);
		yzdButton.setBackgroundResource(R.drawable.buy_yzd);
		yzdButton.setTextColor(0xffffffff);
		yzdButton.setText("炸弹2");
		yzdButton.setId(14);

		

		


		actionButton = new IconButton(context,
				22);

		
		game = new Mainv(context);

		// 当前游戏界面
		game.setId(0);

		

		// 炸弹 1
		zdButton.setOnClickListener(new FirstButtonListener(this));

		// 炸弹 2
		yzdButton.setOnClickListener(new SecondButtonListener(this));

		
		// 重来
		actionButton.setOnClickListener(new ResetButtonListener(this));

		// Children draw in add order, so the buttons appear above the full-size game view.
		addView(game);
		addView(zdButton);
		addView(yzdButton);
		addView(actionButton);
		

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Each child is measured at the full layout size and positioned by a switch on its id; a
		// child whose id has no case is never laid out here.
		int count = this.getChildCount();

		for (int i = 0; i < count; i++) {
			View v = this.getChildAt(i);
			// Both are the layout size minus 100; ids 1 to 4 form a column from them, e.g. 1080 by
			// 1920 gives 980 and 1820, so id 2 with measured width 400 gets left 390 and top 860.
			final int screenwidth = right - left - 100;
			final int screenheight = bottom - top - 100;
			
			switch (v.getId()) {

			case 0:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(0, 0, right, bottom);
				break;

			case 1:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(screenwidth / 2 - v.getMeasuredWidth() / 4,
						screenheight / 2 - 150, screenwidth / 2
								+ v.getMeasuredWidth() * 3 / 4, screenheight
								/ 2
								+ v.getMeasuredHeight() - 150);
				break;

			case 2:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(screenwidth / 2 - v.getMeasuredWidth() / 4,
						screenheight / 2 + 100 - 150, screenwidth / 2
								+ v.getMeasuredWidth() * 3 / 4, screenheight
								/ 2
								+ v.getMeasuredHeight() + 100 - 150);
				break;

			case 3:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(screenwidth / 2 - v.getMeasuredWidth() / 4,
						screenheight / 2 + 200 - 150, screenwidth / 2
								+ v.getMeasuredWidth() * 3 / 4, screenheight
								/ 2
								+ v.getMeasuredHeight() + 200 - 150);
				break;
			case 4:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(screenwidth / 2 - v.getMeasuredWidth() / 4,
						screenheight / 2 + 300 - 150, screenwidth / 2
								+ v.getMeasuredWidth() * 3 / 4, screenheight
								/ 2
								+ v.getMeasuredHeight() + 300 - 150);
				break;
				
			case 5:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(0, 0, right, bottom);
				break;

			case 6:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 6 is a full-width band over the bottom 400 pixels.
				v.layout(0, bottom - 400, right, bottom);
				break;

			case 7:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 7 is centred horizontally, 50 pixels below the top.
				v.layout((right - left - v.getMeasuredWidth()) / 2, 50,
						(right - left - v.getMeasuredWidth()) / 2
								+ v.getMeasuredWidth(), v.getMeasuredHeight() + 50);

				break;

			case 8:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(0, 0, right, bottom);
				break;
			
			case 9:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 9 sits 10 pixels in from the bottom right corner.
				v.layout(right - v.getMeasuredWidth() - 10, bottom
						- v.getMeasuredHeight() - 10, right - 10, bottom - 10);
				break;

			case 10:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 10's left edge is (screenwidth minus half its width) / 2, 10 pixels from the
				// top.
				v.layout((screenwidth - v.getMeasuredWidth() / 2) / 2, 10,
						(screenwidth - v.getMeasuredWidth() / 2) / 2
								+ v.getMeasuredWidth(),
						v.getMeasuredHeight() + 10);
				break;

			case 11:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 11 sits left of id 12's slot at the top right, leaving a 5 pixel gap when
				// both are equally wide.
				v.layout(right - left - v.getMeasuredWidth() * 2 - 10, 5,
						right - left - v.getMeasuredWidth() - 10,
						v.getMeasuredHeight() + 5);
				break;

			case 12:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				v.layout(right - left - v.getMeasuredWidth() - 5, 5, right
						- left - 5, v.getMeasuredHeight() + 5);
				break;

			case 13:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 13 starts 10 pixels from the left, 1 pixel above the bottom.
				v.layout(10, bottom
						- v.getMeasuredHeight() - 1, v.getMeasuredWidth()
						+ 10, bottom - 1);
				break;

			case 14:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 14 is offset by its own width plus 20, so it sits 10 pixels right of id 13
				// only when both are equally wide.
				v.layout(v.getMeasuredWidth()+20, bottom
						- v.getMeasuredHeight() - 1, v.getMeasuredWidth()*2 + 20, bottom - 1);
				break;
			
			case 1000:
				v.setVisibility(View.VISIBLE);
				v.measure(right - left, bottom - top);
				// id 1000 is pinned to the bottom right corner at its measured size.
				v.layout(right - v.getMeasuredWidth(), bottom
						- v.getMeasuredHeight(), right, bottom);
				break;

			}
		}
	}

}
