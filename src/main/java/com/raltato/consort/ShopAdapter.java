/*
 * Turns ShopListView.items into one row view per item, with a button showing the title, a text
 * showing the price line, and an image chosen by status and wuqi. Each button gets an
 * ItemClickListener that carries that row's id, pin, jiage2 and texts.
 */
package com.raltato.consort;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;

import java.util.Map;

public class ShopAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final ShopListView list;

	public ShopAdapter(ShopListView listControl, Context context) {
		super();
		this.list = listControl;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// items must be loaded by refresh before this adapter is attached, or this throws.
		return list.items.size(); 
	}

	@Override
	public Object getItem(int position) {
		// Lookups by position are not supported; getView reads list.items directly.
		return null; 
	}

	@Override
	public long getItemId(int position) {
		return 0; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.keji, null);
		Button button = (Button) view.findViewById(R.id.view_btn);
		TextView title = (TextView) view.findViewById(R.id.title);

		button.setBackgroundResource(R.drawable.bg_main_black);// 设置按钮的背景
		button.setTextSize(17);
		button.setText((String) (list.items.get(position).get("title")));
		button.setTextColor(Color.WHITE);

		title.setTextSize(17);
		title.setText((String) (list.items.get(position).get("info")));

		String officerName = (String) (list.items.get(position).get("title"));
		String officerSkills = (String) (list.items.get(position).get("info"));
		// These unboxing casts need every key to be present as an Integer. A missing key throws
		// NullPointerException. jiage2, not the displayed jiage, becomes the price that is
		// charged.
		int itemId = (Integer) (list.items.get(position).get("id"));
		int itemprice = (Integer) (list.items.get(position).get("jiage2"));
		int itempin = (Integer) (list.items.get(position).get("pin"));

		// 设置图片
		ImageView img = (ImageView) view.findViewById(R.id.img);
		// The image is capped at one seventh of the screen height in both directions.
		img.setMaxHeight(common.GameState.screenHeight / 7);
		img.setMaxWidth(common.GameState.screenHeight / 7); 

		int status = (Integer) (list.items.get(position).get("status"));
		// For status 0, the default image is zhuangbei02, replaced for wuqi values 2, 3 or 4.
		// Statuses not tested below, such as 3, keep the layout's own image.
		if (status == 0) {

			int wuqi = (Integer) (list.items.get(position).get("wuqi"));
			img.setImageResource(R.drawable.zhuangbei02);
			if (wuqi == 2) {
				img.setImageResource(R.drawable.zhuangbei01);
			}

			if (wuqi == 3) {
				img.setImageResource(R.drawable.zhuangbei03);
			}
			
	
			if (wuqi == 4) {
				img.setImageResource(R.drawable.zhuangbei06);
			}
			

		}

		if (status == 1) {
			img.setImageResource(R.drawable.zhuangbei05);
		}
		if (status == 5) {
			img.setImageResource(R.drawable.zhuangbei08);
		}
		if (status == 6) {
			img.setImageResource(R.drawable.zhuangbei04);
		}
		if (status == 8) {
			img.setImageResource(R.drawable.zhuangbei07);
		}
		if (status == 10) {
			img.setImageResource(R.drawable.zhuangbei09);
		}
		
		if (status == 4) {
			img.setImageResource(R.drawable.zhuangbei10);
		}
		
 
		// The listener captures this row's values, so later changes to items do not affect it.
		button.setOnClickListener(new ItemClickListener(this, itemId, itempin,
				itemprice, officerName, officerSkills));
 
		return view;
	}

}
