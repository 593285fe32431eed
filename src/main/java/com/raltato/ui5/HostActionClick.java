/*
 * Opens the host menu's gallery popup on any click, whichever view was tapped.
 */
package com.raltato.ui5;

import android.view.View;

class HostActionClick implements View.OnClickListener
{
	HostActionClick(MainMenuLayout ctx) { this.host=ctx; }
	final MainMenuLayout host;
	public void onClick(View v)
	{
		host.showGalleryPopup();
	}
}
