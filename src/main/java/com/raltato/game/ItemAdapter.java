/*
 * Adapter that turns each entry of an ItemListView into an inflated row: a button labelled with
 * the item text and an icon chosen from the parallel itemIds array. The row count follows items,
 * so itemIds needs at least as many entries, because getView reads both arrays at the same index.
 */
package com.raltato.game;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.raltato.R;

public class ItemAdapter extends BaseAdapter {
	final ItemListView data;
	private LayoutInflater inflater;

	public ItemAdapter(ItemListView data, Context context) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.items.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object or stable id; getItem always returns null and getItemId always
		// returns 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ItemHolder holder = new ItemHolder(data);

		// Inflates a fresh wupin row on every call and ignores the recycled convertView.
		convertView = inflater.inflate(R.layout.wupin, null);

		Button button = (Button) convertView.findViewById(R.id.view_btn);

		button.setBackgroundResource(R.drawable.text_1);

		button.setTextSize(18);
		button.setText(data.items[position]);
		button.setTextColor(Color.BLACK);

		// pick the icon from the item's type code
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		// Codes 1 to 10 select zhuangbei01 to zhuangbei10, 11 to 13 select baoshi01 to baoshi03,
		// and 14 selects flower01. Any other code leaves whatever image the wupin layout sets.
		if (data.itemIds[position] == 1) {
			img.setImageResource(R.drawable.zhuangbei01);
		} else if (data.itemIds[position] == 2) {
			img.setImageResource(R.drawable.zhuangbei02);
		} else if (data.itemIds[position] == 3) {
			img.setImageResource(R.drawable.zhuangbei03);
		} else if (data.itemIds[position] == 4) {
			img.setImageResource(R.drawable.zhuangbei04);
		} else if (data.itemIds[position] == 5) {
			img.setImageResource(R.drawable.zhuangbei05);
		} else if (data.itemIds[position] == 6) {
			img.setImageResource(R.drawable.zhuangbei06);
		} else if (data.itemIds[position] == 7) {
			img.setImageResource(R.drawable.zhuangbei07);
		} else if (data.itemIds[position] == 8) {
			img.setImageResource(R.drawable.zhuangbei08);
		} else if (data.itemIds[position] == 9) {
			img.setImageResource(R.drawable.zhuangbei09);
		} else if (data.itemIds[position] == 10) {
			img.setImageResource(R.drawable.zhuangbei10);
		} else if (data.itemIds[position] == 11) {
			img.setImageResource(R.drawable.baoshi01);
		} else if (data.itemIds[position] == 12) {
			img.setImageResource(R.drawable.baoshi02);
		} else if (data.itemIds[position] == 13) {
			img.setImageResource(R.drawable.baoshi03);
		} else if (data.itemIds[position] == 14) {
			img.setImageResource(R.drawable.flower01);
		}

		// The tag holder keeps only a back reference to the list.
		convertView.setTag(holder);

		return convertView;
	}
}
