package com.raltato.hougong;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

// The concubines' gallery (Gallery_view) with the pregnant / not pregnant filters: a twin of GirlsPanel
public class Zhenggong extends GirlsPanel {
	GameDatabase dbHelper = helper;
	Gallery_view gallery;
	Button backButton, bedAllButton, pregnantButton, othersButton;

	public Zhenggong(Context context) {
		super(context);
	}

	Boolean checkOk() {
		return isLicensed();
	}

	public Boolean showConfirmPopup(String message, String ok, String cancel, AlertDialog.Builder builder) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, message, ok, cancel);
		PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new ZhenggongRunClick(this, popup));
		dialog.cancelButton.setOnClickListener(new ZhenggongDismissClick(this, popup));
		return true;
	}

	public void initViews() {
		if (backButton == null) {
			setBackgroundDrawable(GameState.loadDrawable(context, R.drawable.bgsz));
			gallery = new Gallery_view(context);
			gallery.setId(0);
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new ClearZhenggongClick(this));
			bedAllButton = new IconButton(context, 32);
			bedAllButton.setOnClickListener(new ExecuteAllGirlsClick(this));
			executeButton = bedAllButton;
			pregnantButton = new IconButton(context, 34);
			pregnantButton.setText("怀孕");
			pregnantButton.setOnClickListener(new SetStateMinusOneClick(this));
			othersButton = new IconButton(context, 34);
			othersButton.setText("未怀孕");
			othersButton.setId(-3);
			othersButton.setOnClickListener(new SetStateMinusTwoClick(this));
		}
		removeAllViews();
		addView(gallery);
		gallery.loadList();
		addView(backButton);
		addView(bedAllButton);
		addView(pregnantButton);
		addView(othersButton);
	}

	// after the bed-all and on GameState.reloadMain the gallery is built again
	@Override
	public void buildLayout() {
		initViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (othersButton.getParent() == this) {
			othersButton.measure(r - l, b - t);
			othersButton.layout(pregnantButton.getRight() + 10, pregnantButton.getTop(),
					pregnantButton.getRight() + 10 + othersButton.getMeasuredWidth(), pregnantButton.getBottom());
		}
	}
}
