package androidx.media2.player;

import androidx.media2.player.exoplayer.ExoPlayerMediaPlayer2Impl;

import java.util.concurrent.Callable;

public class SelectedTrackCallable implements Callable {
    public final ExoPlayerMediaPlayer2Impl b;
    public final int a;

    public SelectedTrackCallable(ExoPlayerMediaPlayer2Impl owner, int index) {
        b = owner;
        a = index;
    }

    @Override
    public Object call() throws Exception {
        // The owner is read when call runs, not at construction, so a later change is seen.
        int index = this.a;
        return b.getSelectedTrack(index);
    }
}
