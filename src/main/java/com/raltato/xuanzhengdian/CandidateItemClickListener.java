/*
 * Handles a tap on a candidate in RecruitGallery: stores the tapped position as selectedIndex,
 * which recruit later reads, then opens the recruit-or-cancel confirmation popup.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class CandidateItemClickListener implements AdapterView.OnItemClickListener {
    final RecruitGallery gallery;

    CandidateItemClickListener(RecruitGallery gallery) {
        this.gallery = gallery;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        this.gallery.selectedIndex = position;
        this.gallery.showConfirm("科举殿试\n注意只能录取1名考生。", "录取", "取消", new AlertDialog.Builder(this.gallery.context));
    }
}
