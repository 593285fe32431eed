/*
 * Click listener that calls loadItems(7) on the item panel it was built with.
 */
package com.raltato.game;

import android.view.View;

class OptionClickListener7 implements View.OnClickListener{
	  final ItemPanel panel;

	  OptionClickListener7(ItemPanel itemPanel)
	  {
	    this.panel = itemPanel;
	  }

	  public void onClick(View view)
	  {
	    this.panel.loadItems(7);
	  }
	}
