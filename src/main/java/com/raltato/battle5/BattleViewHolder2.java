/*
 * Plain holder for the icon, name text, info text and troop bar that BattleAdapter2 fills for one
 * enemy row, plus the owning list.
 */
package com.raltato.battle5;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class BattleViewHolder2 {
	
	public ImageView icon;
	public TextView nameText;
	public TextView infoText;
	public ProgressBar progressBar;
	final BattleListView2 list;
	
	public BattleViewHolder2(BattleListView2 list){
		this.list = list;
	}
	
}
