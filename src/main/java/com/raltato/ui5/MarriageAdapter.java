/*
 * Builds one button per map in MarriageListView.items, labelled with the country and its
 * friendliness. Each button gets a MarriageItemClick that carries that row's id and bare country
 * name.
 */
package com.raltato.ui5;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.raltato.R;

///自定义的适配器
public class MarriageAdapter extends BaseAdapter {
	final MarriageListView host;
	//自己的私有变量
	private LayoutInflater inflater;
	
	//自己的构造函数
    public MarriageAdapter(MarriageListView ctx,Context context) {
    	this.host=ctx;
        inflater = LayoutInflater.from(context); 
    }
    
	@Override
	public int getCount() {
		return host.items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	// ListView 在装载的时候都会调用
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/// 装载自定义界面资源
        convertView = inflater.inflate(R.layout.keji, null);
		// Each call inflates a new row from the same layout the loan list uses, ignoring
		// convertView; only the button in it is filled.
		Button button=(Button)convertView.findViewById(R.id.view_btn);
    	button.setTextSize(17.0f);
    	button.setTextColor(Color.WHITE);
    	button.setBackgroundResource(R.drawable.bg_main_black);
    	button.setText((String)host.items.get(position).get("title")+"　　");
    	final String guojia=(String)host.items.get(position).get("title2");
    	// The cast needs an Integer under id, which is how loadItems stores it.
    	final int kid=(Integer)host.items.get(position).get("id");
    	button.setOnClickListener(new MarriageItemClick(this,kid,guojia));
    	return convertView;
	}
}
