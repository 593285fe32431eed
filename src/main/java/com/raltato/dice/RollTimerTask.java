/*
 * Runs on the Timer thread every 50 ms, and while the view's running flag is set it posts a what=1
 * message to its handler.
 */
package com.raltato.dice;

import android.os.Message;

import java.util.TimerTask;

class RollTimerTask extends TimerTask
{
  final DiceGameView view;

  RollTimerTask(DiceGameView view)
  {this.view = view;
  }

  public void run() {
    if (this.view.running) {
      Message msg = new Message();
      msg.what = 1;
      this.view.handler.sendMessage(msg);
    }
  }
}
