/*
 * Supplies one row per entry in the shared GameState.enemies list to a BattleListView2. A unit
 * with no troops left gets a plain placeholder row. Any other unit gets a row with icon, name, a
 * stats line and a troop bar, and its numbers are jittered by the list's shared Random each time
 * the row is bound. Every row is inflated fresh on each call, and the convertView argument is
 * ignored.
 */
package com.raltato.battle5;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltato.R;

import common.BattleUnit;
import common.GameState;

public class BattleAdapter2 extends BaseAdapter {
	
	private LayoutInflater inflater;
	final BattleListView2 list;
	
	public BattleAdapter2(BattleListView2 list, Context context){
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The count reads the static enemies list directly, so buildArmies must fill it before the
		// adapter is attached, or the list shows nothing.
		return GameState.enemies.size();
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
	public View getView(int index, View view, ViewGroup parent) {
		View newView = null;
		BattleUnit unit = GameState.enemies.get(index);
		// Zero or negative troops marks a defeated unit; it still takes its position, so row
		// indexes stay aligned with enemies.
		if(unit.troops<=0){
			newView = inflater.inflate(R.layout.duizhan2, null);
			return newView;
		}
		
		BattleViewHolder2 holder = new BattleViewHolder2(list);
		newView = inflater.inflate(R.layout.duizhan3, null);
		
		holder.icon = (ImageView)newView.findViewById(R.id.img);
		holder.nameText = (TextView)newView.findViewById(R.id.info);
		holder.infoText = (TextView)newView.findViewById(R.id.info2);
		int textColor = Color.WHITE;
		float textSize = 16;
		holder.nameText.setTextColor(textColor);
		holder.nameText.setTextSize(textSize);
		holder.infoText.setTextColor(textColor);
		holder.infoText.setTextSize(textSize);
		int rate = 100;
		// Each stat gets 0 to 99 added afresh on every getView call, so the shown numbers change
		// whenever a row is rebuilt.
		int attack = unit.force + list.random.nextInt(100);
		int troops = unit.troops + list.random.nextInt(100);
		int maxTroops = unit.maxTroops + list.random.nextInt(100);
		int defense = unit.strategy + list.random.nextInt(100);
		holder.nameText.setText(unit.name);
		// Troops are shown in units of ten thousand by integer division, so 500,042 shows 50. Rate
		// is fixed at 100, so attack and defense appear unscaled.
		holder.infoText.setText("兵力"+(troops/10000+"")+"万，攻"+(attack*rate/100)+"防"+(defense*rate/100));
		holder.progressBar = (ProgressBar)newView.findViewById(R.id.bar);
		holder.progressBar.setMax(100);
		// The 100L makes the product a long, so 100*troops cannot overflow int. Example: troops
		// 500,050 over maxTroops 500,020 gives 100.
		holder.progressBar.setProgress((int)(100L*troops/maxTroops));
		holder.icon.setImageResource(unit.imageRes);
		holder.nameText.setOnClickListener(new BattleItemClickListener(this));
		
		return newView;
	}

}
