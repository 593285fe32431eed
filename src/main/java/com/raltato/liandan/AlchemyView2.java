/*
 * Shows a refining screen backed by the game database: a list of refined items plus buttons that
 * refine pills from all herbs, open a dialog to refine equipment, or open a dialog to refine a
 * pill for the selected officer. buildLayout must run first, since it creates dbHelper and the
 * child views that the refine methods and onLayout use. Each refine method opens the database,
 * runs its updates, closes it, shows a message through GameState and refreshes the list. Clicks
 * arrive through small listener classes that call back into this view, and the selections they act
 * on live in static GameState fields.
 */
package com.raltato.liandan;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.consort.RefinedPillListView;
import com.raltato.ui2.OfficerPicker;

import common.GameDatabase;
import common.GameState;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;

public class AlchemyView2 extends ViewGroup {

	/**
	 * Created in buildLayout and null until then, so calling any refine method before buildLayout
	 * throws.
	 */
	GameDatabase dbHelper;
	/**
	 * Each refine method reassigns this from dbHelper.openDatabase() and closes it before
	 * returning, so no connection is kept between calls.
	 */
	SQLiteDatabase database;
	RefinedPillListView listView;
	Button backButton, refineAllButton, equipButton, generalButton;
	ArrayList<String> items = new ArrayList<String>();
	/**
	 * The dialog listeners also read this through owner.context to build their
	 * AlertDialog.Builder.
	 */
	Context context;
	/**
	 * The single source for grades, fumo values, the rare-pill roll and pill splits in every
	 * refine method.
	 */
	Random random = new Random();

	public AlchemyView2(Context cxt) {
		super(cxt);
		context = cxt;
	}

	/**
	 * Builds a dialog whose confirm button runs refineTreasure and whose cancel button only
	 * cancels it. Title and message are set and then cleared to null before create(), so the shown
	 * dialog holds just the WeaponPanel and the two buttons. refineTreasure reads
	 * GameState.selectedIndex, which this method does not set itself. Always returns true.
	 */
	public Boolean showSelectDialog(String prompt, String buttonText1, String buttonText2,
			AlertDialog.Builder builder) {
		builder.setTitle(R.string.app_name)
				.setMessage(prompt)
				.setCancelable(true)
				.setPositiveButton(buttonText1, new ConfirmRefineListener(this))
				.setNegativeButton(buttonText2, new CancelListener(this));
		builder.setTitle(null);
		builder.setMessage(null);
		AlertDialog battleDialog = builder.create();

		WeaponPanel weaponPanel = new WeaponPanel(context);
		weaponPanel.setup();

		battleDialog.setView(weaponPanel);

		battleDialog.dismiss();
		battleDialog.show();
		return  true;
	}

