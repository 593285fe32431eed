/*
 * Click handler that reads the current province's population and building counts and shows them in
 * a message dialog. It joins province and jianshe on en_name and builds a four-line summary. It
 * closes the cursor and database, then passes the text to the shared message helper.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ProvinceInfoListener implements AdapterView.OnItemClickListener
{
    final CitySelectGallery owner;

    ProvinceInfoListener(CitySelectGallery owner)
    {
        this.owner = owner;
    }
    
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The database and cursor are kept on the owner gallery and closed again below, so they
        // are valid only during this call.
        owner.database = owner.dataStore.openDatabase();
        owner.cursor = owner.database.rawQuery("SELECT name,laoren,nanren,nvren,boy,girl,js1,js2,js3,js4,js5,js6 FROM province a,jianshe b where a.en_name=b.en_name and a.en_name='" + common.GameState.currentProvince + "'", null);
        owner.cursor.moveToFirst();
        owner.cursor.getString(0);
        // Columns 1 to 5 are population groups and columns 6 to 11 are js1 to js6, read in the
        // order of the SELECT.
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
        // Population is shown in units of 10,000 with integer division, so 123456 shows as 12 and
        // anything under 10000 as 0.
        String elderText = "\u8001\u4EBA" + (elders / 10000) + "\u4E07";
        String youngMenText = " \u7537\u9752\u5E74" + (youngMen / 10000) + "\u4E07";
        String youngWomenText = " \u5973\u9752\u5E74" + (youngWomen / 10000) + "\u4E07";
        String boysText = "\n\u7537\u5B69" + (boys / 10000) + "\u4E07";
        String girlsText = " \u5973\u5B69" + (girls / 10000) + "\u4E07";
        // Building counts are printed as they are, without scaling.
        String farmsText = "\n\u519C\u7530" + farms;
        String irrigationText = " \u6C34\u5229" + irrigation;
        String granariesText = " \u7CAE\u4ED3" + granaries;
        String minesText = " \u77FF\u573A" + mines;
        String stablesText = " \u9A6C\u68DA" + stables;
        String shopsText = " \u5546\u94FA" + shops;
        // The header and the parts that start with a newline split the text into four lines:
        // header, three adult groups, two child groups, then the six building counts.
        String summary = stringbuilder.append(elderText).append(youngMenText).append(youngWomenText).append(boysText).append(girlsText).append(farmsText).append(irrigationText).append(granariesText).append(minesText).append(stablesText).append(shopsText).toString();
        owner.cursor.close();
        owner.database.close();
        // Shown with a single button label; the owner's context builds the dialog.
        common.GameState.showMessage(summary, "\u786E\u5B9A", new AlertDialog.Builder(owner.context), owner.context);
    }
}
