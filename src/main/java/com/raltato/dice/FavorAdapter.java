/*
 * Turns OfficerListView's officer maps into list rows, one row per map. Each row shows title on a
 * button and title2 beside it. The button's FavorClickListener captures that officer's loyalty, id
 * and title when the row is built.
 */
package com.raltato.dice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;

public class FavorAdapter extends BaseAdapter {
	final OfficerListView owner;
	private LayoutInflater inflater;
	public FavorAdapter(OfficerListView owner, Context context) {
		this.owner=owner;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return owner.officers.size();
	}
	@Override
	public Object getItem(int position) {return null;}
	@Override
	public long getItemId(int position) {return 0;}
	@Override
	public View getView(int i, View cView, ViewGroup parent) {		
		// cView is replaced by a newly inflated row on every call, so each row gets its own
		// listener.
		cView = inflater.inflate(R.layout.keji, null);
		Button cb = (Button) cView.findViewById(R.id.view_btn);
		TextView ct = (TextView) cView.findViewById(R.id.title);
		cb.setTextSize(17);
		cb.setTextColor(Color.WHITE);
		cb.setBackgroundResource(R.drawable.bg_main_black);
		cb.setText(owner.officers.get(i).get("title") + "\u3000\u3000");
		ct.setTextSize(17);
		ct.setTextColor(Color.WHITE);
		ct.setText(((String) owner.officers.get(i).get("title2")));
		String title=(String) owner.officers.get(i).get("title");
		// These map values must be Integers for the casts. The listener keeps them as read here,
		// so a changed loyalty shows only after the row is rebuilt.
		int id=(Integer) owner.officers.get(i).get("id");
		int favor=(Integer)owner.officers.get(i).get("zhongcheng");
		cb.setOnClickListener(new FavorClickListener(this,favor,id,title));
		return cView;
	}
}
