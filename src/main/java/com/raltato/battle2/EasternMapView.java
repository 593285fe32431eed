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

public class EasternMapView extends ViewGroup {
    public Resources resources;
    public int selected;//被选中的点在cityPoints中的下标
    public int baseX = 0;
    public int offsetX = 0, offsetY = 0;
    Point[] cityPoints = new Point[40];
    Boolean touched = false;
    Boolean dragging = false;
    Button[] countryButtons = new Button[41];
    String[] countryLabels = new String[7];
    String[] countryNames = new String[] {
            "yinjia",
            "maya",
            "azi",
            "jinlong",
            "honglong",
            "meilijian",
            "kulouwang",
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
    @SuppressWarnings("deprecation")
    public EasternMapView(Context context) {
        super(context);
        this.context=context;
        if (overlayButton == null) {
            overlayButton = new Button(context);
            resources = getResources();
            for (int i=0; i<7; i++) {
                countryLabels[i] = GameState.getText(80+i);
            }
            for (int i = 0; i < GameState.mapX(3).length; i++) {
                countryButtons[i] = new Button(context);
                countryButtons[i].setBackgroundColor(Color.TRANSPARENT);
                countryButtons[i].setTextColor(Color.WHITE);
                countryButtons[i].setTextSize(22);
                countryButtons[i].setId(i);
                countryButtons[i].setText(countryLabels[i]);

                cityPoints[i] = new Point();
                cityPoints[i].x = GameState.mapX(3)[i];
                cityPoints[i].y = GameState.mapY(3)[i];

                final String CState = countryLabels[i];
                final String xGuojia = countryNames[i]; //字母形式的国家名，用来查询数据库
                final int num = i;
                countryButtons[i].setOnClickListener(new EasternCountryClickListener(this, CState, num, xGuojia, i));
            }
            if (getBackground() == null) {
                GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.ditu03);
                setBackgroundDrawable(GameState.backgroundDrawable);
                GameState.backgroundDrawable = null;
            }
            refreshCountryLabels();
        }
    }

    Boolean isConfirmed()
    {
        if (GameState.getText(10).equals("ok")) {
            return true;
        } else {
            return false;
        }
    }

    void onCountryClicked(String title, int mapnum, final String CState, String xGuojia, int uniqueCode)
    {
        GameState.currentProvince=xGuojia; //弹窗的onclick里要用这个全局变量
        GameState.selectedCityName=CState;
        int status = db.queryInt("select status from province where id=7");
        int maoyi = db.queryInt("select maoyi from keji where guojia='riben'");
        if (status==2 && maoyi==0) {
            GameState.showMessage("要占领日本，\n或者和日本签订了通商往来条约，\n才能旅行到"+CState+"！",
                    "确定",
                    new AlertDialog.Builder(context), context);
        } else if (GameState.currentProvince.equals("jinlong") || GameState.currentProvince.equals("honglong")) {
            showNavyOverlay();
        } else if (GameState.currentProvince.equals("kulouwang")) {
            showFleetOverlay();
        }
        else {
            int cityStatus = db.queryInt("select status from province where en_name='" + GameState.currentProvince + "'");
            int cityMaoyi = db.queryInt("select maoyi from keji where en_name='"+ GameState.currentProvince +"'");
            if (cityMaoyi==0 && cityStatus==2) showPopup(CState+"是外国，\n进攻占领这个国家，可获得3000皇威。",
                    "进攻城市", "进入城市", "取消");
            else showRetreatOverlay();
        }
    }

    public Boolean showPopup(String title, String content, String okword, String cancelword) {
        MessageDialog popupView = new MessageDialog(context);
        popupView.setContentWithThird(3, title, content, okword, cancelword);
        PopupWindow popupWindow = new PopupWindow(popupView, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupView.okButton.setOnClickListener(new EasternAttackClickListener(this, popupWindow));
        popupView.cancelButton.setOnClickListener(new EasternRetreatClickListener(this, popupWindow));
        popupView.thirdButton.setOnClickListener(new EasternCloseClickListener(this, popupWindow));
        return true;
    }

    void showMarchPopup() {
        SettingsView popupView = GameState.settingsView;
        popupView.refresh();
        PopupWindow popupWindow = new PopupWindow(popupView, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupView.closeButton.setOnClickListener(new EasternDismissClickListener(this, popupWindow));
    }

    public void refreshCountryLabels()
    {
        removeAllViews();
        for (int i = 0; i < GameState.mapX(3).length; i++) {
            if (countryNames[i].equals(GameState.currentProvince)) {
                countryButtons[i].setText(countryLabels[i]+"*");//标出当前选中的国家
            }
            addView(countryButtons[i]);
        }
        GameState.mapLoaded=true;
    }

    public void showRetreatOverlay() {
        GameState.showKejiRequested = true;
        removeView(overlayButton);
        addView(overlayButton);
    }

    public void showFleetOverlay() {
        GameState.showJianshe2Requested = true;
        removeView(overlayButton);
        addView(overlayButton);
    }

    public void showNavyOverlay() {
        GameState.showChildrenRequested = true;
        removeView(overlayButton);
        addView(overlayButton);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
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
            for (int iC = 0; iC < GameState.mapX(3).length; iC++)
            {
                if (child.getId() == iC) //这里仅仅进行，各个button的位置布局，至于点击事件，则放在别处。
                {
                    child.layout(GameState.mapX(3)[iC] - child.getMeasuredWidth() / 2, GameState.mapY(3)[iC] - child.getMeasuredHeight() / 2,
                            GameState.mapX(3)[iC] + child.getMeasuredWidth(), GameState.mapY(3)[iC] + child.getMeasuredHeight() / 2);
                    break;
                }
            }
        }
    }
}
