/*
 * Builds a panel with a spinner of people to choose from, a 数量 label and a numeric amount field
 * preset to 1. setup creates the views once, resets GameState.selectedPersonId to 0 and calls
 * loadOptions, which fills the parallel ids and labels lists from the emperor and from people
 * holding an officer post. OfficerSelectListener then copies the chosen id into selectedId and
 * GameState.selectedPersonId. onLayout places children by their ids: 1 is the spinner, 2 the label
 * and 3 the amount field.
 */
package com.raltato.liandan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;

import java.util.ArrayList;

public class OfficerPanel extends ViewGroup {
    TextView label;
	public EditText amountInput;
	Spinner spinner;
	String selectedLabel;
	/**
	 * Id of the chosen entry, where 0 stands for the emperor row.
	 */
	int selectedId;
	Cursor cursor;
	SQLiteDatabase database;
	common.GameDatabase dbHelper = new common.GameDatabase();
	/**
	 * ids and labels are parallel: an index in one matches the same spinner item in the other.
	 */
	ArrayList<Integer> ids = new ArrayList<Integer>();
	ArrayList<String> labels = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	Context context;

	public OfficerPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void setup() {
		// Views are built only on the first call; later calls reuse them and just reload the
		// options.
		if (spinner == null) {
			this.label = new TextView(context);
			this.label.setId(2);
			this.label.setText("数量：");
	        this.label.setTextSize(20);
	        this.label.setTextColor(Color.WHITE);

			this.amountInput = new EditText(context);
			this.amountInput.setId(3);
			this.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

			this.spinner = new Spinner(context);
			this.spinner.setBackgroundResource(R.drawable.login_edit1);
			this.spinner.setId(1);
			setBackgroundColor(Color.BLACK);
		}
		this.spinner.setOnItemSelectedListener(new OfficerSelectListener(this));
		common.GameState.selectedPersonId = 0;
		loadOptions();
		// Children are re-added in the order spinner, label, amount field; onLayout visits them in
		// that order, and the label and field read spinner and label bounds that must already be
		// laid out.
		removeAllViews();
		addView(this.spinner);
		addView(this.label);
		addView(this.amountInput);
		this.amountInput.setText("1");
		
	}

	void loadOptions() {
		this.ids = new ArrayList();
		this.labels = new ArrayList();
		int sword_class = this.dbHelper
				.queryInt("select sword_class from emperor");
		int jun_class = this.dbHelper.queryInt("select jun_class from emperor");
		int sex_class = this.dbHelper.queryInt("select sex_class from emperor");
		int wuli = this.dbHelper.queryInt("select wuli from emperor");
		int zhili = this.dbHelper.queryInt("select zhili from emperor");
		int tili = this.dbHelper.queryInt("select max_tili from emperor");
		String skill1 = this.dbHelper
				.queryString("select name from skill where id>4 and s_class=1");
		String skill2 = this.dbHelper
				.queryString("select name from skill where id<5 and s_class=1");
		// The emperor entry is left out only when GameState.currentPillId is 4 or 5; a value of 3
		// or 6 keeps it.
		if ((common.GameState.currentPillId < 4) || (common.GameState.currentPillId > 5)) {
			this.labels.add("皇帝 " + skill2 + sword_class + " " + skill1
					+ jun_class + " 爱情" + sex_class + " 武" + wuli + "智"
					+ zhili + "体" + tili);
			this.ids.add(0);
		}
		this.database = this.dbHelper.openDatabase();
		// The inner joins keep only people who hold an officer post and have matching army_type
		// and skill_id rows, with status equal to GameState.checkKey(); the highest officer id
		// comes first.
		this.cursor = this.database.rawQuery(
				"SELECT a.id,a.name,a.sword_skill,a.army_skill,b.name,c.name,"
						+ "d.name,a.base_power,a.base_wisdom,a.base_life FROM person a,skill b,officer c,skill d where "
						+ " a.army_type=b.id and d.id=a.skill_id and a.id=c.person_id and a.status="
						+ common.GameState.checkKey() + " order by c.id desc", null);
		if (this.cursor.moveToFirst()) {
			int i = 0;
			do {
				i = this.cursor.getInt(0);
				int ii = this.cursor.getInt(2);
				int iii = this.cursor.getInt(3);
				String str = this.cursor.getString(1);// 取第1列数据 姓名。兵种前面的名称是人名。
				String str2 = this.cursor.getString(4);// 取第4列数据 兵种名
				String str3 = this.cursor.getString(5);// 取第5列数据 官职名
				String str4 = this.cursor.getString(6);// 取第6列数据 技能名
				int p = this.cursor.getInt(7);// 取第7列数据 武力
				int b = this.cursor.getInt(8);// 取第8列数据 智力
				int h = this.cursor.getInt(9);// 取第9列数据 体力
				this.labels.add(str + " - " + str3 + " " + str4 + ii + " "+ str2 + iii+ " 武" + p + 
						"智"+b + "体"+h);
				this.ids.add(i);
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		this.database.close();

		this.adapter = new ArrayAdapter(this.context,
				android.R.layout.simple_spinner_dropdown_item);// 官员下拉表符号
		for (int i = 0; i < this.labels.size(); i++) {
			this.adapter.add(this.labels.get(i));
		}
		this.spinner.setAdapter(this.adapter);
		// With no emperor entry and no matching person the list is empty, and selectedId and
		// selectedLabel keep their earlier values.
		if (!this.labels.isEmpty()) {
			this.spinner.setSelection(0);// 初始默认选择0号官员
			this.selectedLabel = this.labels.get(0);
			this.selectedId = this.ids.get(0);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		int i = getChildCount();
		for (int j = 0; j < i; j++) {
			View view = getChildAt(j);
			switch (view.getId()) {
			default:
				break;
			case 0:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0, 0, r, b);

				break;
			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(10, 10, 10 + view.getMeasuredWidth(), 10
						+ view.getMeasuredHeight());
				break;
			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// Example: a spinner measured 50 high ends at bottom 60, so the label sits at x 10
				// with its top at 70.
				view.layout(10, 10 + this.spinner.getBottom(), 10
						+ view.getMeasuredWidth(), 10 + this.spinner.getBottom()
						+ view.getMeasuredHeight());
				break;
			case 3:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// The amount field spans from the label's right edge to the spinner's right edge
				// and is aligned with the label's top.
				view.layout(this.label.getRight(), 10 + this.spinner.getBottom(),
						this.spinner.getRight(),
						10 + this.spinner.getBottom() + view.getMeasuredHeight());
				break;
			}
		}
	}

}
