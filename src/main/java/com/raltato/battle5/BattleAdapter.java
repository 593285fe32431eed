/*
 * Builds one list row per entry of GameState.battleUnits, which BattleListView.loadBattleData
 * fills. A unit with no troops gets a plain row; any other unit shows its name, a stats line, a
 * troop bar and a portrait. The shown numbers add random noise from the list's shared Random, so
 * they change each time a row is drawn.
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

public class BattleAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	final BattleListView list;

	public BattleAdapter(BattleListView battleListView,Context context) {
		list=battleListView;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return GameState.battleUnits.size();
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
		BattleUnit p = GameState.battleUnits.get(position);
		View row;
		if (p.troops <= 0) {
			row = mInflater.inflate(R.layout.duizhan2, null);
		} else {
			BattleViewHolder holder = new BattleViewHolder(list);
			row = mInflater.inflate(R.layout.duizhan3, null);
			holder.image=(ImageView) row.findViewById(R.id.img);
			holder.info=(TextView)row.findViewById(R.id.info);
			holder.info2=(TextView)row.findViewById(R.id.info2);

			holder.info.setTextColor(Color.WHITE);
			holder.info.setTextSize(16f);
			holder.info2.setTextColor(Color.WHITE);
			holder.info2.setTextSize(16f);

			// Each shown stat gets 0 to 99 added. The maximum gets 1 to 100 added, which keeps the
			// divisor below positive when maxTroops is not negative.
			int attack = p.force+list.random.nextInt(100);
			int troops=p.troops+list.random.nextInt(100);
			int max_troops=p.maxTroops+list.random.nextInt(100)+1;
			int defence=p.strategy+list.random.nextInt(100);

			holder.info.setText(p.name);
			// Troops are shown in units of ten thousand by integer division; for example, 100000
			// plus noise of 50 shows 10.
			holder.info2.setText("兵力"+troops/10000+"万，攻"+attack*100/100+"防"+defence*100/100);
			holder.bar=(ProgressBar)row.findViewById(R.id.bar);
			holder.bar.setMax(100);
			// The product is computed in long so that 100 times troops cannot overflow; for
			// example, 100050 of 100020 gives 100.
			holder.bar.setProgress((int)(100L*troops/max_troops));
			holder.image.setImageResource(p.imageRes);

			holder.info.setOnClickListener(new TitleClickListener(this));
		}
		return row;
	}
}
