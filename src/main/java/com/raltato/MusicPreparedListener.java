/*
 * Starts playback as soon as the MediaPlayer reports that it is prepared, so asynchronous
 * preparation ends in sound without further calls.
 */
package com.raltato;

import android.media.MediaPlayer;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

	final MainMenuLayout owner;

	MusicPreparedListener(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
	}
}
