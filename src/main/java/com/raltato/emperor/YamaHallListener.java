/*
 * Switches the underworld view to the yama hall screen, which rebuilds its menu through setupMenu.
 */
package com.raltato.emperor;

import android.view.View;
import android.view.View.OnClickListener;

class YamaHallListener implements OnClickListener{
	private final UnderworldView view;
	YamaHallListener(UnderworldView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		//点击阎罗殿-->显示
		view.showYamaHall();
				
	}	
}
