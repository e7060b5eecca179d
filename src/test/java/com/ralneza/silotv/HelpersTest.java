/*
 * Robolectric tests of the helper classes against the test backend: AES round trips, geocoder
 * lookups through a shadow, file download and reuse, date patterns, the progress dialog, custom
 * views, scroll listeners and ApiManager's channel request with cancel and failure. Each test gets
 * a fresh plain Activity as context, and the network tests wait on background work with
 * TestBackend.await before asserting.
 */
package com.ralneza.silotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import com.android.volley.VolleyError;
import com.ralneza.silotv.Helper.AESHelper;
import com.ralneza.silotv.Helper.AddressData;
import com.ralneza.silotv.Helper.AddressUtil;
import com.ralneza.silotv.Helper.AppConstants;
import com.ralneza.silotv.Helper.ApiResponse;
import com.ralneza.silotv.Helper.Apiurl;
import com.ralneza.silotv.Helper.FileDownloader;
import com.ralneza.silotv.Helper.Utilities;
import com.ralneza.silotv.Helper.Wigets.HorizontalScroll;
import com.ralneza.silotv.Helper.Wigets.VerticalScroll;
import com.ralneza.silotv.Managers.ApiManager;
import com.ralneza.silotv.customcontainer.CustomButton;
import com.ralneza.silotv.customcontainer.CustomEditText;
import com.ralneza.silotv.customcontainer.CustomTextView;
import com.ralneza.silotv.customcontainer.SquareImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private Activity activity;

    @Before
    public void open() throws Exception {
        // Called before each test so the backend that the download and API tests fetch from is
        // available; its return value is not needed here.
        TestBackend.get();
        // A bare Activity is enough as context, and Robolectric records the dialogs it shows and
        // the intents it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aesRoundTripAndFailures() throws Exception {
        // A fresh random key each run, so nothing depends on a fixed key.
        SecretKey key = KeyGenerator.getInstance("AES").generateKey();
        AESHelper aes = new AESHelper();
        String sealed = aes.encryptMsg("channel list", key);
        assertEquals("channel list", aes.decryptMsg(sealed, key));
        // With another key the result differs; assertNotEquals passes whether decryptMsg returns
        // garbled text or null.
        assertNotEquals("channel list", aes.decryptMsg(sealed, KeyGenerator.getInstance("AES").generateKey()));
        // Input that cannot be decoded gives null rather than an exception.
        assertNull(aes.decryptMsg("not base64!", key));
        assertNull(aes.encryptMsg("channel list", null));
    }

    /** Robolectric keeps a geocoder's answer per instance; AddressUtil makes its own, so this one answers for all. */
    @Implements(Geocoder.class)
    public static class ShadowOneGeocoder {
        /**
         * Static so the shadow of every Geocoder returns it; it starts empty, which the first
         * assertions rely on.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available so code that checks Geocoder.isPresent goes on to
            // query it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults: every lookup gets the same list.
            return addresses;
        }
    }

    @Test
    @Config(shadows = ShadowOneGeocoder.class)
    public void addressesFromTheGeocoder() {
        // An empty result makes both lookups return null.
        assertNull(AddressUtil.getAddress(1.0, 2.0, activity));
        assertNull(AddressUtil.getWholeAddress(1.0, 2.0, activity));

        Address address = new Address(Locale.ENGLISH);
        address.setAdminArea("Harbour State");
        address.setLocality("Port Town");
        address.setPostalCode("12345");
        // The spaces test trimming: getWholeAddress must return the line without them.
        address.setAddressLine(0, " 1 Quay Road, Port Town ");
        ShadowOneGeocoder.addresses = List.of(address);

        AddressData data = AddressUtil.getAddress(1.0, 2.0, activity);
        // AddressData maps admin area to state, locality to city and postal code to pincode.
        assertEquals("Harbour State", data.getState());
        assertEquals("Port Town", data.getCity());
        assertEquals("12345", data.getPincode());
        assertEquals("1 Quay Road, Port Town", AddressUtil.getWholeAddress(1.0, 2.0, activity));

        AddressUtil.showGPSSettings(activity);
        // The positive button of the GPS dialog must open the location source settings; idling the
        // main looper runs what the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void fileDownloaderDownloadsOnceThenOpens() throws Exception {
        // The download target: the HMIPDF folder in public Downloads, where both the saved file
        // and the viewed URI point.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HMIPDF");
        // A PNG is saved under a .pdf name, and the view intent is still typed application/pdf.
        new FileDownloader(activity).downloadAndView(activity, Apiurl.IMAGE_BASE_URL + "city_news.png", "guide.pdf");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it after the wait.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(new File(folder, "guide.pdf").getPath(), view.getData().getPath());
        // Same byte count as the served file: the whole body was written.
        assertEquals(Files.size(new File("stubs/backend/images/city_news.png").toPath()), new File(folder, "guide.pdf").length());

        Files.writeString(new File(folder, "kept.pdf").toPath(), "kept");
        // kept.pdf already exists, so it is opened as is: its text stays "kept" although the URL
        // given points at missing.png.
        new FileDownloader(activity).downloadAndView(activity, Apiurl.IMAGE_BASE_URL + "missing.png", "kept.pdf");
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("kept.pdf"));
        assertEquals("kept", Files.readString(new File(folder, "kept.pdf").toPath()));

        // A download cut off after its first chunk leaves no file to be opened next time.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // A one-shot server that sends an 8-byte chunk ("%PDF-1.4"), announces a chunk of 0x400 =
        // 1024 bytes, sends one byte of it and closes the socket, so the body ends mid-stream.
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                // Reads request lines up to the blank line that ends the headers before answering.
                while (!request.readLine().isEmpty()) {
                }
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n8\r\n%PDF-1.4\r\n400\r\n%".getBytes());
            } catch (IOException ignored) {
            }
        }).start();
        new FileDownloader(activity).downloadAndView(activity, "http://127.0.0.1:" + server.getLocalPort() + "/cut.pdf", "cut.pdf");
        // Same target name with a good URL: had the cut transfer left cut.pdf behind, it would be
        // opened as kept.pdf was, and the size check below would fail.
        new FileDownloader(activity).downloadAndView(activity, Apiurl.IMAGE_BASE_URL + "city_news.png", "cut.pdf");
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Files.size(new File("stubs/backend/images/city_news.png").toPath()), new File(folder, "cut.pdf").length());
        server.close();
    }

    @Test
    public void datePatternsPrintTheCalendarYear() {
        // 30 December 2024 lies in week 1 of 2025 under Locale.US week rules, so a week-year
        // pattern (YYYY) would print 2025; expecting 2024 pins both patterns to the calendar year
        // (yyyy).
        Date lastWeekOfYear = new GregorianCalendar(2024, Calendar.DECEMBER, 30).getTime();
        assertEquals("12-30-2024", new SimpleDateFormat(AppConstants.DateFormat.MM_DD_YYYY1, Locale.US).format(lastWeekOfYear));
        assertEquals("Dec-30-2024", new SimpleDateFormat(AppConstants.DateFormat.MMM_DD_YYYY, Locale.US).format(lastWeekOfYear));
    }

    @Test
    public void progressShowsAndGoes() {
        Utilities utilities = new Utilities(activity);
        // The dialog shown is a ProgressDialog, and hideProgress must dismiss that same instance.
        utilities.showProgress();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        utilities.hideProgress();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customViewsTakeFontAndUnderlineFromXml() {
        // One attribute set naming a font asset and turning underline on, used for all three
        // custom views.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.customFont, "hyundai_sans_bold.ttf").addAttribute(R.attr.underline, "true").build();
        TextView plain = new TextView(activity);
        for (TextView view : new TextView[]{new CustomTextView(activity, attrs), new CustomButton(activity, attrs), new CustomEditText(activity, attrs)}) {
            // Each custom view must end up with a typeface other than a plain TextView's default.
            assertNotEquals(plain.getTypeface(), view.getTypeface());
        }
        assertTrue((new CustomTextView(activity, attrs).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        AttributeSet missingFont = Robolectric.buildAttributeSet().addAttribute(R.attr.customFont, "missing.ttf").build();
        // A font asset that does not exist leaves the default typeface, and without the underline
        // attribute no underline flag is set.
        assertEquals(plain.getTypeface(), new CustomTextView(activity, missingFont).getTypeface());
        assertEquals(0, new CustomTextView(activity, missingFont).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
    }

    @Test
    public void squareImageAndScrollListeners() {
        SquareImageView square = new SquareImageView(activity);
        square.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // The width and height specs disagree (200 by 50); a measured height of 200 shows that
        // height follows width.
        assertEquals(200, square.getMeasuredHeight());

        // An array because the lambdas cannot assign local variables; slot 0 takes the horizontal
        // x, slot 1 the vertical y.
        int[] seen = new int[2];
        HorizontalScroll horizontal = new HorizontalScroll(activity);
        horizontal.setScrollViewListener((view, x, y, oldx, oldy) -> seen[0] = x);
        VerticalScroll vertical = new VerticalScroll(activity);
        vertical.setScrollViewListener((view, x, y, oldx, oldy) -> seen[1] = y);
        for (android.widget.FrameLayout scroll : new android.widget.FrameLayout[]{horizontal, vertical}) {
            View content = new View(activity);
            content.setMinimumWidth(1000);
            content.setMinimumHeight(1000);
            scroll.addView(content);
            // Measuring and laying out give each scroll view its 100-pixel size; with 1000-pixel
            // content an offset of 40 lies inside the scroll range, so scrollTo moves and the
            // listener fires.
            scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            scroll.layout(0, 0, 100, 100);
            scroll.scrollTo(40, 40);
        }
        assertEquals(40, seen[0]);
        assertEquals(40, seen[1]);
    }

    /**
     * Keeps the last response or error; onErrorInternet does nothing.
     */
    private static class Answer implements ApiResponse<String> {
        String response;
        VolleyError error;

        public void onResponse(String response) {
            this.response = response;
        }

        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        public void onErrorInternet() {
        }
    }

    @Test
    public void channelLustDeliversCancelDropsAndErrorsAreLogged() throws Exception {
        ApiManager api = new ApiManager();
        Answer answer = new Answer();
        api.getChannelLust(answer);
        TestBackend.await(() -> answer.response != null);
        // The reply carries the channel_list_global key.
        assertTrue(answer.response.contains("\"channel_list_global\""));

        Answer dropped = new Answer();
        api.getChannelLust(dropped);
        // Cancelling the List_tag tag drops the request just sent; half a second and an idled main
        // looper give a reply time to arrive, so a null response shows none was delivered.
        api.Cancel("List_tag");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dropped.response);

        Answer failed = new Answer();
        // whileDown runs the block with the backend unreachable, so the request ends in an error.
        TestBackend.whileDown(() -> {
            api.getChannelLust(failed);
            TestBackend.await(() -> failed.error != null);
        });
        // The same error object must appear in the log under the ExceptionManager tag.
        assertTrue(ShadowLog.getLogsForTag("ExceptionManager").stream().anyMatch(log -> log.throwable == failed.error));
    }
}
