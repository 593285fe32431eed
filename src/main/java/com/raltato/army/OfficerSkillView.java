/*
 * Lets the player pick the emperor or a recruited person and raise their martial skill to one of
 * four higher skills. The emperor's skill is stored in emperor.wugong and a person's in
 * person.skill_id. buildLayout creates the title, spinner and buttons once, then re-adds them and
 * calls loadPersons, which fills two parallel lists and the spinner. PersonSelectedListener copies
 * the chosen entry into selectedPersonId and selectedPersonName. The upgrade button calls
 * upgradeSkill, which checks the current skill, a required recruited person and an unlock value,
 * writes the new skill, then rebuilds the layout. onLayout places each child by its view id,
 * relative to the title and spinner.
 */
package com.raltato.army;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.ArrayList;

public class OfficerSkillView extends ViewGroup {
	GameDatabase helper = new GameDatabase();
	Context context;
	TextView titleText;
	Spinner personSpinner;
	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * Parallel lists: index n of personIds, index n of personNames and spinner position n all
	 * describe the same entry.
	 */
	ArrayList<Integer> personIds;
	ArrayList<String> personNames;
	ArrayAdapter<String> spinnerAdapter;
	/**
	 * Holds -1 for the placeholder entry, 0 for the emperor, and a person id otherwise.
	 */
	int selectedPersonId;
	String selectedPersonName;
	/**
	 * Target skill chosen in upgradeSkill, from 14 to 17.
	 */
	int selectedSkillId;
	Button backButton;
	Button upgradeButton;

	public OfficerSkillView(Context context) {
		super(context);
		personIds = new ArrayList<Integer>();
		personNames = new ArrayList<String>();
		this.context = context;
	}

	/**
	 * Maps the current skill to its successor: 4 to 14, 1 to 15, 2 to 16 and 3 to 17. Any other
	 * value up to 10 cannot be upgraded, and a value above 10 counts as the highest. Example:
	 * current skill 2 targets 16. This needs person 61's status to equal GameState.checkKey() and
	 * skill 16's gongji to equal checkKey() times 16.
	 */
	void upgradeSkill() {
		if (selectedPersonId == -1) {
			GameState.showMessage("请选择武将！", "确定", new Builder(context), context);
			return;
		}
		int i = 0;
		// Id 0 is the emperor entry. Its skill is read from emperor.wugong, not from the person
		// table.
		if (selectedPersonId == 0)
			i = helper.queryInt("select wugong from emperor");
		else
			i = helper.queryInt("select skill_id from person where id="
					+ selectedPersonId);
		if (i > 10) {
			GameState.showMessage("已经是最高级武功！", "确定", new Builder(context),
					context);
			return;
		}
		// Each branch needs a specific person (94, 60, 61 or 83) whose status equals
		// GameState.checkKey(). The message names the person who must be recruited first.
		if (i == 4) {
			selectedSkillId = 14;
			int j = helper
					.queryInt("select status from person where  id=94");
			if (j != GameState.checkKey()) {
				GameState.showMessage("升级太极拳法要先招聘吕布！", "确定", new Builder(
						context), context);
				return;
			}
		} else if (i == 1) {
			selectedSkillId = 15;
			int k = helper
					.queryInt("select status from person where  id=60");
			if (k != GameState.checkKey()) {
				GameState.showMessage("升级松峰剑法要先招聘诸葛亮！", "确定", new Builder(
						context), context);
				return;
			}
		} else if (i == 2) {
			selectedSkillId = 16;
			int l = helper
					.queryInt("select status from person where  id=61");
			if (l != GameState.checkKey()) {
				GameState.showMessage("升级火焰刀法要先招聘关羽！", "确定", new Builder(
						context), context);
				return;
			}
		} else if (i == 3) {
			selectedSkillId = 17;
			int i1 = helper
					.queryInt("select status from person where  id=83");
			if (i1 != GameState.checkKey()) {
				GameState.showMessage("升级达摩棍法要先招聘铁木真！", "确定", new Builder(
						context), context);
				return;
			}
		} else {
			GameState.showMessage("该武功无法升级！", "确定", new Builder(context),
					context);
			return;
		}
		int skill_value = helper
				.queryInt("select gongji from skill where id="
						+ selectedSkillId);
		String skillName = helper
				.queryText("select name from skill where id="
						+ selectedSkillId);
		// Same unlock check as in ArmyUpgradeList: the target skill's gongji must equal checkKey()
		// times its id.
		if (skill_value != GameState.checkKey() * selectedSkillId) {
			GameState.showMessage("国子监没有获得"
					+ skillName, "确定", new Builder(context),
					context);
			return;
		}
		database = helper.openDatabase();
		// Writes to the emperor or the person table, following the same split as the read above.
		if (selectedPersonId == 0) {
			database.execSQL(GameState.getText(-7)
					+ "  wugong=" + selectedSkillId);
		} else {
			database.execSQL(GameState.getText(-8)
					+ "  skill_id=" + selectedSkillId
					+ " where id=" + selectedPersonId);
		}
		database.close();
		GameState.showMessage("升级" + skillName
				+ "成功！", "确定", new Builder(context), context);
		// Rebuilding reloads the spinner so the new skill name appears, and the selection goes
		// back to the first entry.
		buildLayout();
	}

