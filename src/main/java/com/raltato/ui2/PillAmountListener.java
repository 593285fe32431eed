/*
 * Checks the typed pill count before calling useElixir: only 1 to 5000 inclusive passes, so 0 or
 * 6000 gives a toast and writes nothing.
 */
package com.raltato.ui2;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PillAmountListener implements DialogInterface.OnClickListener {
	private final EditText input;
	final EmpressGallery gallery;

	PillAmountListener(EmpressGallery gallery, EditText input) {
		this.gallery = gallery;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Text that is not an integer, such as empty input, makes parseInt throw; the catch shows
		// a failure toast, and it also catches anything thrown by useElixir.
		try {
			int times = Integer.parseInt(input.getText().toString());
			if (times <= 0) {
				Toast.makeText(gallery.context, "请输入大于0的数字",
						Toast.LENGTH_LONG).show();
			} else if (times > 5000) {
				Toast.makeText(gallery.context, "请输入小于5000的数字",
						Toast.LENGTH_LONG).show();
			} else {
				gallery.useElixir(times);
			}
		} catch (Exception exc) {
			Toast.makeText(gallery.context, "吃药失败", Toast.LENGTH_LONG).show();
		}
	}
}
