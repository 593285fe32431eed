/*
 * Builds and lays out the main palace screen, with its petition and exam features. initViews
 * creates the child views once and re-adds them, showRandomEvent picks a petition whose popup
 * buttons lead to applyChoice or declineChoice, and tryExam charges the exam fee and swaps in
 * ExamSubView. All of them read and write game totals through GameDatabase. The views share state
 * with other screens through GameState flags, which onLayout reads to decide whether to greet,
 * switch the shown view or rebuild the menu. Children are placed by their view id, so each id set
 * in initViews must have a matching case in onLayout.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.raltato.R;
import com.raltato.dialog.ContentPanel;
import com.raltato.dialog.MessageDialog;

import java.util.Random;

import common.GameDatabase;
import common.GameState;

public class ExamMenuView extends ViewGroup {
    Context context;

    /**
     * Screen views created once in initViews; their ids decide where onLayout puts them.
     */
    ArmyGallery armyGallery;
    Button backButton;

    SummaryView officeView;
    ContentPanel armyView;
    BankExchangeView schoolView;
    RecruitView tradeView;
    OfficerLayout feastView;
    ArmyPanelView ministerView;

    GameDatabase dbHelper = new GameDatabase();
    SQLiteDatabase db;
    Random random = new Random();
    Button approveButton;
    Button examButton;
    ExamSubView examSubView;
    /**
     * Petition index from showRandomEvent, 0 to 3; applyChoice and declineChoice read it after the
     * popup closes, so it must not change while a popup is open.
     */
    int choice;

    /**
     * Set in initViews as GameState.baseNumber minus the parsed skillText.
     */
    int spare;
    String skillText;

    public ExamMenuView(Context context) {
        super(context);
        this.context = context;
        // Read once at construction; initViews swaps an empty value for "0" before parsing it.
        skillText = GameState.getText(-4);
    }

    /**
     * Needs at least 2,000,000,000 money and 10,000 shengwang. The money check runs first, so a
     * player short of both sees only the money message. On success both are deducted and the menu
     * is replaced by the exam screen.
     */
    void tryExam() {
        if (dbHelper.queryLong("select money from game") < 2000000000L) {
            GameState.showMessage("银两不足20亿！无法科举殿试。", "确定", new AlertDialog.Builder(context), context);
        } else if (dbHelper.queryInt("select shengwang from emperor") < 10000) {
            GameState.showMessage("皇威不足1万！无法科举殿试。", "确定", new AlertDialog.Builder(context), context);
        } else {
            // The checks above go through dbHelper queries; the database is opened only once the
            // player is known to qualify.
            db = dbHelper.openDatabase();
            db.execSQL("update game set money=money-2000000000");
            db.execSQL("update emperor set shengwang=shengwang-10000");
            // Runs the two statements GameState.getText gives for 33 and 34, the same pair
            // applyChoice and declineChoice run after each change.
            db.execSQL(GameState.getText(33));
            db.execSQL(GameState.getText(34));
            db.close();
            // examSubView is created in initViews, and examButton only exists and is shown after
            // initViews, so examSubView is set by the time this runs.
            this.removeAllViews();
            addView(examSubView);
            examSubView.showRecruitView();
        }
    }

    /**
     * Shows a full-screen MessageDialog in a focusable PopupWindow. Its OK button runs applyChoice
     * and its cancel button runs declineChoice; both close the popup first. aDialog is not read.
     */
    void showDialog(String msg, String okText, String cancelText, AlertDialog.Builder aDialog) {
        MessageDialog am = new MessageDialog(context);
        am.setContent(2, msg, okText, cancelText);

        // Sized to the whole screen from GameState so the popup covers the menu behind it.
        PopupWindow pw = new PopupWindow(am, GameState.screenWidth, GameState.screenHeight, true);
        pw.setAnimationStyle(android.R.anim.fade_in);
        pw.showAtLocation(am, Gravity.CENTER, 0, 0);
        am.okButton.setOnClickListener(new PayClickListener(this, pw));
        am.cancelButton.setOnClickListener(new DeclineClickListener(this, pw));
    }

    /**
     * Chooses one of four petitions at random. text starts as the school petition, so choice 0
     * keeps it, and 1, 2 and 3 replace it with famine, army or sports; for example nextInt giving
     * 2 shows armyText.
     */
    void showRandomEvent() {
        // nextInt(4) yields 0 to 3, one per petition.
        choice = random.nextInt(4);
        String text = "为提高人民文化素质，需要投资建设学校，\n需要拨款20亿银两投资教育。\n准奏加2000皇威，不准扣200皇威。";
        String famineText = "一些地区的温饱尚未解决，为援助贫困地区，\n需要援助20亿粮食援助贫民。\n准奏加2000皇威，不准扣200皇威。";
        String armyText = "为加强战争能力，军队需要购买武器，\n需要20亿银两增强军队实力。\n准奏加20点军队训练，不准扣2点军队训练。";
        String sportsText = "为提高人民的体质，举行大型运动会，\n需要20亿银两增强体质。\n准奏加20点武功训练，不准扣2点武功训练。";

        if (choice == 1) {
            text = famineText;
        }

        if (choice == 2) {
            text = armyText;
        }

        if (choice == 3) {
            text = sportsText;
        }

        String okText = "准奏";
        String cancelText = "不准";

        showDialog(text, okText, cancelText, new AlertDialog.Builder(context));
    }

    /**
     * Approving charges 2,000,000,000 from liang for choice 1, or from money otherwise. If that
     * stock is short, it takes 200 shengwang instead and gives no reward. Otherwise choices 0 and
     * 1 add 2000 shengwang, and 2 and 3 add 20 to skill2 or skill3.
     */
    void applyChoice() {
        // Set by either shortage branch; it stops the reward block so a short player is only
        // fined.
        boolean notEnough = false;
        // Opened before the reads; the shortage fine and the rewards are written through this
        // handle.
        db = dbHelper.openDatabase();
        long money = dbHelper.queryLong("select money from game");
        long liang = dbHelper.queryLong("select liang from game");

        // The two shortage checks exclude each other: choice 1 tests only liang and every other
        // choice tests only money.
        if (choice == 1 && liang < 2000000000L) {
            db.execSQL(GameState.getText(-7) + "  shengwang=shengwang-200");
            GameState.showMessage("粮食不足20亿！扣200皇威", "确定", new AlertDialog.Builder(context), context);
            notEnough = true;
        }
        if ( choice != 1 && money < 2000000000L) {
            db.execSQL(GameState.getText(-7) + "  shengwang=shengwang-200");
            GameState.showMessage("银两不足20亿！扣200皇威", "确定", new AlertDialog.Builder(context), context);
            notEnough = true;
        }

        // Example: choice 0 with money at 3,000,000,000 passes the checks and ends at
        // 1,000,000,000 money with 2000 more shengwang.
        if (!notEnough) {
            if (choice == 0) {
                db.execSQL(GameState.getText(-7) + "  shengwang=shengwang+2000");
                db.execSQL(GameState.getText(-6) + "  money=money-2000000000");
                GameState.showMessage("银两减少20亿，增加2000皇威", "确定", new AlertDialog.Builder(context), context);
            } else if (choice == 1) {
                db.execSQL(GameState.getText(-7) + "  shengwang=shengwang+2000");
                db.execSQL(GameState.getText(-6) + "  liang=liang-2000000000");
                GameState.showMessage("粮食减少20亿，增加2000皇威", "确定", new AlertDialog.Builder(context), context);
            } else if (choice == 2) {
                // The where clause skips rows with skill2 of 900 or more, so a row at 890 goes to
                // 910 and one at 900 stays put.
                db.execSQL(GameState.getText(-7) + "  skill2=skill2+20 where skill2<900");
                db.execSQL(GameState.getText(-6) + "  money=money-2000000000");
                GameState.showMessage("银两减少20亿，增加20军队训练", "确定", new AlertDialog.Builder(context), context);
            } else if (choice == 3) {
                db.execSQL(GameState.getText(-7) + "  skill3=skill3+20 where skill3<900");
                db.execSQL(GameState.getText(-6) + "  money=money-2000000000");
                GameState.showMessage("银两减少20亿，增加20武功训练", "确定", new AlertDialog.Builder(context), context);
            }
        }
        // Runs after every outcome, fine or reward, just as in tryExam and declineChoice.
        db.execSQL(GameState.getText(33));
        db.execSQL(GameState.getText(34));

        db.close();
    }

    /**
     * Refusing costs 200 shengwang for choices 0 and 1, or 2 points of skill2 or skill3 for
     * choices 2 and 3; unlike approving, nothing is checked first.
     */
    void declineChoice() {
        db = dbHelper.openDatabase();
        if (choice == 0 || choice == 1) {
            db.execSQL(GameState.getText(-7) + "  shengwang=shengwang-200");
            GameState.showMessage("减少200皇威", "确定", new AlertDialog.Builder(context), context);
        } else if (choice == 2) {
            // Only rows with skill2 above 2 drop, so the value never goes below 1; a row at 3
            // becomes 1 and a row at 2 stays.
            db.execSQL(GameState.getText(-7) + "  skill2=skill2-2 where skill2>2");
            GameState.showMessage("减少2军队训练", "确定", new AlertDialog.Builder(context), context);
        } else if (choice == 3) {
            db.execSQL(GameState.getText(-7) + "  skill3=skill3-2 where skill3>2");
            GameState.showMessage("减少2武功训练", "确定", new AlertDialog.Builder(context), context);
        }

        db.execSQL(GameState.getText(33));
        db.execSQL(GameState.getText(34));
        db.close();
    }

    /**
     * Builds the children on the first call only, since backButton is null until then, and on
     * every call re-adds the menu set: gallery, back, approve and, if allowed, exam. Other screens
     * request it through GameState.initViewsPending, which onLayout handles.
     */
    public void initViews() {
        if (backButton == null) {
            examSubView = new ExamSubView(context);
            // Negative and small ids here are the keys onLayout switches on; a new child needs an
            // id and a matching case there.
            examSubView.setId(-1);

            armyGallery = new ArmyGallery(context);
            armyGallery.setId(0);

            ministerView = new ArmyPanelView(context);
            ministerView.setId(-2);

            officeView = new SummaryView(context);
            officeView.setId(1);

            armyView = new ContentPanel(context);
            armyView.setId(3);

            schoolView = new BankExchangeView(context);
            schoolView.setId(7);

            tradeView = new RecruitView(context);
            tradeView.setId(9);

            feastView = new OfficerLayout(context);
            feastView.setId(11);

            backButton = new Button(context);
            backButton.setBackgroundResource(R.drawable.button_4);
            backButton.setText(context.getResources().getText(R.string.back));
            backButton.setTextSize(GameState.scaledTextSize(26));
            backButton.setTextColor(Color.WHITE);
            backButton.setId(5);
            backButton.setOnClickListener(new BackClickListener(this));

            approveButton = new Button(context);
            approveButton.setBackgroundResource(R.drawable.button_3);

            approveButton.setText("批阅奏折");
            approveButton.setTextSize(GameState.scaledTextSize(18));
            approveButton.setTextColor(Color.WHITE);
            approveButton.setId(13);
            approveButton.setOnClickListener(new ApproveClickListener(this));

            examButton = new Button(context);
            examButton.setBackgroundResource(R.drawable.button_3);
            examButton.setText("科举殿试");
            examButton.setTextSize(GameState.scaledTextSize(18));
            examButton.setTextColor(Color.WHITE);
            examButton.setId(14);
            examButton.setOnClickListener(new ExamClickListener(this));

            // The drawable passes through GameState.backgroundDrawable and that field is set back
            // to null once it is applied.
            GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.gd_bg);
            this.setBackgroundDrawable(GameState.backgroundDrawable);
            GameState.backgroundDrawable = null;
        }

        // Clears whatever screen was shown, such as the exam view or a view from showCurrentView,
        // before re-adding the menu children.
        this.removeAllViews();

        addView(armyGallery);
        armyGallery.setupGallery();

        addView(backButton);
        // Added before examButton, so onLayout places approveButton first and examButton can sit
        // at its right edge.
        addView(approveButton);
        // the exam can only be held once; recruiting a candidate marks this row with 99
        if (dbHelper.queryInt("select sword_skill from fuqi where id=6") != 99) {
            addView(examButton);
        }

        // An empty skillText would make Integer.parseInt throw, so it is treated as zero.
        if (skillText.equals("")) {
            skillText = "0";
        }

        // Example: baseNumber 100 and skillText "30" give spare 70.
        spare = GameState.baseNumber - Integer.parseInt(skillText);
    }

    /**
     * Shows one screen chosen by GameState.currentView, 0 to 5, in place of everything else. For
     * views 1 to 5 only currentSubView 0 adds anything, so any other subview, or a view index
     * outside 0 to 5, leaves the menu empty.
     */
    public void showCurrentView() {
        int i = GameState.currentView;
        int x = GameState.currentSubView;

        this.removeAllViews();

        // View 0 ignores currentSubView and always shows officeView with refreshed stats.
        if (i == 0) {
            addView(officeView);
            officeView.updateStats();
        } else if (i == 1) {
            if (x == 0) {
                addView(ministerView);
                ministerView.show();
            }
        } else if (i == 2) {
            if (x == 0) {
                addView(armyView);
                armyView.initViews();
            }
        } else if (i == 3) {
            if (x == 0) {
                addView(schoolView);
                schoolView.updateBalances();
            }
        } else if (i == 4) {
            if (x == 0) {
                addView(tradeView);
                tradeView.showPanel();
            }
        } else if (i == 5) {
            if (x == 0) {
                addView(feastView);
                feastView.buildLayout();
            }
        }
    }

    /**
     * Handles pending GameState requests before placing children, so a view swap asked for
     * elsewhere takes effect at the next layout pass.
     */
    protected void onLayout(boolean isChanged, int left, int top, int widthSize, int heightSize) {
        if (GameState.greetingFlag == 1) {
            // nextInt(10) below 4 hits on 0 to 3, so the greeting toast and sound play about 4
            // times in 10.
            if (random.nextInt(10) < 4) {
                Toast.makeText(context, "吾皇万岁万岁万万岁！众爱卿平身。谢皇上。", Toast.LENGTH_LONG).show();
                GameState.playSound(3, context);

            }
            // Cleared whether or not the greeting played, so it is tried once per time the flag is
            // set.
            GameState.greetingFlag = 0;
        }

        // showCurrentView runs before initViews; if both flags are set, initViews runs last and
        // its menu children replace the chosen screen.
        if (GameState.showCurrentPending) {
            showCurrentView();
            GameState.showCurrentPending = false;
        }

        if (GameState.initViewsPending) {
            initViews();
            GameState.initViewsPending = false;
        }

        // Read after the pending work above, since showCurrentView and initViews both change the
        // children.
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            switch (child.getId()) {
                case -2://ministerView
                case -1://examSubView
                case 1://officeView
                // Full-screen views fill the whole area from the top-left corner.
                case 2:
                case 3://armyView
                case 4:
                case 6:
                case 7://schoolView
                case 8:
                case 9://tradeView
                case 10:
                case 11://feastView
                case 12:
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(0, 0, widthSize, heightSize);
                    break;
                // Centred horizontally at its measured width and filling the lower half of the
                // height.
                case 0://armyGallery
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(widthSize / 2 - child.getMeasuredWidth() / 2, heightSize / 2, widthSize / 2 + child.getMeasuredWidth() / 2, heightSize);
                    break;
                // Pinned to the bottom-right corner at its measured size.
                case 5://backButton
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(widthSize - child.getMeasuredWidth(), heightSize - child.getMeasuredHeight(), widthSize, heightSize);
                    break;
                // Pinned to the bottom-left corner at its measured size.
                case 13://approveButton
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(0, heightSize - child.getMeasuredHeight(), child.getMeasuredWidth(), heightSize);
                    break;
                // Placed right after approveButton's right edge; this relies on approveButton
                // coming earlier in the child order, so its position in this pass is already set.
                case 14://examButton
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(approveButton.getRight(), heightSize - child.getMeasuredHeight(), approveButton.getRight() + child.getMeasuredWidth(), heightSize);
                    break;
            }
        }
    }
}
