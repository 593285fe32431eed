/*
 * Positive button of the officer dialog: it cancels the dialog first, then runs marry with the
 * officer held in GameState.
 */
package com.raltato.ui2;

import android.content.DialogInterface;

class MarryConfirmListener implements DialogInterface.OnClickListener{
	final EmpressGallery gallery;

	MarryConfirmListener(EmpressGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
		dialog.cancel();
		gallery.marry();
	}
}
