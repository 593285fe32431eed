/*
 * Black full-screen panel that shows the tech list and a back button. populate builds both once,
 * re-attaches the close listener, makes them the only children and reloads the list from the
 * database on every call. onLayout places children by view id.
 */
package com.raltato.ui5;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.IconButton;

public class TechPanel extends ViewGroup
{
    Context context;

    Button backButton;

    TechListView list;

    public TechPanel(Context context)
    {
        super(context);
        this.context = context;
    }

    public void populate()
    {
        // The list being null marks the first call; later calls reuse the same list and button.
        if (list == null)
        {
            list = new TechListView(context);
            // A cache colour hint of 0 stops the list from drawing a solid colour behind rows
            // while it scrolls.
            list.setCacheColorHint(0);
            list.setId(1);

            backButton = new IconButton(context, 22);

            setBackgroundColor(Color.BLACK);
        }

        backButton.setOnClickListener(new TechPanelCloseListener(this));

        removeAllViews();

        addView(list);
        // load runs on every populate, so reopening the panel re-reads the database.
        list.load();

        addView(backButton);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();

        for (int k = 0; k < count; ++k)
        {
            View view = getChildAt(k);

            switch (view.getId()) {

                case 1:
                {
                    view.setVisibility(View.VISIBLE);

                    view.measure(r - l, b - t);
                    // The list keeps a 10-pixel margin and ends at two thirds of the width; r=1200
                    // gives a right edge of 800.
                    view.layout(10, 10, r*2/3, b - 10);
                } break;

                case 1000: {
                    view.setVisibility(View.VISIBLE);

                    view.measure(r - l, b - t);

                    view.layout(r - view.getMeasuredWidth(), b - view.getMeasuredHeight(), r, b);
                } break;

                case -1: {
                    view.setVisibility(View.VISIBLE);

                    view.measure(r - l, b - t);

                    view.layout(0, 0, r, b);
                }

            }
        }

    }
}
