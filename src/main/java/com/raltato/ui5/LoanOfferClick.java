/*
 * Opens the host's action dialog with borrow, repay and cancel buttons and a warning that negative
 * funds end the game.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.view.View;

class LoanOfferClick implements View.OnClickListener
{
	LoanOfferClick(MainMenuLayout ctx) { this.host=ctx; }
	final MainMenuLayout host;
	public void onClick(View v) {
		host.showActionDialog(null,"借贷款", "还贷款","取消",new AlertDialog.Builder(host.context),2,"外国贷款\n注意及时还贷款，\n负资金会导致游戏结束。");
	}
}
