/*
 * Click handler that calls renameEmperor on its System_setup2 for each click.
 */
package common;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener
{
	final System_setup2 setup;
	
	SecondaryClickListener(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void onClick(final View v) {
		this.setup.renameEmperor();
	}
}
