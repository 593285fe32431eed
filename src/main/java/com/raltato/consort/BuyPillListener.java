/*
 * Reads a typed purchase count from the buy dialog, accepts only 1 to 50000 inclusive, and hands
 * it to PillListView.buyPill.
 */
package com.raltato.consort;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class BuyPillListener implements DialogInterface.OnClickListener
{
	private final EditText input;
	final PillListView owner;
	
	BuyPillListener(PillListView  owner, EditText editText)
	{
		this.owner = owner;
		this.input = editText;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		try
		{
			// Empty or non-numeric text, or a number beyond int range, makes parseInt throw and
			// ends in the catch's toast, and so does any exception thrown from buyPill.
			int buyCount = Integer.parseInt(this.input.getText().toString());
			if (buyCount <= 0)
			{
				Toast.makeText(this.owner.context, "请输入大于0的数字", Toast.LENGTH_LONG).show();
			}
			else if (buyCount > 50000)
			{
				Toast.makeText(this.owner.context, "请输入小于50000的数字", Toast.LENGTH_LONG).show();;
			}
			else
			{
				owner.buyPill(buyCount);
			}
		}
		catch (Exception ignored)
		{
			Toast.makeText(this.owner.context, "吃药失败", Toast.LENGTH_LONG).show();
		}
	}
}
