/*
 * Shows the home screen: it loads channel lists into a navigation drawer, plays HLS live streams
 * with ExoPlayer, and blocks playback when the subscription has ended. onCreate posts the
 * channel-list request. onChannelSuccess builds the global and local lists, draws the global list
 * in the drawer and plays the default channel, then always asks for the subscription status.
 * onSubscriptionStatusSuccess caches that response, and navigateToTV re-reads the cache before
 * each drawer pick reaches playLiveTV. playDefaultVideo sets player, simpleExoPlayerView and
 * progressBar, which the lifecycle and renderer callbacks then use; fullscreen and isFirst decide
 * the video layout.
 */
package com.ralneza.silotv.View.Dashbord;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.material.navigation.NavigationView;
import com.ralneza.silotv.Communicator.ChannelLIstCommunicator;
import com.ralneza.silotv.Communicator.SubscriprionCommunicator;
import com.ralneza.silotv.Helper.Apiurl;
import com.ralneza.silotv.Helper.Non_Ui_Uitilities;
import com.ralneza.silotv.Helper.Utilities;
import com.ralneza.silotv.Managers.SharedPreferencesManager;
import com.ralneza.silotv.Presenter.ChannelListPresenter;
import com.ralneza.silotv.Presenter.SubscriptionStatusPresenter;
import com.ralneza.silotv.R;
import com.ralneza.silotv.View.login.LoginActivity;
import com.ralneza.silotv.core.SiloApplication;
import com.ralneza.silotv.customcontainer.CustomTextView;
import com.ralneza.silotv.model.ChannelModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets presenter results through the communicator callbacks (onChannelSuccess,
 * onSubscriptionStatusSuccess, onFailure) and renderer events through VideoRendererEventListener,
 * which playDefaultVideo registers so that the first video output hides the loading spinner.
 */
public class HomeActivity extends AppCompatActivity implements VideoRendererEventListener, ChannelLIstCommunicator, SubscriprionCommunicator {
    private static final String TAG = "HomeActivity";
    private DrawerLayout drawer;
    private Context context;
    private CustomTextView nav_userName, txtGlobal, txtLocal, txtVersion, txtSubscriptionStatus;
    /**
     * Replaced by a new instance on every playDefaultVideo call that has network. navigateToTV,
     * showExpiredMessage and onDestroy release whichever instance it holds at that moment.
     */
    private SimpleExoPlayer player;
    private PlayerView simpleExoPlayerView;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    private Utilities utilities;
    private LinearLayout llDynamicChList;
    private ImageView fullscreenButton, imgUserImage;
    private ChannelListPresenter channelListPresenter;
    private SubscriptionStatusPresenter subscriptionStatusPresenter;

    /**
     * Both lists start empty and are filled only by onChannelSuccess. When an array has entries, a
     * synthetic LOGOUT entry with an empty URL is added at the end.
     */
    private ArrayList<ChannelModel> localList, globalList;
    /**
     * Bound by ButterKnife in onCreate, so it is null until that bind has run.
     */
    @BindView(R.id.txtVideoName)
    CustomTextView txtVideoName;
    /**
     * Assigned only in playDefaultVideo, so it stays null until the first play with network;
     * onPause, onDestroy and playLiveTV check for that.
     */
    private ProgressBar progressBar;
    private RelativeLayout llReVideoView;
    private LinearLayout llController;
    private TextView resolutionTextView;
    private Button btnPlayPause;
    /**
     * True while the video fills the screen in landscape. The fullscreen button listener flips it,
     * and playLiveTV resets it to false so that its simulated click always enters fullscreen.
     */
    private boolean fullscreen = false;
    /**
     * While false, playDefaultVideo forces portrait and a 300dp video height. Once it is true,
     * that sizing is skipped so an existing fullscreen layout is kept.
     */
    private boolean isFirst = false; //// FOR FIRST TIME
    /**
     * Used only when the channel API reports status false. Each URL pairs by index with the name
     * in urlPathName, so the two arrays must stay the same length.
     */
    private String[] urlPath = {"http://stream.example:25461/live/USERNAME/PASSWORD/2642.m3u8",
            "http://stream.example:25461/live/USERNAME/PASSWORD/771.m3u8",
            "http://stream.example:25461/live/USERNAME/PASSWORD/764.m3u8"};

