package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ProvinceInfoListener implements AdapterView.OnItemClickListener
{
    final CitySelectGallery owner;

    ProvinceInfoListener(CitySelectGallery owner1)
    {
        owner = owner1;
    }
    
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        owner.database = owner.dataStore.openDatabase();
        owner.cursor = owner.database.rawQuery("SELECT name,laoren,nanren,nvren,boy,girl,js1,js2,js3,js4,js5,js6 FROM province a,jianshe b where a.en_name=b.en_name and a.en_name='" + common.GameState.currentProvince + "'", null);
        owner.cursor.moveToFirst();
        owner.cursor.getString(0);
        int elders = owner.cursor.getInt(1);
        int youngMen = owner.cursor.getInt(2);
        int youngWomen = owner.cursor.getInt(3);
        int boys = owner.cursor.getInt(4);
        int girls = owner.cursor.getInt(5);
        int farms = owner.cursor.getInt(6);
        int irrigation = owner.cursor.getInt(7);
        int granaries = owner.cursor.getInt(8);
        int mines = owner.cursor.getInt(9);
        int stables = owner.cursor.getInt(10);
        int shops = owner.cursor.getInt(11);
        StringBuilder stringbuilder = (new StringBuilder(String.valueOf(common.GameState.provinceName))).append("\u7684\u6982\u51B5\uFF1A\n");
        String elderText = (new StringBuilder("\u8001\u4EBA")).append(elders / 10000).append("\u4E07").toString();
        String youngMenText = (new StringBuilder(" \u7537\u9752\u5E74")).append(youngMen / 10000).append("\u4E07").toString();
        String youngWomenText = (new StringBuilder(" \u5973\u9752\u5E74")).append(youngWomen / 10000).append("\u4E07").toString();
        String boysText = (new StringBuilder("\n\u7537\u5B69")).append(boys / 10000).append("\u4E07").toString();
        String girlsText = (new StringBuilder(" \u5973\u5B69")).append(girls / 10000).append("\u4E07").toString();
        String farmsText = (new StringBuilder("\n\u519C\u7530")).append(farms).toString();
        String irrigationText = (new StringBuilder(" \u6C34\u5229")).append(irrigation).toString();
        String granariesText = (new StringBuilder(" \u7CAE\u4ED3")).append(granaries).toString();
        String minesText = (new StringBuilder(" \u77FF\u573A")).append(mines).toString();
        String stablesText = (new StringBuilder(" \u9A6C\u68DA")).append(stables).toString();
        String shopsText = (new StringBuilder(" \u5546\u94FA")).append(shops).toString();
        String summary = stringbuilder.append(elderText).append(youngMenText).append(youngWomenText).append(boysText).append(girlsText).append(farmsText).append(irrigationText).append(granariesText).append(minesText).append(stablesText).append(shopsText).toString();
        owner.cursor.close();
        owner.database.close();
        common.GameState.showMessage(summary, "\u786E\u5B9A", new AlertDialog.Builder(owner.context), owner.context);
    }
}
