/*
 * Shows each consort title as a list row with the name of the consort holding it, and drives the
 * popups that grant, rename or revoke a title. refresh reloads rows from the database through
 * loadConsorts and installs a new ConsortListAdapter. In showGrantPopup the first button leads
 * through onReplaceChoice to showConfirmPopup, whose confirm runs GrantTitleClickListener; the
 * second opens editTitleDialog; the third runs revokeTitle. Choices travel through
 * common.GameState fields rather than arguments, so those fields must be set before a popup
 * appears.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsortListView extends ListView {
    SQLiteDatabase database;
    Context context;
    /**
     * Row maps from loadConsorts, keyed title, info, id, gid and shuoming; the adapter reads them
     * by position.
     */
    List<Map<String, Object>> consorts;
    common.GameDatabase dbHelper = new common.GameDatabase();
    Cursor cursor;

    public ConsortListView(Context context) {
        super(context);
        this.context = context;
    }

    private List<Map<String, Object>> loadConsorts() {
        List<Map<String, Object>> list2 = new ArrayList();
        Map<String, Object> map = new HashMap();
        this.database = dbHelper.openDatabase();
        int i = dbHelper.queryInt("select sex from emperor");
        // The left join keeps every feizi row even when no gongzhu with status 1 or 2 holds that
        // title; such rows get the name 'null' from ifnull and a null haogan.
        cursor = database.rawQuery("SELECT b.id,ifnull(a.name,'null'),b.name,b.wisdom,b.power,a.haogan,a.huaiyin,a.status,a.id FROM feizi b left join  gongzhu a on a.fenghao=b.id and a.status in(1,2) ", null);
        String name;
        String lvl, str;
        int status, id;
        if (cursor.moveToFirst()) {
            do {
                name = cursor.getString(1);
                // An unheld title shows 空缺 in place of a name.
                if (name.trim().equals("null")) {
                    name = "空缺";
                }
                str = cursor.getString(0);
                lvl = cursor.getString(5);
                String title = cursor.getString(2);
                if (lvl == null) {
                    lvl = "0";
                }
                // Example: haogan 35 with status 2 gives " 亲密35 已怀孕", and a null haogan gives "
                // 亲密0".
                lvl = " 亲密" + lvl;
                status = cursor.getInt(7);
                id = cursor.getInt(8);
                if (status == 2)
                    lvl = lvl + " 已怀孕";
                map = new HashMap();
                map.put("title", title + " ");
                map.put("info", name);
                map.put("id", str);
                map.put("gid", "" + id);
                map.put("shuoming", lvl);
                list2.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.database.close();
        return list2;
    }

    public Boolean showConfirmPopup(String message, String okName, String cancelName, AlertDialog.Builder builder)
    {
        MessageDialog dialog = new MessageDialog(this.context);
        dialog.setContent(2, message, okName, cancelName);
        // The popup covers the whole screen and is focusable; each button listener receives the
        // popup so it can dismiss it before acting. Returns true on every call.
        PopupWindow popup = new PopupWindow(dialog, common.GameState.screenWidth, common.GameState.screenHeight, true);
        popup.setAnimationStyle(android.R.anim.fade_in);
        popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
        dialog.okButton.setOnClickListener(new GrantTitleClickListener(this, popup));
        dialog.cancelButton.setOnClickListener(new CancelClickListener(this, popup));
        return true;
    }

    public Boolean showGrantPopup(String title, String okName, String cancelName, String thirdName, AlertDialog.Builder builder, final Context context, int paramInt, String message)
    {
        MessageDialog dialog = new MessageDialog(this.context);
        // The ok button replaces the holder, cancel renames the title, and the third button
        // revokes it.
        dialog.setContentWithThird(3, message, okName, cancelName, thirdName);
        PopupWindow popup = new PopupWindow(dialog, common.GameState.screenWidth, common.GameState.screenHeight, true);
        popup.setAnimationStyle(android.R.anim.fade_in);
        popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
        dialog.okButton.setOnClickListener(new ReplaceClickListener(this, popup));
        dialog.cancelButton.setOnClickListener(new RenameClickListener(this, popup));
        dialog.thirdButton.setOnClickListener(new RevokeTitleClickListener(this, popup));
        return true;
    }

    public void refresh()
    {
        this.consorts = loadConsorts();
        ListAdapter adapter = new ConsortListAdapter(this, this.context);
        setAdapter(adapter);
    }

	void showReplaceConfirm()
    {
        // The message names the current title and holder from GameState.consortTitle and
        // consortNote, and the candidate from GameState.selectedName.
        showConfirmPopup("你确定将现任妃子\n《 " + common.GameState.consortTitle + " 》的《 " + common.GameState.consortNote + "》\n替换为《" + common.GameState.selectedName + "》？", "确定", "取消", new AlertDialog.Builder(this.context));
    }

    public void showSelectWarning()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        common.GameState.showMessage("请选择一个妃子！", "确定", builder, this.context);
    }

    void onReplaceChoice()
    {
        // An empty selectedName means no candidate was picked, so a warning shows in place of the
        // confirm popup.
        if (!common.GameState.selectedName.equals(""))
        {
            showReplaceConfirm();
            return;
        }
        showSelectWarning();
    }

    // 撤销该妃子的封号
    void revokeTitle()
    {
        this.database = this.dbHelper.openDatabase();
        // Clears fenghao on the gongzhu whose id is GameState.consortCount; the refresh then shows
        // that title as 空缺.
        this.database.execSQL("update gongzhu set fenghao=0 where id=" + common.GameState.consortCount);
        this.database.close();
        refresh();
    }

    void editTitleDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("修改妃子的封号");
        builder.setMessage("限制在2到4个字。注意不能重复！");
        EditText input = new EditText(this.context);
        input.setText(common.GameState.consortTitle.trim());
        builder.setView(input);
        // The dialog is not cancelable and has no negative button, so it closes only through the
        // positive button, which NameEditListener handles using the typed text.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new NameEditListener(this, input));
        builder.create().show();
    }

}
