/*
 * Empties the exchange view and sets GameState.initViewsPending; the views stay referenced, so the
 * next updateBalances re-adds them without recreating them.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

import common.GameState;

/** 关闭银行交易面板 */
class CloseExchangeListener implements View.OnClickListener {
	final BankExchangeView exchangeView;

	CloseExchangeListener(BankExchangeView exchangeView) {
		this.exchangeView = exchangeView;
	}

	public void onClick(View v) {
		GameState.initViewsPending = true;
		exchangeView.removeAllViews();

	}

}
