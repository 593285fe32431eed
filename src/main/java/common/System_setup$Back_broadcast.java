package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class System_setup$Back_broadcast extends BroadcastReceiver {
    final System_setup setup;

    public System_setup$Back_broadcast(System_setup setup) {
        super();
        this.setup = setup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        setup.setCustomImage();
    }
}
