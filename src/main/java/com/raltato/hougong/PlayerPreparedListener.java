/*
 * Starts a MediaPlayer as soon as its preparation completes, so playback begins without a separate
 * start call.
 */
package com.raltato.hougong;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final GirlGameView activity;
	PlayerPreparedListener(GirlGameView activity){
		this.activity=activity;
	}
	@Override
	public void onPrepared(MediaPlayer mp) { //implement MediaPlayer.OnPreparedListener
		mp.start();
	}
}
