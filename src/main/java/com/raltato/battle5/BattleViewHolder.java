/*
 * Holds the views of one troop row as BattleAdapter fills them, plus the list that created the
 * holder.
 */
package com.raltato.battle5;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class BattleViewHolder {
	public TextView info;
	public TextView info2;
	public ImageView image;
	public ProgressBar bar;
	final BattleListView owner;

	public BattleViewHolder(BattleListView battleListView) {
		this.owner = battleListView;
	}
}
