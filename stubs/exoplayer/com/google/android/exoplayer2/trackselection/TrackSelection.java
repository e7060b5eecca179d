/* Stand-in for ExoPlayer 2 (not served by any registry here): a track selection and the factory that makes one. */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
