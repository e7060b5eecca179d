/* Stand-in for ExoPlayer 2 (not served by any registry here): a media format, handed to video listeners. */
package com.google.android.exoplayer2;

public final class Format {
}
