/* Stand-in for ExoPlayer 2 (not served by any registry here): picks the tracks a player renders. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
