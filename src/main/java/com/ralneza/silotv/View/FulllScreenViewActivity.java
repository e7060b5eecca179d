/*
 * Plays an HLS stream full screen in landscape with ExoPlayer. onCreate reads the stream URL and
 * title from the launching intent's extras. It then builds a SimpleExoPlayer with adaptive track
 * selection driven by a bandwidth meter, attaches it to the PlayerView and starts playback. A
 * progress spinner tracks loading: onResume shows it, and either the player's READY state or the
 * first video size report hides it. On a player error the player is prepared again with a looping
 * wrapper of the same source. Playback pauses in onPause, resumes in onResume and is released in
 * onDestroy.
 */
package com.ralneza.silotv.View;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.ralneza.silotv.Helper.Utilities;
import com.ralneza.silotv.R;

/**
 * The activity registers itself as the player's video debug listener. Only onVideoSizeChanged does
 * any work; the other renderer callbacks are empty.
 */
public class FulllScreenViewActivity extends AppCompatActivity implements VideoRendererEventListener {

    private static final String TAG = "MainActivity";
    /**
     * Set from the "VideoUrl" extra in onCreate. Uri.parse needs it to be non-null.
     */
    private String videoUrlpath;
    /**
     * Created in onCreate and released in onDestroy. onResume and onPause call into it, which the
     * activity lifecycle places between those two calls.
     */
    private SimpleExoPlayer player;
    private PlayerView simpleExoPlayerView;
    private Context mContext;
    private Utilities mUtilities;
    private Button btnPlayPause;
    private ProgressBar progressBar;
    private TextView resolutionTextView;
    private AspectRatioFrameLayout aspectRadio;
    private Unbinder unbinder;
    /**
     * Filled in by FulllScreenViewActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.llReVideoView)
    RelativeLayout llReVideoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor below to have any
        // effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.redColor));
        }

        setContentView(R.layout.activity_full_screen);
        // Binding must come after setContentView. The binding looks up llReVideoView in the decor
        // view and throws if the view is not there.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        mUtilities = new Utilities(this);
        progressBar = findViewById(R.id.progressBar);
        aspectRadio = findViewById(R.id.aspectRadio);
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras come from the same bundle. Prefixing headerName with "" turns a missing
            // title into the text "null" instead of passing null to setTitle.
            videoUrlpath = intent.getExtras().getString("VideoUrl");
            setTitle("" + intent.getExtras().getString("headerName"));
        }

        Uri videoUri = Uri.parse(videoUrlpath);
        //Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

// 1. Create a default TrackSelector
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);


        // 2. Create the player
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));

        simpleExoPlayerView = findViewById(R.id.player_view);
        // These dp sizes, and the pixel sizes read below, are only logged; they do not change the
        // layout.
        int height = simpleExoPlayerView.getResources().getConfiguration().screenHeightDp;
        int width = simpleExoPlayerView.getResources().getConfiguration().screenWidthDp;
        Log.e("DeviceSIZE", "Exo player-- weight : " + width + " height: " + height);


        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int deviceheight = displayMetrics.heightPixels;
        int devicewidth = displayMetrics.widthPixels;
        Log.e("DeviceSIZE", "Devixe player-- weight  : " + devicewidth + " height: " + deviceheight);

        // RESIZE_MODE_FILL stretches the video to the view's bounds and ignores the aspect ratio.
        // It is set again at the end of onCreate.
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
// Attach player to the view.
        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.requestFocus();
        simpleExoPlayerView.setPlayer(player);

        // 3. Read from the video path and hand over to MediaSource to interpret
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayer2example"), bandwidthMeter);

        // Create a HLS media source pointing to a playlist uri.
        HlsMediaSource hlsMediaSource = new HlsMediaSource(videoUri, dataSourceFactory, 1, null, null);

        // Looping source used to restart playback after a player error.
        LoopingMediaSource loopingSource = new LoopingMediaSource(hlsMediaSource);

        // Playback starts from the plain HLS source; the looping wrapper is only used after an
        // error. The 1 passed to HlsMediaSource above is its minimum retry count for loading.
        player.prepare(hlsMediaSource);

        // Only onTracksChanged, onPlayerStateChanged and onPlayerError do any work. The other
        // callbacks are required by the interface and left empty.
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.v(TAG, "Listener-onTracksChanged... ");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.v(TAG, "Listener-onPlayerStateChanged..." + playbackState + "|||isDrawingCacheEnabled():" + simpleExoPlayerView.isDrawingCacheEnabled());
                // Playing again after a resume reports no new video size, so READY hides the spinner.
                if (playbackState == ExoPlayer.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Recovery stops the failed playback, prepares the looping wrapper of the same HLS
                // source and starts again. If that also fails, this handler runs again, so each
                // error repeats the cycle instead of ending playback.
                Log.v(TAG, "Listener-onPlayerError...");
                player.stop();
                player.prepare(loopingSource);
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        player.setPlayWhenReady(true); //run file/link when ready to play.
        player.setVideoDebugListener(this); //for listening to resolution change and  outputing the resolution

        // Full-screen landscape mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cast requires the PlayerView's parent to be a FrameLayout. Any other parent type
        // throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) simpleExoPlayerView.getLayoutParams();

        // MATCH_PARENT on both sides makes the view fill the landscape window.
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        simpleExoPlayerView.setLayoutParams(layoutParams);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }


    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    /**
     * The first size report hides the spinner. Later reports only log and set GONE again.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.v(TAG, "onVideoSizeChanged [ width: " + width + " height: " + height + "]");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * onStop and onStart only log. Pausing and resuming playback happen in onPause and onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.v(TAG, "onStop()...");

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v(TAG, "onStart()...");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is shown on every resume. It is hidden again by a video size report, the
        // player's READY state, onPause or onDestroy.
        progressBar.setVisibility(View.VISIBLE);
        // onResume also runs right after onCreate, so this repeats the start call from onCreate
        // once. After a pause it continues from the paused position.
        player.setPlayWhenReady(true);
        Log.v(TAG, "onResume()...");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing in onPause stops playback as soon as the activity leaves the foreground;
        // onResume plays again and onDestroy releases.
        player.setPlayWhenReady(false);
        progressBar.setVisibility(View.GONE);
        Log.v(TAG, "onPause()...");
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressBar.setVisibility(View.GONE);
        Log.v(TAG, "onDestroy()...");
        // release frees the player's decoders and other resources. The field is not cleared, so no
        // later code may use the player after this call.
        player.release();


    }


}
