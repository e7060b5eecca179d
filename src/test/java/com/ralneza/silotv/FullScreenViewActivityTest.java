/*
 * Robolectric test of the full-screen player screen: launched with a stream URL and a header name,
 * it must take the name as its title, hand the URL to an HLS source in a playing ExoPlayer, hold
 * sensor landscape, and stop and restart playback across pause and resume.
 */
package com.ralneza.silotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ralneza.silotv.View.FulllScreenViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {

    @Test
    public void playsTheGivenStreamFullScreenAndPausesWhileAway() {
        String url = "http://stream.example/live/world-sports.m3u8";
        // The activity reads the extras VideoUrl and headerName; headerName becomes the activity
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FulllScreenViewActivity.class)
                .putExtra("VideoUrl", url).putExtra("headerName", "World Sports");
        // Fails early if the manifest does not declare the activity for this intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        // setup() drives the activity through create, start and resume.
        ActivityController<FulllScreenViewActivity> controller = Robolectric.buildActivity(FulllScreenViewActivity.class, intent).setup();
        FulllScreenViewActivity activity = controller.get();
        SimpleExoPlayer player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        assertEquals("World Sports", activity.getTitle().toString());
        assertEquals(url, ((HlsMediaSource) player.getMediaSource()).getUri().toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // Pausing must clear playWhenReady, and resuming must set it again on the same player
        // instance.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.getPlayWhenReady());
        // After resume the player is ready on the same URL, and the progress bar is hidden.
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(url, ((HlsMediaSource) player.getMediaSource()).getUri().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
