/*
 * Runs BankExchangeView.buyGrain on click; the balance check and the database update happen there.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

/** 银子换粮食 */
class BuyClickListener implements View.OnClickListener {
	final BankExchangeView exchangeView;

	BuyClickListener(BankExchangeView exchangeView) {
		this.exchangeView = exchangeView;
	}

	public void onClick(View v) {
		exchangeView.buyGrain();

	}
}
