/*
 * Handler-thread side of the map loading dialog: message 1 shows it, message 2 cancels it, and
 * other codes are ignored.
 */
package com.raltato.battle2;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler
{
	final MapView host;

	LoadingHandler(MapView mapView){
		host=mapView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		
		case 1:
			host.showLoading();
			break;
			
		case 2:
			host.loadingDialog.cancel();
			break;
		}
	}
}
