/* Stand-in for ExoPlayer 2 (not served by any registry here): a source that repeats the source it wraps. */
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {

    public LoopingMediaSource(MediaSource childSource) {
    }
}
