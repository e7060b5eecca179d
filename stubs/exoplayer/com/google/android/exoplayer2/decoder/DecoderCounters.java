/* Stand-in for ExoPlayer 2 (not served by any registry here): decoder statistics, handed to video listeners. */
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
