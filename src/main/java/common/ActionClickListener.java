/*
 * Click listener that forwards every click to the shared setup object's startImport method.
 */
package common;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {

	final System_setup setup;

	ActionClickListener(System_setup system_setup) {
		setup = system_setup;
	}

	@Override
	public void onClick(View view) {
		setup.startImport();
	}

}
