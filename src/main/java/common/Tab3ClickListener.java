/*
 * Click handler that calls backup with slot 3 on its System_setup2.
 */
package common;

import android.view.View;

class Tab3ClickListener implements View.OnClickListener
{
	final System_setup2 setup;
	
	Tab3ClickListener(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void onClick(final View v) {
		this.setup.backup(3);
	}
}
