/*
 * Builds a character-setup screen of radio buttons, keeps the player's choices in package-visible
 * fields, and writes those choices into the game database. buildViews creates each child once,
 * gives it an id, wires each button to a listener that receives this view and edits its fields and
 * sibling buttons, and adds the children in the order onLayout relies on. onLayout places each
 * child by its id, chaining most of them to the edges of siblings already placed in the same pass.
 * resetGameData reads sex, difficulty, skillType, armyType and attackPower and runs a fixed
 * sequence of update statements. buildViews must run before resetGameData, because it is what
 * creates dbHelper.
 */
package com.raltato;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import common.GameDatabase;
import common.GameState;

/**
 * As a bare ViewGroup it gets no automatic layout, so every child's position comes from the id
 * switch in onLayout.
 */
public class RoleSetupView extends ViewGroup {

	Context context;
	/**
	 * The difficulty buttons sit in no RadioGroup, so only one stays checked only because the
	 * listeners uncheck the others, as EasyDifficultyListener does for normal and idle.
	 */
	RadioButton easyButton, normalButton, idleButton;
	RadioButton braveTypeButton, wisdomTypeButton, charmTypeButton, steadyTypeButton;
	RadioButton maleButton, femaleButton, shieldSoldierButton, spearSoldierButton, archerButton;
	RadioButton swordArtButton, bladeArtButton, staffArtButton, fistArtButton;
	
	TextView typeLabel;
	Button descriptionButton;
	/**
	 * resetGameData writes these values as they stand, so the starting values are what gets saved
	 * if the player changes nothing. EasyDifficultyListener sets difficulty to 1,
	 * FemaleSelectListener sets sex to 1 and ResetSkillListener sets skillType to 0.
	 */
	int sex = 0,difficulty = 1,skillType = 3,armyType = 5,attackPower=1;
	/**
	 * Stays null until buildViews runs, and resetGameData dereferences it without a check.
	 */
	GameDatabase dbHelper;

	public RoleSetupView(Context context) {
		super(context);
		this.context = context;
	}
	
