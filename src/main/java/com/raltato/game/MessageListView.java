/*
 * List that shows an array of strings through a MessageAdapter and replaces a null array with a
 * one-row message.
 */
package com.raltato.game;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import common.GameDatabase;
import common.GameState;

public class MessageListView extends ListView {

	String[] items;

	GameDatabase helper = new GameDatabase();

	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super
			.getContext());

	Context context;

	public MessageListView(Context context) {
		super(context);
		// A cache color hint of 0 keeps the view's background visible during scrolling.
		this.setCacheColorHint(0);
		this.context = context;
	}

	public void setItems(String[] items, int type) {
		this.items = items;

		// A null array becomes a single placeholder row; type 4 changes its text and appends, on a
		// new line, the remainder of GameState.randomId() divided by 1000000.
		if (this.items == null) {

			this.items = new String[1];
			this.items[0] = "没有物品";

			if (type == 4) {
				this.items[0] = "没有护甲" + "\n" + (GameState.randomId() % 1000000);
			}

		}

		// A new adapter is built on each call, so the list redraws from the current items array.
		MessageAdapter adapter = new MessageAdapter(this, context);
		this.setAdapter(adapter);
	}

}