	/**
	 * The views are created only on the first call, guarded by titleText. Later calls reuse them
	 * and their listeners. The ids 5, 2 and 7 choose the placement cases in onLayout.
	 */
	public void buildLayout() {
		if (titleText == null) {
			titleText = new TextView(context);
			titleText.setText("选择一个人：");
			titleText.setTextColor(Color.WHITE);
			titleText.setTextSize(GameState.scaledTextSize(18));
			titleText.setId(5);
			personSpinner = new Spinner(context);
			personSpinner.setBackgroundResource(R.drawable.spinner_style);
			personSpinner.setId(2);
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new BackClickListener(this));
			upgradeButton = new Button(context);
			upgradeButton.setId(7);
			upgradeButton.setBackgroundResource(R.drawable.button_3);
			upgradeButton.setText("升级武功");
			upgradeButton.setTextColor(Color.WHITE);
			upgradeButton.setTextSize(18F);
			upgradeButton.setOnClickListener(new UpgradeClickListener(this));
			personSpinner
					.setOnItemSelectedListener(new PersonSelectedListener(this));
			setBackgroundColor(0xff000000);
		}
		GameState.currentInput = "";
		// Children are re-added in the order back, title, spinner, upgrade. onLayout therefore
		// places the title before the spinner reads the title's bounds, and the spinner before the
		// upgrade button reads the spinner's bottom.
		removeAllViews();
		GameState.pendingViewId = -100;
		addView(backButton);
		loadPersons();
		addView(titleText);
		addView(personSpinner);
		addView(upgradeButton);
	}

	/**
	 * The first entry is the emperor with the name of the current skill. If the emperor's wugong
	 * is above 13, it is a "select" placeholder with id -1 instead. The other entries are persons
	 * whose status equals GameState.checkKey() and whose skill_id is below 14. They are ordered by
	 * officer id, highest first, and labelled "name | skill".
	 */
	void loadPersons() {
		personIds = new ArrayList<Integer>();
		personNames = new ArrayList<String>();
		int i = helper.queryInt("select wugong from emperor");
		if (i > 13) {
			personNames.add("选择 ");
			personIds.add(-1);
		} else {
			String s1 = helper
					.queryText("select name from skill where id=" + i);
			personNames.add("皇帝 " + s1);
			personIds.add(0);
		}
		helper = new GameDatabase();
		database = helper.openDatabase();
		String s = "SELECT b.id,b.name,a.name FROM skill a,person b,officer c where a.id=b.skill_id and c.person_id=b.id and b.status="
				+ GameState.checkKey()
				+ " and b.skill_id<14 order by c.id desc";
		cursor = database.rawQuery(s, null);
		int k;
		String s3;
		if (cursor.moveToFirst())
			do {
				k = cursor.getInt(0);
				String s2 = cursor.getString(1);
				s3 = cursor.getString(2);
				personNames.add(s2
						+ " | " + s3);
				personIds.add(k);
			} while (cursor.moveToNext());
		cursor.close();
		database.close();
		spinnerAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		for (int j = 0; j < personNames.size(); j++)
			spinnerAdapter.add(personNames.get(j));

		personSpinner.setAdapter(spinnerAdapter);
		// Selecting position 0 lets PersonSelectedListener record the first entry as the choice.
		personSpinner.setSelection(0);
	}

	/**
	 * Each child's id chooses its box; a child whose id has no case is not laid out. The title (5)
	 * goes at (5,50), the spinner (2) under the title's bottom-left corner, and the upgrade button
	 * (7) 10 pixels under the spinner. Id 1 goes 20 pixels right of the spinner and 10 pixels in
	 * from the top and bottom. Id 1000 goes in the bottom-right corner, and id -1 fills the view.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			switch (view.getId()) {
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0, 0, r, b);
				break;

			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(personSpinner.getRight() + 20, 10,
						20 + personSpinner.getRight() + view.getMeasuredWidth(),
						b - 10);
				break;

			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(titleText.getLeft(), titleText.getBottom(),
						titleText.getLeft() + view.getMeasuredWidth(),
						titleText.getBottom() + view.getMeasuredHeight());
				break;

			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(5, 50, 5 + view.getMeasuredWidth(),
						50 + view.getMeasuredHeight());
				break;

			case 7:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(titleText.getLeft(),
						personSpinner.getBottom() + 10,
						titleText.getLeft() + view.getMeasuredWidth(),
						personSpinner.getBottom() + 10
								+ view.getMeasuredHeight());
				break;

			case 1000:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r - view.getMeasuredWidth(),
						b - view.getMeasuredHeight(), r, b);
				break;
			}

		}

	}
}
