/*
 * Feeds a SkillGridView's skill arrays into grid cells. Each cell is inflated from gridview_list
 * and gets an image chosen by the grid's page and the cell's position, plus a caption of the skill
 * name marked 已获得 or 未获得 according to the skill table. Each image also gets a click listener that
 * carries the adapter and position. The grid view's skillNames, skillIds, page and dbHelper fields
 * are read on every getView call.
 */
package com.raltato.ui4;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.GridItemHolder;

import common.GameState;

public class SkillGridAdapter extends BaseAdapter{
	final SkillGridView gridView;
    private LayoutInflater inflater;
    private Context context;

    public SkillGridAdapter (SkillGridView gridView,Context context){
    	this.gridView=gridView;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The row count follows skillNames, so skillIds must be at least as long or getView indexes
     * past its end.
     */
    public int getCount(){
      return gridView.skillNames.length;
    }

    public Object getItem(int position){
      return position;
    }

    public long getItemId(int position){
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent){
      // convertView is ignored: every call inflates and fills a new cell.
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.gridview_list, null);
      GridItemHolder Holder = new GridItemHolder();
      Holder.image = ((ImageView)itemView.findViewById(R.id.grid_image));
      Holder.image.setImageResource(R.drawable.hanxin2);
      // Every cell starts with the hanxin2 image; only page 2 swaps in its own images for
      // positions 0 to 7, and other pages or positions keep the default.
      if(gridView.page==2){
  	    if (position == 0)
  	    	Holder.image.setImageResource(R.drawable.card_sex07);
  	    if (position == 1)
  	    	Holder.image.setImageResource(R.drawable.card_sex08);
  	    if (position == 2)
  	    	Holder.image.setImageResource(R.drawable.card_sex09);
  	    if (position == 3)
  	    	Holder.image.setImageResource(R.drawable.card_sex05);
  	    if (position == 4)
  	    	Holder.image.setImageResource(R.drawable.card_sex06);
  	    if (position == 5)
  	    	Holder.image.setImageResource(R.drawable.card_sex10);
  	    if (position == 6)
  	    	Holder.image.setImageResource(R.drawable.sm05);
  	    if (position == 7)
  	    	Holder.image.setImageResource(R.drawable.sm06);
  	    
      }
      Holder.time = ((TextView)itemView.findViewById(R.id.grid_time));
      itemView.setTag(Holder);
      // A skill counts as acquired when its gongji equals the key times its id; e.g. for id 3,
      // gongji must be three times the key.
      if(gridView.dbHelper.queryInt("select gongji from skill where id="+gridView.skillIds[position])==GameState.checkKey()*gridView.skillIds[position]){
    	  Holder.time.setText(gridView.skillNames[position]+" - 已获得");
      }else{
    	  Holder.time.setText(gridView.skillNames[position]+" - 未获得");
  	  }
      Holder.time.setTextSize(16.0F);
      Holder.time.setTextColor(Color.WHITE);
      Holder.image.setClickable(true);
      Holder.image.setOnClickListener(new SkillClickListener(this, position));
      return itemView;
    } 
   }
