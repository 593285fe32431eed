/*
 * Supplies the views for a CompanionGallery, with one item per entry of the gallery's ids array.
 * Each item shows that entry's label text over a portrait picture. The portrait is read from a
 * numbered file on external storage, or from a bundled asset of the same name when that file is
 * absent. The item background comes from the current theme.
 */
package com.raltato.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class CompanionAdapter extends BaseAdapter {
	final CompanionGallery gallery;
	private Context context;
	int backgroundResId;

	public CompanionAdapter(CompanionGallery companionGallery, Context context) {
		this.gallery= companionGallery;
		this.context=context;
		// Reads the first attribute of ThemeAttrs.galleryItemAttrs from the theme, keeping 0 when
		// it names no resource, and recycles the TypedArray right after.
		TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundResId = a.getResourceId(0, 0);
		a.recycle();
	}

	// 获取图片的个数
	@Override
	public int getCount() {
		// Follows the length of the gallery's ids array, which reloadList resizes to the number of
		// listed rows.
		return gallery.ids.length;
	}

	// 获取图片在库中的位置
	@Override
	public Object getItem(int position) {
		return position;
	}

	// 覆写item时间的ID
	@Override
	public long getItemId(int position) {
		return position;
	}

    // 覆写方法

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {

        //返回一个自定义的布局给Gallery，作为每张图的容器

        View imageView = LayoutInflater.from(context).inflate(R.layout.gridview_list, null);

        //附上tag

        GridItemHolder holder =   new GridItemHolder();
        // Both minimum sizes derive from screen height with integer division: a height of 1080
        // gives 864 high and 576 wide.
        holder.image = (ImageView) imageView.findViewById(R.id.grid_image);
        //设置图片的高度和宽度
        holder.image.setMinimumHeight(GameState.screenHeight*4/5);
        holder.image.setMinimumWidth(GameState.screenHeight*8/15);
        imageView.setTag(holder);
        holder.time = (TextView) imageView.findViewById(R.id.grid_time);
        holder.time.setText(gallery.labels[position]);
        holder.time.setTextSize(17);
        holder.time.setTextColor(Color.WHITE);
        //取照片 
		try {
			int iid=gallery.ids[position];
			String ss = "" + iid;
			// Ids below 10 get a leading zero, so id 7 looks for taijian07.jpg and id 12 for
			// taijian12.jpg.
			if (iid < 10) {
				ss = "0" + iid;
			}			
			try {
				String loc = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/raltato/taijian" + ss+".jpg";
				File f=new File(loc);
				// The external-storage file takes precedence and the asset is used only when the
				// file doesn't exist; an exception while loading leaves the image empty but still
				// reaches the background line.
				if (!f.exists()) {
					String locx = "taijian"+ss+".jpg";
					holder.image.setImageBitmap(BitmapFactory.decodeStream(gallery.context.getAssets().open(locx)));
				} else{
					holder.image.setImageBitmap(BitmapFactory.decodeFile(loc));
				}
			} catch (Exception ex) {

			}
			imageView.setBackgroundResource(backgroundResId);
		}

         catch (Exception e) {

            imageView.setBackgroundResource(backgroundResId);

        }
        
            //最后需要返回这个图片的容器

        return imageView;

    }

}
