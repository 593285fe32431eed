/*
 * A view group holding a label, a spinner and id and name lists, whose onLayout places children by
 * view id in the same scheme as TributeView2: a child with id 5 fixed at the top left, id 2 under
 * the label, and ids 1 and 6 on a row below the spinner. The layout reads the label and spinner
 * fields, so both must be set and laid out before the children that depend on them.
 */
package com.raltato.battle4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import common.GameDatabase;

public class SelectionView extends ViewGroup {

    TextView label;
    Spinner spinner;
    Context context;
    ArrayList<Integer> ids = new ArrayList<Integer>();
    ArrayList<String> names = new ArrayList<String>();
    GameDatabase dbHelper = new GameDatabase();

    public SelectionView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Children are measured with the raw width and height as MeasureSpecs and positioned from
     * views laid out earlier in this same loop; children with ids not listed here are left
     * unplaced.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);

            switch (childView.getId()) {
                // Id 2 goes directly under the label, left-aligned with it; reading
                // label.getBottom() needs the label to come earlier in the child order.
                case 2:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(label.getLeft(),
                            label.getBottom(),
                            label.getLeft() + childView.getMeasuredWidth(),
                            label.getBottom() + childView.getMeasuredHeight());
                    break;
                // Id 1 sits 10 px below the spinner, left-aligned with the label; with the label's
                // left at 15 and the spinner's bottom at 120, this child's top is 130.
                case 1:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(label.getLeft(), spinner.getBottom()
                                    + 10,
                            label.getLeft() + childView.getMeasuredWidth(),
                            spinner.getBottom() + 10
                                    + childView.getMeasuredHeight());

                    break;

                // Id 6 starts at x 10 on the same row, 10 px under the spinner.
                case 6:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);

                    childView.layout(10, spinner.getBottom() + 10,
                            10 + childView.getMeasuredWidth(),
                            spinner.getBottom() + 10
                                    + childView.getMeasuredHeight());

                    break;

                // Id 5 is fixed at (15, 20), the anchor the label-relative cases read when it is
                // the label.
                case 5:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(15, 20, 15 + childView.getMeasuredWidth(),
                            20 + childView.getMeasuredHeight());
                    break;

                // Id 1000 goes to the bottom-right corner.
                case 1000:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(r - childView.getMeasuredWidth(), b
                            - childView.getMeasuredHeight(), r, b);
                    break;
                // Id -1 fills the whole view.
                case -1:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(0, 0, r, b);
                    break;
                default:
                    break;

            }
        }
    }

}
