/*
 * Feeds the current ShopView item list into the list view, one row per BattleUnit with a name
 * button and description text. Each button gets a PurchaseListener carrying that item's price and
 * code.
 */
package com.raltato.zhengban;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;

import common.BattleUnit;

public class ShopAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
	final ShopView shop;

	public ShopAdapter(ShopView shop, Context context) {
		super();

		this.shop = shop;
	     mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Reads shop.items live, so the count follows whatever loadItems last built.
		return shop.items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;

        // A new row is inflated on every call; the passed convertView is replaced, not reused.
        convertView = mInflater.inflate(R.layout.keji, null);
        Button button_q=(Button) convertView.findViewById(R.id.view_btn);
        TextView textview_q=(TextView) convertView.findViewById(R.id.title);
        button_q.setTextSize(17);
        button_q.setTextColor(Color.WHITE);
        button_q.setBackgroundResource(R.drawable.bg_main_black);
        textview_q.setTextSize(17);
        textview_q.setTextColor(Color.WHITE);
        BattleUnit biem = shop.items.get(position);
        button_q.setText(biem.name);
        textview_q.setText(biem.description);
		view = convertView;
		final long money_i=biem.money;//钱
		final int shengwang_i=biem.shengwang;//皇威
		// Item codes are the BattleUnit type minus one; for example, the unit upgrade book with
		// type 11 becomes code 10.
		final int item_i=biem.type-1;//类型
		final String item_name=biem.name;//名字
		button_q.setOnClickListener(new PurchaseListener(this, item_i, item_name, shengwang_i, money_i));
		return view;
		
	}

	
}
