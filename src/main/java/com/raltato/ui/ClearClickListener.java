/*
 * Click handler that marks the shared game data as changed and then empties the owning overlay of
 * every child view.
 */
package com.raltato.ui;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{

	final OverlayView	owner;

	ClearClickListener(OverlayView overlayview)
	{
		owner = overlayview;
	}

	public void onClick(View view)
	{
		common.GameState.dataChanged = true;
		owner.removeAllViews();
	}
}
