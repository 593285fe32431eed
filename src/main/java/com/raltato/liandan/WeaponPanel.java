/*
 * Shows a spinner of eight fixed recipes, each naming an item and the two materials it needs.
 * setup builds the spinner once, resets GameState.selectedIndex to 0 and fills ids and labels
 * through loadOptions. WeaponSelectListener then keeps selectedId and GameState.selectedIndex on
 * the chosen recipe, and onLayout places the spinner (id 1) at (10,10).
 */
package com.raltato.liandan;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.raltato.R;

import java.util.ArrayList;

public class WeaponPanel extends ViewGroup {
    Spinner spinner;
    String selectedLabel;
    int selectedId;
    common.GameDatabase dbHelper = new common.GameDatabase();
    ArrayList<Integer> ids = new ArrayList<Integer>();
    ArrayList<String> labels = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    Context context;

    public WeaponPanel(Context context) {
        super(context);
        this.context = context;
    }

    public void setup() {
        if (spinner == null) {
            this.spinner = new Spinner(context);
            this.spinner.setBackgroundResource(R.drawable.login_edit1);
            this.spinner.setId(1);
            setBackgroundColor(Color.BLACK);
        }
        this.spinner.setOnItemSelectedListener(new WeaponSelectListener(this));
        // The reset happens before the options load, so the global index starts at 0, matching the
        // first recipe.
        common.GameState.selectedIndex = 0;
        loadOptions();
        removeAllViews();
        addView(this.spinner);
    }

    void loadOptions() {
        this.ids = new ArrayList();
        this.labels = new ArrayList();
        // Each label reads item=materials, each material with its count; ids run 0 to 7 in label
        // order, so an id equals its spinner position.
        String weapon = "龙鳞甲=10红龙鳞+10黑龙皮";
        this.labels.add(weapon);
        this.ids.add(0);
        weapon = "龙鳞靴=10金龙爪+10红龙鳞";
        this.labels.add(weapon);
        this.ids.add(1);
        weapon = "凤羽盔=10凤凰羽+10海妖骨";
        this.labels.add(weapon);
        this.ids.add(2);
        weapon = "海神棍=10海妖骨+10骨龙爪";
        this.labels.add(weapon);
        this.ids.add(3);
        weapon = "麒麟剑=10麒麟爪+10骨龙爪";
        this.labels.add(weapon);
        this.ids.add(4);
        weapon = "龙爪刀=10金龙爪+10麒麟爪";
        this.labels.add(weapon);
        this.ids.add(5);
        weapon = "骷髅王手套=10骷髅头+10黑龙皮";
        this.labels.add(weapon);
        this.ids.add(6);
        weapon = "人鱼腰带=10人鱼尾+10骷髅头";
        this.labels.add(weapon);
        this.ids.add(7);
        this.adapter = new ArrayAdapter(this.context,
                android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < this.labels.size(); i++) {
            this.adapter.add(this.labels.get(i));
        }
        this.spinner.setAdapter(this.adapter);
        // The list is never empty, so entry 0 always exists and becomes the initial selection.
        this.spinner.setSelection(0);
        this.selectedLabel = this.labels.get(0);
        this.selectedId = this.ids.get(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t,
            int r, int b) {
        int i = getChildCount();
        for (int j = 0; j < i; j++) {
            View view = getChildAt(j);
            switch (view.getId()) {
                default:
                    break;
                // A child with id 0 would be stretched over the whole panel; the spinner has id 1
                // and is placed at (10,10) at its measured size.
                case 0:
                    view.setVisibility(View.VISIBLE);
                    view.measure(r - l, b - t);
                    view.layout(0, 0, r, b);
                    break;
                case 1:
                    view.setVisibility(View.VISIBLE);
                    view.measure(r - l, b - t);
                    view.layout(10, 10, 10 + view.getMeasuredWidth(), 10 + view.getMeasuredHeight());
                    break;
            }
        }
    }
}
