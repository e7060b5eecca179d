/*
 * Robolectric tests of the home screen against the test backend: the drawer header, global and
 * local channel tabs, thumbnails with a fallback icon, built-in channels when the backend lists
 * none, playback gated by the subscription end date, full-screen toggling, the offline toast,
 * logout and the double-back exit. Each test starts logged in, may change the backend's channel
 * file or the user's end date, then opens Home through open(); the channel file is reset after
 * each test.
 */
package com.ralneza.silotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.navigation.NavigationView;
import com.ralneza.silotv.Managers.SharedPreferencesManager;
import com.ralneza.silotv.View.Dashbord.HomeActivity;
import com.ralneza.silotv.View.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String NEWS = "http://stream.example/live/city-news.m3u8";
    private BackendStandIn backend;
    private int userId;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        // storeLogin leaves a logged-in session in preferences (isLogin reads true later) and
        // returns the user id whose subscription end date the tests set.
        backend = TestBackend.get();
        userId = TestBackend.storeLogin();
    }

    @After
    public void restoreChannels() {
        // Puts back the default channel file that some tests replace.
        backend.setChannelFile(TestBackend.DATA.resolve("channels.tsv"));
    }

    /** Opens Home and waits for the channel list and the subscription answer. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // getOffLineData gives "" for a key never stored, so a non-empty SubscriptionStatus means
        // the reply has been saved.
        TestBackend.await(() -> !SharedPreferencesManager.getOffLineData("SubscriptionStatus").isEmpty());
    }

    private ViewGroup rows() {
        return home.findViewById(R.id.llDynamicChList);
    }

    private List<String> rowNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            // Each row's label sits in txtDrawerName, in drawer order.
            names.add(((TextView) rows().getChildAt(i).findViewById(R.id.txtDrawerName)).getText().toString());
        }
        return names;
    }

    private void tapRow(int index) {
        rows().getChildAt(index).performClick();
        // Idling the main looper runs whatever the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SimpleExoPlayer player() {
        return ((PlayerView) home.findViewById(R.id.player_view)).getPlayer();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private String today(int plusDays) {
        // LocalDate prints yyyy-MM-dd, the form Utilities.getCurrentDate uses; today(-1) is
        // yesterday, today(0) is today.
        return LocalDate.now().plusDays(plusDays).toString();
    }

    @Test
    public void opensWithHeaderTitleAndChannelTabs() throws Exception {
        open();
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        String name = SharedPreferencesManager.getString("username");
        // The header shows the stored username with its first letter upper-cased: "viewer" becomes
        // "Viewer".
        assertEquals(name.substring(0, 1).toUpperCase() + name.substring(1), ((TextView) header.findViewById(R.id.txtUserUserName)).getText().toString());
        assertEquals("Ver.1.0", ((TextView) header.findViewById(R.id.txtVersion)).getText().toString());
        assertEquals("Watch Live TV", home.getTitle().toString());

        // The global tab is selected on open; the local tab shows its own channels, and LOGOUT is
        // the last row in both.
        assertEquals(List.of("City News", "World Sports", "Nature one", "LOGOUT"), rowNames());
        LoginActivityTest.click(home, R.id.txtLocal);
        assertEquals(List.of("Valley Music", "Harbour Weather", "LOGOUT"), rowNames());
        LoginActivityTest.click(home, R.id.txtGlobal);
        // Back on global there are again 3 channels plus LOGOUT, 4 rows, so the list is rebuilt
        // rather than appended to.
        assertEquals(4, rows().getChildCount());

        ImageView thumbnail = rows().getChildAt(0).findViewById(R.id.imgLogout);
        // Thumbnails load in the background into the row's imgLogout view.
        TestBackend.await(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void missingThumbnailShowsTheFallbackIcon() throws Exception {
        Path channels = Files.createTempFile("channels", ".tsv");
        // One channel, listed under the default and global groups, whose image missing.png the
        // backend cannot serve.
        Files.writeString(channels, "default\t9\tLost Feed\thttp://stream.example/live/lost.m3u8\tmissing.png\n"
                + "global\t9\tLost Feed\thttp://stream.example/live/lost.m3u8\tmissing.png\n");
        backend.setChannelFile(channels);
        open();
        ImageView thumbnail = rows().getChildAt(0).findViewById(R.id.imgLogout);
        TestBackend.await(() -> thumbnail.getDrawable() != null);
        // A failed image load leaves the icon_live_tv drawable.
        assertEquals(R.drawable.icon_live_tv, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backendWithoutChannelsListsTheBuiltInOnes() throws Exception {
        backend.setChannelFile(TestBackend.DATA.resolve("none.tsv"));
        // An end date of today still counts as active, while today(-1) counts as ended in the
        // tests below.
        backend.setSubscriptionEndDate(userId, today(0));
        open();
        // With no channels from the backend, three built-in channels fill the drawer.
        assertEquals(List.of("Bravo", "Fox", "ABC7", "LOGOUT"), rowNames());
        tapRow(1);
        // The second built-in row plays its own fixed URL, and playback starts because the
        // subscription is active.
        assertEquals("http://stream.example:25461/live/USERNAME/PASSWORD/771.m3u8", ((HlsMediaSource) player().getMediaSource()).getUri().toString());
        assertTrue(player().getPlayWhenReady());
    }

    @Test
    public void builtInChannelsWithAnEndedSubscriptionShowTheMessage() throws Exception {
        backend.setChannelFile(TestBackend.DATA.resolve("none.tsv"));
        backend.setSubscriptionEndDate(userId, today(-1));
        open();
        // The status line names the end date, here yesterday.
        assertTrue(text(R.id.txtSubscriptionStatus).startsWith("Your TV subscription ended on " + today(-1)));
        tapRow(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A tap with an ended subscription shows a dialog, and no player is created.
        assertNull(player());
    }

    @Test
    public void activeSubscriptionPlaysTheDefaultChannel() throws Exception {
        backend.setSubscriptionEndDate(userId, today(0));
        open();
        // An active subscription starts the default channel, City News, without a tap and hides
        // the status line.
        assertEquals(NEWS, ((HlsMediaSource) player().getMediaSource()).getUri().toString());
        assertTrue(player().getPlayWhenReady());
        assertEquals(Player.STATE_READY, player().getPlaybackState());
        assertEquals("City News", text(R.id.txtVideoName));
        assertEquals(View.GONE, home.findViewById(R.id.txtSubscriptionStatus).getVisibility());

        // Pause and stop clear playWhenReady; start and resume set it again.
        controller.pause().stop();
        assertFalse(player().getPlayWhenReady());
        controller.start().resume();
        assertTrue(player().getPlayWhenReady());
    }

    @Test
    public void withoutSubscriptionNothingPlaysAndTheMessageShows() throws Exception {
        // No end date was set for this user, so the no-subscription text appears.
        open();
        String message = "You have no active TV subscription.\nPlease subscribe to watch live TV.";
        assertStopped(message);
        // A tap does not start playback either.
        tapRow(1);
        assertStopped(message);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog repeats the same text in txtSubscriptionMsg.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txtSubscriptionMsg)).getText().toString());
    }

    @Test
    public void endedSubscriptionStopsWithTheEndDate() throws Exception {
        backend.setSubscriptionEndDate(userId, today(-1));
        open();
        assertTrue(text(R.id.txtSubscriptionStatus).startsWith("Your TV subscription ended on " + today(-1)));
        tapRow(1);
        // An ended subscription stops a tapped channel the same way, leaving the status text in
        // place and a dialog open.
        assertStopped(text(R.id.txtSubscriptionStatus));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().resume();
        // Resuming after an ended subscription must not restart playback.
        assertFalse(player().getPlayWhenReady());
    }

    /**
     * The player exists but is idle and not set to play, and the status line is visible with the
     * given text.
     */
    private void assertStopped(String message) {
        assertFalse(player().getPlayWhenReady());
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtSubscriptionStatus).getVisibility());
        assertEquals(message, text(R.id.txtSubscriptionStatus));
    }

    @Test
    public void tappingAChannelWithASubscriptionPlaysItFullScreen() throws Exception {
        backend.setSubscriptionEndDate(userId, today(0));
        open();
        SimpleExoPlayer defaultPlayer = player();
        tapRow(1);
        // Tapping a channel leaves the default player idle and plays the tapped stream in
        // landscape, with its name shown and the drawer closed.
        assertEquals(Player.STATE_IDLE, defaultPlayer.getPlaybackState());
        assertEquals("http://stream.example/live/world-sports.m3u8", ((HlsMediaSource) player().getMediaSource()).getUri().toString());
        assertTrue(player().getPlayWhenReady());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        assertEquals("World Sports", text(R.id.txtVideoName));
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void fullscreenButtonTogglesInAndOut() throws Exception {
        open();
        View video = home.findViewById(R.id.llReVideoView);
        // Entering full screen: landscape, the video area stretched to match_parent, the channel
        // name hidden.
        LoginActivityTest.click(home, R.id.exo_fullscreen_icon);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        assertEquals(View.GONE, home.findViewById(R.id.txtVideoName).getVisibility());
        LoginActivityTest.click(home, R.id.exo_fullscreen_icon);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        // Leaving it restores portrait and a height of 200 dp in pixels, truncated to int: 200 at
        // density 1.0, 400 at 2.0.
        assertEquals((int) (200 * home.getResources().getDisplayMetrics().density), video.getLayoutParams().height);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtVideoName).getVisibility());
    }

    @Test
    public void offlineChannelTapShowsTheToast() throws Exception {
        open();
        // A null active network is what getConnectivityStatus treats as not connected; the tap
        // must then only show the toast.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapRow(0);
        assertEquals("Please check internet connection and try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() throws Exception {
        open();
        // Index 3 is the LOGOUT row after the three global channels.
        tapRow(3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to Logout?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling keeps the session even after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(SharedPreferencesManager.isLogin("isLogin"));

        tapRow(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming does not clear the session at once; only after three seconds is the login
        // flag false, the username "", Login started and Home finishing.
        assertTrue(SharedPreferencesManager.isLogin("isLogin"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(SharedPreferencesManager.isLogin("isLogin"));
        assertEquals("", SharedPreferencesManager.getString("username"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenNeedsASecondPressWithinTwoSeconds() throws Exception {
        open();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes it instead of counting as an exit press.
        home.onBackPressed();
        // Robolectric draws no frames: one draw after the slide's time lets the drawer settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) drawer.getParent()).draw(new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The first back press only warns.
        assertEquals("Please click Back again to exit app", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds later the window has lapsed, so this press again counts only as a first
        // press.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Pressed right after the previous one, back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
