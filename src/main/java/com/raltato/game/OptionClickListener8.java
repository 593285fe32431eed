/*
 * Click listener that calls loadItems(8) on the item panel it was built with.
 */
package com.raltato.game;

import android.view.View;

class OptionClickListener8 implements View.OnClickListener{
	  final ItemPanel panel;

	  OptionClickListener8(ItemPanel itemPanel)
	  {
	    this.panel = itemPanel;
	  }

	  public void onClick(View view)
	  {
	    this.panel.loadItems(8);
	  }
	}
