/*
 * Dismisses the setup object's progress dialog when a message whose what is 0 arrives; all other
 * message codes are ignored.
 */
package common;

import android.os.Handler;
import android.os.Message;

class DismissHandler2 extends Handler {

    final System_setup2 setup;

    DismissHandler2(System_setup2 setup) {
        super();
        this.setup = setup;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0) {
            setup.progressDialog.dismiss();
        }
    }
}
