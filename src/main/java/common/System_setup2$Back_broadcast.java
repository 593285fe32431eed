package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class System_setup2$Back_broadcast extends BroadcastReceiver {
final System_setup2 setup;
    public System_setup2$Back_broadcast(System_setup2 setup) {
		super();
		this.setup=setup;
	}
	@Override
    public void onReceive(Context context, Intent intent) {
		setup.updatePortrait();
    }
}
