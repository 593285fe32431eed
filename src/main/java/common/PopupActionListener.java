/*
 * Click handler that dismisses its popup first and then runs the backup through the setup screen's
 * helper.
 */
package common;

import android.view.View;
import android.widget.PopupWindow;

class PopupActionListener implements View.OnClickListener
{
	final System_setup2 setup;
	private final PopupWindow popup;
	
	PopupActionListener(final System_setup2 setup, final PopupWindow popup) {
		this.setup = setup;
		this.popup = popup;
	}
	
	public void onClick(final View v) {
		this.popup.dismiss();
		this.setup.helper.backup();
	}
}
