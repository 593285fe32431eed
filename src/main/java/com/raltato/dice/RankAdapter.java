/*
 * List adapter over RankListView.items that inflates a fresh keji row for each position, with the
 * "title" text on a button and the "title2" text on a label. Each button gets a GrantRankListener
 * carrying that row's id, title, juewei and gongxin, so a tap can start the rank-grant
 * confirmation.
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

public class RankAdapter extends BaseAdapter {
  final RankListView owner;
  private LayoutInflater mInflater;
  public RankAdapter(RankListView o, Context context)
  {
    owner = o;
    this.mInflater = LayoutInflater.from(context);
  }

  public int getCount()
  {
    return owner.items.size();
  }

  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    return 0;
  }

  public View getView(final int position, View convertView, ViewGroup parent)
  {
    // convertView is always replaced by a new inflation, so rows are never reused, and each call
    // also creates a new listener.
    convertView = mInflater.inflate(R.layout.keji, null);
    Button btn = (Button)convertView.findViewById(R.id.view_btn);
    TextView title = (TextView)convertView.findViewById(R.id.title);
    btn.setTextSize(17);
    btn.setTextColor(Color.WHITE);
    btn.setBackgroundResource(R.drawable.bg_main_black);
    btn.setText((String)owner.items.get(position).get("title")+"　　");
    title.setTextSize(17);
    title.setTextColor(Color.WHITE);
    title.setText((String)owner.items.get(position).get("title2"));
    // The name given to the listener is the whole "title" value, including the rank text and
    // padding built in loadRanks.
    String name = (String)owner.items.get(position).get("title");
    // loadRanks stores these values as boxed Integers; unboxing here throws if a key is missing.
    int id = (Integer) owner.items.get(position).get("id");
    int juewei = (Integer) owner.items.get(position).get("juewei");
    int gongxin = (Integer) owner.items.get(position).get("gongxin");
    btn.setOnClickListener(new GrantRankListener(this,id,name,juewei,gongxin));
    return convertView;
  }
}
