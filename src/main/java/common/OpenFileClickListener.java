/*
 * Click handler that sets GameState.openFileMode to 2, flags a reload and clears the setup
 * screen's views. It then starts OpenFileActivity from the setup's context.
 */
package common;

import android.content.Intent;
import android.view.View;

import com.raltato.OpenFileActivity;

class OpenFileClickListener implements View.OnClickListener
{
	final System_setup2 setup;
	
	OpenFileClickListener(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void onClick(final View v) {
		GameState.openFileMode = 2;
		GameState.reloadRequested = true;
		this.setup.removeAllViews();
		final Intent intent = new Intent(this.setup.context, OpenFileActivity.class);
		this.setup.context.startActivity(intent);
	}
}
