/*
 * Click handler that asks its System_setup2 to show the year dialog.
 */
package common;

import android.view.View;

class SetupActionClickListener implements View.OnClickListener
{
	final System_setup2 setup;
	
	SetupActionClickListener(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void onClick(final View v) {
		this.setup.showYearDialog();
	}
}
