/*
 * Renders one row for each unit in GameState.enemies for BattleListView. A unit with life 0 or
 * less gets a plain duizhan2 row. A live unit gets a duizhan3 row with its name, three stats with
 * random display noise, and a life bar. getItem returns null and getItemId returns 0 for every
 * position.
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

public class BattleListAdapter extends BaseAdapter
{

    /**
     * Supplies the shared Random for display noise and is handed to each ViewHolder.
     */
    final BattleListView parent;
    private LayoutInflater inflater;

    /**
     * The count reads the shared enemy list on each call, so after that list changes the list view
     * must get a new adapter before its rows match.
     */
    public int getCount()
    {
        return GameState.enemies.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    /**
     * Each call inflates a new row; the passed-in view is not used.
     */
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        BattleUnit battleunit = GameState.enemies.get(i);
        View row;
        // Zero or negative life counts as defeated, and that row shows no stats.
        if(battleunit.life <= 0)
        {
            row = inflater.inflate(R.layout.duizhan2, null);
        } else
        {
            ViewHolder viewholder = new ViewHolder(parent);
            row = inflater.inflate(R.layout.duizhan3, null);
            viewholder.image = (ImageView)row.findViewById(R.id.img);
            viewholder.info = (TextView)row.findViewById(R.id.info);
            viewholder.subInfo = (TextView)row.findViewById(R.id.info2);
            viewholder.info.setTextColor(Color.WHITE);
            viewholder.info.setTextSize(16F);
            viewholder.subInfo.setTextColor(Color.WHITE);
            viewholder.subInfo.setTextSize(16F);
            // Each call adds 0..99 to every shown value, so the numbers change whenever the row is
            // redrawn; life 12900 shows as 12900..12999.
            int j = battleunit.force + parent.random.nextInt(100);
            int l = battleunit.life + parent.random.nextInt(100);
            int i1 = battleunit.maxLife + parent.random.nextInt(100);
            int k = battleunit.strategy + parent.random.nextInt(100);
            viewholder.info.setText(battleunit.name);
            // Multiplying by 100 and then dividing by 100 gives back the same value at these
            // sizes, e.g. 12950 stays 12950.
            int j1 = l * 100 / 100;
            int k1 = j * 100 / 100;
            int l1 = k * 100 / 100;
            // The text shows the noisy life first, then force, then strategy, each after its own
            // prefix character.
            viewholder.subInfo.setText("\u4F53" + j1 + "\u653B" + k1 + "\u9632" + l1);
            viewholder.progressBar = (ProgressBar)row.findViewById(R.id.bar);
            viewholder.progressBar.setMax(100);
            // Noisy life is taken as a percentage of noisy max life: l 13000 and i1 13050 give
            // 1300000 / 13050 = 99. Because both get separate noise, a unit at full life can come
            // out slightly above 100.
            viewholder.progressBar.setProgress((l * 100) / i1);
            viewholder.image.setImageResource(battleunit.imageRes);
            // Only the name text of a live row gets this listener.
            viewholder.info.setOnClickListener(new ItemClickListener(this));
        }
        return row;
    }

    public BattleListAdapter(BattleListView battlelistview, Context context1)
    {
        super();
        parent = battlelistview;
        inflater = LayoutInflater.from(context1);
    }
}
