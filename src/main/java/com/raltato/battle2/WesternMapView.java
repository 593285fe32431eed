package com.raltato.battle2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.battle5.SettingsView;
import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

import java.util.Random;

public class WesternMapView extends ViewGroup {
    public Resources resources;
    public int selected;//被选中的点在cityPoints中的下标
    public int baseX = 0;
    public int offsetX = 0, offsetY = 0;
    Point[] cityPoints = new Point[40];
    Boolean touched = false;
    Boolean dragging = false;
    Button[] countryButtons = new Button[41];
    String[] countryLabels = new String[11];

    String[] countryNames = new String[]{
            "xila",
            "tianzhu",
            "bosi",
            "luoma",
            "gaochang",
            "dashi",
            "aiji",
            "yilang",
            "heilong",
            "qilin",
            "renyu",
    };
    GameDatabase db = new GameDatabase();
    Button overlayButton; //移除后重新添加，用来刷新界面
    Context context;
    Random rand = new Random();

    /**
     * 批量构造地图上的国家按钮。
     *
     * @param context
     */
    public WesternMapView(Context context) {
        super(context);
        this.context = context;
        if (overlayButton == null) {
            overlayButton = new Button(context);
            resources = getResources();
            for (int i = 0; i < 11; i++) {
                countryLabels[i] = GameState.getText(69 + i);
            }
            for (int i = 0; i < GameState.mapX(2).length; i++) {
                countryButtons[i] = new Button(context);
                countryButtons[i].setBackgroundColor(Color.TRANSPARENT);
                countryButtons[i].setTextColor(Color.WHITE);
                countryButtons[i].setTextSize(22);
                countryButtons[i].setId(i);
                countryButtons[i].setText(countryLabels[i]);

                cityPoints[i] = new Point();
                cityPoints[i].x = GameState.mapX(2)[i];
                cityPoints[i].y = GameState.mapY(2)[i];

                final String CState = countryLabels[i];
                final String xGuojia = countryNames[i]; //字母形式的国家名，用来查询数据库
                final int num = i;
                countryButtons[i].setOnClickListener(new WesternCountryClickListener(this, CState, num, xGuojia, i));
            }
            if (getBackground() == null) {
                GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.ditu02);
                setBackgroundDrawable(GameState.backgroundDrawable);
                GameState.backgroundDrawable = null;
            }
            refreshCountryLabels();
        }
    }

    void onCountryClicked(String title, int mapnum, final String CState, String xGuojia, int uniqueCode)
    {
        GameState.currentProvince = xGuojia;
        GameState.selectedCityName = CState;
        int status = db.queryInt("select status from province where id=21");
        int maoyi = db.queryInt("select maoyi from keji where guojia='tujie'");
        if (status==2 && maoyi==0) {
            GameState.showMessage("要占领突厥，\n或者和突厥签订了通商往来条约，\n才能旅行到"+CState+"！",
                    "确定",
                    new AlertDialog.Builder(context), context);
        } else if (GameState.currentProvince.equals("heilong") || GameState.currentProvince.equals("qilin")) {
            showTravelOverlay();
        } else if (GameState.currentProvince.equals("renyu")) {
            showMarchOverlay();
        } else {
            int cityStatus = db.queryInt("select status from province where en_name='" + GameState.currentProvince + "'");
            int cityMaoyi = db.queryInt("select maoyi from keji where en_name='"+ GameState.currentProvince +"'");
            if (cityMaoyi==0 && cityStatus==2) showPopup(CState+"是外国，\n可以进攻占领这个国家。", "进攻城市", "进入城市", "取消");
            else refreshOverlay();
        }
    }

    Boolean isConfirmed() {
        if (GameState.getText(10).equals("ok")) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean showPopup(String title, String content, String okword, String cancelword) {
        MessageDialog popupView = new MessageDialog(context);
        popupView.setContentWithThird(3, title, content, okword, cancelword);
        PopupWindow popupWindow = new PopupWindow(popupView, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupView.okButton.setOnClickListener(new WesternAttackClickListener(this, popupWindow));
        popupView.cancelButton.setOnClickListener(new WesternRetreatClickListener(this, popupWindow));
        popupView.thirdButton.setOnClickListener(new WesternCloseClickListener(this, popupWindow));
        return true;
    }

    public void refreshOverlay() {
        GameState.showKejiRequested = true;
        removeView(overlayButton);
        addView(overlayButton);
    }

    public void showTravelOverlay() {
        GameState.showYaocaiRequested = true;
        removeView(overlayButton);
        addView(overlayButton);
    }

    public void showMarchOverlay() {
        GameState.showBaowuRequested = true;
        removeView(overlayButton);
        addView(overlayButton);
    }

    void showMarchPopup() {
        SettingsView popupView = GameState.settingsView;
        popupView.refresh();
        PopupWindow popupWindow = new PopupWindow(popupView, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupView.closeButton.setOnClickListener(new WesternDismissClickListener(this, popupWindow));
    }

    public void refreshCountryLabels() {
        removeAllViews();
        for (int i = 0; i < GameState.mapX(2).length; i++) {
            if (countryNames[i].equals(GameState.currentProvince)) {
                countryButtons[i].setText(countryLabels[i]+"*");//标出当前选中的国家
            }
            addView(countryButtons[i]);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (GameState.needsRefresh) {
            refreshCountryLabels();
            GameState.needsRefresh = false;
        }
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.measure(r - l, b - t);
            if (child.getId() <= -4) {
                child.layout(0, 0, r, b);
            }
            if (child.getId() == -3)
            {
                if (cityPoints[selected] == null) {
                    selected = 0;
                }
                child.layout(cityPoints[selected].x - offsetX - child.getMeasuredWidth() / 2, cityPoints[selected].y - offsetY - child.getMeasuredHeight() / 2,
                        cityPoints[selected].x - offsetX + child.getMeasuredWidth() / 2, cityPoints[selected].y - offsetY + (child.getMeasuredHeight() / 2));
            }
            for (int iC = 0; iC < GameState.mapX(2).length; iC++) {
                if (child.getId() == iC) {
                    child.layout(GameState.mapX(2)[iC] - child.getMeasuredWidth() / 2, GameState.mapY(2)[iC] - child.getMeasuredHeight() / 2,
                            GameState.mapX(2)[iC] + child.getMeasuredWidth(), GameState.mapY(2)[iC] + child.getMeasuredHeight() / 2);
                    break;
                }
            }
        }
    }

}
