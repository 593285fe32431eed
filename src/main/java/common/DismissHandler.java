/*
 * Handler that dismisses the setup's progressDialog when a message with what equal to 0 arrives;
 * other message codes are ignored.
 */
package common;

import android.os.Handler;
import android.os.Message;

/**
 * 关闭进度对话框
 *
 */
class DismissHandler extends Handler {

	final System_setup setup;

	DismissHandler(System_setup system_setup) {
		super();
		setup = system_setup;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0)
			setup.progressDialog.dismiss();
	}

}
