/*
 * Groups the image, two text views and progress bar of one live enemy row so BattleListAdapter can
 * fill them, and keeps its BattleListView.
 */
package com.raltato.cike;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ViewHolder
{

    public TextView info;
    public TextView subInfo;
    public ProgressBar progressBar;
    public ImageView image;
    final BattleListView list;

    public ViewHolder(BattleListView battlelistview)
    {
        super();
        list = battlelistview;
    }
}