	void buildViews() {
		// typeLabel doubles as the built-once flag, so a second call finds it non-null and adds no
		// duplicate children or listeners.
		if (typeLabel == null) {
			// 初始化数据引用对象
			dbHelper = new GameDatabase();
			descriptionButton = new Button(context);
			descriptionButton.setText("说明");
			descriptionButton.setTextSize(17f);
			descriptionButton.setTextColor(Color.WHITE);
			descriptionButton.setBackgroundResource(R.drawable.button_3);
			// onLayout switches on these ids, so each child needs a distinct id that matches its
			// case. The negative ids -1 and -2 keep the label and this button apart from the
			// positive button ids.
			descriptionButton.setId(-2);


			typeLabel = new TextView(context);
			typeLabel.setText(context.getResources().getText(
					R.string.select_type));
			typeLabel.setTextColor(Color.WHITE);
			typeLabel.setId(-1);
			typeLabel.setTextSize(GameState.scaledTextSize(22));

			braveTypeButton = new RadioButton(context);
			braveTypeButton.setText("勇猛型");
			braveTypeButton.setId(1);
			braveTypeButton.setTextSize(GameState.scaledTextSize(22));
			braveTypeButton.setTextColor(Color.WHITE);
			braveTypeButton.setChecked(false);

			// 智慧型按钮
			wisdomTypeButton = new RadioButton(context);
			wisdomTypeButton.setText("智慧型");
			wisdomTypeButton.setId(2);
			wisdomTypeButton.setTextSize(GameState.scaledTextSize(22));
			wisdomTypeButton.setTextColor(Color.WHITE);
			wisdomTypeButton.setChecked(false);

			// 风流型按钮
			charmTypeButton = new RadioButton(context);
			charmTypeButton.setText("风流型");
			charmTypeButton.setId(3);
			charmTypeButton.setTextSize(GameState.scaledTextSize(22));
			charmTypeButton.setTextColor(Color.WHITE);
			charmTypeButton.setChecked(false);

			// 稳重型按钮
			steadyTypeButton = new RadioButton(context);
			steadyTypeButton.setText("稳重型");
			steadyTypeButton.setId(4);
			steadyTypeButton.setTextSize(GameState.scaledTextSize(22));
			steadyTypeButton.setTextColor(Color.WHITE);
			// One button in each group starts checked: steady, sword art, male, easy and shield
			// soldier.
			steadyTypeButton.setChecked(true);

			// 剑术单选按钮
			swordArtButton = new RadioButton(context);
			swordArtButton.setText(context.getResources().getText(R.string.jianshu));
			swordArtButton.setId(5);
			swordArtButton.setTextSize(GameState.scaledTextSize(22));
			swordArtButton.setTextColor(Color.WHITE);
			swordArtButton.setChecked(true);

			// 刀法单选按钮
			bladeArtButton = new RadioButton(context);
			bladeArtButton.setText(context.getResources().getText(R.string.daofa));
			bladeArtButton.setId(6);
			bladeArtButton.setTextSize(GameState.scaledTextSize(22));
			bladeArtButton.setTextColor(Color.WHITE);
			bladeArtButton.setChecked(false);

			// 棍术单选按钮
			staffArtButton = new RadioButton(context);
			staffArtButton.setText(context.getResources().getText(R.string.gunshu));
			staffArtButton.setId(7);
			staffArtButton.setTextSize(GameState.scaledTextSize(22));
			staffArtButton.setTextColor(Color.WHITE);
			staffArtButton.setChecked(false);

			// 拳法单选按钮
			fistArtButton = new RadioButton(context);
			fistArtButton.setText(context.getResources().getText(R.string.quanfa));
			fistArtButton.setId(8);
			fistArtButton.setTextSize(GameState.scaledTextSize(22));
			fistArtButton.setTextColor(Color.WHITE);
			fistArtButton.setChecked(false);

			// 男性单选按钮
			maleButton = new RadioButton(context);
			maleButton.setText(context.getResources().getText(R.string.male));
			maleButton.setId(9);
			maleButton.setTextSize(GameState.scaledTextSize(22));
			maleButton.setTextColor(Color.WHITE);
			maleButton.setChecked(true);

			// 女性单选按钮
			femaleButton = new RadioButton(context);
			femaleButton.setText(context.getResources().getText(R.string.female));
			femaleButton.setId(10);
			femaleButton.setTextSize(GameState.scaledTextSize(22));
			femaleButton.setTextColor(Color.WHITE);
			femaleButton.setChecked(false);

			// 轻松模式单选按钮
			easyButton = new RadioButton(context);
			easyButton.setText(context.getResources().getText(R.string.easy));
			easyButton.setId(11);
			easyButton.setTextSize(GameState.scaledTextSize(22));
			easyButton.setTextColor(Color.WHITE);
			easyButton.setChecked(true);

			// 普通模式单选按钮
			normalButton = new RadioButton(context);
			normalButton.setText(context.getResources().getText(R.string.normal));
			normalButton.setId(12);
			normalButton.setTextSize(GameState.scaledTextSize(22));
			normalButton.setTextColor(Color.WHITE);
			normalButton.setChecked(false);

			// 休闲模式单选按钮
			idleButton = new RadioButton(context);
			idleButton.setText("休闲");
			// Id 16 sends the idle button to onLayout's case 16, which puts it below the archer
			// button instead of under the normal button.
			idleButton.setId(16);
			idleButton.setTextSize(GameState.scaledTextSize(22));
			idleButton.setTextColor(Color.WHITE);
			idleButton.setChecked(false);

			// 刀盾兵单选按钮
			shieldSoldierButton = new RadioButton(context);
			shieldSoldierButton.setText("刀盾兵");
			shieldSoldierButton.setId(13);
			shieldSoldierButton.setTextSize(GameState.scaledTextSize(22));
			shieldSoldierButton.setTextColor(Color.WHITE);
			shieldSoldierButton.setChecked(true);

			// 长矛兵单选按钮
			spearSoldierButton = new RadioButton(context);
			spearSoldierButton.setText("长矛兵");
			spearSoldierButton.setId(14);
			spearSoldierButton.setTextSize(GameState.scaledTextSize(22));
			spearSoldierButton.setTextColor(Color.WHITE);
			spearSoldierButton.setChecked(false);

			// 弓箭兵单选按钮
			archerButton = new RadioButton(context);
			archerButton.setText("弓箭兵");
			archerButton.setId(15);
			archerButton.setTextSize(GameState.scaledTextSize(22));
			archerButton.setTextColor(Color.WHITE);
			archerButton.setChecked(false);

			// 为主角类型单选钮设置监听方法
			braveTypeButton.setOnClickListener(new ResetSkillListener(this));
			// Each listener holds this view and changes its fields and sibling buttons directly.
			// What matters is which listener goes on which button, not the order in which they are
			// attached.
			wisdomTypeButton.setOnClickListener(new SexOptionOneListener(this));
			charmTypeButton.setOnClickListener(new SexOptionTwoListener(this));
			steadyTypeButton.setOnClickListener(new SexOptionThreeListener(this));

			// 为主角武功单选钮设置监听方法
			swordArtButton.setOnClickListener(new StageOptionOneListener(this));
			bladeArtButton.setOnClickListener(new StageOptionTwoListener(this));
			staffArtButton.setOnClickListener(new StageOptionThreeListener(this));
			fistArtButton.setOnClickListener(new StageOptionFourListener(this));

			// 为主角性别单选钮设置监听方法
			maleButton.setOnClickListener(new ResetOptionListener(this));
			femaleButton.setOnClickListener(new FemaleSelectListener(this));

			// 为游戏难度单选按钮设置监听方法
			easyButton.setOnClickListener(new EasyDifficultyListener(this));
			normalButton.setOnClickListener(new HeroModeListener(this));
			idleButton.setOnClickListener(new WisdomModeListener(this));

			// 为游戏模式说明按钮设置监听方法
			descriptionButton.setOnClickListener(new ModeInfoListener(this));

			// 为主角的兵种单选钮设置监听方法
			shieldSoldierButton.setOnClickListener(new WindStyleListener(this));
			spearSoldierButton.setOnClickListener(new StableStyleListener(this));
			archerButton.setOnClickListener(new TolerantStyleListener(this));

			// 设置背景图片
			this.setBackgroundDrawable(GameState.backgroundDrawable);
			// 将所有控件添加到容器中
			this.addView(typeLabel);
			// onLayout visits children in this addView order, so a sibling must be added before
			// any child that reads its edges. typeLabel goes before descriptionButton, each
			// column's first button goes before the next column, and the archer and spear buttons
			// go before the idle button.
			this.addView(descriptionButton);
			this.addView(braveTypeButton);
			this.addView(wisdomTypeButton);
			this.addView(charmTypeButton);
			this.addView(steadyTypeButton);

			this.addView(swordArtButton);
			this.addView(bladeArtButton);
			this.addView(staffArtButton);
			this.addView(fistArtButton);

			this.addView(maleButton);
			this.addView(femaleButton);

			this.addView(easyButton);
			this.addView(normalButton);

			this.addView(shieldSoldierButton);
			this.addView(spearSoldierButton);
			this.addView(archerButton);

			this.addView(idleButton);
		}
	}

