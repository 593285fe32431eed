/*
 * Dialog button handler that only cancels the dialog, leaving the spinner choice and game data
 * unchanged.
 */
package com.raltato.ui4;

import android.content.DialogInterface;

class NegativeDialogListener implements DialogInterface.OnClickListener {
final WifeGallery owner;

NegativeDialogListener(WifeGallery owner) {
this.owner = owner;
}

public void onClick(DialogInterface dialog, int which) {
dialog.cancel();
}
}
