/*
 * Click handler that flags GameState for a reload and then removes every child view from its
 * System_setup2.
 */
package common;

import android.view.View;

class ClearViewsClickListener implements View.OnClickListener
{
	final System_setup2 setup;
	
	ClearViewsClickListener(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void onClick(final View v) {
		GameState.reloadRequested = true;
		this.setup.removeAllViews();
	}
}
