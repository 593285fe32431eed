/*
 * Prepared listener that starts playback on the MediaPlayer once it reports ready, without
 * touching the owner view.
 */
package com.raltato.ui;

import android.media.MediaPlayer;

/**
 * 准备完成后开始播放
 */
class PlaybackStartListener implements MediaPlayer.OnPreparedListener {

    final CardGameView owner;

    PlaybackStartListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
