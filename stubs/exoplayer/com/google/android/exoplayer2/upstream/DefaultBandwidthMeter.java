/* Stand-in for ExoPlayer 2 (not served by any registry here): a bandwidth meter; it measures nothing. */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
