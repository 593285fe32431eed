/*
 * Handles the bulk-loyalty button. It sums each officer's gap to a loyalty of 150, which is the
 * number of gold bars needed, and asks the owning panel to confirm spending them.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class BuyAllLoyaltyListener implements View.OnClickListener {
	final LoyaltyPanel owner;
	BuyAllLoyaltyListener(LoyaltyPanel o){
	  owner=o;
	}
	@Override
	public void onClick(View v) {
		    int itemnum=owner.counter.queryInt("select sum(150-zhongcheng) from person where id in(select person_id from officer)");
			owner.showConfirmDialog("全部官员加忠诚到150吗？\n需要"+itemnum+"个金条" ,GameState.getText(-1),GameState.getText(-2),new AlertDialog.Builder(owner.context));
	}
}
