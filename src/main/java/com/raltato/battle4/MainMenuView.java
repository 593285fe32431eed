/*
 * Builds the main menu screen and runs its actions. initView creates a status view, a challenge
 * button, a nature-replacement button and a close button once, then re-adds them on every call.
 * The listener classes call back into challenge, replaceNature, changeSkill and initView, and this
 * view opens full-screen popups for the three-way choice and for the battle. Rules are checked
 * with GameDatabase queries and changes are written with raw SQL, each write opening and closing
 * its own SQLiteDatabase. onLayout places children by view id, so the ids set in initView and the
 * layout cases must agree.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.cike.BattleView;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class MainMenuView extends ViewGroup {

    /**
     * Created in initView with id -2, which onLayout places as a full-width strip along the top.
     */
    StatusView statusView;
    BattleView battleView;
    /**
     * Ids 1 and 2; onLayout positions the replace button from challengeButton's right edge.
     */
    Button challengeButton, replaceButton;
    /**
     * Also marks whether initView has already built the children: null means this is the first
     * call.
     */
    Button closeButton;

    Context context;
    /**
     * Created in initView, so changeSkill, replaceNature and challenge need initView to have run
     * first; database holds the connection currently open and is closed right after each write.
     */
    GameDatabase dbHelper;
    SQLiteDatabase database;

    public MainMenuView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shows a full-screen three-button MessageDialog whose buttons select index 0, 1 or 2 for
     * changeSkill, and always returns true.
     */
    public Boolean showChoiceDialog(String message, String caption0,
                                    String caption1, String caption2, AlertDialog.Builder builder, int type,
                                    String title) {

        MessageDialog dialog = new MessageDialog(context);
        dialog.setContentWithThird(3, title, caption0, caption1, caption2);

        // The last argument makes the popup focusable, and it covers the whole screen, so input
        // goes to it until a button dismisses it.
        final PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);

        popup.setAnimationStyle(android.R.anim.fade_in);

        popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);

        // Caption order maps to the buttons: caption0 on okButton, caption1 on cancelButton,
        // caption2 on thirdButton, matching the indexes the listeners pass.
        dialog.okButton.setOnClickListener(new Choice0ClickListener(this, popup));

        dialog.cancelButton.setOnClickListener(new Choice1ClickListener(this, popup));

        dialog.thirdButton.setOnClickListener(new Choice2ClickListener(this, popup));

        return true;

    }

    /**
     * Builds the children only on the first call, then removes and re-adds the same instances
     * every time, so it also serves as the refresh used by BattleClickListener and by onLayout.
     */
    public void initView() {
        if (closeButton == null) {
            dbHelper = new GameDatabase();
            battleView = GameState.battleView;
            // Ids -1 and -2 select the full-screen and top-strip cases in onLayout.
            battleView.setId(-1);
            statusView = new StatusView(context);
            statusView.setId(-2);
            closeButton = new IconButton(context, 22);

            closeButton.setOnClickListener(new DismissClickListener(this));

            challengeButton = new Button(context);
            challengeButton.setId(1);
            challengeButton.setBackgroundResource(R.drawable.button_3);
            challengeButton.setText("挑战天帝");
            challengeButton.setTextColor(Color.WHITE);
            challengeButton.setTextSize(GameState.scaledTextSize(18));
            challengeButton.setOnClickListener(new ChallengeClickListener(this));

            replaceButton = new Button(context);
            replaceButton.setId(2);
            replaceButton.setBackgroundResource(R.drawable.button_3);
            replaceButton.setText("替换性格");
            replaceButton.setTextColor(Color.WHITE);
            replaceButton.setTextSize(GameState.scaledTextSize(18));
            replaceButton.setOnClickListener(new ReplaceClickListener(this));

            setBackgroundDrawable(GameState.backgroundDrawable);
        }

        // The same instances are re-added below; without this removal addView would fail because
        // they already have this view as parent.
        removeAllViews();

        addView(statusView);
        // refresh runs on every rebuild, not only on creation, so the status shows current values
        // after a battle or a change.
        statusView.refresh();
        addView(challengeButton);
        addView(replaceButton);

        addView(closeButton);

    }

    /**
     * Appends "  skill1=" and the chosen index (0, 1 or 2 from the choice listeners) to the
     * statement prefix from GameState.getText(-7), runs it, then reports success.
     */
    void changeSkill(int index) {
        database = dbHelper.openDatabase();
        database.execSQL(GameState.getText(-7) + "  skill1=" + index);
        database.close();
        GameState.showMessage("替换性格成功。", "确定", new AlertDialog.Builder(context), context);

    }

    /**
     * Costs one baowu row with status 0, person_id 0, num 101 and shangdian_id 9: the count is
     * checked first, and only when at least one exists is a row deleted and the choice dialog
     * shown.
     */
    void replaceNature() {
        // 需要一个未装备的腰带才能替换
        if (dbHelper.queryInt("select count(*) from baowu where "
                + "status=0 and person_id=0 and num=101 and shangdian_id=9") == 0) {
            GameState.showMessage("你需要进贡1个未装备的鬼魂腰带。\n才能替换性格。", "确定", new AlertDialog.Builder(
                    context), context);
        } else {
            // queryInt yields a single id, so with several matching rows only that one row is
            // removed.
            int id = dbHelper.queryInt("select id from baowu where "
                    + "status=0 and person_id=0 and num=101 and shangdian_id=9");
            database = dbHelper.openDatabase();
            // The row is deleted before the dialog appears, so the cost is paid before any choice
            // is made.
            database.execSQL("delete from baowu where id=" + id);
            database.close();
            showChoiceDialog(null, "勇猛型", "智慧型", "风流型", new AlertDialog.Builder(
                    context), 2, "选择要替换的性格类型：");

        }

    }

    /**
     * Checks three conditions in order and reports the first one unmet: the wanghou row with id 10
     * must have status equal to GameState.checkKey() * 3, no keji row may have huode 0, and the
     * fuqi row with id 2 must have sex 2. Only when all pass are the penalty and the battle
     * started.
     */
    void challenge() {

        if (dbHelper.queryInt("select status from wanghou where id=10") != GameState
                .checkKey() * 3) {
            GameState.showMessage("你必须占领天国，才能挑战。", "确定", new AlertDialog.Builder(context), context);

        }

        else if (dbHelper.queryInt("select count(*) from keji where huode=0") > 0) {
            GameState.showMessage("你必须获得全部科技，才能挑战。", "确定", new AlertDialog.Builder(context), context);
        } else if (dbHelper.queryInt("select sex from fuqi where id=2") != 2) {

            GameState.showMessage("你必须击败过王母才能挑战天帝。\n如果获胜将不再需要进贡。\n并救回所有进贡的妃子。", "确定",
                    new AlertDialog.Builder(context), context);

        }

        else {

            // The message is shown and the penalty applied before the battle runs, so shouming
            // drops whatever the outcome.
            GameState.showMessage("挑战天帝获胜后将不再需要进贡。\n获胜随机获得天帝装备。\n失败扣20%寿命。\n并救回所有进贡的妃子。", "确定",
                    new AlertDialog.Builder(context), context);
            database = dbHelper.openDatabase();
            // Integer arithmetic: shouming 100 becomes 80, and 7 becomes 28 / 5 = 5.
            database.execSQL(GameState.getText(-7) + "  shouming=shouming*4/5");
            database.execSQL(GameState.getText(33));
            database.close();
            // Menu children are removed before the battle popup opens; BattleClickListener
            // restores them through initView when the battle closes.
            removeAllViews();
            // Set before showBattle, so the value is already in GameState when the battle view
            // refreshes.
            GameState.battleType = -5;

            showBattle();

        }
    }

    /**
     * Refreshes the shared GameState.battleView and shows it in a full-screen focusable popup; its
     * close button gets a BattleClickListener that dismisses this popup and rebuilds the menu.
     */
    void showBattle() {

        final BattleView battleView = GameState.battleView;
        battleView.refresh();

        final PopupWindow popup = new PopupWindow(battleView, GameState.screenWidth, GameState.screenHeight, true);

        popup.setAnimationStyle(android.R.anim.fade_in);

        popup.showAtLocation(battleView, Gravity.CENTER, 0, 0);

        battleView.closeButton.setOnClickListener(new BattleClickListener(this, popup));

    }

    /**
     * Each child is measured by passing the raw width and height straight to measure; for ordinary
     * sizes the mode bits are zero, so the MeasureSpec is UNSPECIFIED and the child takes its
     * natural size before being placed by id.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	// Consumes a refresh flagged by DismissClickListener: initView re-adds the children before
    	// they are counted below.
    	if (GameState.refreshNeeded) {
			initView();
			GameState.refreshNeeded = false;
		}
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);

            switch (childView.getId()) {

                // Replace button (id 2), bottom-aligned and 10 px right of the challenge button;
                // this relies on initView adding the challenge button first so it is already laid
                // out. A challenge button 200 px wide spans 10 to 210, which puts this button's
                // left edge at 220.
                case 2:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);

                    childView.layout(challengeButton.getRight() + 10,
                            b - childView.getMeasuredHeight(),
                            challengeButton.getRight() + 10
                                    + childView.getMeasuredWidth(), b);

                    break;

                // Challenge button (id 1), in the bottom-left corner, 10 px in from the left edge.
                case 1:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);

                    childView.layout(10,
                            b - childView.getMeasuredHeight(), 10
                                    + childView.getMeasuredWidth(), b);
                    break;
                // A child with id 3 is stacked 10 px above the challenge button in the same left
                // column.
                case 3:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);

                    childView.layout(10, challengeButton.getTop() - 10
                                    - childView.getMeasuredHeight(),
                            10 + childView.getMeasuredWidth(), challengeButton.getTop()
                                    - 10);
                    break;
                // Id 1000 goes to the bottom-right corner.
                case 1000:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(r - childView.getMeasuredWidth(), b
                            - childView.getMeasuredHeight(), r, b);
                    break;
                // Ids -1 and -3 fill the whole view.
                case -1:// battle
                case -3:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(0, 0, r, b);

                    break;
                // Status view (id -2) spans the full width at the top, at its measured height.
                case -2:
                    childView.setVisibility(View.VISIBLE);
                    childView.measure(r - l, b - t);
                    childView.layout(0, 0, r,
                            childView.getMeasuredHeight());

                    break;
                default:
                    break;

            }
        }
    }

}
