/*
 * Feeds LoanListView2's loan maps to a list, one row per map, with a button showing the province
 * name and a text showing the loan summary. Clicking a row's button hands its id and name to
 * LoanItemClickListener, which starts the repay confirmation.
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

public class LoanAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	final LoanListView2 owner;
	
	public LoanAdapter2(LoanListView2 owner, Context context) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return owner.items.size();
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
		// A fresh row is inflated on every call and convertView is not reused, so each row gets
		// its own listener bound to its own id.
		View v = inflater.inflate(R.layout.keji,
				null);
		Button title = (Button) v.findViewById(R.id.view_btn);
		TextView dbs = (TextView) v.findViewById(R.id.title);
		title.setTextSize(17);
		title.setTextColor(Color.WHITE);
		title.setBackgroundResource(R.drawable.bg_main_black);
		// The trailing full-width spaces pad the button text.
		title.setText(owner.items.get(position).get("title")+"　　");
		dbs.setTextSize(17);
		dbs.setTextColor(Color.WHITE);
		dbs.setText((String)owner.items.get(position).get("dks"));
		String nameStr=(String)owner.items.get(position).get("title2");		
		final int idStr=((Integer)owner.items.get(position).get("id"));
		owner.items.get(position).get("daikuan");
		title.setOnClickListener( new LoanItemClickListener(this,idStr,nameStr));

		return v;
		
	}

}