    private String[] urlPathName = {"Bravo", "Fox", "ABC7"};
    /**
     * Set by the first Back press and cleared 2000 ms later, so only a second press inside that
     * window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Set by onPause only when it paused an active player, so onResume restarts only what it
     * stopped.
     */
    private boolean playOnResume = false;
    private String deaultVideoUrlpath = "";
    private String channelName = "";
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind and the findViewById calls below,
        // or those lookups find nothing.
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //// BUTTERKNIFE BIND
        unbinder = ButterKnife.bind(this);
        //// Current Context
        context = HomeActivity.this;

        //// INITIALIZE UTILITIES OBJ
        utilities = new Utilities(HomeActivity.this);

        //// INITIALIZE
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // The toggle links the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The drawer header is the first header view (index 0); the user name, version and image
        // views are looked up inside it.
        View headerView = navigationView.getHeaderView(0);
        nav_userName = headerView.findViewById(R.id.txtUserUserName);
        txtVersion = headerView.findViewById(R.id.txtVersion);
        imgUserImage = headerView.findViewById(R.id.imgUserImage);
        txtVersion.setText("Ver." + Non_Ui_Uitilities.getAppVersionName());
        String userName = SharedPreferencesManager.getString("username");
        // When no user name is stored, the header keeps the text from its layout.
        if (!userName.isEmpty()) {
            nav_userName.setText(utilities.uppercaseFirstLetter(userName));
        }

        //// FOR APP TITLE
        SpannableString fontTitlle = new SpannableString(context.getResources().getString(R.string.app_name));
        // Colours characters 5 to 9 of the app name black. setSpan throws if the app_name string
        // is shorter than ten characters.
        fontTitlle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(fontTitlle);
        toolbar.setTitleTextColor(Color.WHITE);

        // The icon exists at this point because the drawer toggle installed it; the white filter
        // keeps it visible on the toolbar.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        //// CHANGE FONT NAME APPLICATION IN TOOLBAR
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats the toolbar's first child as the title view. The listener removes itself
                // only after it finds a TextView, so the font is applied once and layouts before
                // the title exists are ignored.
                View child = toolbar.getChildAt(0);
                if (child != null && child instanceof TextView) {
                    TextView titleTextView = (TextView) child;
                    Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "hyundai_sans_bold.ttf");
                    titleTextView.setTypeface(myCustomFont);
                    toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Both presenters receive this activity, so their results come back through the
        // communicator callbacks below.
        channelListPresenter = new ChannelListPresenter(this);
        subscriptionStatusPresenter = new SubscriptionStatusPresenter(this);

        //// INITIALIZE
        txtSubscriptionStatus = findViewById(R.id.txtSubscriptionStatus);
        // The fullscreen icon does nothing until playDefaultVideo gives it a listener.
        fullscreenButton = findViewById(R.id.exo_fullscreen_icon);

        //// SET VISIABILTIY GONE
        txtSubscriptionStatus.setVisibility(View.GONE);

        //// Initialize
        llDynamicChList = navigationView.findViewById(R.id.llDynamicChList);
        txtGlobal = navigationView.findViewById(R.id.txtGlobal);
        txtLocal = navigationView.findViewById(R.id.txtLocal);

        // Highlights the Local tab and redraws the drawer. The size check leaves the drawer
        // unchanged while the local list is still empty, for example before the channel response
        // arrives.
        txtLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //// SET BACKGROUND COLOR
                txtLocal.setBackgroundColor(context.getResources().getColor(R.color.white));
                txtLocal.setTextColor(context.getResources().getColor(R.color.black));

                txtGlobal.setBackgroundColor(context.getResources().getColor(R.color.redColor));
                txtGlobal.setTextColor(context.getResources().getColor(R.color.black));

