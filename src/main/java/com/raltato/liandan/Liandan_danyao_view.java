/*
 * Shows a PillListView and a back button on a black background. buildLayout creates the list, the
 * button and a broadcast registration once, then re-adds both children and refreshes the list on
 * each call. An Image_broadcast registered for the "fuyong_refesh" action refreshes the list
 * whenever that broadcast arrives. onLayout positions children by id and rebuilds first while
 * GameState.needsSetup is set.
 */
package com.raltato.liandan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.consort.PillListView;

import java.io.UnsupportedEncodingException;

public class Liandan_danyao_view extends ViewGroup {
	Context context;
	Button backButton;
	PillListView list;
	Image_broadcast receiver = new Image_broadcast(
			this);

	public Liandan_danyao_view(Context context) {
		super(context);
		this.context = context;
	}

	void buildLayout() {
		// Because the receiver is registered inside this null check, it is registered at most once
		// per instance.
		if (backButton == null) {
			try {
				list = new PillListView(context);
			} catch (UnsupportedEncodingException e) {
			}
			list.setCacheColorHint(0);
			// Id 0 makes onLayout give the list its measured width, from 30 pixels below the top
			// to 30 above the bottom.
			list.setId(0);

			IntentFilter f = new IntentFilter();
			f.addAction("fuyong_refesh");
			context.registerReceiver(receiver, f);
			
			backButton = new Button(context);
			backButton.setBackgroundColor(0);
			backButton.setBackgroundResource(R.drawable.button_4);
			backButton.setText(context.getResources().getText(R.string.back));
			backButton.setTextSize(common.GameState.scaledTextSize(26));
			backButton.setTextColor(Color.WHITE);
			// Id 5 pins the button to the bottom-right corner in onLayout.
			backButton.setId(5);

			setBackgroundColor(Color.BLACK);
		}
		backButton.setOnClickListener(new ExitClickListener(this));

		this.removeAllViews();
		addView(list);
		// The list refresh runs on every build, not only the first.
		list.refresh();
		addView(backButton);
	}

	void refresh() {
		list.refresh();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		if (common.GameState.needsSetup) {
			buildLayout();
			common.GameState.needsSetup = false;
		}
		View child = null;
		int i = getChildCount();
		for (int j = 0; j < i; j++) {
			child = getChildAt(j);
			int k = child.getId();
			switch (k) {
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(0, 0, r, b);
				break;

			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(
						0, 30,
						child.getMeasuredWidth(),
						b - 30);
				break;

			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(
						r - child.getMeasuredWidth(), b
								- child.getMeasuredHeight(), r,
						b);
				break;
				
			// A child with id 1 is placed 20 pixels in from the bottom-right corner.
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(r - child.getMeasuredWidth()
						- 20, b - child.getMeasuredHeight() - 20,
						r - 20, b - 20);
				break;
			}
		}
	}

	public static class Image_broadcast extends BroadcastReceiver {
		final Liandan_danyao_view owner;

		public Image_broadcast(
				Liandan_danyao_view danyao_view_caoyao) {
			super();
			owner = danyao_view_caoyao;
		}

		/**
		 * Each matching broadcast refreshes the owner's list through refresh.
		 */
		public void onReceive(Context context, Intent intent) {
			owner.refresh();
		}
	}
}
