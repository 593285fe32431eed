/*
 * Lays out the consort list screen by hand as a ViewGroup. buildLayout creates the header gallery
 * and three icon buttons on its first call and re-adds them on every call. onLayout acts on the
 * GameState reloadMain and girlSelected flags and places children by view id. Two popup helpers
 * wire confirmation dialogs to listener classes. Confirming the batch popup runs processGirls,
 * which picks qualifying rows by chance, updates them through one SQLiteDatabase, reports the
 * names and rebuilds the layout. Confirming the reset popup copies the bundled images back to
 * storage and clears the panel.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.IconButton;
import common.GameState;

import java.util.Random;

public class GirlsPanel extends ViewGroup {
    Context context;
    /**
     * Header child with id 0, which onLayout places over the full area 5 px from the top.
     */
    GirlGallery headerView;
    Button clearButton;
    Button executeButton;
    Button resetImagesButton;
    /**
     * Assigned by processGirls from helper.openDatabase and closed at the end of that method.
     */
    SQLiteDatabase database;
    /**
     * Assigned by processGirls for its main query and closed before that method's final updates.
     */
    Cursor cursor;
    /**
     * Full-size child with id -1; showBackground swaps it in for the list views.
     */
    GirlView backgroundView;
    GameDatabase helper = new GameDatabase();
    Random random = new Random();

    public GirlsPanel(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Opens a full-screen MessageDialog in a focusable PopupWindow. OK runs resetImages through
     * ResetImagesConfirmClick, and cancel only dismisses through GirlsPopupDismissClick. The
     * method returns true in every case.
     */
    public Boolean showConfirm(String message, String skillName1, String skillName2, AlertDialog.Builder builder) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setContent(2, message, skillName1, skillName2);
        PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
        popup.setAnimationStyle(android.R.anim.fade_in);
        popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
        dialog.okButton.setOnClickListener(new ResetImagesConfirmClick(this, popup));

        dialog.cancelButton.setOnClickListener(new GirlsPopupDismissClick(this, popup));
        return true;
    }

    /**
     * Resets GameState.listMode to 0. It creates the child views only on the first call, using
     * clearButton being null as the marker. It then swaps the children for the header and the
     * three buttons; backgroundView is not added here.
     */
    public void buildLayout() {
        GameState.listMode = 0;
        if (clearButton == null) {
            setBackgroundDrawable(GameState.loadDrawable(context, R.drawable.bgsz));
            backgroundView = new GirlView(context);
            // Id -1 makes onLayout give this view the whole panel.
            backgroundView.setId(-1);

            headerView = new GirlGallery(context);
            headerView.setId(0);

            clearButton = new IconButton(context, 22);

            clearButton.setOnClickListener(new ClearPanelClick(this));

            executeButton = new IconButton(context, 32);

            executeButton.setOnClickListener(new ExecuteBatchClick(this));

            resetImagesButton = new IconButton(context, 34);

            resetImagesButton.setText("重置图片");
            resetImagesButton.setOnClickListener(new ResetImagesClick(this));
        }
        // Clearing first matters on repeated calls, because ViewGroup.addView throws for a view
        // that still has a parent.
        removeAllViews();
        addView(headerView);
        headerView.loadContent();
        addView(clearButton);
        addView(executeButton);
        addView(resetImagesButton);
    }

    /**
     * Builds the same popup as showConfirm, but OK runs processGirls through GirlsRefreshClick and
     * cancel only dismisses through GirlsDismissOnlyClick. It also returns true in every case.
     */
    public Boolean showRefreshConfirm(String message, String skillName1, String skillName2, AlertDialog.Builder builder) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setContent(2, message, skillName1, skillName2);
        PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
        popup.setAnimationStyle(android.R.anim.fade_in);
        popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
        dialog.okButton.setOnClickListener(new GirlsRefreshClick(this, popup));
        dialog.cancelButton.setOnClickListener(new GirlsDismissOnlyClick(this, popup));
        return true;
    }

    /**
     * Copies 218 asset files (211 plus 7) into the raltato folder on external storage. It then
     * sets GameState.needsSetup and removes all children.
     */
    void resetImages() {
        try {
            String fileName;
            // restores the bundled images girl_fs001..girl_fs211 and girl_fs300..girl_fs306
            for (int i = 1; i <= 211; i++) {
                // Zero-pads the number to three digits: i=7 gives girl_fs007.hdcg, i=42 gives
                // girl_fs042.hdcg and i=150 gives girl_fs150.hdcg.
                fileName = "girl_fs" + (i < 10 ? "00" + i : i < 100 ? "0" + i : "" + i) + ".hdcg";
                GameState.copyAsset(Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/"
                        + fileName, fileName);
            }
            // No padding is needed here, since 300 to 306 already have three digits.
            for (int i = 300; i <= 306; i++) {
                fileName = "girl_fs" + i + ".hdcg";
                GameState.copyAsset(Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/"
                        + fileName, fileName);
            }
        } catch (Exception e) {
        }
        // Runs even when a copy throws; the empty catch only cuts the remaining copies short.
        GameState.needsSetup = true;
        removeAllViews();
    }

    /**
     * Reads qualifying gongzhu rows and marks a random subset with status 2, along with a
     * shengwang cut and the statement from GameState.getText(33). Afterwards it adds 30 to times
     * and cuts shouming, once per call. It then shows the chosen names and rebuilds the layout.
     */
    void processGirls() {
        int girlIdsum = 0;
        String name;
        int id;
        int status;
        int skillStatus;
        int probability;
        String result = "";
        int sex = helper.queryInt("select sex from emperor");
        // Only columns 0 and 1 (id, name) and column 7 (haogan+80) are read. The where test b.id>0
        // keeps only rows with a matching feizi entry despite the left join, and id 169 is always
        // excluded.
        String sql = "SELECT a.id,a.name,a.img_id,a.sex_class,a.status,a.img_path,ifnull(b.name,'null'),a.haogan+80,huaiyin " +
                "FROM gongzhu a left join feizi b on a.fenghao=b.id where a.status =1 and b.id>0 and a.id<>169 ";
        // When emperor.sex is 0, rows are further limited to sex 0 or 2; other values add no
        // filter.
        if (sex == 0) {
            sql = sql + " and sex in(0,2)";
        }
        // Rows come out grouped by feizi id. The ifnull fallback of 100 would apply only to null
        // ids, which the where clause already removes.
        sql = sql + " order by ifnull(b.id,100)";
        // The same connection serves the open cursor and the updates inside the loop.
        database = helper.openDatabase();
        cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                name = cursor.getString(1);
                id = cursor.getInt(0);
                status = cursor.getInt(7);
                // Queried again for every row through helper, from the table named by
                // GameState.getText(14).
                skillStatus = helper.queryInt("select skill5 from " + GameState.getText(14));
                // 35% chance per girl, certain when skill5 is set
                probability = random.nextInt(100);
                if (skillStatus == 1) {
                    probability = 0;
                }
                // nextInt(100) yields 0 to 99, so values 0 to 34 (35 of 100) pick the row. When
                // skill5 is 1, the value is forced to 0 and every row is picked.
                if (probability < 35) {
                    StringBuffer sBuffer;
                    sBuffer = new StringBuffer(GameState.getText(-5));
                    sBuffer.append("  status=2 where id=");
                    sBuffer.append(id);
                    database.execSQL(sBuffer.toString());

                    sBuffer = new StringBuffer(GameState.getText(-7));
                    // Runs once per picked row and uses integer division. For example, shengwang
                    // 100 becomes 90 after one pick and 81 after two.
                    sBuffer.append("  shengwang=shengwang*9/10");
                    database.execSQL(sBuffer.toString());
                    StringBuffer sqlBuffer = new StringBuffer(GameState.getText(33));
                    database.execSQL(sqlBuffer.toString());
                    result = result + name + " ";
                    // Starts a new line after every fourth picked name, so six names show four on
                    // the first line and two on the second.
                    if (++girlIdsum == 4) {
                        result = result + "\n";
                        girlIdsum = 0;
                    }
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the final updates, but the database stays open until after
        // them.
        cursor.close();
        // Runs even when no row was picked. For example, shouming 100 becomes 90 on any call.
        database.execSQL(GameState.getText(-6) + "  times=times+30");
        database.execSQL(GameState.getText(-7) + "  shouming=shouming*9/10");
        database.execSQL(GameState.getText(33));
        database.close();
        // No dialog appears when nothing was picked, but the updates above have still been
        // applied.
        if (!result.equals(""))
            GameState.showMessage("恭喜皇上！下面的妃子怀上龙种了！\n" + result, "确定",
                    new AlertDialog.Builder(context), context);
        // Rebuilding re-adds the list views, which also calls headerView.loadContent again.
        buildLayout();
    }

    /**
     * Replaces all children with the full-size backgroundView and refreshes it; onLayout calls
     * this when GameState.girlSelected is set.
     */
    void showBackground() {
        removeAllViews();
        addView(backgroundView);
        backgroundView.refresh();
    }

    /**
     * Returns true only when GameState.getText(10) equals the literal "ok"; any other text gives
     * false.
     */
    Boolean isLicensed() {

        if (GameState.getText(10).equals("ok")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Handles the two GameState flags before positioning, so children added by buildLayout or
     * showBackground are laid out in the same pass. Each flag is cleared after use, so it acts
     * only once.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (GameState.reloadMain) {
            this.buildLayout();
            GameState.reloadMain = false;
        }
        if (GameState.girlSelected) {
            showBackground();
            GameState.girlSelected = false;
        }
        // Only ids -1, 0, 1, 2 and 1000 are positioned; a child with any other id gets no measure
        // or layout call.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            switch (v.getId()) {
                case -1:
                    v.setVisibility(View.VISIBLE);
                    // Passing raw sizes as measure specs leaves the mode bits at zero, which is
                    // MeasureSpec.UNSPECIFIED, with the size given only as a hint.
                    v.measure(r - l, b - t);
                    v.layout(0, 0, r, b);
                    break;
                case 0:
                    v.setVisibility(View.VISIBLE);
                    v.measure(r - l, b - t);
                    v.layout(0, 5, r, b);
                    break;
                case 1:
                    v.setVisibility(View.VISIBLE);
                    v.measure(r - l, b - t);
                    // Id 1 sits at the bottom-left corner at its measured size.
                    v.layout(0, b - v.getMeasuredHeight(),
                            v.getMeasuredWidth(), b);
                    break;
                case 2:
                    v.setVisibility(View.VISIBLE);
                    v.measure(r - l, b - t);
                    // Id 2 is stacked 10 px above executeButton's top as of its latest layout. For
                    // example, a button top of 700 and a measured height of 80 place this view
                    // from 610 to 690.
                    v.layout(0, executeButton.getTop() - 10 - v.getMeasuredHeight(), v.getMeasuredWidth(), executeButton.getTop() - 10);
                    break;
                case 1000:
                    v.setVisibility(View.VISIBLE);
                    v.measure(r - l, b - t);
                    // Id 1000 is pinned to the bottom-right corner at its measured size.
                    v.layout(r - v.getMeasuredWidth(),
                            b - v.getMeasuredHeight(), r, b);
                    break;
            }
        }
    }
}
