/*
 * Opens the gallery's treaty popup for the tapped position, showing its title and info followed by
 * the 50 and 150 friendship requirements that signTrade and signDefense check; labels follow the
 * popup's trade, defense, cancel button order.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.AdapterView;

class TreatyItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final TreatyGallery gallery;

	TreatyItemClickListener(TreatyGallery treatygallery) {
		this.gallery = treatygallery;
	}

	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		gallery.showTreatyDialog(
				null,
				"签通商条约",
				"签防御同盟条约",
				"取消",
				new android.app.AlertDialog.Builder(gallery.context),
				2,
				gallery.titles[pos]
						+ " - "
						+ gallery.infos[pos]
						+ "\n签通商往来需要50友好度，\n可以购买东西，进城市不用缴费。\n"
						+ "签防御同盟条约，需要150友好度，\n签约国不会侵略和派刺客，\n被侵略时有援军救援。\n签约后无法进攻该国。");
	}
}
