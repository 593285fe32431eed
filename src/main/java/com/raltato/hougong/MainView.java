/*
 * Container that swaps between screens by replacing its children: statusView (a GirlGallery) with
 * back and seal buttons, homeView, or menuView. onLayout first checks the shared reloadMain and
 * girlSelected flags, switching screen and clearing each flag so each raise causes one switch,
 * then places every child by the id it was given.
 */
package com.raltato.hougong;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import java.util.Random;

public class MainView extends ViewGroup {
	public MainView(Context context) {
		super(context);
		this.context = context;
	}

	public void showMainView() {
		common.GameState.listMode = 1;
		// backButton is the built-once marker: the screen views and back button are created on the
		// first call only, while sealButton is rebuilt on every call.
		if (backButton == null) {
			this.setBackgroundDrawable(common.GameState.loadDrawable(context,
					R.drawable.bgsz));
			menuView = new GirlView(context);
			// Ids pick the layout slot in onLayout: -1 fills the whole area, 0 fills it below a
			// 5-pixel top offset, 1 sits bottom-left and 1000 bottom-right.
			menuView.setId(-1);
			statusView = new GirlGallery(context);
			statusView.setId(0);
			homeView = new ConcubinePanel(context);
			homeView.setId(-1);
			backButton = new common.IconButton(context, 22);
			backButton.setOnClickListener(new ClearViewClickListener(this));
		}
		sealButton = new Button(context);
		sealButton.setId(1);
		sealButton.setBackgroundResource(R.drawable.button_3);
		sealButton.setText("妃子封号");
		sealButton.setTextColor(Color.WHITE);
		sealButton.setTextSize(19.0F);
		sealButton.setOnClickListener(new ShowHomeClickListener(this));
		
		this.removeAllViews();
		this.addView(statusView);
		statusView.loadContent();
		this.addView(backButton);
		this.addView(sealButton);
		
	}
	void showHomeView() {
		this.removeAllViews();
		this.addView(homeView);
		homeView.setupViews();
	}
	void showMenuView() {
		this.removeAllViews();
		this.addView(menuView);
		menuView.refresh();
	}

	@Override
	protected void onLayout(boolean isChange, int l, int t, int r, int b) {

		// Switching screens here changes the child list during layout, before the loop below reads
		// getChildCount.
		if (common.GameState.reloadMain) {
			showMainView();
			common.GameState.reloadMain = false;
		}
		if (common.GameState.girlSelected)
		{
			showMenuView();
			common.GameState.girlSelected = false;
		}
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 5, r, b);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, b - child.getMeasuredHeight(), child.getMeasuredWidth(), b);
				break;
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
				break;
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			// Children with any other id are left without a layout.
			default:
				break;
			}
		}
	}
	Context context;
	GirlGallery statusView;
	GirlView menuView;
	common.GameDatabase dbHelper = new common.GameDatabase();
	Random random = new Random();
	Button backButton;
	Button sealButton;
	ConcubinePanel homeView;
	
}
