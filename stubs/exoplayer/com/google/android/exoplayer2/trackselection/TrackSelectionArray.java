/* Stand-in for ExoPlayer 2 (not served by any registry here): the selected tracks, handed to player listeners. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
