/*
 * Feeds the achievement grid a fixed set of cells, each showing text from the grid's arrays and an
 * icon. Each icon carries a RewardClickListener bound to the cell's position.
 */
package com.raltato.ui5;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.GridItemHolder;

public class RewardGridAdapter extends BaseAdapter
{
    final AchievementGridView gridView;

    private Context context;
    private LayoutInflater mInflater;

    public RewardGridAdapter(AchievementGridView gridView, Context context1)
    {
        super();
        this.gridView = gridView;
        context = context1;
        mInflater = LayoutInflater.from(context1);
    }

    public int getCount()
    {
        // A fixed count of 11 means positions 0 to 10 are requested. The grid's titles and
        // descriptions arrays must therefore hold at least 11 entries.
        return 11;
    }

    public Object getItem(int i)
    {
        return i;
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new row is inflated on every call and the recycled view is not reused. The holder is
        // tagged onto the row but is only read within this method.
        View row = LayoutInflater.from(context).inflate(R.layout.gridview_list, null);
        GridItemHolder griditemholder = new GridItemHolder();
        griditemholder.image = (ImageView)row.findViewById(R.id.grid_image);
        griditemholder.time = (TextView)row.findViewById(R.id.grid_time);
        row.setTag(griditemholder);
        // Cell text is the title and the description at the same index, joined with no separator.
        griditemholder.time.setText(String.valueOf(gridView.titles[i]) + gridView.descriptions[i]);
        griditemholder.time.setTextSize(16F);
        griditemholder.time.setTextColor(Color.WHITE);
        griditemholder.image.setImageResource(R.drawable.huangguan);
        griditemholder.image.setClickable(true);
        griditemholder.image.setOnClickListener(new RewardClickListener(this, i));
        return row;
    }
}
