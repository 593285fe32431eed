/*
 * Dispatches timer messages to the battle view by their code: 1 moves the heart image, 2 settles
 * the played card, and 3 redraws the replaced card and re-enables the hand.
 */
package com.raltato.ui2;

import android.os.Handler;
import android.os.Message;

class BattleHandler extends Handler{
	final BattleView2 battle;
	BattleHandler(BattleView2 battle)
	{
		super();
		this.battle=battle;
	}
	@Override
	public void handleMessage(Message msg) {
		// 此处可以更新UI
		// 处理计时器消息
		switch (msg.what) {
		case 1:
			battle.raiseFigure(); // 提升爱心图片
			break;
		case 2:
			battle.resolveTurn(); // 结算本回合
			break;
		case 3: // 重新选卡显示
			battle.refreshCard();
			break;
		}
		super.handleMessage(msg);
	}
}
