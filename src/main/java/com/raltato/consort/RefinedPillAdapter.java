/*
 * Renders one text row per map in the owning RefinedPillListView's items, showing its name and num
 * at scaled size 18. The view loads items in its constructor, so the list is set before this
 * adapter is attached.
 */
package com.raltato.consort;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltato.R;

public class RefinedPillAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	final RefinedPillListView owner;
	
	public RefinedPillAdapter(RefinedPillListView parent, Context context)
	{
		this.owner = parent;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return this.owner.items.size();
	}

	/**
	 * getItem and getItemId return fixed values, so rows are addressed only by position.
	 */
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
		int textSize = 18;
		View row = this.mInflater.inflate(R.layout.lianzhidanyao_list, null);
		TextView ltextname = (TextView)row.findViewById(R.id.lianzhidanyao_text_name);
		TextView ltextnum = (TextView)row.findViewById(R.id.lianzhidanyao_text_num);
		// Both values are converted with toString, so a null name or num in a map throws here.
		ltextname.setText(this.owner.items.get(position).get("name").toString());
		ltextnum.setText(" 数量:" + this.owner.items.get(position).get("num").toString());
		ltextname.setTextColor(Color.WHITE);
		ltextnum.setTextColor(Color.WHITE);
		ltextname.setTextSize(common.GameState.scaledTextSize(textSize));
		ltextnum.setTextSize(common.GameState.scaledTextSize(textSize));
		return row;
	}
}
