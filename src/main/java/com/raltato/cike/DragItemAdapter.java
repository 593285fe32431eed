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
        if(view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.row, viewgroup, false);
        }
        TextView textview = (TextView)view.findViewById(R.id.label);
        textview.setTextColor(Color.BLACK);
        String s = (new StringBuilder()).append(i + 1).append(".").toString();
        textview.setText((new StringBuilder()).append(s).append((String)activity.items.get(i)).toString());
        textview.setTextSize(20F);
        view.setBackgroundResource(R.drawable.listview_bg1);
        return view;
    }
}
