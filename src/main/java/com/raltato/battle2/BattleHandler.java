/*
 * Forwards PulseTask messages to BattleView on the handler's Looper thread: 1 raises the heart
 * image, 2 resolves the played card, 3 redraws the played slot.
 */
package com.raltato.battle2;

import android.os.Handler;
import android.os.Message;

class BattleHandler extends Handler
{
	final BattleView view;

	BattleHandler(BattleView view)
	{
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			view.raiseThrustImage();
			break;
		case 3:
			view.refreshSelectedCard();
			break;
		case 2:
			view.resolveThrust();
			break;
		}
		super.handleMessage(msg);
	}
}
