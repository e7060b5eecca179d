/* Stand-in for ExoPlayer 2 (not served by any registry here): playback speed and pitch, handed to player listeners. */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
