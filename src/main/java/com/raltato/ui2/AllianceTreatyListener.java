/*
 * Click handler that asks the host palace view to show a two-choice treaty dialog: a trade treaty
 * or a defensive alliance.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;

class AllianceTreatyListener implements View.OnClickListener {
	final  PalaceView host;
	
	AllianceTreatyListener(PalaceView host)
	{
		this.host=host;
	}
	public void onClick(View v) {
		// The message appends requirements to the queen title: 50 friendship for trade, 150 for
		// the alliance.
		host.showTreatyDialog(null,"签通商条约","签防御同盟条约","取消", new AlertDialog.Builder(
				host.context),2,host.queenTitle
				+ "\n签通商往来需要50友好度，\n可以购买东西，进城市不用缴费。\n"
				+ "签防御同盟条约，需要150友好度，\n签约国不会侵略和派刺客，\n被侵略时有援军救援。\n签约后无法进攻该国。");
	}
}
