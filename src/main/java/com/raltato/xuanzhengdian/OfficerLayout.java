/*
 * Hosts the officer screen: an officer list, a spinner of persons not yet in the officer table, a
 * spinner of seven title choices, and buttons whose listener objects call back into this view.
 * buildLayout creates the widgets on its first run and repopulates them on every run, with
 * loadOfficers filling both spinners from the database. onLayout places each child by its view id,
 * relative to siblings laid out earlier in the same pass. Other code sets GameState.needRebuild or
 * needRefresh to have the screen rebuilt or reloaded at the next layout pass, and the rename
 * action writes to the database and then rebuilds.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.consort.OfficerListView;
import com.raltato.dialog.MessageDialog;

import common.AttributeBubbleView;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.ArrayList;

public class OfficerLayout extends ViewGroup {

	int selectedId;
	int selectedIndex = 0;
	Context context;
	EditText nameInput;
	/**
	 * personIds and personNames are parallel lists whose index 0 is a blank placeholder with id 0,
	 * so a spinner position indexes both lists directly.
	 */
	ArrayList<Integer> personIds = new ArrayList<Integer>();
	ArrayList<String> personNames = new ArrayList<String>();
	/**
	 * titleIds and titleNames are parallel, and each title id equals its position, 0 to 6.
	 */
	ArrayList<Integer> titleIds = new ArrayList<Integer>();
	ArrayList<String> titleNames = new ArrayList<String>();
	OfficerListView officerList;
	AttributeBubbleView backView;
	Button startButton, sortByWisdomButton, dismissButton, renameButton;
	TextView titleLabel;
	ArrayAdapter<String> officerAdapter;
	Spinner officerSpinner, titleSpinner;
	String selectedName, selectedTitle;
	/**
	 * db and cur are opened and closed inside loadOfficers, and helper is replaced on each load.
	 */
	SQLiteDatabase db;
	GameDatabase helper;
	Cursor cur;

	public OfficerLayout(Context context) {
		super(context);
		this.context = context;
		helper = new GameDatabase();
	}

	/**
	 * Keeps at most three characters of the typed name, e.g. "ABCDE" becomes "ABC", binds it as a
	 * parameter so the text is never spliced into the SQL, updates the row of
	 * GameState.selectedPersonId, then rebuilds the screen so the spinners show the new name.
	 */
	void renameSon() {
		String newName = nameInput.getText().toString();
		if (newName.length() > 3)
			newName = newName.substring(0, 3);
		SQLiteDatabase database = helper.openDatabase();
		database.execSQL(GameState.getText(-8)
				+ "  name=? where id=" + GameState.selectedPersonId,
				new Object[] { newName });
		database.close();
		buildLayout();
	}

	/**
	 * Reloads both spinners; any type other than 1 sorts by power instead of wisdom, and the
	 * officer spinner is reset to its blank first entry.
	 */
	void loadOfficers(int type) {
		personIds = new ArrayList<Integer>();
		personNames = new ArrayList<String>();
		personNames.add("");
		personIds.add(0);
		helper = new GameDatabase();
		db = helper.openDatabase();
		// Picks persons absent from the officer table whose status equals GameState.checkKey(),
		// joining skill twice so column 9 is the person's skill name and column 10 the army type
		// name.
		String command = "SELECT a.id,a.name,power,wisdom,sword_skill,army_skill,"
				+ "life,sword_jingyan,army_jingyan,b.name,c.name,a.image_id FROM "
				+ "person a,skill b,skill c where a.skill_id=b.id and a.army_type=c.id "
				+ "and a.id not in(select person_id from officer) "
				+ "and status="
				+ GameState.checkKey();
		if (type == 1)
			command += " order by wisdom desc";
		else
			command += " order by power desc";

		cur = db.rawQuery(command, null);
		if (cur.moveToFirst()) {
			do {
				String name;
				int id = cur.getInt(0);

				name = cur.getString(1);
				String sName = cur.getString(9);
				String aName = cur.getString(10);

				if (id > GameState.personIdLimit)
					name = cur.getString(1);
				int power = cur.getInt(2);
				int wisdom = cur.getInt(3);
				int sSkill = cur.getInt(4);
				int aSkill = cur.getInt(5);
				int life = cur.getInt(6);
				int imageId = cur.getInt(11);
				String tmp = " - ";
				// The son tag is tested last, so for an id above personIdLimit it replaces the
				// image-99 tag.
				if (imageId == 99)
					tmp = "(驸马)";
				// ids above the regular person range belong to sons
				if (id > GameState.personIdLimit)
					tmp = "(儿子)";
				// E.g. skill "X" at 5, army "Y" at 7, life 80, power 90 and wisdom 60 with the
				// default tag give name + " - X5Y7体80武90智60".
				name += tmp + sName + sSkill + aName + aSkill + "体" + life + "武"
						+ power + "智" + wisdom;
				personNames.add(name);
				personIds.add(id);
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		officerAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < personNames.size(); i++) {
			officerAdapter.add(personNames.get(i));
		}

		officerSpinner.setAdapter(officerAdapter);
		officerSpinner.setSelection(0);
		// The selection state starts on the placeholder, so selectedId is 0 until
		// PersonSelectListener picks a real entry.
		selectedName = personNames.get(0);
		selectedId = personIds.get(0);
		titleIds = new ArrayList<Integer>();
		titleNames = new ArrayList<String>();
		titleNames.add("选择侍卫");
		titleIds.add(0);
		titleNames.add("选择将军");
		titleIds.add(1);
		titleNames.add("选择尚书");
		titleIds.add(2);
		titleNames.add("选择侍郎");
		titleIds.add(3);
		titleNames.add("选择太守");
		titleIds.add(4);
		titleNames.add("选择宰相");
		titleIds.add(5);
		titleNames.add("选择太子");
		titleIds.add(6);

		// officerAdapter is reused for the title spinner, so after this method the field holds the
		// title entries rather than the person entries.
		officerAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < titleNames.size(); i++) {
			officerAdapter.add(titleNames.get(i));
		}
		titleSpinner.setAdapter(officerAdapter);
		titleSpinner.setSelection(0);
	}

	/**
	 * Shows a MessageDialog in a focusable popup the size of the screen; OK goes to
	 * DismissAndRefreshListener and cancel to PopupCancelListener, and both are given the popup so
	 * they can close it.
	 */
	void showConfirmPopup(String title, String message, String okLabel,
			AlertDialog.Builder builder) {
		MessageDialog popupContent = new MessageDialog(context);
		popupContent.setContent(2, title, message, okLabel);
		PopupWindow placeText = new PopupWindow(popupContent, GameState.screenWidth + 0,
				GameState.screenHeight + 0, true);

		placeText.setAnimationStyle(android.R.anim.fade_in);
		placeText.showAtLocation(popupContent, Gravity.CENTER, 0, 0);
		popupContent.okButton.setOnClickListener(new DismissAndRefreshListener(
				this, placeText));
		popupContent.cancelButton
				.setOnClickListener(new PopupCancelListener(this,
						placeText));
	}

	/**
	 * Same popup with OfficerConfirmListener on OK; the popup does not block, so the method
	 * returns true before the user chooses and the result never reflects the choice.
	 */
	public Boolean showConfirmPopupResult(String title, String message,
			String okLabel, AlertDialog.Builder builder) {
		MessageDialog popupContent = new MessageDialog(context);
		popupContent.setContent(2, title, message, okLabel);
		PopupWindow placeText = new PopupWindow(popupContent, GameState.screenWidth + 0,
				GameState.screenHeight + 0, true);

		placeText.setAnimationStyle(android.R.anim.fade_in);
		placeText.showAtLocation(popupContent, Gravity.CENTER, 0, 0);
		popupContent.okButton.setOnClickListener(new OfficerConfirmListener(
				this, placeText));
		popupContent.cancelButton.setOnClickListener(new PopupDismissListener(
				this, placeText));
		return true;
	}

	/**
	 * The titleLabel check marks the first run: widgets and their listeners are created only then,
	 * and later calls only reload data and re-add views.
	 */
	void buildLayout() {

		if (titleLabel == null) {
			// GameState.init runs before any GameState size or text helper below is used.
			GameState.init(context);
			nameInput = new EditText(context);
			nameInput.setId(6);
			nameInput.setWidth(200);
			nameInput.setMaxEms(3);
			backView = new AttributeBubbleView(context);
			backView.setId(-2);
			backView.setClickable(true);
			officerList = new OfficerListView(context);
			officerList.setId(0);
			officerList.setCacheColorHint(0);
			officerList.setDivider(new ColorDrawable(0));

			startButton = new IconButton(context, 22);

			sortByWisdomButton = new Button(context);
			sortByWisdomButton.setId(30);
			sortByWisdomButton.setText("按智力排序");
			sortByWisdomButton.setTextSize(GameState.scaledTextSize(18));
			sortByWisdomButton.setBackgroundResource(R.drawable.button_3);
			sortByWisdomButton.setTextColor(Color.WHITE);

			renameButton = new Button(context);
			renameButton.setId(4);
			renameButton.setText("修改儿子姓名");
			renameButton.setTextSize(GameState.scaledTextSize(18));
			renameButton.setBackgroundResource(R.drawable.button_3);
			renameButton.setTextColor(Color.WHITE);

			dismissButton = new Button(context);
			dismissButton.setId(3);
			dismissButton.setText("解聘官员");
			dismissButton.setTextSize(GameState.scaledTextSize(18));
			dismissButton.setBackgroundResource(R.drawable.button_3);
			dismissButton.setTextColor(Color.WHITE);

			titleLabel = new TextView(context);
			titleLabel.setText("选择备用官员：");
			titleLabel.setTextColor(Color.WHITE);
			titleLabel.setTextSize(GameState.scaledTextSize(18));
			titleLabel.setId(5);
			officerSpinner = new Spinner(context);
			officerSpinner.setBackgroundResource(R.drawable.spinner_style);
			officerSpinner.setId(2);
			titleSpinner = new Spinner(context);
			titleSpinner.setBackgroundResource(R.drawable.spinner_style);
			titleSpinner.setId(4);

			backView.setOnClickListener(new ViewRemoveListener(this));
			dismissButton.setOnClickListener(new ResetClickListener(this));
			sortByWisdomButton.setOnClickListener(new ShowFirstClickListener(
					this));
			renameButton.setOnClickListener(new RenameClickListener(this));
			startButton.setOnClickListener(new ClearAllClickListener(this));
			officerSpinner.setOnItemSelectedListener(new PersonSelectListener(
					this));
			titleSpinner.setOnItemSelectedListener(new ItemSelectListener(this));
		}

		// Children are re-added in a fixed order, list, start button, label, officer spinner,
		// dismiss button, title spinner, because onLayout places the label beside the list, the
		// officer spinner under the label, the dismiss button under that spinner and the title
		// spinner under the dismiss button.
		loadOfficers(1);
		removeAllViews();
		addView(officerList);
		officerList.refresh();
		addView(startButton);
		addView(titleLabel);

		addView(officerSpinner);
		addView(dismissButton);

		addView(titleSpinner);
	}

	/**
	 * Reloads the spinners, moves the officer spinner to the end of the child order and adds
	 * backView, which onLayout stretches over the whole view.
	 */
	void refreshOfficers() {
		loadOfficers(1);
		removeView(officerSpinner);
		addView(officerSpinner);
		addView(backView);
	}

	/**
	 * Needs a non-empty GameState.selectedName; the edict text is stored before the confirmation
	 * shows, so the OK listener can use it, and with no selection only a message is shown.
	 */
	void dismissOfficer() {
		if (!GameState.selectedName.equals("")) {
			GameState.edictText = "奉天承运，皇帝诏曰。\n即日起"
					+ GameState.selectedName
					+ "\n被解聘为民。";
			showConfirmPopupResult("你确定将 " + GameState.selectedName + "\n解聘吗？", "确定",
					"取消", new AlertDialog.Builder(context));
		} else {
			GameState.showMessage("请选择一个备用官员！", "确定", new AlertDialog.Builder(context),
					context);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Both flags are cleared after their work, so each request runs once, inside the next
		// layout pass.
		if (GameState.needRebuild) {
			buildLayout();

			GameState.needRebuild = false;
		}
		if (GameState.needRefresh) {
			refreshOfficers();

			GameState.needRefresh = false;
		}
		// Each child's place is chosen by its view id; children with ids not listed here are
		// neither measured nor positioned by this loop.
		int count = getChildCount();
		View child;
		for (int i = 0; i < count; i++) {
			child = getChildAt(i);
			switch (child.getId()) {
			// The officer list sits 20 px from the top-left and stretches down to 20 px above the
			// bottom edge.
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(20, 20, 20 + child.getMeasuredWidth(), bottom - 20);
				break;
			// The name input sits 10 px below renameButton, using that button's last bounds.
			case 6:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(renameButton.getLeft(), renameButton.getBottom()
						+ 10, renameButton.getLeft() + child.getMeasuredWidth(),
						renameButton.getBottom() + 10
								+ child.getMeasuredHeight());
				break;
			// The label sits 5 px right of the officer list and 50 px from the top, so the list
			// must be placed before it.
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(officerList.getRight() + 5, 50, officerList.getRight() + 5 +
						child.getMeasuredWidth(),  child.getMeasuredHeight()+50);
				break;
			// Pinned to the bottom-right corner at its measured size.
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), bottom
						- child.getMeasuredHeight(), right, bottom);
				break;
			// Ids -2 and -1 cover the whole view, so backView overlays everything added before it.
			case -2:
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			// The officer spinner sits directly under the label, with no gap.
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(titleLabel.getLeft(), titleLabel.getBottom(),
						titleLabel.getLeft() + child.getMeasuredWidth(),
						titleLabel.getBottom() + child.getMeasuredHeight());
				break;
			// The dismiss button sits 10 px under the officer spinner.
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(officerSpinner.getLeft(), officerSpinner
						.getBottom() + 10,
						officerSpinner.getLeft() + child.getMeasuredWidth(),
						officerSpinner.getBottom() + 10
								+ child.getMeasuredHeight());
				break;
			// Id 4 sits 10 px under the dismiss button; buildLayout adds only the title spinner
			// with this id.
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(dismissButton.getLeft(),
						dismissButton.getBottom() + 10,
						dismissButton.getLeft() + child.getMeasuredWidth(),
						dismissButton.getBottom() + 10
								+ child.getMeasuredHeight());
				break;
		
			}
		}
	}

}
