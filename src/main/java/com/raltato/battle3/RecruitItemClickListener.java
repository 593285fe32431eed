/*
 * Item tap handler for the recruit gallery. It stores the tapped person's id and name in
 * GameState, where recruit later reads them. It then opens the confirmation popup, showing the
 * name and the cost of 15 top daughters, 15 ghost items and 15 pills.
 */
package com.raltato.battle3;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import common.GameState;

final class RecruitItemClickListener implements OnItemClickListener {
    final RecruitGallery gallery;
    
    RecruitItemClickListener(RecruitGallery gallery) {
        this.gallery = gallery;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
    	GameState.selectedPersonId = gallery.recruitIds[position];
		GameState.selectedPersonName = gallery.names[position];
		
		
		gallery.showRecruitDialog(null, "招聘" + gallery.names[position],
				"取消", new AlertDialog.Builder(gallery.context), 2, gallery.names[position]
						+ "\n招聘需要15极品女儿+15鬼魂装备+15名将丹");
    }
}
