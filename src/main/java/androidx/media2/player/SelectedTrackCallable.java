/*
 * Defers the player's selected-track lookup for one fixed track type behind the raw Callable
 * interface. As a result, call() hands back the result as a plain Object.
 */
package androidx.media2.player;

import androidx.media2.player.exoplayer.ExoPlayerMediaPlayer2Impl;

import java.util.concurrent.Callable;

public class SelectedTrackCallable implements Callable {
    public final ExoPlayerMediaPlayer2Impl player;
    public final int trackType;

    public SelectedTrackCallable(ExoPlayerMediaPlayer2Impl player, int trackType) {
        this.player = player;
        this.trackType = trackType;
    }

    @Override
    public Object call() throws Exception {
        return player.getSelectedTrack(trackType);
    }
}
