/*
 * Negative-button handler for the officer dialog built by EmpressGallery; it cancels the dialog
 * and changes no game state.
 */
package com.raltato.ui2;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener{
	final EmpressGallery gallery;

	CancelListener(EmpressGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
		dialog.cancel();
	}
}