                if (localList.size() > 0) {
                    updateSideMenu(localList);
                }
            }
        });

        // Mirror of the Local tab handler. After a status-false response the global list stays
        // empty, so this tab then changes only the tab colours.
        txtGlobal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //// SET BACKGROUND COLOR
                txtGlobal.setBackgroundColor(context.getResources().getColor(R.color.white));
                txtGlobal.setTextColor(context.getResources().getColor(R.color.black));

                txtLocal.setBackgroundColor(context.getResources().getColor(R.color.redColor));
                txtLocal.setTextColor(context.getResources().getColor(R.color.black));

                if (globalList.size() > 0) {
                    updateSideMenu(globalList);
                }
            }
        });

        ////Initialize
        globalList = new ArrayList<>();
        // The lists are created here, after the tab listeners were attached. This is still before
        // any click can reach them, because clicks are delivered only after onCreate returns.
        localList = new ArrayList<>();

        //// ON UI THREAD
        final Handler handler = new Handler(Looper.getMainLooper());
        // The posted runnable runs on the main thread after onCreate returns, so the progress
        // indicator and the channel request start once creation has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                utilities.showProgress();
                //// CHANNEL LIST API
                channelListPresenter.getChannelList();
            }
        });
    }

    /// PLAY DEFAULL VIDEO USING URL
    private void playDefaultVideo(String urlPath, String Name) {


        //// CHECK INTERNET CONECTIVITY
        if (SiloApplication.getNetworkStatus() == 0) {
            // Without network, nothing is rebuilt and any existing player and layout are left as
            // they are.
            utilities.customDisplayToastMSG(context, "Please check internet connection and try again!", false);
        } else {
            txtVideoName.setText(Name);
            // These lookups happen here rather than in onCreate, which is why progressBar can be
            // null before the first successful call.
            progressBar = findViewById(R.id.progressBar);
            llReVideoView = findViewById(R.id.llReVideoView);
            progressBar.setVisibility(View.VISIBLE);

            Uri uri = Uri.parse(urlPath);

            // A new bandwidth meter feeds adaptive track selection, and the same meter is passed
            // to the data source factory so stream bitrate choices follow the measured throughput.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // A new player is created on every call; callers such as navigateToTV release the
            // previous one before this point.
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

            simpleExoPlayerView = findViewById(R.id.player_view);

            Log.v(TAG, "height : " + simpleExoPlayerView.getResources().getConfiguration().screenHeightDp
                    + " weight: " + simpleExoPlayerView.getResources().getConfiguration().screenWidthDp);

            simpleExoPlayerView.setUseController(true);
            simpleExoPlayerView.requestFocus();
            // Bind the player to the view.
            simpleExoPlayerView.setPlayer(player);

            // Produces DataSource instances through which media data is loaded.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayer2example"), bandwidthMeter);
            // This is the MediaSource representing the media to be played.
            HlsMediaSource hlsMediaSource = new HlsMediaSource(uri, dataSourceFactory, 1, null, null);
            // Looping source used to restart playback after an error.
            LoopingMediaSource loopMediaSource = new LoopingMediaSource(hlsMediaSource);

            // Prepare the player with the source.
            player.prepare(hlsMediaSource);
            // Most callbacks only log or are empty. onPlayerError is the only one that changes
            // playback.
            player.addListener(new Player.DefaultEventListener() {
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
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // On any playback error, the player is stopped, the spinner is hidden, and the
                    // same stream is prepared again wrapped in the looping source, with playback
                    // resumed.
                    Log.v(TAG, "Listener-onPlayerError...");
                    player.stop();
                    progressBar.setVisibility(View.GONE);
                    player.prepare(loopMediaSource);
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
            // Playback starts as soon as enough of the stream has buffered, with no user action.
            player.setPlayWhenReady(true);
            // Routes video renderer events to this activity, which is how onVideoEnabled and
            // onVideoSizeChanged hide the spinner.
            player.setVideoDebugListener(this);

            // Applies only before any fullscreen entry. For example, at a density of 2.0 the video
            // area becomes 300 × 2.0 = 600 px tall in portrait.
            if (isFirst == false) {
                txtVideoName.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llReVideoView.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.height = (int) (300 * getApplicationContext().getResources().getDisplayMetrics().density);
                llReVideoView.setLayoutParams(lp);
            }
            // The listener is installed again on every play, so the latest one always refers to
            // the current player view.
            fullscreenButton.setVisibility(View.VISIBLE);
            fullscreenButton.setEnabled(true);
            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving fullscreen restores the system UI, action bar and portrait mode, and
                    // sets a 200dp height. For example, at a density of 3.0 that is 600 px,
                    // smaller than the 300dp first-play height.
                    if (fullscreen) {
                        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_fullscreen_open));
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llReVideoView.getLayoutParams();
                        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        lp.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                        llReVideoView.setLayoutParams(lp);
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        txtVideoName.setVisibility(View.VISIBLE);
                        fullscreen = false;
                    } else {
                        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_fullscreen_close));

                        if (getSupportActionBar() != null) {
                            getSupportActionBar().hide();
                        }
                        // Marks that fullscreen has been used, so later playDefaultVideo calls
                        // keep the current layout instead of resetting to 300dp portrait.
                        isFirst = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        // FLAG_FULLSCREEN hides the status bar while the action bar is hidden
                        // above, giving the video the whole screen.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llReVideoView.getLayoutParams();
                        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        llReVideoView.setLayoutParams(lp);

                        // FILL stretches the video to the container and ignores its aspect ratio.
                        // The exit branch sets FIT back.
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

                        txtVideoName.setVisibility(View.GONE);
                        fullscreen = true;
                    }
                }
            });
        }
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        // progressBar was assigned in playDefaultVideo before the player was created, so it is
        // non-null when the renderer reports this.
        progressBar.setVisibility(View.GONE);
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

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        Log.v(TAG, "onVideoSizeChanged [ width: " + width + " height: " + height + "]");

        // Any reported video size means frames are decoding, so the spinner is hidden here as well
        // as in onVideoEnabled.
        progressBar.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }

    /**
     * Releases the current player, if one was built, before anything else, so a blocked channel
     * leaves the screen with no playback at all. The channel is played only if the cached
     * subscription's end_date is not before today; when there is only a display_message, or the
     * JSON cannot be read, nothing plays.
     */
    private void navigateToTV(ChannelModel model) {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
            player.release();
        }
        try {

            // The cache is written by onSubscriptionStatusSuccess. Text that is not valid JSON, or
            // has no subscription_info object, throws JSONException, so nothing plays.
            String subsobjJson = SharedPreferencesManager.getOffLineData("SubscriptionStatus");
            String currentdate = utilities.getCurrentDate();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            JSONObject obj = new JSONObject(subsobjJson);
            obj = obj.getJSONObject("subscription_info");

            if (obj.has("end_date")) {
                Date strcurrentdate = null;
                try {
                    strcurrentdate = format.parse(currentdate);
                    Date ApiEndDate = format.parse(obj.getString("end_date"));

                    StringBuilder builder = new StringBuilder();
                    builder.append("Your TV subscription ended on ").append(obj.getString("end_date"));
                    builder.append("\nPlease renew your subscription from http://subscriptions.example");
                    builder.append("\nThank you");
                    builder.append("\nContact us : support@mail.example");
                    String msg = builder.toString();

                    // compareTo is positive only when today is strictly after end_date. On the end
                    // date itself the result is 0, so the channel still plays.
                    if (strcurrentdate.compareTo(ApiEndDate) > 0) {

                        //// SHOW ALERAt COUSTM
                        showExpiredMessage(msg);
                        // The expired case gets both the inline status text, which also stops any
                        // player, and a dialog that cannot be cancelled.
                        CustomSubscriptionAlertBox(msg);

                    } else {
                        playLiveTV(model);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (obj.has("display_message")) {
                showExpiredMessage(obj.getString("display_message"));
                CustomSubscriptionAlertBox(obj.getString("display_message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the progress indicator is hidden on the play, blocked and
            // exception paths alike.
            utilities.hideProgress();
        }
    }

    /// PLAY LIVE TV....
    private void playLiveTV(ChannelModel model) {
        // Setting isFirst stops playDefaultVideo from resetting to 300dp portrait. Setting
        // fullscreen to false makes the click below take the enter-fullscreen branch, so drawer
        // picks always open in landscape fullscreen.
        isFirst = true;
        fullscreen = false;

        // Runs the listener that the last playDefaultVideo call installed. If playDefaultVideo
        // never ran with network, the button has no listener and this click changes nothing.
        fullscreenButton.performClick();


        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Builds a new player for the chosen stream. navigateToTV has already released the
        // previous one.
        playDefaultVideo(model.getChUrl(), model.getChName());

    }

    @Override
    public void onChannelSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws JSONException if the status field is missing; control then goes
            // straight to the catch and finally blocks.
            boolean status = jsonObject.getBoolean("status");

            if (status == true) {

                // All three arrays are required. If any is missing, the lists stay empty and no
                // default channel plays, although the finally block still runs.
                JSONArray jsonArrayGlobal = jsonObject.getJSONArray("channel_list_global");
                JSONArray jsonArrayLocal = jsonObject.getJSONArray("channel_list_local");
                JSONArray jsonArrayDefaultCHannel = jsonObject.getJSONArray("default_channel_info");

                //// FOR GLOBAL
                for (int j = 0; j < jsonArrayGlobal.length(); j++) {

                    // Each entry must have all four fields, or getString throws and stops the
                    // whole parse partway through the list.
                    JSONObject jsonObjectData = jsonArrayGlobal.getJSONObject(j);

                    ChannelModel channelModel = new ChannelModel();
                    channelModel.setId(jsonObjectData.getString("id"));
                    channelModel.setChName(jsonObjectData.getString("channel_name"));
                    channelModel.setChUrl(jsonObjectData.getString("m3u8_url"));
                    channelModel.setImageurl(jsonObjectData.getString("thumbnail_image"));

                    //// Passing to Modelclass
                    if (!jsonObjectData.getString("channel_name").isEmpty()) {
                        globalList.add(channelModel);
                    }

                    // The LOGOUT row is added only while handling the last element, so an empty
                    // array produces no LOGOUT row at all.
                    if (j == jsonArrayGlobal.length() - 1) {
                        ChannelModel channelModelLogout = new ChannelModel();
                        channelModelLogout.setChName("LOGOUT");
                        channelModelLogout.setChUrl("");
                        globalList.add(channelModelLogout);
                    }
                }

                // The global list is drawn first, matching the drawer's initial tab.
                updateSideMenu(globalList);

                //// FOR LOCAL
                for (int i = 0; i < jsonArrayLocal.length(); i++) {

                    JSONObject jsonObjectData = jsonArrayLocal.getJSONObject(i);

                    ChannelModel channelModel = new ChannelModel();
                    channelModel.setId(jsonObjectData.getString("id"));
                    channelModel.setChName(jsonObjectData.getString("channel_name"));
                    channelModel.setChUrl(jsonObjectData.getString("m3u8_url"));
                    channelModel.setImageurl(jsonObjectData.getString("thumbnail_image"));

                    //// Passing to Modelclass
                    if (!jsonObjectData.getString("channel_name").isEmpty()) {
                        localList.add(channelModel);
                    }

                    if (i == jsonArrayLocal.length() - 1) {
                        ChannelModel channelModelLogout = new ChannelModel();
                        channelModelLogout.setChName("LOGOUT");
                        channelModelLogout.setChUrl("");
                        localList.add(channelModelLogout);
                    }
                }

                //// FOR DEFAILT CHANNEl
                JSONObject jsonObjectDefault = jsonArrayDefaultCHannel.getJSONObject(0);
                // Only the first default_channel_info entry is used; an empty array throws here,
                // so nothing plays.
                deaultVideoUrlpath = jsonObjectDefault.getString("m3u8_url");
                channelName = jsonObjectDefault.getString("channel_name");

                playDefaultVideo(deaultVideoUrlpath, channelName);


            } else {
                // When status is false, the built-in stream arrays become the local list, followed
                // by LOGOUT. The global list is left empty.
                for (int i = 0; i < urlPath.length; i++) {
                    //// Passing to Modelclass
                    ChannelModel model1 = new ChannelModel();
                    model1.setChName(urlPathName[i]);
                    model1.setChUrl(urlPath[i]);

                    localList.add(model1);

                    if (i == urlPath.length - 1) {
                        ChannelModel channelModelLogout = new ChannelModel();
                        channelModelLogout.setChName("LOGOUT");
                        channelModelLogout.setChUrl("");
                        localList.add(channelModelLogout);
                    }
                }
                if (localList.size() > 0) {
                    updateSideMenu(localList);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the subscription check follows the channel load whether parsing
            // succeeded or not. On the success path the default player has already been built, so
            // showExpiredMessage releases it.
            subscriptionStatusPresenter.getSubscriptionStatus();
            // Hides the progress indicator on every path, including JSON failures.
            utilities.hideProgress();
        }
    }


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

        // Plays again what onPause stopped.
        if (playOnResume) {
            // The flag is cleared first, so a later resume without a matching pause does not
            // restart playback. player is non-null here because onPause sets the flag only when it
            // paused a player.
            playOnResume = false;
            player.setPlayWhenReady(true);
        }
        Log.v(TAG, "onResume()...");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // A stream left playing would go on playing and downloading in the background.
        if (player != null && player.getPlayWhenReady()) {
            // Pauses the player instead of releasing it, so resuming continues the same player and
            // stream.
            player.setPlayWhenReady(false);
            playOnResume = true;
        }
        Log.v(TAG, "onPause()...");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Log.v(TAG, "onDestroy()...");
        // The player is released only when playDefaultVideo created one.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onBackPressed() {

        // An open drawer takes Back first and closes, without arming the double-press exit.
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // A second press within the 2000 ms window leaves the activity with the fade
            // transition.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                overridePendingTransition(R.anim.activity_fade, R.anim.fade_out_activity);
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(context, "Please click Back again to exit app", Toast.LENGTH_SHORT).show();

            // Disarms the exit after 2000 ms. For example, presses 2.5 s apart each show the toast
            // again instead of exiting.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onFailure(String msg) {
        // Shows the failure message and hides the progress indicator.
        utilities.customDisplayToastMSG(context, msg, false);
        utilities.hideProgress();
    }

    @Override
    public void onSubscriptionStatusSuccess(String response) {
        // The raw response is cached before parsing, so navigateToTV reads the latest server reply
        // even when its status is false or it fails to parse.
        SharedPreferencesManager.setOffLineData("SubscriptionStatus", response);
        try {

            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.getBoolean("status");

            // A false status does not block anything here; only a true status is checked for
            // expiry.
            if (status == true) {
                checkSubscriptionExpireOrNot(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            utilities.hideProgress();
        }
    }

    /**
     * Stricter than nothing but lighter than navigateToTV: an expired or message-only subscription
     * shows the inline text and stops any player, but no dialog appears and nothing is replayed.
     */
    private void checkSubscriptionExpireOrNot(JSONObject jsonObject) {
        try {
            String currentDate = utilities.getCurrentDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            JSONObject json = jsonObject.getJSONObject("subscription_info");

            if (json.has("end_date")) {
                Date strcurrentdate = null;
                try {
                    strcurrentdate = sdf.parse(currentDate);
                    Date ApiEndDate = sdf.parse(json.getString("end_date"));

                    StringBuilder builder = new StringBuilder();
                    builder.append("Your TV subscription ended on ").append(json.getString("end_date"));
                    builder.append("\nPlease renew your subscription from http://subscriptions.example");
                    builder.append("\nThank you");
                    builder.append("\nContact us : support@mail.example");
                    String msg = builder.toString();
                    // A strictly positive comparison means today is past end_date; on the end date
                    // itself, playback is left running.
                    if (strcurrentdate.compareTo(ApiEndDate) > 0) {
                        showExpiredMessage(msg);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (json.has("display_message")) {
                showExpiredMessage(json.getString("display_message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ////  SHOW MESSAGE
    private void showExpiredMessage(String message) {
        // Releases the player and disables its controls. playDefaultVideo sets player,
        // simpleExoPlayerView and progressBar together; with no player yet, only the text shows.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
            player.release();
            simpleExoPlayerView.setUseController(false);
            progressBar.setVisibility(View.GONE);
        }
        // The status text is made visible with the message; links in the text can be tapped
        // because of the movement method set below.
        txtSubscriptionStatus.setVisibility(View.VISIBLE);
        txtSubscriptionStatus.setText(message);
        txtSubscriptionStatus.setMovementMethod(LinkMovementMethod.getInstance());
    }

    ////SHOW CUSTOM ALERT
    public void CustomSubscriptionAlertBox(String text) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(context.getResources().getString(R.string.app_name));
        // The layout is inflated with no parent because it becomes the dialog's content view
        // below.
        final View view = getLayoutInflater().inflate(R.layout.custom_alert_sbscription_status, null);

        final CustomTextView txtSubscriptionMsg = view.findViewById(R.id.txtSubscriptionMsg);
        txtSubscriptionMsg.setMovementMethod(LinkMovementMethod.getInstance());
        txtSubscriptionMsg.setText(text);

        alertDialog.setCancelable(false).setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = alertDialog.create();
        // Replaces the plain title set on the builder with the styled title from utilities.
        alert11.setTitle(utilities.getFirstTitleColorChange(context.getResources().getString(R.string.app_name)));
        alert11.setView(view);
        alert11.show();
    }

    ///// SIDE MENU UI GENERATE
    private void updateSideMenu(final ArrayList<ChannelModel> list) {
        if (llDynamicChList.getChildCount() > 0) {
            llDynamicChList.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            View mView = LayoutInflater.from(context).inflate(R.layout.drawer_items, null, false);

            final CustomTextView txtDrawerName = mView.findViewById(R.id.txtDrawerName);
            LinearLayout llSelectItem = mView.findViewById(R.id.llSelectItem);
            final ImageView imgLogout = mView.findViewById(R.id.imgLogout);
            final ChannelModel channelModel = list.get(i);

            //// SET IMAGE
            if (!channelModel.getChName().equalsIgnoreCase("Logout")) {

                // The thumbnail path is the image base URL followed by the entry's image path; the
                // full bitmap is cached on disk by Glide.
                String path = Apiurl.IMAGE_BASE_URL + channelModel.getImageurl();

                Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                ////SHOW ERROR IMAGE
                                imgLogout.setImageResource(R.drawable.icon_live_tv);
                                // true: Glide would otherwise clear the view for its (unset) error drawable
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide place the loaded bitmap into the
                                // view.
                                return false;
                            }
                        })
                        .into(imgLogout);
            }
            txtDrawerName.setText("" + utilities.uppercaseFirstLetter(channelModel.getChName()));
            // Each row keeps its model as a tag, and the click listener captures the same model,
            // so a tap acts on that row's channel.
            llSelectItem.setTag(channelModel);
            llSelectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //// FOR CHECKING NETWORK CONECTIVITY
                    if (SiloApplication.getNetworkStatus() > 0) {
                        if (channelModel.getChName().equalsIgnoreCase("LOGOUT")) {
                            Logout();
                        } else {
                            // The drawer is closed before navigateToTV so that the video, which
                            // may go fullscreen, is not hidden behind it.
                            drawer.closeDrawer(GravityCompat.START);
                            navigateToTV(channelModel);
                        }
                    } else {
                        utilities.customDisplayToastMSG(context, "Please check internet connection and try again!", false);
                    }
                }
            });
            llDynamicChList.addView(mView);
            // Hides the progress indicator after the last row; an empty list never reaches this
            // line, so the indicator is left as it was.
            if (i == list.size() - 1) {
                utilities.hideProgress();
            }
        }
        // The container is shown only after all rows have been added.
        llDynamicChList.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation; only Yes goes on to callIntent, and Cancel just closes the dialog.
     */
    private void Logout() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure you want to Logout?");
        alertDialog.setTitle(context.getResources().getString(R.string.app_name));
        alertDialog.setMessage("Are you sure you want to Logout?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callIntent();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = alertDialog.create();
        alert11.setTitle(utilities.getFirstTitleColorChange(context.getResources().getString(R.string.app_name)));
        alert11.show();
    }

    private void callIntent() {
        // Shows progress for 3000 ms before the session is cleared and the app moves to login.
        utilities.showProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The stored session is cleared before LoginActivity starts. finish() removes
                    // this screen, so Back from the login screen does not return here.
                    SharedPreferencesManager.clearSession();
                    utilities.hideProgress();
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.activity_fade, R.anim.fade_out_activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }
}
