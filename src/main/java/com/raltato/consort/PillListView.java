/*
 * Lists pills from the danyao table and applies their effects. refresh loads the rows into pills
 * and binds a PillAdapter. A row's button leads, through PillUseClickListener, to a buy dialog, an
 * upgrade-choice dialog or a target dialog, and their listeners call back into buyPill, upgrade or
 * usePill. Those methods read the pill and target ids kept in common.GameState and write through
 * dbHelper. Each of them that writes opens the shared db field and closes it again before
 * returning.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.raltato.R;
import com.raltato.liandan.OfficerPanel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PillListView extends ListView
{
	/**
	 * Created once, on the first refresh.
	 */
	AlertDialog.Builder dialogBuilder;
	Cursor cursor;
	Context context;
	common.GameDatabase dbHelper;
	SQLiteDatabase db;
	PillAdapter adapter;
	/**
	 * One map per danyao row with keys id, name, num (an Integer) and shouming; null until refresh
	 * runs.
	 */
	List<Map<String, Object>> pills;
	
	public PillListView(Context context)
		throws UnsupportedEncodingException
	{
		super(context);
		this.dbHelper = new common.GameDatabase();
		this.context = context;
		setCacheColorHint(0);
	}
	
	private List<Map<String, Object>> loadPills()
	{
		List items = new ArrayList();
		new HashMap();
		this.db = this.dbHelper.openDatabase();
		// Id 3 and ids from 11 up are left out; an empty result leaves the list empty, since the
		// loop runs only after moveToFirst succeeds.
		this.cursor = this.db.rawQuery("SELECT id,name,num,shouming FROM danyao where id<>3 and id<11", null);
						if (this.cursor.moveToFirst())
			do
			{
				String id = this.cursor.getString(0);
				String name = this.cursor.getString(1);
				int num = this.cursor.getInt(2);
				String shouming = this.cursor.getString(3);
				Map map = new HashMap();
				map.put("id", id);
				map.put("name", name);
				map.put("num", num);
				map.put("shouming", shouming);
				items.add(map);
			} while (this.cursor.moveToNext());
		this.cursor.close();
		this.db.close();
		return (List<Map<String, Object>>)items;
	}
	
	
	/**
	 * Shows the target-picking dialog for pills 4 to 6, with an OfficerPanel as the dialog's
	 * content; the confirm listener later reads the panel's amount field. The message is cleared
	 * along with the title before create, so only the panel and the two buttons show.
	 */
	public Boolean showConfirm(String message, String okName, AlertDialog.Builder builder)
	{
		OfficerPanel pillDialog = new OfficerPanel(this.context);
		pillDialog.setup();
		builder.setTitle(R.string.app_name).setMessage(message).setCancelable(true)
		.setPositiveButton("确定", new PillUseConfirmListener(this, pillDialog))
		.setNegativeButton("取消", new CancelListener(this));
				builder.setTitle(null);
				builder.setMessage(null);
				AlertDialog dialog = builder.create();
				dialog.setView(pillDialog);
				dialog.dismiss();
				dialog.show();
				return true;
			}
						
	/**
	 * Uses the same layout as showConfirm, with three buttons mapped to upgrade types 1, 2 and 3;
	 * only the button labels passed in reach the screen.
	 */
	public Boolean showChoice(String message, String swordName, String armyName, String loveName, AlertDialog.Builder builder)
	{
		builder.setTitle(R.string.app_name).setMessage(message).setCancelable(true)
		.setPositiveButton(swordName, new SwordUpgradeListener(this))
		.setNegativeButton(armyName, new ArmyUpgradeListener(this))
		.setNeutralButton(loveName, new LoveUpgradeListener(this));
		builder.setTitle(null);
		builder.setMessage(null);
		AlertDialog dialog = builder.create();
		OfficerPanel pillDialog = new OfficerPanel(this.context);
		pillDialog.setup();
		dialog.setView(pillDialog);
		dialog.dismiss();
		dialog.show();
		return true;
	}
	
	
	/**
	 * Reloads pills and binds a new adapter on every call, so callers can run it after any write.
	 */
	public void refresh()
	{
		if (this.dialogBuilder == null) {
			this.dialogBuilder = new AlertDialog.Builder(this.context);
		}
		this.pills = loadPills();
		this.adapter = new PillAdapter(this, this.context);
		setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}
	
	void buyPill(int countBuy)
	{
		// Checks and spends the stock of pill id 1; countBuy arrives from BuyPillListener already
		// within 1 to 50000.
		int num = this.dbHelper.queryInt("select num from danyao where id=1");
		if (num < countBuy) {
			Toast.makeText(this.context, "丹药数量不足！", Toast.LENGTH_SHORT).show();
		} else {
			this.db = this.dbHelper.openDatabase();
			this.db.execSQL("update danyao set num =num-" + countBuy + "  where id =1");
			// Recomputes shouming on every danyao row from that row's own num plus checkKey; with
			// num 3 the value is 3%7+3*3 = 12 plus the key.
			this.db.execSQL("update danyao set shouming=num%7+num*num+" + common.GameState.checkKey());
			this.db.execSQL(common.GameState.getText(-7) + "  shouming = shouming+500*" + countBuy);
			this.db.execSQL(common.GameState.getText(33));
			this.db.close();
			// Each unit adds 500, so 3 units show 1500, and the 50000 cap keeps the product at
			// 25000000, within int.
			Toast.makeText(this.context, "增加了" + countBuy * 500 + "寿命", Toast.LENGTH_SHORT).show();
			refresh();
		}
	}
	
	/**
	 * Applies the pill in currentPillId to the target in selectedPersonId, both read from
	 * common.GameState; amountText comes from the confirm dialog's input.
	 */
	void usePill(String amountText)
	{
		int resultAmount;
		
		// Blank input is turned into "0" before the number check.
		if (amountText.trim().equals("")) 
		{
			amountText = "0";
		}
		if (common.GameState.isNumber(amountText))
		{
			resultAmount = Integer.parseInt(amountText);
			// Ids above 6 stop here; among the remaining ids only 4, 5 and 6 change a stat below.
			if (common.GameState.currentPillId > 6) 
			{
				Toast.makeText(this.context, "这个是任务物品，无法服用！", Toast.LENGTH_SHORT).show();
			}
			else 
			{
				int num = this.dbHelper.queryInt("select num from danyao where id=" + common.GameState.currentPillId);
				if (num < resultAmount)
				{
					Toast.makeText(this.context, "丹药数量不足！", Toast.LENGTH_SHORT).show();
				}
				else
				{
					this.db = this.dbHelper.openDatabase();
					// Pills 4 and 5 give 60 per unit and pill 6 gives 20, so 3 units add 180 or
					// 60.
					int multipled_num = resultAmount * 60;
					int result_num2 = resultAmount * 20;
					// a target id of 0 means the emperor, otherwise a person row
					if ((common.GameState.selectedPersonId > 0)) 
					{
						if ((common.GameState.currentPillId == 4)) {
							this.db.execSQL(common.GameState.getText(-8) + "  base_power=base_power+" + multipled_num + ",power=power+"
									+ multipled_num + " where id=" + common.GameState.selectedPersonId);
						}
						if ((common.GameState.currentPillId == 5)) {
							this.db.execSQL(common.GameState.getText(-8) + "  base_wisdom=base_wisdom+" + multipled_num
									+ ",wisdom=wisdom+" + multipled_num + " where id=" + common.GameState.selectedPersonId);
						}
						if ((common.GameState.currentPillId == 6)) {
							this.db.execSQL(common.GameState.getText(-8) + "  base_life=base_life+" + result_num2 + ",life=life+"
									+ result_num2 + " where id=" + common.GameState.selectedPersonId);
						}
					}
					else 
					{
						// For the emperor only pill 6 changes a stat, raising max_tili and tili by
						// 20 per unit.
						if ((common.GameState.currentPillId == 6)) {
							this.db.execSQL(common.GameState.getText(-7) + "  max_tili=max_tili+" + result_num2
									+ ",tili=tili+" + result_num2);
							this.db.execSQL(common.GameState.getText(33));
						}
					}
					// The used count comes off the pill's stock whichever target was chosen.
					this.db.execSQL("update danyao set num =num-" + resultAmount + "  where id =" + common.GameState.currentPillId);
					this.db.execSQL("update danyao set shouming=num%7+num*num+" + common.GameState.checkKey());
					// Recomputes ck from the six stat columns: wisdom and base_wisdom at 50, power
					// and base_power at 40, life and base_life at 30 give 6+6+7+7+8+8 = 42.
					this.db.execSQL(common.GameState.getText(-8) + "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");
					this.db.close();
					// After a single use the list is not reloaded, because PillUseClickListener
					// has already lowered the shown count by one; any other amount reloads the
					// real counts from the database.
					if (resultAmount != 1) {
						refresh();
					}
					Toast.makeText(this.context, "丹药服用了" + resultAmount + "个", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this.context, "输入数量为0或不是数字！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Opens the purchase dialog prefilled with 1; it is not cancelable and has only the OK button,
	 * so it closes only through BuyPillListener.
	 */
	void showBuyDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("请输入购买的数量（小于50000）");
		builder.setMessage("服用丹药");
		EditText textInput = new EditText(this.context);
		textInput.setText("1");
		// Input type 2 is InputType.TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
		textInput.setInputType(2);
		builder.setView(textInput);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new BuyPillListener(this, textInput));
		builder.create().show();
	}
	
	/**
	 * Raises one level by one: type 1 the sword column, type 2 the jun/army column, type 3
	 * sex_class. A selectedPersonId of 0 targets the emperor row and any other value a person row.
	 * Each level is capped at 50, and every early return closes db first.
	 */
	void upgrade(int upgradeType) 
	{
		this.db = this.dbHelper.openDatabase();
		AlertDialog.Builder builder;
		if (common.GameState.selectedPersonId == 0)
		{
			if ((upgradeType == 1))
			{
				// A level of 50 or more ends the upgrade with a message; otherwise the level goes
				// up by one and tili and max_tili each go up by 10.
				int playerWuClass = this.dbHelper.queryInt("select sword_class from emperor");
				if (playerWuClass >= 50)
				{
					common.GameState.showMessage("皇帝的武功等级已经超过50级了！", "确定", new AlertDialog.Builder(this.context),
							this.context);
					this.db.close();
					return;
				}
				this.db.execSQL(common.GameState.getText(-7) + "  sword_class=sword_class+1,tili=tili+10,max_tili=max_tili+10");
				this.db.execSQL(common.GameState.getText(33));
			}

			if ((upgradeType == 2))
			{
				int playerJunClass = this.dbHelper.queryInt("select jun_class from emperor");
				if (playerJunClass >= 50)
				{
					common.GameState.showMessage("皇帝的军事等级已经超过50级了！", "确定", new AlertDialog.Builder(this.context),
							this.context);
					this.db.close();
					return;
				}
				this.db.execSQL(common.GameState.getText(-7) + "  jun_class=jun_class+1,tili=tili+10,max_tili=max_tili+10");
				this.db.execSQL(common.GameState.getText(33));
			}

			if ((upgradeType == 3))
			{
				int playerSexClass = this.dbHelper.queryInt("select sex_class from emperor");
				if (playerSexClass >= 50)
				{
					common.GameState.showMessage("皇帝的爱情等级已经超过50级了！", "确定", new AlertDialog.Builder(this.context),
							this.context);
					this.db.close();
					return;
				}
				this.db.execSQL(common.GameState.getText(-7) + "  sex_class=sex_class+1,tili=tili+10,max_tili=max_tili+10");
				this.db.execSQL(common.GameState.getText(33));
			}

		} else {
			if ((upgradeType == 3))
			{
				builder = new AlertDialog.Builder(this.context);
				common.GameState.showMessage("皇帝才能升级爱情等级！", "确定", builder, this.context);
				this.db.close();
				return;
			}
			if ((upgradeType == 1))
			{
				int personWuSkill = this.dbHelper.queryInt("select sword_skill from person where id="
						+ common.GameState.selectedPersonId);
				if (personWuSkill >= 50)
				{
					builder = new AlertDialog.Builder(this.context);
					common.GameState.showMessage("武功等级已经超过50级了！", "确定", builder, this.context);
					this.db.close();
					return;
				}
				// A person upgrade adds 10 to life and base_life instead of tili.
				this.db.execSQL("update person set sword_skill=sword_skill+1,life=life+10,base_life=base_life+10 where id="
								+ common.GameState.selectedPersonId);
			}

			if ((upgradeType == 2))
			{
				int personJunSkill = this.dbHelper.queryInt("select army_skill from person where id="
						+ common.GameState.selectedPersonId);
				if (personJunSkill >= 50)
				{
					builder = new AlertDialog.Builder(this.context);
					common.GameState.showMessage("军事等级已经超过50级了！", "确定", builder, this.context);
					this.db.close();
					return;
				}
				this.db.execSQL("update person set army_skill=army_skill+1,life=life+10,base_life=base_life+10 where id="
						+ common.GameState.selectedPersonId);
			}

		}
		// Runs on every path that did not return early, including person upgrades and a type
		// outside 1 to 3.
		this.db.execSQL(common.GameState.getText(33));
		this.db.close();
	}
}
