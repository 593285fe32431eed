/*
 * Row tag that keeps the row's text view and a back reference to its MessageListView.
 */
package com.raltato.game;

import android.widget.TextView;

public final class MessageHolder {
	public TextView infoText;

	final MessageListView data;

	public MessageHolder(MessageListView data) {
		this.data = data;
	}
}