	/**
	 * Needs a selected officer: with GameState.selectedOfficerId at 0 it only shows a message.
	 * Otherwise it updates that officer's row through the statement prefix from
	 * GameState.getText(-8), adds 2 to danyao row 7 and recomputes shouming on every danyao row,
	 * because that update has no where clause. Example: a row whose num is 9 gets shouming =
	 * checkKey() + 2 + 81.
	 */
	void refineFamousPill() {
		if ( GameState.selectedOfficerId == 0 ) {
			GameState.showMessage("\u8981\u9009\u62e9\u4e00\u4e2a\u540d\u5c06\uff01", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
		} else {
			database = dbHelper.openDatabase();

			String sql = GameState.getText(-8);
			database.execSQL(sql + "  status=211 where id=" + GameState.selectedOfficerId);
			database.execSQL("update danyao set num=num+2 where id=7");
			database.execSQL("update danyao set shouming=" + GameState.checkKey() + "+num%7+num*num");

			database.close();

			GameState.showMessage("\u70bc\u5236\u4e86\u4e24\u4e2a\u540d\u5c06\u4e39\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			// A failed refresh is ignored; the database changes are already written and closed by
			// this point.
			try {
				listView.refresh();
			} catch (UnsupportedEncodingException e1) {
			}
		}
	}

	/**
	 * Same dialog shape as showSelectDialog, but with an OfficerPicker as content and
	 * ConfirmCraftListener on the confirm button. Confirming therefore leads to refineFamousPill,
	 * which acts on whatever GameState.selectedOfficerId holds at that moment. Always returns
	 * true.
	 */
	public Boolean showPillSelectDialog(String prompt, String buttonText1, String buttonText2, AlertDialog.Builder builder) {
		builder.setTitle(R.string.app_name)
				.setMessage(prompt)
				.setCancelable(true)
				.setPositiveButton(buttonText1, new ConfirmCraftListener(this))
				.setNegativeButton(buttonText2, new CancelCraftListener(this));
		builder.setTitle(null);
		builder.setMessage(null);
		AlertDialog battleDialog = builder.create();

		OfficerPicker officerPicker = new OfficerPicker(context);
		officerPicker.initView();

		battleDialog.setView(officerPicker);

		battleDialog.dismiss();
		battleDialog.show();
		return  true;
	}

	/**
	 * Crafts one piece of equipment chosen by GameState.selectedIndex, 0 to 8. Each index names
	 * one or two yaocai rows that must each hold at least 10. On success it inserts a baowu row
	 * with that index's shangdian_id, num set to a random grade, status and person_id 0 and the
	 * fumo value, then removes 10 of each material and recomputes ck. An index outside 0 to 8
	 * changes nothing, but the final statement still runs and the list is still refreshed.
	 */
	void refineTreasure() {
		database = dbHelper.openDatabase();

		boolean notEnough = false;
		// fumo is drawn once per call, from 8000 to 8999. The starting grade of 100 is overwritten
		// by every branch that succeeds.
		int shangdianId = 0, fumo = 8000 + random.nextInt(1000), grade = 100;
		// Index 0 uses yaocai 21 and 27 with shangdian_id 48; each later branch repeats the same
		// steps with its own ids.
		if ( GameState.selectedIndex == 0 ) {
			int snakeBone = dbHelper.queryInt("select num from yaocai where id=21"),
					snakeRibber = dbHelper.queryInt("select num from yaocai where id=27");
			
			if ( snakeBone < 10 || snakeRibber < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 48;
				// a roll of 8 yields the top grade
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(21,27)");
				// ck on every yaocai row is recomputed from its current num as
				// num%7+num*num+checkKey(); a num of 15 gives 1+225 plus the key. It runs after
				// the subtraction so ck matches the reduced counts.
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u9f99\u9cde\u7532\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 1 ) {
			int snakeBone = dbHelper.queryInt("select num from yaocai where id=21"),
					snakeFang = dbHelper.queryInt("select num from yaocai where id=22");
			
			if ( snakeBone < 10 || snakeFang < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 49;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(21,22)");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u9f99\u9cde\u9774\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 2 ) {
			int branch = dbHelper.queryInt("select num from yaocai where id=23"),
					feather = dbHelper.queryInt("select num from yaocai where id=25");
			
			if ( branch < 10 || feather < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 50;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(23,25)");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u51e4\u7fbd\u76d4\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 3 ) {
			int eye = dbHelper.queryInt("select num from yaocai where id=26"),
					feather = dbHelper.queryInt("select num from yaocai where id=25");
			
			if ( eye < 10 || feather < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 51;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(26,25)");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u6d77\u795e\u68cd\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 4 ) {
			int eye = dbHelper.queryInt("select num from yaocai where id=26"),
					nail = dbHelper.queryInt("select num from yaocai where id=24");
			
			if ( eye < 10 || nail < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 52;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(26,24)");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u9e92\u9e9f\u5251\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 5 ) {
			int fang = dbHelper.queryInt("select num from yaocai where id=22"),
					nail = dbHelper.queryInt("select num from yaocai where id=24");
			
			if ( fang < 10 || nail < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 53;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(22,24)");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u9f99\u722a\u5200\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 6 ) {
			int ribber = dbHelper.queryInt("select num from yaocai where id=27"),
					toe = dbHelper.queryInt("select num from yaocai where id=28");
			
			if ( ribber < 10 || toe < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 56;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(27,28)");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u9ab7\u9ac5\u738b\u624b\u5957\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 7 ) {
			int fish = dbHelper.queryInt("select num from yaocai where id=29"),
					toe = dbHelper.queryInt("select num from yaocai where id=28");
			
			if ( fish < 10 || toe < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 64;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id in(29,28)");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u4eba\u9c7c\u8170\u5e26\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		} else if ( GameState.selectedIndex == 8 ) {
			// Index 8 is the only branch that needs a single material, yaocai 30.
			int horse = dbHelper.queryInt("select num from yaocai where id=30");
			if ( horse < 10 ) {
				notEnough = true;
			} else {
				shangdianId = 66;
				grade = random.nextInt(8) + 1;
				if ( grade == 8 )
					grade = 100;
				database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
							+ shangdianId + ","
					+ grade + ",0,0," + fumo + ")");
				database.execSQL("update yaocai set num = num-10 where id=30");
				database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
				GameState.showMessage("\u5df2\u70bc\u5236" + GameState.levelText(grade) + "\u795e\u517d\u5750\u9a91\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			}
		}

		// A shortfall still falls through to the shared statement below.
		if ( notEnough ) {
			GameState.showMessage("\u6750\u6599\u4e0d\u8db3\uff01", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
		}

		// Runs after every outcome, including a shortfall or an unknown index, before the database
		// is closed.
		database.execSQL(GameState.getText(121));

		database.close();

		// The list is refreshed only when no shortfall was reported.
		if ( !notEnough ) {
			try {
				listView.refresh();
			} catch (UnsupportedEncodingException e1) {
			}
		}
	}

	/**
	 * Refines from all yaocai rows with id below 21. If any of them holds fewer than 10, it only
	 * shows a message. Otherwise, when the smallest count is at least 50, a 1-in-10 roll empties
	 * those rows and applies the getText(-7) and getText(33) statements; in every other case the
	 * herbs become danyao rows 1 and 2. Any exception, including one from the refresh, is dropped.
	 */
	void refineSuperPill() {
		try {
			int count = dbHelper.queryInt("select count(*) from yaocai where num<10 and id<21");

			if( count >= 1 ) {
				GameState.showMessage("\u6bcf\u79cd\u836f\u6750\u6570\u91cf\u90fd\u8981\u5927\u4e8e10\u4e2a\uff0c\n\u5982\u679c\u90fd\u5927\u4e8e50\u4e2a\u968f\u673a\u51fa\u8d85\u7ea7\u4e39\u836f\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);
			} else {
				// Because the count check passed, minNum is at least 10 here, so number below is
				// at least 2 and random.nextInt(number) gets a positive bound.
				int minNum = dbHelper.queryInt("select min(num) from yaocai where id<21");
				if ( minNum >= 50 && random.nextInt(10) == 6 ) {
					GameState.showMessage("\u70bc\u51fa\u8d85\u7ea7\u589e\u5bff\u4e391\u4e2a\u3002\n\u589e\u52a0\u5bff\u547d10000\uff0c\u7687\u5a011000\uff0c\n\u6700\u5927\u4f53\u529b\u52a040\u3002\n\u836f\u6750\u4e5f\u81ea\u52a8\u6e05\u7a7a\u4e86\uff01", "\u786e\u5b9a", new AlertDialog.Builder(context), context);

					database = dbHelper.openDatabase();

					database.execSQL("update yaocai set num=0 where id<21");
					database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());
					database.execSQL(GameState.getText(-7) + "  shouming = shouming+10000,shengwang=shengwang+1000");
					// The tili raise applies only to rows whose max_tili is below 6400.
					database.execSQL(GameState.getText(-7) + "  max_tili=max_tili+40,tili=tili+40 where max_tili<6400");
					database.execSQL(GameState.getText(33));

					database.close();
				} else {
					// every 5 of each herb make one pill; part of them become prestige pills
					int number = minNum/5, superNumber = random.nextInt(number), bonus = 0;

					// superNumber lies in 0 to number-1 and bonus in 0 to superNumber-1. Row 1
					// therefore gets number-superNumber+bonus and row 2 gets superNumber-bonus,
					// which always sum to number. Example: minNum 23 gives number 4; with
					// superNumber 3 and bonus 1 each row gains 2, and every herb row loses 20.
					if ( superNumber > 1 ) {
						bonus = random.nextInt(superNumber);
					}

					GameState.showMessage("\u70bc\u51fa" + (number - superNumber + bonus) + "\u4e2a\u589e\u5bff\u4e39\u3002\n\u70bc\u51fa" + (superNumber - bonus) + "\u4e2a\u7687\u5a01\u4e39\u3002", "\u786e\u5b9a", new AlertDialog.Builder(context), context);

					database = dbHelper.openDatabase();

					// Every herb row loses number*5, so the smallest one ends with minNum%5 left,
					// from 0 to 4; 23 leaves 3.
					database.execSQL("update yaocai set num=num-"+number*5+"  where id<21");
					database.execSQL("update danyao set num=num+" + (number - superNumber + bonus) + " where id=1");
					database.execSQL("update danyao set num=num+" + (superNumber - bonus) + " where id=2");
					// Recomputes shouming on all danyao rows from the updated num, by the same
					// formula used for ck on yaocai.
					database.execSQL("update danyao set shouming=num%7+num*num+" + GameState.checkKey());
					database.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());

					database.close();
				}

				// Reached from both branches, so the list shows the new counts either way.
				listView.refresh();
			}
		} catch ( Exception e ) {
		}
	}

	/**
	 * Creates dbHelper and the child views only on the first call, which it detects by backButton
	 * still being null. Every call then rebinds the click listeners, re-adds the children and
	 * refreshes the list. The ids set here (0, 2, 3, 4, 5) are what onLayout switches on to place
	 * each child.
	 */
	void buildLayout() {
		if ( backButton == null) {
			dbHelper = new GameDatabase();

			backButton = new Button(context);
			backButton.setBackgroundColor(0);
			backButton.setBackgroundResource(R.drawable.button_4);
			backButton.setText(context.getResources().getText(R.string.back));

			backButton.setTextSize( GameState.scaledTextSize(26) );

			backButton.setTextColor(0xffffffff);
			backButton.setId(5);

			try {
				listView = new RefinedPillListView(context);
			} catch (UnsupportedEncodingException e) {
			}

			listView.setCacheColorHint(0);

			listView.setId(0);

			refineAllButton = new Button(context);
			refineAllButton.setText("\u5168\u90e8\u70bc\u4e39");
			refineAllButton.setTextSize(GameState.scaledTextSize(20));
			refineAllButton.setBackgroundResource(R.drawable.button_2);
			refineAllButton.setId(2);

			equipButton = new Button(context);
			equipButton.setText("\u70bc\u5236\u88c5\u5907");
			equipButton.setTextSize(GameState.scaledTextSize(20));
			equipButton.setBackgroundResource(R.drawable.button_2);
			equipButton.setId(3);

			generalButton = new Button(context);
			generalButton.setText("\u70bc\u6b66\u5c06\u4e39");
			generalButton.setTextSize(GameState.scaledTextSize(20));
			generalButton.setBackgroundResource(R.drawable.button_2);
			generalButton.setId(4);

			this.setBackgroundColor(0xff000000);
		}

		refineAllButton.setOnClickListener(new SuperPillListener(this));
		generalButton.setOnClickListener(new RefineDialogBListener(this));
		equipButton.setOnClickListener(new RefineDialogAListener(this));

		backButton.setOnClickListener(new ClearViewListener(this));

		// The children are re-added in this order, so onLayout places refineAllButton before
		// equipButton and equipButton before generalButton; the later two read the top of the
		// button placed before them.
		this.removeAllViews();
		this.addView(listView);
		this.addView(refineAllButton);
		this.addView(equipButton);
		this.addView(generalButton);
		try {
			listView.refresh();
		} catch (UnsupportedEncodingException e) {
		}
		this.addView(backButton);
	}

	// children are placed according to their view id
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View child;

		int childCount = this.getChildCount();
		// Each child is measured against this view's size and then positioned by its id; ids with
		// no matching case are left where they are.
		for (int i = 0; i < childCount; i++) {
			child = this.getChildAt(i);
			switch (child.getId()) {
			// -1 is View.NO_ID, the id of a child added without setId; such a child is stretched
			// over the whole view.
			case -1: {
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			}
			// The back button sits flush in the bottom-right corner.
			case 5: {
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
				break;
			}
			// generalButton goes 20 pixels above equipButton, which case 3 has already placed
			// during this pass. Example: with bottom 1000 and buttons 80 high, refineAll spans 760
			// to 840, equip 660 to 740 and general 560 to 640.
			case 4: {
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth() - 20, equipButton.getTop() - 20 - child.getMeasuredHeight(), right - 20, equipButton.getTop() - 20);
				break;	
			}
			case 3: {
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth() - 20, refineAllButton.getTop() - 20 - child.getMeasuredHeight(), right - 20, refineAllButton.getTop() - 20);
				break;	
			}
			// refineAllButton's bottom edge sits two of its own heights above the view's bottom,
			// which leaves room for the back button below.
			case 2: {
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth() - 20, bottom - child.getMeasuredHeight() * 3, right - 20, bottom - child.getMeasuredHeight() * 2);
				break;	
			}
			case 1: {
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth() - 20, bottom - child.getMeasuredHeight() - 20, right - 20, bottom - 20);
				break;
			}
			// The list keeps a 5-pixel margin at left and top, takes its measured width and ends
			// at four fifths of bottom, so a bottom of 1000 ends it at 800.
			case 0: {
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(5, 5, child.getMeasuredWidth() + 5, bottom * 4/5);
				break;
			}
			default:
				break;
			}
		}
	}
}
