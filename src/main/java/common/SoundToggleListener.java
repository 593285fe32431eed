/*
 * Toggle listener that mirrors each change of the checked state into the static
 * GameState.soundEnabled flag, setting it true when checked and false when cleared.
 */
package common;

import android.widget.CompoundButton;

class SoundToggleListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final System_setup setup;

	SoundToggleListener(System_setup system_setup) {
		setup = system_setup;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag)
			GameState.soundEnabled = true;
		else
			GameState.soundEnabled = false;
	}

}
