/*
 * Feeds the suitor gallery one item per entry of SuitorGallery's parallel arrays. getCount reads
 * the length of imageIds, and getView fills a freshly inflated layout with the description text
 * and a portrait. The portrait is looked up first on external storage and then in the app assets,
 * under a name built from a zero-padded three-digit id. The item background comes from a theme
 * attribute that is read once in the constructor.
 */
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
    // The resource id falls back to 0 when the theme gives no resource for the first attribute.
    resourceId=array.getResourceId(0, 0);
    array.recycle();
  }


  public int getCount() {
    // The length of imageIds sets the item count, so descriptions must hold at least as many
    // entries for getView.
    return this.owner.imageIds.length;
  }
  public Object getItem(int position) {
    return position;
  }
  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    GridItemHolder holder = new GridItemHolder();
    // The convertView passed in is replaced, so every call inflates a new item.
    convertView= LayoutInflater.from(context).inflate(R.layout.gridview_list, null);
    holder.image = ((ImageView)convertView.findViewById(R.id.grid_image));
    // The minimum size scales with screen height: on a 1080 px tall screen the image is at least
    // 864 tall and 576 wide.
    holder.image.setMinimumHeight(GameState.screenHeight*4/5);
    holder.image.setMinimumWidth(GameState.screenHeight*8/15);
    holder.time = ((TextView)convertView.findViewById(R.id.grid_time));
    convertView.setTag(holder);
    holder.time.setText(owner.descriptions[position]);
    holder.time.setTextSize(17);
    holder.time.setTextColor(0xffffffff);
    int id = owner.imageIds[position];
    String idStr = ""+id;
    // Pads the id to three digits: 7 becomes "007", 42 becomes "042" and 123 stays "123".
    if(id<10) idStr = "00"+id;
    else if(id<100) idStr = "0"+id;
    String filePath="";
    // Any failure to find or decode the image is swallowed, and the item is shown without a
    // picture.
    try{
      // A file under raltato on external storage takes precedence over the asset of the same name;
      // id 7 checks girl_fs007.hdcg there first.
      filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/girl_fs"+idStr+".hdcg";
      File file = new File(filePath);
      if(!file.exists()){
    	  filePath = "girl_fs"+idStr+".hdcg";
    	  Bitmap bitmap = BitmapFactory.decodeStream(owner.context.getAssets().open(filePath));
          holder.image.setImageBitmap(bitmap); 
      }else{
    	  Bitmap bitmap = BitmapFactory.decodeFile(filePath);
          holder.image.setImageBitmap(bitmap);        	  
      }        
   } catch(Exception ex){
   	
   }
   convertView.setBackgroundResource(resourceId);
    return convertView;
  }
}
