/*
 * Builds one row per map in the owner's pills list, showing the pill's name and count and a button
 * wired to a PillUseClickListener for that pill's id. PillListView.refresh must fill the list
 * before the adapter is asked for rows.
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


public class PillAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	final PillListView owner;
	
	public PillAdapter(PillListView parent, Context context)
	{
		this.owner = parent;
		this.mInflater = LayoutInflater.from(context);
	}
	
	public int getCount()
	{
		// Reads the owner's list on each call, so the count follows whatever refresh loaded last.
		return this.owner.pills.size();
	}
	
	public Object getItem(int position)
	{
		return null;
	}
	
	public long getItemId(int position)
	{
		return 0L;
	}
	
	public View getView(int position, View view, ViewGroup parent)
	{
		int param2 = 20;
		// The passed-in view is not reused, so each call inflates a new row.
		View row = this.mInflater.inflate(R.layout.fuyongdanyao_list, null);
		TextView nameLabel = (TextView) row.findViewById(R.id.danyao_name);
		TextView valueLabel = (TextView) row.findViewById(R.id.danyao_num);
		Button useButton = (Button) row.findViewById(R.id.fuyong_danyao);
		useButton.setBackgroundResource(R.drawable.button_2);
		String id = (String)this.owner.pills.get(position).get("id");
		String name = (String)this.owner.pills.get(position).get("name");
		nameLabel.setText(name + " 数量:");
		valueLabel.setText(this.owner.pills.get(position).get("num") + "");
		valueLabel.setTextColor(Color.WHITE);
		nameLabel.setTextColor(Color.WHITE);
		valueLabel.setTextSize(common.GameState.scaledTextSize(param2));
		nameLabel.setTextSize(common.GameState.scaledTextSize(param2));
		useButton.setText("服用丹药");
		// The listener gets the count label so it can lower the shown number itself after a use.
		useButton.setOnClickListener(new PillUseClickListener(this, id, valueLabel));
		return row;
	}
}
