/* Stand-in for ExoPlayer 2 (not served by any registry here): a player that keeps the source it was prepared with, whether it should play and its state, and tells its listeners of each state change; it renders nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    /**
     * Nothing is loaded, so the player is ready at once.
     */
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setState(playWhenReady, STATE_READY);
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void stop() {
        setState(playWhenReady, STATE_IDLE);
    }

    /**
     * A released player keeps no listeners and no source.
     */
    public void release() {
        setState(false, STATE_IDLE);
        listeners.clear();
        mediaSource = null;
    }

    private void setState(boolean playWhenReady, int playbackState) {
        boolean changed = this.playWhenReady != playWhenReady || this.playbackState != playbackState;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        if (changed) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }
}
