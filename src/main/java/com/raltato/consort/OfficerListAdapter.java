/*
 * Turns OfficerListView.officers into list rows. Each map gives a button labelled with title plus
 * info, a text line from info2, and an OfficerClickListener carrying the row's id, title and info.
 * The count follows the current size of owner.officers.
 */
package com.raltato.consort;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;


public class OfficerListAdapter extends BaseAdapter {
    final OfficerListView owner;
    private LayoutInflater mInflater;

    public OfficerListAdapter(OfficerListView owner, Context context) {
        this.owner = owner;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.owner.officers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonHolder holder = new ButtonHolder(owner);
        View view = this.mInflater.inflate(R.layout.keji, null);
        holder.button = (Button) view.findViewById(R.id.view_btn);
        TextView textView = (TextView) view.findViewById(R.id.title);

        holder.button.setTextSize(17.0f);
        holder.button.setTextColor(Color.WHITE);
        holder.button.setBackgroundResource(R.drawable.bg_main_black);
        // Example: title "A" and info "B" give "AB "; unlike the consort rows, there is no space
        // between the two parts.
        holder.button.setText(((String) this.owner.officers.get(position).get("title")) + ((String) this.owner.officers.get(position).get("info")) + " ");

        textView.setTextSize(16.0f);
        textView.setTextColor(Color.WHITE);
        textView.setText((String) this.owner.officers.get(position).get("info2"));

        String title = (String) this.owner.officers.get(position).get("title");
        String info = (String) this.owner.officers.get(position).get("info");
        // The map must hold id as an Integer or this cast throws; it is turned into text here and
        // parsed back in OfficerClickListener.
        String id = "" + ((Integer) this.owner.officers.get(position).get("id"));
        holder.button.setOnClickListener(new OfficerClickListener(this, id, title, info));
        return view;
    }
}