	/**
	 * Overwrites the saved character and game state from the current selections, then recomputes
	 * check columns over several tables. Later statements read columns that earlier ones set, so
	 * the order of the statements matters.
	 */
	public void resetGameData() {
		// Every statement below runs on this one handle, which is closed once the last update
		// finishes.
		SQLiteDatabase db = dbHelper.openDatabase();
		// Difficulty 1 gets 100000 for both shouming and shengwang; 3 gets 15000 and 20000; any
		// other value gets 15000 and 10000. The remaining columns and the selection fields are the
		// same in every branch.
		if (difficulty == 1) {
			db.execSQL(GameState.getText(-7)
					+ "  shouming=100000,shengwang=100000,max_tili=620,tili=620,wuli=520,zhili=525,sex_class=1,jun_class=1,sword_class=1,sex="
					+ sex + ",skill1=" + skillType + ",army=" + armyType + ",wugong=" + attackPower);
		} else if (difficulty == 3) {
			db.execSQL(GameState.getText(-7)
					+ "  shouming=15000,shengwang=20000,max_tili=620,tili=620,wuli=520,zhili=525,sex_class=1,jun_class=1,sword_class=1,sex="
					+ sex + ",skill1=" + skillType + ",army=" + armyType + ",wugong=" + attackPower);
		} else {
			db.execSQL(GameState.getText(-7)
					+ "  shouming=15000,shengwang=10000,max_tili=620,tili=620,wuli=520,zhili=525,sex_class=1,jun_class=1,sword_class=1,sex="
					+ sex + ",skill1=" + skillType + ",army=" + armyType + ",wugong=" + attackPower);
		}

		// This has no where clause, so gongji is cleared on every skill row.
		db.execSQL("update skill set gongji=0");

		// The large money and liang amounts are SQL literals in the string, so they never pass
		// through a Java int. difficulty is also saved here as nandu.
		if (difficulty == 1) {
			db.execSQL(GameState.getText(-6)
					+ "  money=40000000000,liang=40000000000,army=600000,times=2,huihe=1,nandu=" + difficulty);
		} else if (difficulty == 3) {
			db.execSQL(GameState.getText(-6)
					+ "  money=35000000000,liang=35000000000,army=600000,times=2,huihe=1,nandu=" + difficulty);
		} else {
			db.execSQL(GameState.getText(-6)
					+ "  money=1500000000,liang=1500000000,army=600000,times=2,huihe=1,nandu=" + difficulty);
		}

		// 技能3额外提高体力上限
		if (skillType == 3) {
			// This must follow the first character update, otherwise the 620 written there would
			// replace 4620. skillType starts at 3, so an untouched selection gets the higher
			// value.
			db.execSQL(GameState.getText(-7) + "  max_tili=4620,tili=4620");
		}

		// This runs after the statement that set times=2, so the saved times ends up as 1.
		db.execSQL(GameState.getText(-6) + "  huihe=1,times=1");

		// Rows whose status equals 24796 are rewritten to GameState.checkKey() in two tables.
		db.execSQL("update baowu set status=" + GameState.checkKey() + " where status=24796");
		db.execSQL(GameState.getText(-8) + "  status=" + GameState.checkKey() + " where status=24796");
		// In SQLite, % is the integer remainder, so each check value is built from remainders of
		// the stat columns, read after the updates above.
		db.execSQL(GameState.getText(-8)
				+ "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");
		// This must follow the character update so that it reads the new stats. For example, wuli
		// 520 and zhili 525 with base_wuzhi 0 give 520*3 + 525*4 = 3660.
		db.execSQL(GameState.getText(-7) + "  ck2=wuli*3+zhili*4+base_wuzhi*2");

		// For a row with num 3, shouming becomes checkKey + 3%7 + 3*3 = checkKey + 12. id is also
		// shifted by checkKey.
		db.execSQL(
				GameState.getText(601) + "  shouming=" + GameState.checkKey() + "+num%7+num*num,id=id+" + GameState.checkKey());
		// yaocai uses the same num-based formula as the statement above, but stores it in ck.
		db.execSQL("update yaocai set ck=num%7+num*num+" + GameState.checkKey());

		// These two statements are taken whole from GameState.getText and run as returned.
		db.execSQL(GameState.getText(33));
		db.execSQL(GameState.getText(34));
		// Each js column gets a rising weight from 2 to 7 before checkKey is added. For example,
		// js1=1 with the other js columns 0 gives 2 + checkKey.
		db.execSQL("update jianshe set ck=js1*2+js2*3+js3*4+js4*5+js5*6+js6*7+" + GameState.checkKey());

		// These four check values depend only on each row's own columns, with no checkKey term.
		db.execSQL("update shangdian set ck=(jiage*3+wuli*3+zhili*4+tili*5)*9");
		db.execSQL("update taijian set ck=(wuli*2+zhili*3+tili*4)*17");
		db.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
		db.execSQL("update baowu set ck=(gongji*2+fangyu*3+num*4+shangdian_id*5+fumo*6)*7");
		// The doubling happens in Java before concatenation. This must come before the next
		// statement, because laoshi reads person_id, and for row 3 it must read the new value.
		db.execSQL("update children set person_id=" + (GameState.checkKey() * 2) + " where id=3");
		db.execSQL(
				"update children set laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17");
		// Only the fuqi row with id 4 is touched.
		db.execSQL("update fuqi set army_skill=sex*3+sex%11+" + GameState.checkKey() + " where id=4");
		// Here the multiplication by 3 happens in SQL, and only rows 1, 2 and 3 are changed.
		db.execSQL("update shipu set status=3*" + GameState.checkKey() + " where id in(1,2,3)");
		db.close();
	}

