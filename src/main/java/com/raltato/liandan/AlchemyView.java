/*
 * Builds one screen of three icon buttons, plus a fourth that crafts from yaocai row 17 when the
 * stock allows. buildLayout creates the children once and re-adds them on each call. The click
 * listeners call showCraftView, showDanyaoView or craftLotus, and the two show methods replace the
 * whole child list. onLayout places children by view id, and it first reruns buildLayout while the
 * shared GameState.needsSetup flag is set.
 */
package com.raltato.liandan;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import java.util.Random;

public class AlchemyView extends ViewGroup {
	Context context;
	Random random = new Random();
	Button craftButton;
	Button backButton;
	Button pillButton;
	Button alchemyButton;
	AlchemyView2 alchemyView2;
	Liandan_danyao_view danyaoView;
	SQLiteDatabase db;
	common.GameDatabase dbHelper = new common.GameDatabase();

	public AlchemyView(Context context) {
		super(context);
		this.context = context;
	}

	void showCraftView() {
		// Clearing first makes the sub-view replace the buttons instead of stacking over them, and
		// its id -2 makes onLayout stretch it over the full area.
		this.removeAllViews();
		addView(alchemyView2);
		alchemyView2.buildLayout();
	}

	void showDanyaoView() {
		this.removeAllViews();
		addView(danyaoView);
		danyaoView.buildLayout();
	}

	public void buildLayout() {
		// pillButton marks whether the children exist, so they are created only on the first call;
		// later calls reattach listeners and views.
		if (pillButton == null) {
			common.GameState.backgroundDrawable = common.GameState.loadDrawable(context,
					R.drawable.bg_liandan);
			setBackgroundDrawable(common.GameState.backgroundDrawable);
			// The drawable passes through the shared GameState slot, which is set back to null
			// once this view holds it.
			common.GameState.backgroundDrawable = null;
			
			backButton = new common.IconButton(context, 22);
			pillButton = new common.IconButton(context, 57);
			alchemyButton = new common.IconButton(context, 58);
			craftButton = new common.IconButton(context, 82);
			
			danyaoView = new Liandan_danyao_view(context);
			danyaoView.setId(-3);
			alchemyView2 = new AlchemyView2(context);
			alchemyView2.setId(-2);
		}
		backButton.setOnClickListener(new CloseClickListener(this));
		pillButton.setOnClickListener(new PillClickListener(this));
		alchemyButton.setOnClickListener(new LicenseClickListener(this));
		craftButton.setOnClickListener(new CraftClickListener(this));
		this.removeAllViews();
		addView(pillButton);
		addView(alchemyButton);
		addView(backButton);

		// The craft button appears only while yaocai row 17 holds more than 100 and teshujianzhu
		// row 6 is not 100. For example, 150 and 0 show it, and once craftLotus sets the status to
		// 100 the rebuild hides it.
		if (dbHelper.queryInt("select num from yaocai where id=17") > 100
				&& dbHelper
						.queryInt("select status from teshujianzhu where id=6") != 100)
			addView(craftButton);
	}

	void craftLotus() {
		if (dbHelper.queryInt("select num from yaocai where id=17") < 3000) {
			common.GameState.showMessage("要有3000个火莲花！", "确定", new AlertDialog.Builder(
					context), context);
		} else {
			db = dbHelper.openDatabase();
			db.execSQL("update yaocai set num=num-3000 where id=17");
			// This ck update has no WHERE, so every yaocai row gets it. With 3500 before the
			// subtraction, row 17 holds 500 and gets 500%7 + 500*500 = 250003 plus checkKey().
			db.execSQL("update yaocai set ck=num%7+num*num+" + common.GameState.checkKey());
			db.execSQL("update teshujianzhu set status=100 where id=6");
			db.execSQL(common.GameState.getText(121));
			db.close();

			common.GameState.showMessage("获得火药！", "确定", new AlertDialog.Builder(context),
					context);
			buildLayout();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		// ExitClickListener sets this shared flag, and clearing it here stops a rebuild on every
		// later layout pass.
		if (common.GameState.needsSetup) {
			buildLayout();
			common.GameState.needsSetup = false;
		}
		View child = null;
		int i = getChildCount();
		for (int j = 0; j < i; j++) {
			child = getChildAt(j);
			int k = child.getId();
			// Ids -1 to -3 fill the area and 2 is centred below the middle. 1000 sits bottom-left,
			// 3 sits 10 pixels from the right edge at a seventh of the height, 4 ends at
			// mid-height on the left and 5 sits bottom-right. A child with any other id is not
			// positioned.
			switch (k) {
			case -1:
			case -2:
			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(0, 0, r, b);
				break;

			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(
						r / 2 - child.getMeasuredWidth() / 2,
						b / 2,
						r / 2 + child.getMeasuredWidth() / 2,
						b / 2 + child.getMeasuredHeight());
				break;

			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(
						0,
						b - child.getMeasuredHeight(),
						child.getMeasuredWidth(),
						b);
				break;

			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(
						r - child.getMeasuredWidth() - 10,
						b / 7, r - 10,
						b / 7 + child.getMeasuredHeight());
				break;
				
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b
						- t);
				child.layout(
						r / 30,
						b / 2 - child.getMeasuredHeight(),
						r / 30 + child.getMeasuredWidth(), b / 2);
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
			}
		}
	}

}
