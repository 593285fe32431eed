/*
 * A Gallery that keeps its context, a database handle and five parallel arrays of 80 slots each;
 * the code here fills only the context.
 */
package com.raltato.battle3;

import android.content.Context;
import android.widget.Gallery;

import common.GameDatabase;

public class GirlGallery extends Gallery {

    Context context;

    GameDatabase db = new GameDatabase();

    int[] ids = new int[80];

    String[] names = new String[80];

    int[] prices = new int[80];

    int[] counts = new int[80];

    String[] labels = new String[80];

    public GirlGallery(Context context) {
        super(context);
        this.context = context;
    }

}
