/*
 * Confirm button handler that cancels the dialog, then has the gallery put the spinner's chosen
 * person into officer slot 7.
 */
package com.raltato.ui4;

import android.content.DialogInterface;

class PositiveDialogListener implements DialogInterface.OnClickListener {
final WifeGallery owner;

PositiveDialogListener(WifeGallery owner) {
this.owner = owner;
}

public void onClick(DialogInterface dialog, int which) {
dialog.cancel();
this.owner.replaceEmpress();
}
}
