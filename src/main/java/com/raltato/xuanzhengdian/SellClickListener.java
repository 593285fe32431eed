/*
 * Runs BankExchangeView.sellGrain on click; the grain check and the database update happen there.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

/** 粮食换银子 */
class SellClickListener implements View.OnClickListener {
	final BankExchangeView exchangeView;

	SellClickListener(BankExchangeView exchangeView) {
		this.exchangeView = exchangeView;
	}

	public void onClick(View v) {
		exchangeView.sellGrain();

	}
}
