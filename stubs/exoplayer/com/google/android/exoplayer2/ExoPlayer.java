/* Stand-in for ExoPlayer 2 (not served by any registry here): the player interface with its older listener name. */
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {

    interface EventListener extends Player.EventListener {
    }
}
