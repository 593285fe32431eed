/*
 * Holds a row's button and name label for a ConsortListView, with the owner fixed at construction.
 */
package com.raltato.consort;

import android.widget.Button;
import android.widget.TextView;

public final class ViewHolder
{
	final ConsortListView owner;
	public Button useButton;
	public TextView nameView;
	
	public ViewHolder(ConsortListView owner)
	{
		this.owner = owner;
	}
}
