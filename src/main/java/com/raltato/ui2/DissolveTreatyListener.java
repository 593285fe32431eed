/*
 * Click handler that asks the host palace view to confirm dissolving every treaty with the current
 * province.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;

import com.raltato.R;

import common.GameState;

class DissolveTreatyListener implements View.OnClickListener {
	final PalaceView host;
	
	DissolveTreatyListener(PalaceView host)
	{
		this.host=host;
	}
	
	public void onClick(View v) {
		// The prompt uses the province name from GameState and warns of an 80% prestige loss and
		// friendship reset; button labels come from the confirm and cancel string resources.
		host.showConfirmDialog("你要解除" + GameState.provinceName + "的全部条约吗？"
				+ "\n会扣除你80%的皇威，而且友好度清零。",
				host.context.getResources().getText(
						R.string.confirm).toString(),host.context.getResources().getText(
								R.string.cancel).toString(), new AlertDialog.Builder(
				host.context));
	}
}
