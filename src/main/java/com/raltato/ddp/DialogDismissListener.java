/*
 * Positive-button listener for the renderer's alert dialog; any click cancels the dialog that sent
 * it.
 */
package com.raltato.ddp;

import android.content.DialogInterface;

class DialogDismissListener
 implements android.content.DialogInterface.OnClickListener
{
	final BoardRenderer painter;
	DialogDismissListener(BoardRenderer boardrenderer)
	{
		painter = boardrenderer;
	}
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
	}
}
