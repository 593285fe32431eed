/*
 * Handles the use button of a pill row by dispatching on the row's pill id. Id 1 opens the buy
 * dialog, ids 2 and 7 take effect at once, id 3 opens the upgrade choice, and ids 4 to 6 open the
 * target dialog. Each of these ids is first recorded in common.GameState.currentPillId for the
 * listeners that run later.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class PillUseClickListener implements View.OnClickListener
{
	final PillAdapter owner;
	private final String pillId;
	private final TextView countView;
	
	PillUseClickListener(PillAdapter owner, String id, TextView t)
	{
		this.owner = owner;
		this.pillId = id;
		this.countView = t;
	}
	
	public void onClick(View v)
	{
		// Ids above 7 are refused, and the id string must parse as an int or onClick throws.
		if (Integer.parseInt(this.pillId) > 7)
		{
			common.GameState.showMessage("任务物品无法服用！", "确定", new AlertDialog.Builder(this.owner.owner.context), this.owner.owner.context);
		}
		else
		{
			// The amount is read from the row's label, not from the database, so it reflects any
			// earlier decrement made here.
			int amount = Integer.parseInt(this.countView.getText().toString());
			if (amount < 1)
			{
				common.GameState.showMessage("丹药数量不足！", "确定", new AlertDialog.Builder(this.owner.owner.context), this.owner.owner.context);
			}
			else
			{
				// Opened for every id that gets this far, even ids that only open a dialog, and
				// closed at the end of this branch.
				this.owner.owner.db = this.owner.owner.dbHelper.openDatabase();
				if (this.pillId.equals("1"))
				{
					common.GameState.currentPillId = 1;
					this.owner.owner.showBuyDialog();
				}
				
				if (this.pillId.equals("2"))
				{
					common.GameState.currentPillId = 2;
					this.owner.owner.db.execSQL("update danyao set num =num-1  where id =2");
					// Pill 2 spends one unit and adds 500 to shengwang.
					this.owner.owner.db.execSQL(common.GameState.getText(-7) + "  shengwang = shengwang+500");
					this.owner.owner.db.execSQL(common.GameState.getText(33));
					Toast.makeText(this.owner.owner.context, "增加了500皇威", Toast.LENGTH_SHORT).show();
				}

				if (this.pillId.equals("3"))
				{
					common.GameState.currentPillId = 3; 
					// Pill 3 is spent here, before the player picks what to upgrade in showChoice.
					this.owner.owner.db.execSQL("update danyao set num =num-1  where id =3");
					this.owner.owner.showChoice("选择升级的对象：", "升级武功", "升级军事", "升级爱情", new AlertDialog.Builder(this.owner.owner.context));
				}

				if (this.pillId.equals("4"))
				{
					common.GameState.currentPillId = 4;
					// Pills 4 to 6 spend nothing here; usePill takes the typed amount off the
					// stock after confirmation.
					this.owner.owner.showConfirm("选择服用的对象：", "确定服用", new AlertDialog.Builder(this.owner.owner.context));
				}

				if (this.pillId.equals("5"))
				{
					common.GameState.currentPillId = 5;
					this.owner.owner.showConfirm("选择服用的对象：", "确定服用", new AlertDialog.Builder(this.owner.owner.context));
				}
				
				if (this.pillId.equals("6"))
				{
					common.GameState.currentPillId = 6;
					this.owner.owner.showConfirm("选择服用的对象：", "确定服用", new AlertDialog.Builder(this.owner.owner.context));
				}
				
				if (this.pillId.equals("7"))
				{
					common.GameState.currentPillId = 7;
					this.owner.owner.db.execSQL("update danyao set num =num-1  where id =7");
					// Pill 7 spends one unit and adds 10000 to shouming.
					this.owner.owner.db.execSQL(common.GameState.getText(-7) + "  shouming = shouming+10000");
					this.owner.owner.db.execSQL(common.GameState.getText(33));
					Toast.makeText(this.owner.owner.context, "增加了1万寿命", Toast.LENGTH_SHORT).show();
				}

				if ((this.pillId.equals("9")) || (this.pillId.equals("10")) || (this.pillId.equals("11")))
				{
					Toast.makeText(this.owner.owner.context, "任务物品不能服用", Toast.LENGTH_SHORT).show();
				}
				// Recomputes shouming on every danyao row after whichever branch ran, as buyPill
				// and usePill also do.
				this.owner.owner.db.execSQL("update danyao set shouming=num%7+num*num+" + common.GameState.checkKey());
				this.owner.owner.db.close();
				if (!this.pillId.equals("1"))
				{
					// Every id except 1 lowers the shown count by one right away, so 5 becomes 4,
					// even for pills 4 to 6, whose stock changes only later in usePill.
					this.countView.setText(amount - 1 + "");
				}
			}
		}
	}
}
