/*
 * List of tech entries read from the game database. load runs queryItems to fill items and only
 * then attaches a TechListAdapter, which reads items for its count and rows. queryItems turns each
 * row of a join between the keji and province tables into a map with the keys title, title2, id
 * and status.
 */
package com.raltato.ui5;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TechListView extends ListView {
    Context context;
    Cursor cursor;
    GameDatabase dbHelper;
    SQLiteDatabase gameDatabase;
    List<Map<String, Object>> items;
    TechListAdapter listAdapter;

    public TechListView(Context context) {
        super(context);
        dbHelper = new GameDatabase();
        this.context = context;
    }

    /**
     * Opens the database through GameDatabase and reads every joined row. Both cursor and database
     * are kept in fields and closed before the list is returned. An empty result skips the loop
     * and returns an empty list.
     */
    private List<Map<String, Object>> queryItems() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        HashMap<Object, Object> hashmap = new HashMap<Object, Object>();
        gameDatabase = dbHelper.openDatabase();
        cursor = gameDatabase.rawQuery("select a.id,b.name,a.name,a.gongji,a.fangyu,a.status,a.huode,a.youhao from keji a,province b where a.guojia=b.en_name", null);
        if (cursor.moveToFirst()) {
            do {
                // Column positions follow the select list: 0 is a.id, 1 is the province name, 3 to
                // 7 are gongji, fangyu, status, huode and youhao. Column 2 is not read.
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                int gongji = cursor.getInt(3);
                int fangyu = cursor.getInt(4);
                int status1 = cursor.getInt(5);
                int status = cursor.getInt(6);
                int youhao = cursor.getInt(7);
                String status2 = "（已获得）";
                // The status label shows the first text only when the huode column equals twice
                // GameState.checkKey(); any other value shows the second.
                if (status != GameState.checkKey() * 2) {
                    status2 = "（未获得）";
                }
                // Ids 1 to 28 each pick a fixed description, prefixed by the status label and
                // followed by the youhao value. Any other id leaves title2 empty.
                String title2 = "";
                if (id == 1) {
                    title2 = status2 + "侍卫的武力 +3000，友好：" + youhao;
                }
                if (id == 2) {
                    title2 = status2 + "侍卫的体力 +3000，友好：" + youhao;
                }
                if (id == 3) {
                    title2 = status2 + "侍卫的智力 +3000，友好：" + youhao;
                }
                if (id == 4) {
                    title2 = status2 + "侍卫的武功 +20级，友好：" + youhao;
                }
                if (id == 5) {
                    title2 = status2 + "将军的武力 +3000，友好：" + youhao;
                }
                if (id == 6) {
                    title2 = status2 + "将军的智力 +3000，友好：" + youhao;
                }
                if (id == 7) {
                    title2 = status2 + "将军的军事 +20级，友好：" + youhao;
                }
                if (id == 8) {
                    title2 = status2 + "天才儿子出现概率10倍，友好：" + youhao;
                }
                if (id == 9) {
                    title2 = status2 + "极品女儿出现概率10倍，友好：" + youhao;
                }
                if (id == 10) {
                    title2 = status2 + "购买神器的概率2倍，友好：" + youhao;
                }
                if (id == 11) {
                    title2 = status2 + "采集药材，神兽材料数量2倍，友好：" + youhao;
                }
                if (id == 12) {
                    title2 = status2 + "妃子怀孕的概率2倍，友好：" + youhao;
                }
                if (id == 13) {
                    title2 = status2 + "皇帝的武功 +20级，友好：" + youhao;
                }
                if (id == 14) {
                    title2 = status2 + "皇帝的智力 +3000，友好：" + youhao;
                }
                if (id == 15) {
                    title2 = status2 + "皇帝床上体力 +200，友好：" + youhao;
                }
                if (id == 16) {
                    title2 = status2 + "皇帝的武力 +3000，友好：" + youhao;
                }
                if (id == 17) {
                    title2 = status2 + "皇帝的军事 +20级，友好：" + youhao;
                }
                if (id == 18) {
                    title2 = status2 + "侍卫的武力 +3000，友好：" + youhao;
                }
                if (id == 19) {
                    title2 = status2 + "侍卫的体力 +3000，友好：" + youhao;
                }
                if (id == 20) {
                    title2 = status2 + "侍卫的智力 +3000，友好：" + youhao;
                }
                if (id == 21) {
                    title2 = status2 + "将军的武力 +3000，友好：" + youhao;
                }
                if (id == 22) {
                    title2 = status2 + "将军的智力 +3000，友好：" + youhao;
                }
                if (id == 23) {
                    title2 = status2 + "皇帝的智力 +3000，友好：" + youhao;
                }
                if (id == 24) {
                    title2 = status2 + "皇帝的武力 +3000，友好：" + youhao;
                }
                if (id == 25) {
                    title2 = status2 + "皇帝床上体力 +200，友好：" + youhao;
                }
                if (id == 26) {
                    title2 = status2 + "皇帝床上体力 +200，友好：" + youhao;
                }
                if (id == 27) {
                    title2 = status2 + "皇帝床上体力 +200，友好：" + youhao;
                }
                if (id == 28) {
                    title2 = status2 + "皇帝床上体力 +500，友好：" + youhao;
                }
                Map<String, Object> hashmap1 = new HashMap<String, Object>();
                // The title joins the province name with a fixed suffix. The status stored is the
                // huode value.
                hashmap1.put("title", name + "：" + "科技 ");
                hashmap1.put("title2", title2);
                hashmap1.put("id", Integer.valueOf(id));
                hashmap1.put("status", Integer.valueOf(status));
                list.add(hashmap1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        gameDatabase.close();
        return list;
    }

    public void load()
    {
        // items must be assigned before the adapter is created, because the adapter reads
        // items.size() for its count.
        items = queryItems();
        listAdapter = new TechListAdapter(this, context);
        setAdapter(listAdapter);
    }
}
