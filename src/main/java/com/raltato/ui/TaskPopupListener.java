/*
 * On click, dismisses the battle popup and then has the owning TaskLayout rebuild its children and
 * roll for an encounter through checkEncounter.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class TaskPopupListener implements View.OnClickListener {
	private final PopupWindow popup;
	final TaskLayout owner;

	TaskPopupListener(TaskLayout taskLayout, PopupWindow window) {
		owner = taskLayout;
		popup = window;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		owner.checkEncounter();	
	}
}
