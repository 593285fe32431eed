/*
 * Supplies the content of a HeroGallery, which holds exactly one page. Every getView call builds a
 * new AchievementGridView, refreshes it and sizes it from the screen dimensions in GameState. The
 * constructor reads one resource id from the theme's gallery item attributes.
 */
package com.raltato.ui5;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.raltato.ThemeAttrs;

import common.GameState;

public class GalleryAdapter extends BaseAdapter
{
    final HeroGallery gallery;
    private Context context;
    int resourceId;

    public GalleryAdapter(HeroGallery gallery, Context context1)
    {
        super();
        this.gallery = gallery;

        context = context1;

        // The TypedArray is recycled straight after index 0 is read. getResourceId returns 0 when
        // the theme leaves that attribute unset.
        TypedArray typedarray = context1.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
        resourceId = typedarray.getResourceId(0, 0);
        typedarray.recycle();
    }

    public int getCount()
    {
        return 1;
    }

    public Object getItem(int i)
    {
        return i;
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        AchievementGridView gridview = new AchievementGridView(context);
        gridview.refresh();
        // Full screen width by eight ninths of the screen height in integer math; a
        // 1080-pixel-high screen gives 1080*8/9 = 960.
        Gallery.LayoutParams layoutparams = new Gallery.LayoutParams(GameState.screenWidth, GameState.screenHeight*8 / 9);
        gridview.setLayoutParams(layoutparams);
        return gridview;
    }
}
