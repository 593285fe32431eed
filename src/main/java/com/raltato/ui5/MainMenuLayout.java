/*
 * Main menu screen that switches between a set of menu buttons and four full-screen panels, and
 * opens full-screen popup dialogs. setupLayout builds the buttons and panels once. On every call
 * it re-attaches their click listeners and makes the three menu buttons plus the back button the
 * only children. Each showXPanel method replaces all children with a single panel and then
 * initialises it. onLayout positions children by view id. When the shared GameState.refreshNeeded
 * flag is set, onLayout first rebuilds the menu and clears the flag.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameState;
import common.IconButton;

public class MainMenuLayout extends ViewGroup
{
    Context context;

    Button thirdButton;
    Button secondButton;
    Button firstButton;
    Button backButton;

    LoanPanel firstPanel;
    LoanAmountView secondPanel;
    TechPanel techPanel;
    ChildPickView thirdPanel;

    public MainMenuLayout(Context context)
    {
        super(context);
        this.context = context;
    }

    /**
     * Shows a full-screen focusable popup holding a MessageDialog filled from s4, s1, s2 and s3.
     * Its ok, cancel and third buttons each get a separate listener that is given this layout and
     * the popup. Always returns true.
     */
    public Boolean showActionDialog(String s, String s1, String s2, String s3, AlertDialog.Builder builder, int i, String s4)
    {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setContentWithThird(3, s4, s1, s2, s3);

        PopupWindow popupWindow = new PopupWindow(messageDialog, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);

        popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);

        messageDialog.okButton.setOnClickListener(new PopupActionAClick(this, popupWindow));

        messageDialog.cancelButton.setOnClickListener(new PopupActionBClick(this, popupWindow));

        messageDialog.thirdButton.setOnClickListener(new PopupCloseClick(this, popupWindow));

        return true;
    }

    /**
     * Replaces every child, including the menu buttons, with the loan panel; its id of -2 makes
     * onLayout stretch it over the whole view.
     */
    void showFirstPanel()
    {
        removeAllViews();

        addView(firstPanel);

        firstPanel.setupViews();
    }

    /**
     * Same popup as showActionDialog, but the ok, cancel and third buttons get a different set of
     * listeners.
     */
    public Boolean showConfirmDialog(String s, String s1, String s2, String s3, AlertDialog.Builder builder, int i, String s4)
    {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setContentWithThird(3, s4, s1, s2, s3);

        PopupWindow popupWindow = new PopupWindow(messageDialog, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);

        popupWindow.showAtLocation(messageDialog, Gravity.CENTER, 0, 0);

        messageDialog.okButton.setOnClickListener(new PopupActionCClick(this, popupWindow));

        messageDialog.cancelButton.setOnClickListener(new PopupConfirmClick(this, popupWindow));

        messageDialog.thirdButton.setOnClickListener(new PopupDismissClick(this, popupWindow));

        return true;
    }

    void showSecondPanel()
    {
        removeAllViews();

        addView(secondPanel);

        secondPanel.setupViews();
    }

    void showThirdPanel()
    {
        removeAllViews();

        addView(thirdPanel);

        thirdPanel.setupViews();
    }

    /**
     * The tech panel uses populate instead of setupViews. Its back button sets
     * GameState.refreshNeeded, so the next layout pass here restores the menu buttons.
     */
    void showTechPanel()
    {
        removeAllViews();

        addView(techPanel);

        techPanel.populate();
    }

    public void setupLayout()
    {
        // Construction runs only while firstButton is null; every later call reuses the same
        // buttons and panels.
        if (firstButton == null)
        {
            if (firstButton == null) {

                backButton = new IconButton(context, 22);

                firstButton = new IconButton(context, 54);
                secondButton = new IconButton(context, 55);
                thirdButton = new IconButton(context, 56);

                firstPanel = new LoanPanel(context);
                // Negative ids send each panel to the full-screen case in onLayout.
                firstPanel.setId(-2);

                secondPanel = new LoanAmountView(context);
                secondPanel.setId(-3);

                techPanel = new TechPanel(context);
                techPanel.setId(-4);

                thirdPanel = new ChildPickView(context);
                thirdPanel.setId(-5);

            }
            // The drawable passes through the static GameState.backgroundDrawable slot. That slot
            // is cleared once the drawable is applied, so the static field no longer refers to it.
            GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.bg_waijiao);
            setBackgroundDrawable(GameState.backgroundDrawable);
            GameState.backgroundDrawable = null;
        }

        // Listeners are attached on every call, not just the first. removeAllViews drops whichever
        // panel was showing before the buttons are added back.
        backButton.setOnClickListener(new MenuCloseListener(this));

        firstButton.setOnClickListener(new LoanOfferClick(this));
        secondButton.setOnClickListener(new MarriageBuyClick(this));
        thirdButton.setOnClickListener(new HostActionClick(this));

        removeAllViews();

        addView(firstButton);
        addView(secondButton);
        addView(thirdButton);

        addView(backButton);
    }

    /**
     * Builds a fresh GalleryPanel for each call and shows it in a full-screen focusable popup.
     * Always returns true.
     */
    public Boolean showGalleryPopup()
    {
        GalleryPanel gallery = new GalleryPanel(context);

        // populate must run before the listener is set, because populate is what creates
        // backButton.
        gallery.populate();

        PopupWindow popupWindow = new PopupWindow(gallery, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);
        popupWindow.showAtLocation(gallery, Gravity.CENTER, 0, 0);

        gallery.backButton.setOnClickListener(new PopupHideClick(this, popupWindow));

        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The rebuild runs before the child loop, so the re-added buttons are laid out in this
        // same pass.
        if (GameState.refreshNeeded)
        {
            setupLayout();
            GameState.refreshNeeded = false;
        }

        int count = getChildCount();

        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);

            switch (child.getId()) {

                case 2: {
                   child.setVisibility(View.VISIBLE);

                    child.measure(r - l, b - t);
                    // Centred on the left quarter line and placed a ninth of the way down; for
                    // r=1200, b=900 and a 200-wide child, x runs from 200 to 400 and the top is at
                    // 100.
                    child.layout(r / 4 - child.getMeasuredWidth() / 2,
                        b / 9,
                        r / 4 + child.getMeasuredWidth() / 2,
                        b / 9 + child.getMeasuredHeight());
                } break;

                case 3: {

                    child.setVisibility(View.VISIBLE);

                    child.measure(r - l, b - t);

                    // Left edge at two thirds of the width, top at one seventh of the height;
                    // r=1200, b=700 gives x=800 and y=100.
                    child.layout(r * 2 / 3,
                            b / 7,
                            r * 2 / 3 + child.getMeasuredWidth(),
                            b / 7 + child.getMeasuredHeight());

                } break;

                case 4: {

                    child.setVisibility(View.VISIBLE);

                    child.measure(r - l, b - t);

                    // Left edge at one eighth of the width, bottom edge at three quarters of the
                    // height.
                    child.layout(r / 8, b *3/4 - child.getMeasuredHeight(), r/8 + child.getMeasuredWidth(), b*3/4 );

                } break;

                case 1000: {

                    child.setVisibility(View.VISIBLE);

                    child.measure(r - l, b - t);

                    // Pinned to the bottom-right corner at its measured size.
                    child.layout(r - child.getMeasuredWidth(), b - child.getMeasuredHeight(), r, b);
                } break;

                // Panel ids -5 to -2 have empty bodies and fall through to -1, so every panel
                // fills the whole view.
                case -5: {

                } // fall through
                case -4: {

                } // fall through
                case -3: {

                } // fall through
                case -2: {

                } // fall through
                case -1: {

                    child.setVisibility(View.VISIBLE);

                    child.measure(r - l, b - t);

                    child.layout(0, 0, r, b);
                }

            }
        }

    }
}
