/*
 * Checkbox listener that copies the checked state into GameState.soundEnabled, so the flag follows
 * the box on every change.
 */
package common;

import android.widget.CompoundButton;

class SetupCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final System_setup2 setup;
	
	SetupCheckListener(final System_setup2 setup)
	{
		this.setup = setup;
	}
	
	public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
		if (isChecked) {
			GameState.soundEnabled = true;
		}
		else {
			GameState.soundEnabled = false;
		}
	}
}
