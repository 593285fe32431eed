/*
 * Click handler that holds only a PopupWindow and dismisses it on each click.
 */
package common;

import android.view.View;
import android.widget.PopupWindow;

class WindowCloseListener implements View.OnClickListener
{
	private final PopupWindow window;
	
	WindowCloseListener(final PopupWindow window) {
		this.window = window;
	}
	
	public void onClick(final View v) {
		this.window.dismiss();
	}
}
