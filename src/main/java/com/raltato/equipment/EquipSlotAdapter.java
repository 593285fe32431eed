/*
 * Turns EquipListView2's item maps into rows, each a freshly inflated layout whose styled text
 * shows the title and whose icon is chosen from the slot status. Each row's text view gets its own
 * EquipClickListener holding that row's id, status and title.
 */
package com.raltato.equipment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;

import java.util.Map;

public class EquipSlotAdapter extends BaseAdapter{
	final EquipListView2 owner;
	private LayoutInflater inflater;
  	public EquipSlotAdapter(EquipListView2 owner,Context context) {
		super();
		this.owner = owner;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Reads the owner's list directly, so the count changes only after reload replaces it.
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
			// convertView is ignored and a new view is inflated on every call, so no state carries
			// between rows.
			convertView = inflater.inflate(R.layout.duizhan, null);
	    	TextView tv = (TextView)convertView.findViewById(R.id.info);
        	tv.setTextSize(17);
        	tv.setTextColor(Color.WHITE);
        	tv.setBackgroundResource(R.drawable.button_5);
        	// Two full-width spaces are appended for display only; the listener gets the unpadded
        	// title.
        	tv.setText(owner.items.get(position).get("title")+"　　");
	    	String title = (String) (owner.items.get(position).get("title"));
	    	int id = (Integer) (owner.items.get(position).get("id"));
	    	int status = (Integer) (owner.items.get(position).get("status"));
	    	ImageView img = (ImageView)convertView.findViewById(R.id.img);
	    	// Status 0 starts from one weapon icon, and wuqi values 2, 3 or 4 override it.
	    	// Placeholder rows have wuqi 0 and keep the default. A status other than the six
	    	// listed sets no image.
	    	if (status == 0){
	    		int wuqi = (Integer) (owner.items.get(position).get("wuqi"));
	    		img.setImageResource(R.drawable.zhuangbei02);
	    		if (wuqi == 2)img.setImageResource(R.drawable.zhuangbei01);
	    		if (wuqi == 3)img.setImageResource(R.drawable.zhuangbei03);
	    		if (wuqi == 4)img.setImageResource(R.drawable.zhuangbei06);
	    	}
	    	if (status == 1)img.setImageResource(R.drawable.zhuangbei05);
	    	if (status == 5)img.setImageResource(R.drawable.zhuangbei08);
	    	if (status == 6)img.setImageResource(R.drawable.zhuangbei04);
	    	if (status == 8)img.setImageResource(R.drawable.zhuangbei07);
	    	if (status == 10)img.setImageResource(R.drawable.zhuangbei09);
	    	tv.setOnClickListener(new EquipClickListener(this,id,status,title));
	    	return convertView;
	    }
}
