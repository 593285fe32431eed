/*
 * Numbered list adapter over Drag_activity.items that shows each string as "n." plus its text in
 * black 20sp on the listview_bg1 background.
 */
package com.raltato.cike;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raltato.R;

class DragItemAdapter extends ArrayAdapter<String>
{

    final Drag_activity activity;

    DragItemAdapter(Drag_activity drag_activity)
    {
        super(drag_activity, R.layout.row, drag_activity.items);
        activity = drag_activity;
    }


    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused; a new one is inflated against the parent without attaching, so
        // the parent's layout params apply.
        if(view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.row, viewgroup, false);
        }
        // The text is read from activity.items by position, not from getItem, so that list must
        // stay in step with the adapter's contents.
        TextView textview = (TextView)view.findViewById(R.id.label);
        textview.setTextColor(Color.BLACK);
        // Numbering is 1-based: position 0 gets the prefix "1.".
        String s = "" + (i + 1) + ".";
        textview.setText("" + s + (String)activity.items.get(i));
        textview.setTextSize(20F);
        view.setBackgroundResource(R.drawable.listview_bg1);
        return view;
    }
}
