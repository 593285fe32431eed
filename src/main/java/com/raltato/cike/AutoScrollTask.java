/*
 * Timer step for the host's moving view: while running is set, it counts a tick and posts what 1
 * until movingView's bottom passes a quarter of the current target's height, then posts what 2
 * once.
 */
package com.raltato.cike;

import android.os.Message;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask
{

    final BattleView host;

    public void run()
    {
        if(host.running)
        {
            host.tick++;
            // Screen y grows downward: with a target top of 200 and height 80 the limit is 220, so
            // a bottom of 220 still steps.
            if(host.movingView.getBottom() <= host.targets[host.targetIndex].getTop() + host.targets[host.targetIndex].getHeight() / 4)
            {
                host.message = new Message();
                host.message.what = 1;
                host.handler.sendMessage(host.message);
                return;
            }
            // Cleared before posting, so later timer runs do nothing.
            host.running = false;
            host.message = new Message();
            host.message.what = 2;
            host.handler.sendMessage(host.message);
        }
    }

    AutoScrollTask(BattleView battleview)
    {
        super();
        host = battleview;
    }
}
