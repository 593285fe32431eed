/*
 * Opens the host's confirm dialog with marriage, buy-technology and cancel buttons, plus text
 * stating the friendliness rules.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.view.View;

class MarriageBuyClick implements View.OnClickListener
{
	MarriageBuyClick(MainMenuLayout ctx) { this.host=ctx; }
	final MainMenuLayout host;
	public void onClick(View v) {
		host.showConfirmDialog(null,"公主和亲", "购买科技","取消",new AlertDialog.Builder(host.context),2,"公主和亲可以增加外国友好度，\n极品女儿加150友好。\n购买科技要300友好和占领对应国家。");
	}
}
