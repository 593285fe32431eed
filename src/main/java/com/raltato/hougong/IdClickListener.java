/*
 * Shows a dialog with the phone's identifier: the 15-character deviceId when one is set, otherwise
 * the device key from GameState, each after a prefix text from GameState.getText.
 */
package com.raltato.hougong;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

/**
 * 显示手机ID
 *
 */
class IdClickListener implements OnClickListener {

	private final ModifierView owner;

	IdClickListener(ModifierView modifierView) {
		owner = modifierView;
	}

	@Override
	public void onClick(View v) {
		try {
			// Long.parseLong throws on a 15-character id that holds non-digits, and it drops
			// leading zeros; any exception shows the fixed error message instead.
			if (GameState.deviceId !=null&&GameState.deviceId.length()==15)
			{	GameState.showMessage(GameState.getText(15)+Long.parseLong(GameState.deviceId), GameState.getText(-1), new Builder(
					owner.context),owner.context);}
			else{
			GameState.showMessage(GameState.getText(17)+GameState.getDeviceKey(owner.context), GameState.getText(-1), new Builder(
					owner.context),owner.context);}
		} catch (Exception e) {
			GameState.showMessage( "id异常", GameState.getText(-1), new Builder(
					owner.context),owner.context);

		}

	}

}
