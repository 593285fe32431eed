/*
 * Supplies the views for ChildrenGallery. Each gallery position becomes an inflated grid item that
 * shows that child's description over its picture. The item count comes from imageIds and the text
 * comes from descriptions, so loadChildren must fill both arrays to the same length before it
 * installs the adapter.
 */
package com.raltato.dice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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

//用适配器把这些数据显示出来
  public class ChildrenAdapter extends BaseAdapter{
	private Context context;
    final ChildrenGallery gallery; 
	   int backgroundResId;
	   

	  
	  public ChildrenAdapter(ChildrenGallery gallery, Context context){//构造函数
		  this.gallery=gallery;
		  this.context=context;
	        // Reads the first attribute of ThemeAttrs.galleryItemAttrs from the current theme,
	        // with 0 as the fallback resource id when the theme leaves it out; the TypedArray is
	        // recycled at once, as the platform requires.
	        TypedArray ta = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
	        this.backgroundResId = ta.getResourceId(0, 0);
	        ta.recycle();
	  } 
	  


      public int getCount() {//实现该类的时候需要重写的第一个方法，该方法的返回值决定了Item的数目

           // loadChildren sizes imageIds to the row count of its query, so an empty result gives
           // an empty gallery.
           return gallery.imageIds.length;

      }

      public Object getItem(int position) {

           // The position serves as both item and id; callers index the gallery arrays with it
           // directly.
           return position;

      }

      public long getItemId(int position) {

           return position;

      }

      public View getView(int position, View convertView, ViewGroup parent) {//最重要的方法,当每个Item进入屏幕时，该方法被调用，该方法用来设置每个组件的显示

           ImageView image;
           TextView time;

           // A fresh layout is inflated on every call and convertView is never reused, so each
           // item rebuilds its holder and reloads its bitmap.
           convertView=LayoutInflater.from(context).inflate(R.layout.gridview_list, null);


            //把xml文件中定义的组件转化为view

           GridItemHolder holder=new GridItemHolder();

           holder.image=(ImageView) convertView.findViewById(R.id.grid_image);    
           // With integer division, e.g. a screen height of 1280 gives a minimum of 853 px.
           holder.image.setMinimumHeight(GameState.screenHeight*2/3);
           holder.time=(TextView) convertView.findViewById(R.id.grid_time);
          

           convertView.setTag(holder);

           time=holder.time;

           image=holder.image;


           time.setText(gallery.descriptions[position]);//显示儿子的描述

           time.setTextSize(17);

           time.setTextColor(0xffffffff);  
           try{
               // If loading the stored image id throws, a random one of the first five
               // GameState.childImageIds (nextInt(5) gives 0–4) is shown instead.
               Bitmap bm =GameState.loadBitmap(context,gallery.imageIds[position]);
               image.setImageBitmap(bm);  
           }catch(Exception e){
               Bitmap bm = GameState.loadBitmap(context,GameState.childImageIds[gallery.random.nextInt(5)]);
               image.setImageBitmap(bm);  
           }
           // The background comes from the theme attribute read in the constructor.
           convertView.setBackgroundResource(backgroundResId);
           return convertView;

      }

  }
