/* Stand-in for ExoPlayer 2 (not served by any registry here): an error the player reports; the stand-in never raises one. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
