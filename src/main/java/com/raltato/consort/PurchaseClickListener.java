/*
 * Handles the confirm button of the shop's quantity dialog. It validates the typed amount, checks
 * the total cost against the stored money, and inserts one item row per unit. It then runs the
 * money deduction and shows a toast naming the purchase. The item id, pin and price come from
 * common.GameState, where ItemClickListener left them.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PurchaseClickListener implements DialogInterface.OnClickListener {
	final ShopListView shopView;
	private final EditText amountInput;

	PurchaseClickListener(ShopListView adapter, EditText numberEdit) {
		this.shopView = adapter;
		this.amountInput = numberEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// The dialog is cancelled first, so every path below, including errors, ends with it
		// closed.
		dialog.cancel();
		try {
			int neededNumber = Integer.parseInt(amountInput.getText()
					.toString());
			// The accepted range is 1 to 500, inclusive.
			if (neededNumber <= 0) {
				Toast.makeText(shopView.context, "请输入大于0的数字",
						Toast.LENGTH_LONG).show();
				return;
			}

			if (neededNumber > 500) {
				Toast.makeText(shopView.context, "请输入小于500的数字",
						Toast.LENGTH_LONG).show();
				return;
			}

			// The multiplication is done in long so large totals do not wrap. For example, a price
			// of 5,000,000 times 500 gives 2,500,000,000, which is above the int maximum.
			long allmoney = common.GameState.selectedPrice;
			allmoney = allmoney * neededNumber;

			if (allmoney > shopView.dbHelper
					.queryLong("select money from game")) {
				AlertDialog.Builder noMoneyBuilder = new AlertDialog.Builder(
						shopView.context);
				common.GameState
						.showMessage("你的钱不够！", "确定", noMoneyBuilder, shopView.context);
				return;
			}

			shopView.db = shopView.dbHelper.openDatabase();
			
			// A single fumo value is rolled per purchase, from 0 to 4499, or from 0 to 2499 when
			// the item's status is 8. Every inserted row shares this value.
			int fu=shopView.random.nextInt(4500);
			if(   shopView.dbHelper.queryInt("select status from shangdian where id="
					+ common.GameState.selectedItemId)==8 ){
				fu=shopView.random.nextInt(2500);
			}
			
			for (int i = 1; i <= neededNumber; i++) {

				shopView.db.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
						+ common.GameState.selectedItemId
						+ ","
						+ common.GameState.selectedLevel
						+ ",0,0,"
						+ fu
						+ ")");
			}

			shopView.db.execSQL(common.GameState.getText(121));
			// The money clause is appended to the text from getText(-6). These three statements
			// run in this order after the inserts.
			shopView.db.execSQL(common.GameState.getText(-6) + "  money=money-"
					+ allmoney);
			shopView.db.execSQL(common.GameState.getText(34));

			shopView.db.close();
			String gName = shopView.dbHelper
					.queryString("select name from shangdian where id="
							+ common.GameState.selectedItemId);

			Toast.makeText(
					shopView.context,
					"已购买"
							+ neededNumber
							+ "个"
							+ "\n"
							+ common.GameState.levelText(common.GameState.selectedLevel) + gName + "（+"
							+ fu+ "）",
					Toast.LENGTH_LONG).show();

		} catch (Exception ex) {
			// Reached by empty or non-numeric input and by any database error.
			Toast.makeText(shopView.context, "购买失败", Toast.LENGTH_LONG)
					.show();
		}
	}
}
