/*
 * Polled by a timer, it drives MapView's loading dialog through its handler, with dialogDone as a
 * latch. While the dialog shows, it requests a new dialog once, then requests cancelling once
 * GameState.mapLoaded is set, clearing that flag. Both steps can fire in one run.
 */
package com.raltato.battle2;

import android.os.Message;

import common.GameState;

import java.util.TimerTask;

class LoadingTimerTask extends TimerTask {
	final MapView host;
	
	LoadingTimerTask(MapView mapView){
			host=mapView;
		}
	
	@Override
	public void run() {
		if(host.loadingDialog!=null&&host.loadingDialog.isShowing()&&host.dialogDone){
			host.dialogDone = false;
			
	        Message m = new Message();
	        m.what=1;
	        host.handler.sendMessage(m);
		}
		
		if(host.loadingDialog!=null&&host.loadingDialog.isShowing()&&!host.dialogDone&&GameState.mapLoaded){
			host.dialogDone = true;		
			GameState.mapLoaded=false;
			
	        Message m = new Message();
	        m.what=2;
	        host.handler.sendMessage(m);
		}
	}
}
