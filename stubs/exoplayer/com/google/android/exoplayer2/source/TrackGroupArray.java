/* Stand-in for ExoPlayer 2 (not served by any registry here): the tracks of the media, handed to player listeners. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
