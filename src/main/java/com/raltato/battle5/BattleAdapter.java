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
		View localView;
		if (p.troops <= 0) {
			localView = mInflater.inflate(R.layout.duizhan2, null);
		} else {
			BattleViewHolder localViewHolder = new BattleViewHolder(list);
			localView = mInflater.inflate(R.layout.duizhan3, null);
			localViewHolder.image=(ImageView) localView.findViewById(R.id.img);
			localViewHolder.info=(TextView)localView.findViewById(R.id.info);
			localViewHolder.info2=(TextView)localView.findViewById(R.id.info2);

			localViewHolder.info.setTextColor(Color.WHITE);
			localViewHolder.info.setTextSize(16f);
			localViewHolder.info2.setTextColor(Color.WHITE);
			localViewHolder.info2.setTextSize(16f);

			int attack = p.force+list.random.nextInt(100);
			int troops=p.troops+list.random.nextInt(100);
			int max_troops=p.maxTroops+list.random.nextInt(100)+1;
			int defence=p.strategy+list.random.nextInt(100);

			localViewHolder.info.setText(p.name);
			localViewHolder.info2.setText("兵力"+troops/10000+"万，攻"+attack*100/100+"防"+defence*100/100);
			localViewHolder.bar=(ProgressBar)localView.findViewById(R.id.bar);
			localViewHolder.bar.setMax(100);
			localViewHolder.bar.setProgress((int)(100L*troops/max_troops));
			localViewHolder.image.setImageResource(p.imageRes);

			localViewHolder.info.setOnClickListener(new TitleClickListener(this));
		}
		return localView;
	}
}
