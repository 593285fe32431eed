/*
 * Click handler that shows category 2 in the given GuideMenuView's content panel.
 */
package com.raltato.zhengban;

import android.view.View;

class  UpgradeBookClickListener implements View.OnClickListener {
	final GuideMenuView gmv;

	UpgradeBookClickListener(GuideMenuView voc) {
		gmv=voc;
	}

	@Override
	public void onClick(View v) {
		gmv.showPage(2);
	}
}
