package com.raltato.dice;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemSelectedListener {

	  final DiceGameView gameView;

	  ItemSelectListener(DiceGameView gameView){
		  this.gameView = gameView;
	  }

	  /**
	   * One position indexes both multiplierValues and multiplierLabels, so the two lists must
	   * keep the same length and order.
	   */
	  public void onItemSelected(AdapterView<?>  parent, View view,int position, long id) {
	    // set the multiplier value and label of the selected item
		  gameView.multiplierValue =gameView.multiplierValues.get(position);

		  gameView.currentLabel =gameView.multiplierLabels.get(position);
	  }

	  public void onNothingSelected(AdapterView<?> parent) {
	    // do nothing
	  }

	}
