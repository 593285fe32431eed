/*
 * Screen for offering a tribute. showTributeView builds two labels, two spinners, a confirm button
 * and a close button once, then reloads the spinner lists from the database each time it runs. The
 * spinners' listeners copy the chosen entry's id and name into this view's fields by position, and
 * confirmTribute reads pickedEmperorId and pickedConcubineId to update one row and add money. Each
 * list starts with an empty entry with id 0 that means no choice, and onLayout chains positions
 * from emperorLabel down through the spinners, so children must keep the order showTributeView
 * adds them in.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;

import java.util.ArrayList;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class TributeView2 extends ViewGroup {

    TextView emperorLabel, concubineLabel;
    Spinner emperorSpinner, concubineSpinner;
    Button confirmButton, closeButton;

    ArrayAdapter<String> emperorAdapterer, concubineAdapter;
    /**
     * Shared by both queries in loadSpinners and closed after each.
     */
    Cursor c;

    /**
     * The current emperor spinner entry; loadSpinners resets it to the empty entry.
     */
    int emperorId;
    String emperorName;

    int concubineId;
    String concubineName;
    /**
     * The values confirmTribute reads, with 0 meaning nothing chosen; loadSpinners resets
     * emperorId and concubineId but not these, so they change only when a select listener fires.
     */
    int pickedEmperorId, pickedConcubineId;

    /**
     * Parallel lists: index i of an ids list matches index i of its names list and position i in
     * its spinner, with index 0 the empty entry.
     */
    ArrayList<Integer> emperorIds = new ArrayList<Integer>();
    ArrayList<String> emperorNames = new ArrayList<String>();
    ArrayList<Integer> concubineIds = new ArrayList<Integer>();
    ArrayList<String> concubineNames = new ArrayList<String>();

    Context context;

    SQLiteDatabase database;
    GameDatabase dbHelper = new GameDatabase();

    public TributeView2(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Requires at least one pick; when both are picked only the concubine branch runs, and either
     * branch is followed by the money reward.
     */
    void confirmTribute() {

        // 0 is the id of each list's empty first entry, so this catches both spinners left on it.
        if (pickedEmperorId == 0 && pickedConcubineId == 0) {
            GameState.showMessage("请选择未跟随的太监或妃子！", "确定", new AlertDialog.Builder(context), context);

        } else {
            database = dbHelper.openDatabase();
            // 两个都选择时优先进贡妃子
            if (pickedConcubineId > 0) {
                // The statement is the prefix from GameState.getText(-5) plus status=13 and the
                // picked id.
                database.execSQL(GameState.getText(-5) + "  status=13 where id="
                        + pickedConcubineId);
            } else if (pickedEmperorId > 0) {
                // Status 91 takes this taijian row out of the status=1 set that loadSpinners
                // lists.
                database.execSQL("update taijian set status=91 where id="
                        + pickedEmperorId);
            }
            // Appended to the prefix from GameState.getText(-6); money grows by 10000 per tribute,
            // so 2500 becomes 12500.
            database.execSQL(GameState.getText(-6) + "  money=money+10000");
            database.close();
            // Flags GameState for a reload and clears this view before the success message.
            GameState.reloadRequested = true;
            removeAllViews();
            GameState.showMessage("已进贡成功！", "确定", new AlertDialog.Builder(context), context);
        }
    }

    /**
     * Creates the widgets only while emperorLabel is null; later calls reuse them but always
     * reload the lists and re-add every child.
     */
    public void showTributeView() {

        if (emperorLabel == null) {
            emperorLabel = new TextView(context);
            emperorLabel.setText("选择未跟随的太监：");
            emperorLabel.setTextColor(Color.WHITE);
            emperorLabel.setTextSize(GameState.scaledTextSize(20));
            // Ids drive onLayout: 5 this label at the top left, 2 its spinner, 6 the second label,
            // 3 its spinner, 1 the confirm button.
            emperorLabel.setId(5);

            concubineLabel = new TextView(context);
            concubineLabel.setText("选择妃子（两个都选择默认选妃子）：");

            concubineLabel.setTextColor(Color.WHITE);
            concubineLabel.setTextSize(GameState.scaledTextSize(20));
            concubineLabel.setId(6);

            emperorSpinner = new Spinner(context);
            emperorSpinner.setBackgroundResource(R.drawable.spinner_style);
            emperorSpinner.setId(2);

            concubineSpinner = new Spinner(context);
            concubineSpinner.setBackgroundResource(R.drawable.spinner_style);
            concubineSpinner.setId(3);

            confirmButton = new Button(context);
            confirmButton.setId(1);
            confirmButton.setBackgroundResource(R.drawable.button_1);
            confirmButton.setText("确认进贡");
            confirmButton.setTextColor(Color.WHITE);
            // Unlike the labels, this size is not passed through GameState.scaledTextSize.
            confirmButton.setTextSize(20);
            confirmButton.setOnClickListener(new ConfirmClickListener(this));

            closeButton = new IconButton(context, 22);
            closeButton.setOnClickListener(new CloseClickListener(this));

            emperorSpinner.setOnItemSelectedListener(new EmperorSelectListener(
                    this));

            concubineSpinner
                    .setOnItemSelectedListener(new ConcubineSelectListener(this));

            setBackgroundDrawable(GameState.backgroundDrawable);

        }

        GameState.selectedName = "";

        // The same instances are re-added each call; without this removal addView would fail
        // because they already have a parent.
        removeAllViews();

        // Add order matters for onLayout, which positions each child from ones laid out before it:
        // emperorLabel before its spinner, concubineSpinner before the confirm button.
        addView(emperorLabel);
        // Runs before the spinners are re-added, so every showing gets fresh adapters and lists.
        loadSpinners();
        addView(emperorSpinner);
        addView(concubineLabel);
        addView(concubineSpinner);
        addView(confirmButton);
        addView(closeButton);

    }

    /**
     * Rebuilds both id and name lists and their adapters: taijian rows with status 1, and gongzhu
     * rows with status 1, 2 or 3 and sex 0.
     */
    void loadSpinners() {
        // 第一项为空，表示未选择
        emperorIds = new ArrayList<Integer>();
        emperorNames = new ArrayList<String>();

        emperorNames.add("");
        emperorIds.add(0);
        database = dbHelper.openDatabase();
        // Each query opens and closes its own connection, closing the cursor before the database.
        c = database.rawQuery("select id,name from taijian where status =1", null);

        // With no matching rows moveToFirst is false and the list keeps only the empty entry, so
        // zero taijian rows gives a spinner with one entry.
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(0);
                String name = c.getString(1);
                emperorNames.add(name);
                emperorIds.add(id);
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        emperorAdapterer = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item);
        // Filled in list order, so spinner position i matches emperorIds.get(i).
        for (int i = 0; i < emperorNames.size(); i++) {
            emperorAdapterer.add(emperorNames.get(i));

        }

        emperorSpinner.setAdapter(emperorAdapterer);
        // The selection and the fields below all point at the empty entry, id 0.
        emperorSpinner.setSelection(0);
        emperorName = emperorNames.get(0);
        emperorId = emperorIds.get(0);

        concubineIds = new ArrayList<Integer>();
        concubineNames = new ArrayList<String>();

        concubineNames.add("");
        concubineIds.add(0);
        database = dbHelper.openDatabase();
        // Same pattern as the first list: the empty entry at index 0, then rows in cursor order.
        c = database.rawQuery(
                "select id,name from gongzhu where status in(1,2,3) and sex=0", null);

        if (c.moveToFirst()) {
            do {
                int id = c.getInt(0);
                String name = c.getString(1);
                concubineNames.add(name);
                concubineIds.add(id);
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        concubineAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < concubineNames.size(); i++) {
            concubineAdapter.add(concubineNames.get(i));
        }

        // Reset to the empty entry, matching concubineName and concubineId below.
        concubineSpinner.setAdapter(concubineAdapter);
        concubineSpinner.setSelection(0);
        concubineName = concubineNames.get(0);
        concubineId = concubineIds.get(0);
    }

    /**
     * Children are measured with the raw width and height as MeasureSpecs and placed from views
     * laid out earlier in this loop, so a view read here must come earlier in the child order.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 按子视图id布局
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            switch (childView.getId()) {
                // emperorSpinner (id 2) directly under emperorLabel; a label at (15, 20) that is
                // 40 px tall puts the spinner's top at 60.
                case 2:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(emperorLabel.getLeft(),
                            emperorLabel.getBottom(),
                            emperorLabel.getLeft() + childView.getMeasuredWidth(),
                            emperorLabel.getBottom() + childView.getMeasuredHeight());
                    break;
                // concubineLabel (id 6) at x 10, 10 px below emperorSpinner.
                case 6:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(10, emperorSpinner.getBottom() + 10,
                            10 + childView.getMeasuredWidth(),
                            emperorSpinner.getBottom() + 10
                                    + childView.getMeasuredHeight());
                    break;
                // concubineSpinner (id 3) directly under concubineLabel, left-aligned with it.
                case 3:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(concubineLabel.getLeft(),
                            concubineLabel.getBottom(),
                            concubineLabel.getLeft() + childView.getMeasuredWidth(),
                            concubineLabel.getBottom() + childView.getMeasuredHeight());
                    break;

                // Confirm button (id 1) 10 px right of concubineSpinner and 5 px below
                // concubineLabel, on the spinner's row.
                case 1:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);

                    childView.layout(concubineSpinner.getRight() + 10,
                            concubineLabel.getBottom() + 5,
                            concubineSpinner.getRight() + 10
                                    + childView.getMeasuredWidth(),
                            concubineLabel.getBottom() + 5
                                    + childView.getMeasuredHeight());
                    break;
                // emperorLabel (id 5) is fixed at (15, 20) and anchors the whole chain.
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
                    childView.layout(r - childView.getMeasuredWidth(),
                            b - childView.getMeasuredHeight(), r, b);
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
