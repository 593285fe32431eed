package com.raltato.ui5;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.IconButton;

public class GalleryPanel extends ViewGroup {
    Context context;

    public Button backButton;

    HeroGallery gallery;

    public GalleryPanel(Context context) {
        super(context);
        this.context = context;
    }

    public void populate()
    {
        if (backButton == null)
        {
            gallery = new HeroGallery(context);
            gallery.setId(0);

            backButton = new IconButton(context, 22);

            setBackgroundColor(Color.BLACK);
        }

        removeAllViews();

        addView(gallery);

        addView(backButton);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int count = getChildCount();

        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);

            switch (child.getId()) {

                case 0: {
                    child.setVisibility(View.VISIBLE);
                    child.measure(i2 - i, i3 - i1);
                    child.layout(0, i3 / 12, i2, i3 * 11 / 12);
                }
                break;

                case 1000: {

                    child.setVisibility(View.VISIBLE);

                    child.measure(i2 - i, i3 - i1);

                    child.layout(i2 - child.getMeasuredWidth(), i3 - child.getMeasuredWidth(), i2, i3);
                } break;

            }
        }

    }
}
