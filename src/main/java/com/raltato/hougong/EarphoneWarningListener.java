package com.raltato.hougong;

import android.widget.CompoundButton;
import android.widget.Toast;

import common.GameState;

// PostureBattleView's 声音 box: turns the sound on or off, and asks for earphones when it is on
class EarphoneWarningListener implements CompoundButton.OnCheckedChangeListener {
	final PostureBattleView owner;

	EarphoneWarningListener(PostureBattleView owner) {
		this.owner = owner;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The flag follows the box both ways. Only switching it on shows the short earphone toast.
		GameState.soundEnabled = isChecked;
		if (isChecked) {
			Toast.makeText(owner.context, "请戴上耳机。", Toast.LENGTH_SHORT).show();
		}
	}
}
