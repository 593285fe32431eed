/*
 * Builds a panel whose children are placed by view id. buildLayout creates the buttons once. On
 * each call it picks, from a database status, either a picture background with a seduce button or
 * the shared background. The seduce button can lead to showGirl, which swaps the panel's contents
 * for a MainScreen and starts it. The close button clears the panel and sets the main-menu flag.
 * onLayout rebuilds the panel once after a battle, using the shared battleOver flag.
 */
package com.raltato.battle3;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.io.File;
import java.util.Random;

public class GirlPanel extends ViewGroup {

    Button menuButton;

    Context context;

    MainScreen girlList;

    GirlGallery gallery;

    GameDatabase db = new GameDatabase();

    Button girlButton;

    public GirlPanel(Context context) {
        super(context);
        this.context = context;
    }

    Random random = new Random();

    /**
     * Clears the panel and sets the global game mode before adding the MainScreen, which has id 2
     * and so fills the panel in onLayout; startGame is then called with 20.
     */
    void showGirl() {
        this.removeAllViews();
        GameState.gameMode = 69;
        this.addView(girlList);
        girlList.startGame(20);
    }

    public void buildLayout() {
        // Children are created only on the first call, keyed on menuButton being null; later calls
        // reuse them, so ids and listeners set here persist.
        if (menuButton == null) {
            gallery = new GirlGallery(context);
            gallery.setId(-1);
            menuButton = new IconButton(context, 22);
            girlList = new MainScreen(context);
            girlList.setId(2);
            menuButton.setOnClickListener(new GirlPanelCloseListener(this));
            girlButton = new Button(context);
            girlButton.setId(5);
            girlButton.setBackgroundResource(R.drawable.button_1);
            girlButton.setTextColor(Color.WHITE);
            girlButton.setTextSize(GameState.scaledTextSize(21));
            girlButton.setText("勾引小龙女");
            girlButton.setOnClickListener(new GirlSeduceClickListener(this));
        }
        // Every call starts from an empty panel, so the children added below are re-added rather
        // than duplicated.
        this.removeAllViews();

        // A status of 0 shows the picture background and the seduce button; any other value shows
        // only the shared background, and the menu button is added in both cases.
        if (db.queryInt("select status from gongzhu where id=205") == 0) {
            try {
                String background = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/raltato/girl_fs211.hdcg";
                // A copy on external storage takes precedence; the bundled asset is decoded only
                // when that file does not exist.
                if (!new File(background).exists()) {
                    this.setBackgroundDrawable(new BitmapDrawable(
                            BitmapFactory.decodeStream(this.context.getAssets()
                                    .open("girl_fs211.hdcg"))));
                } else {
                    this.setBackgroundDrawable(new BitmapDrawable(
                            BitmapFactory.decodeFile(background)));
                }
            } catch (Exception ex) {

            }

            this.addView(girlButton);
        } else {
            this.setBackgroundDrawable(GameState.backgroundDrawable);
        }
        this.addView(menuButton);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After a battle the layout is rebuilt once here, and the flag is then cleared so later
        // layout passes do not rebuild again.
        if (GameState.battleOver) {
            buildLayout();
            GameState.battleOver = false;
        }

        // children are positioned according to their view id
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            switch (child.getId()) {
                // Id 1000: pinned to the bottom-right corner at its measured size.
                case 1000: {
                    child.setVisibility(View.VISIBLE);
                    child.measure(r - l, b - t);
                    child.layout(r - child.getMeasuredWidth(), b
                            - child.getMeasuredHeight(), r, b);
                    break;
                }
                // Id 1: centred on (r/2, b/2); e.g. r=800, b=480 and a 200x100 child give the box
                // 300,190 to 500,290.
                case 1: {
                    child.setVisibility(View.VISIBLE);
                    child.measure(r - l, b - t);
                    child.layout(r / 2 - child.getMeasuredWidth() / 2, b / 2
                            - child.getMeasuredHeight() / 2, r / 2
                            + child.getMeasuredWidth() / 2, b / 2
                            + child.getMeasuredHeight() / 2);
                    break;
                }
                // Id -1, the gallery's id: a strip across the full width at the top, as tall as
                // its measured height.
                case -1: {
                    child.setVisibility(View.VISIBLE);
                    child.measure(r - l, b - t);
                    child.layout(0, 0, r, child.getMeasuredHeight());
                    break;
                }
                // Id 2, the MainScreen's id, fills the whole panel.
                case 2: {
                    child.setVisibility(View.VISIBLE);
                    child.measure(r - l, b - t);
                    child.layout(0, 0, r, b);
                    break;
                }
                // Id 5, the seduce button's id: bottom-left, 10 pixels in from the left edge.
                case 5: {
                    child.setVisibility(View.VISIBLE);
                    child.measure(r - l, b - t);
                    child.layout(10, b - child.getMeasuredHeight(), 10 + child
                            .getMeasuredWidth(), b);
                    break;
                }
            }
        }
    }

}
