/*
 * Click handler that switches the given GuideMenuView's content panel to category 3.
 */
package com.raltato.zhengban;

import android.view.View;

class   HerbClickListener implements View.OnClickListener {
	final GuideMenuView gmv;

	HerbClickListener(GuideMenuView voc) {
		gmv=voc;
	}

	@Override
	public void onClick(View v) {
		gmv.showPage(3);
	}
}
