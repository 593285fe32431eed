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
        if (list == null)
        {
            list = new TechListView(context);
            list.setCacheColorHint(0);
            list.setId(1);

            backButton = new IconButton(context, 22);

            setBackgroundColor(Color.BLACK);
        }

        backButton.setOnClickListener(new TechPanelCloseListener(this));

        removeAllViews();

        addView(list);
        list.load();

        addView(backButton);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {

        int j = getChildCount();

        for (int k = 0; k < j; ++k)
        {
            View view = getChildAt(k);

            switch (view.getId()) {

                case 1:
                {
                    view.setVisibility(View.VISIBLE);

                    view.measure(i2 - i, i3 - i1);
                    view.layout(10, 10, i2*2/3, i3 - 10);
                } break;

                case 1000: {
                    view.setVisibility(View.VISIBLE);

                    view.measure(i2 - i, i3 - i1);

                    view.layout(i2 - view.getMeasuredWidth(), i3 - view.getMeasuredHeight(), i2, i3);
                } break;

                case -1: {
                    view.setVisibility(View.VISIBLE);

                    view.measure(i2 - i, i3 - i1);

                    view.layout(0, 0, i2, i3);
                }

            }
        }

    }
}