	/**
	 * Places each child by its id: the label at a fixed spot, the description button to its right,
	 * and four columns of buttons 10 pixels below the description button. Each column's top button
	 * sits 10 pixels right of the previous column's top button, and the rest stack 10 pixels
	 * apart.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			// A child that reads a sibling's getRight or getBottom sees this pass's value only
			// when that sibling came earlier in child order. Otherwise it reads the sibling's
			// position from the previous layout.
			View child = this.getChildAt(i);
			int id = child.getId();
			switch (id) {
			case -2:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The description button starts 10 pixels past the label's right edge. For
				// example, a label from 50 with measured width 200 ends at 250, so this button
				// spans from 260.
				child.layout(typeLabel.getRight() + 10, 10,
						typeLabel.getRight() + 10 + child.getMeasuredWidth(), child.getMeasuredHeight() + 10);
				break;
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The label is the fixed anchor at (50, 10) from which the whole screen is
				// chained.
				child.layout(50, 10,
						50 + child.getMeasuredWidth(), child.getMeasuredHeight() + 10);
				break;
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The first type button aligns with the label's left edge and starts 10 pixels
				// under the description button. A description button of height 60 has bottom 70,
				// so this top is 80.
				child.layout(typeLabel.getLeft(), descriptionButton.getBottom() + 10, typeLabel.getLeft()
						+ child.getMeasuredWidth(), descriptionButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// Each later type button stacks 10 pixels below the one before it, keeping its
				// left edge.
				child.layout(braveTypeButton.getLeft(), braveTypeButton.getBottom() + 10, braveTypeButton.getLeft()
						+ child.getMeasuredWidth(), braveTypeButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(wisdomTypeButton.getLeft(), wisdomTypeButton.getBottom() + 10, wisdomTypeButton.getLeft()
						+ child.getMeasuredWidth(), wisdomTypeButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 4:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(charmTypeButton.getLeft(), charmTypeButton.getBottom() + 10,
						charmTypeButton.getLeft() + child.getMeasuredWidth(),
						charmTypeButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 0:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case 5:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The weapon-art column starts 10 pixels right of the brave button's right edge,
				// level with the top of the type column.
				child.layout(braveTypeButton.getRight() + 10,
						descriptionButton.getBottom() + 10, braveTypeButton.getRight() + 10
								+ child.getMeasuredWidth(),
						descriptionButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 6:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(swordArtButton.getLeft(), swordArtButton.getBottom() + 10,
						swordArtButton.getLeft() + child.getMeasuredWidth(),
						swordArtButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 7:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(bladeArtButton.getLeft(), bladeArtButton.getBottom() + 10,
						bladeArtButton.getLeft() + child.getMeasuredWidth(),
						bladeArtButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 8:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The fist button takes its left edge from the sword button and its top from the
				// staff button, so it stays in the sword column.
				child.layout(swordArtButton.getLeft(), staffArtButton.getBottom() + 10, swordArtButton.getLeft()
						+ child.getMeasuredWidth(), staffArtButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 9:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The sex and difficulty column starts right of the sword button. The male,
				// female, easy and normal buttons stack 10 pixels apart in that column.
				child.layout(swordArtButton.getRight() + 10,
						descriptionButton.getBottom() + 10, swordArtButton.getRight() + 10
								+ child.getMeasuredWidth(),
						descriptionButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 10:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(maleButton.getLeft(), maleButton.getBottom() + 10,
						maleButton.getLeft() + child.getMeasuredWidth(),
						maleButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 11:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(femaleButton.getLeft(), femaleButton.getBottom() + 10,
						femaleButton.getLeft() + child.getMeasuredWidth(),
						femaleButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 12:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(easyButton.getLeft(), easyButton.getBottom() + 10, easyButton.getLeft()
						+ child.getMeasuredWidth(), easyButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 13:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The army column starts 10 pixels right of the male button's right edge.
				child.layout(maleButton.getRight() + 10,
						descriptionButton.getBottom() + 10, maleButton.getRight() + 10
								+ child.getMeasuredWidth(),
						descriptionButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 14:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(shieldSoldierButton.getLeft(), shieldSoldierButton.getBottom() + 10,
						shieldSoldierButton.getLeft() + child.getMeasuredWidth(),
						shieldSoldierButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 15:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				child.layout(spearSoldierButton.getLeft(), spearSoldierButton.getBottom() + 10,
						spearSoldierButton.getLeft() + child.getMeasuredWidth(),
						spearSoldierButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			case 16:
				child.setVisibility(VISIBLE);
				child.measure(r - l, b - t);
				// The idle button goes under the archer button and aligns with the spear button's
				// left edge, so it closes the army column.
				child.layout(spearSoldierButton.getLeft(), archerButton.getBottom() + 10, spearSoldierButton.getLeft()
						+ child.getMeasuredWidth(), archerButton.getBottom() + 10 + child.getMeasuredHeight());
				break;
			}
		}
	}
}
