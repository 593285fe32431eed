/*
 * Turns each map in TechListView.items into a row: a button labelled with the entry's title and a
 * text line with its description. The button click goes to a TechClickListener bound to the
 * entry's id. The map keys read here must match those that TechListView.queryItems writes.
 */
package com.raltato.ui5;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;


public class TechListAdapter extends BaseAdapter {
    final TechListView listView;
    private LayoutInflater inflater;

    public TechListAdapter(TechListView listView, Context context) {
        super();
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        // The size comes from listView.items, which TechListView.load fills before it creates this
        // adapter.
        return listView.items.size();
    }

    public Object getItem(int i)
    {
        // Items are not exposed through the adapter, and every row reports id 0.
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View row = inflater.inflate(R.layout.keji, null);
        Button button = (Button)row.findViewById(R.id.view_btn);
        TextView textview = (TextView)row.findViewById(R.id.title);
        button.setTextSize(17F);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.bg_main_black);
        // Two full-width spaces are appended to the title to pad the button label.
        button.setText(String.valueOf((String)listView.items.get(i).get("title")) + "　　");
        textview.setTextSize(17F);
        textview.setTextColor(Color.WHITE);
        textview.setText((String)listView.items.get(i).get("title2"));
        String s = (String)listView.items.get(i).get("title");
        // The id and status values must be stored as Integer, otherwise these casts throw
        // ClassCastException.
        int j = ((Integer)listView.items.get(i).get("id")).intValue();
        int k = ((Integer)listView.items.get(i).get("status")).intValue();
        button.setOnClickListener(new TechClickListener(this, j));
        return row;
    }
}
