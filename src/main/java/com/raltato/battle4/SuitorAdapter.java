package com.raltato.battle4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.ThemeAttrs;
import com.raltato.dialog.GridItemHolder;

import common.GameState;

import java.io.File;

public class SuitorAdapter extends BaseAdapter{

  final SuitorGallery owner;
  private Context context;
  //建立资源ID变量
  int resourceId;
  public SuitorAdapter(SuitorGallery owner, Context context){
    this.owner = owner;
    this.context = context;
    TypedArray array=context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
    resourceId=array.getResourceId(0, 0);
    array.recycle();
  }


  public int getCount() {
    return this.owner.imageIds.length;
  }
  public Object getItem(int position) {
    return Integer.valueOf(position);
  }
  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    GridItemHolder localGridItemHolder = new GridItemHolder();
    convertView= LayoutInflater.from(context).inflate(R.layout.gridview_list, null);
    localGridItemHolder.image = ((ImageView)convertView.findViewById(R.id.grid_image));
    localGridItemHolder.image.setMinimumHeight(GameState.screenHeight*4/5);
    localGridItemHolder.image.setMinimumWidth(GameState.screenHeight*8/15);
    localGridItemHolder.time = ((TextView)convertView.findViewById(R.id.grid_time));
    convertView.setTag(localGridItemHolder);
    localGridItemHolder.time.setText(owner.descriptions[position]);
    localGridItemHolder.time.setTextSize(17);
    localGridItemHolder.time.setTextColor(0xffffffff);
    int id = owner.imageIds[position];
    String idStr = ""+id;
    if(id<10) idStr = "00"+id;
    else if(id<100) idStr = "0"+id;
    String filePath="";
    try{
      filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/girl_fs"+idStr+".hdcg";
      File file = new File(filePath);
      if(!file.exists()){
    	  filePath = "girl_fs"+idStr+".hdcg";
    	  Bitmap bitmap = BitmapFactory.decodeStream(owner.context.getAssets().open(filePath));
          localGridItemHolder.image.setImageBitmap(bitmap); 
      }else{
    	  Bitmap bitmap = BitmapFactory.decodeFile(filePath);
          localGridItemHolder.image.setImageBitmap(bitmap);        	  
      }        
   } catch(Exception ex){
   	
   }
   convertView.setBackgroundResource(resourceId);
    return convertView;
  }
}
