/*
 * Full-screen black panel that holds a HeroGallery and a back button. populate builds both once,
 * and then on every call makes them the only children. onLayout places each child by its view id,
 * so whoever shows the panel must call populate first.
 */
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
        // backButton doubles as the "already built" marker, so later populate calls reuse the same
        // gallery and button.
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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);

            switch (child.getId()) {

                case 0: {
                    child.setVisibility(View.VISIBLE);
                    child.measure(r - l, b - t);
                    // The gallery fills the band from one twelfth to eleven twelfths of the
                    // height; for b=1200 that is y=100 to y=1100.
                    child.layout(0, b / 12, r, b * 11 / 12);
                }
                break;

                case 1000: {

                    child.setVisibility(View.VISIBLE);

                    child.measure(r - l, b - t);

                    // Both offsets use the measured width, so the child sits in a square of that
                    // width at the bottom-right corner.
                    child.layout(r - child.getMeasuredWidth(), b - child.getMeasuredWidth(), r, b);
                } break;

            }
        }

    }
}
