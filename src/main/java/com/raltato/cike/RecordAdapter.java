/*
 * Lists the fighters in GameState.characterList, one row each, reading the count live from that
 * shared list. A fighter with no life left gets the bare duizhan2 layout. Every other fighter gets
 * a duizhan3 row with name, stats, a life bar and image. getItem and getItemId give null and 0, so
 * rows can't be looked up through the adapter.
 */
package com.raltato.cike;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltato.R;

import common.BattleUnit;
import common.GameState;

// The player's side of a cike battle (GameState.characterList), one row a fighter, as BattleListAdapter shows the enemies
public class RecordAdapter extends BaseAdapter
{

    final RecordListView parent;
    private LayoutInflater inflater;

    public int getCount()
    {
        return GameState.characterList.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        BattleUnit battleunit = GameState.characterList.get(i);
        // Life at or below zero returns early. No convertView is reused, so each call inflates a
        // fresh row.
        if(battleunit.life <= 0)
        {
            return inflater.inflate(R.layout.duizhan2, null);
        }
        View row = inflater.inflate(R.layout.duizhan3, null);
        TextView info = (TextView)row.findViewById(R.id.info);
        TextView subInfo = (TextView)row.findViewById(R.id.info2);
        info.setTextColor(Color.WHITE);
        info.setTextSize(16F);
        subInfo.setTextColor(Color.WHITE);
        subInfo.setTextSize(16F);
        info.setText(battleunit.name);
        subInfo.setText("体" + battleunit.life + "攻" + battleunit.force + "防" + battleunit.strategy);
        ProgressBar progressBar = (ProgressBar)row.findViewById(R.id.bar);
        progressBar.setMax(100);
        // The bar shows life as a percent of max by integer division: 37 of 80 gives 3700/80 = 46.
        // A max of zero or less shows 0 instead of dividing by zero.
        progressBar.setProgress(battleunit.maxLife > 0 ? battleunit.life * 100 / battleunit.maxLife : 0);
        ((ImageView)row.findViewById(R.id.img)).setImageResource(battleunit.imageRes);
        return row;
    }

    public RecordAdapter(RecordListView recordlistview, Context context1)
    {
        super();
        parent = recordlistview;
        inflater = LayoutInflater.from(context1);
    }
}
