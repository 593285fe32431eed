/*
 * Hosts the exam screen inside ExamMenuView: showRecruitView fills it with a RecruitGallery of
 * fresh candidates. Closing it goes through an unattached IconButton whose SubViewClickListener
 * sets GameState.initViewsPending and empties this view. onLayout triggers that close when
 * GameState.closeExamPending is set, then places children by view id.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class ExamSubView extends ViewGroup {
    Context context;

    public ExamSubView(Context context) {
        super(context);
        this.context = context;
    }

    GameDatabase dbHelper;
    RecruitGallery recruitGallery;
    Button examButton;

    /**
     * The first call creates dbHelper, the gallery and the close button; later calls reuse them.
     * Every call swaps in the gallery and rolls a new set of candidates.
     */
    public void showRecruitView() {
        // examButton is only set here, so a null value marks the first call.
        if (examButton == null) {
            dbHelper = new GameDatabase();

            recruitGallery = new RecruitGallery(context);
            recruitGallery.setId(-2);

            // The button is never added as a child; it is only clicked from onLayout to run
            // SubViewClickListener.
            examButton = new IconButton(context, 22);
            examButton.setOnClickListener(new SubViewClickListener(this));
        }

        removeAllViews();
        addView(recruitGallery);
        recruitGallery.loadCandidates();
    }

    protected void onLayout(boolean isChanged, int left, int top, int widthSize, int heightSize) {
        // The flag is cleared before the click so the close runs once per request. The click sets
        // initViewsPending for ExamMenuView and removes this view's children.
        if (GameState.closeExamPending) {
            GameState.closeExamPending = false;
            examButton.performClick();
        }

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            switch (child.getId()) {
                case -1:
                case -3:
                case -4:
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(0, 0, widthSize, heightSize);
                    break;
                case -2:// recruitGallery
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    // The gallery is inset 10 px on every side of the area.
                    child.layout(10 , 10 , widthSize - 10 , heightSize - 10);
                    break;
                case 1:
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(0, heightSize - child.getMeasuredHeight(), child.getMeasuredWidth(), heightSize);
                    break;
                case 1000:
                    child.setVisibility(View.VISIBLE);
                    child.measure(widthSize - left, heightSize - top);
                    child.layout(widthSize - child.getMeasuredWidth(), heightSize - child.getMeasuredHeight(), widthSize, heightSize);
                    break;
            }
        }
    }
}
