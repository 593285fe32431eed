/*
 * Timer task that checks on every tick whether the heart view has reached the selected card, and
 * reports progress to the host's handler.
 */
package com.raltato.ui2;

import android.os.Message;

import java.util.TimerTask;

class ScrollCheckTask extends TimerTask {

	final BattleView3 host;

	ScrollCheckTask(BattleView3 table) {
		super();
		this.host = table;
	}

	@Override
	public void run() {
		// Runs on the timer thread, so the view work is sent as handler messages rather than
		// called here. Ticks do nothing while busy is false.
		if (host.busy) {
			host.animOffset++;

			// 是否已经到达所选卡片的区域
			if (host.heartView.getBottom() > host.cardButtons[host.selectedSlot]
					.getTop()
					+ host.cardButtons[host.selectedSlot].getHeight() / 4) {
				// busy is cleared before code 2 is posted, so later ticks stop and only one
				// resolve message goes out.
				host.busy = false;

				host.handlerMessage = new Message();
				host.handlerMessage.what = 2;
				host.handler.sendMessage(host.handlerMessage);
			} else {
				host.handlerMessage = new Message();
				host.handlerMessage.what = 1;
				host.handler.sendMessage(host.handlerMessage);
			}
		}
	}
}
