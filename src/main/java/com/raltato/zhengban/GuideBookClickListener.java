/*
 * Click handler that switches the given GuideMenuView's content panel to category 1.
 */
package com.raltato.zhengban;

import android.view.View;

class  GuideBookClickListener implements View.OnClickListener {
	final GuideMenuView gmv;

	GuideBookClickListener(GuideMenuView voc) {
		gmv=voc;
	}

	@Override
	public void onClick(View v) {
		gmv.showPage(1);
	}
}
