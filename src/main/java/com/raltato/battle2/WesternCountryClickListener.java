/*
 * Holds one country button's label, index, letter-form name and code, and on click passes them to
 * WesternMapView.onCountryClicked, with the label passed twice so it fills both title and CState.
 */
package com.raltato.battle2;

import android.view.View;

class WesternCountryClickListener implements View.OnClickListener {
    private final String title;
    private final int mapnum;
    private final String xGuojia;
    private final int uniqueCode;
    final WesternMapView map;

    WesternCountryClickListener(WesternMapView map, String title, int mapnum, String xGuojia, int uniqueCode) {
        this.map = map;
        this.title = title;
        this.mapnum = mapnum;
        this.xGuojia = xGuojia;
        this.uniqueCode = uniqueCode;
    }

    @Override
    public void onClick(View view) {
        map.onCountryClicked(title, mapnum, title, xGuojia, uniqueCode);
    }
}
