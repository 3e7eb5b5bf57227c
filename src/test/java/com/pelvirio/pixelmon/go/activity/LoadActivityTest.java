/*
 * Robolectric tests that run the splash page against a local HTTP server, which serves a JSON
 * configuration written to a temporary file. Each test starts the page and then waits with
 * Idle.until for an ad state or the next started activity, because the fetch and the timers run
 * off the main thread. Row zero of fullScreenByActivity and the fullScreenAds list decide whether
 * a splash ad loads before MainActivity opens. The ad's state is read by reflection from the
 * page's private ads list, and the server is stopped after every test.
 */
package com.pelvirio.pixelmon.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.pelvirio.pixelmon.go.Idle;
import com.pelvirio.pixelmon.go.R;
import com.pelvirio.pixelmon.go.configuration.Configuration;
import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.pelvirio.pixelmon.go.configuration.FullScreenStatus;
import com.pelvirio.pixelmon.go.security.AppUtils;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    /**
     * Row zero of fullScreenByActivity is empty, so no splash ad is queued and the page can move
     * on as soon as the configuration is saved.
     */
    private static final String NO_SPLASH_ADS = "{\"primerBanner\":\"FACEBOOK\",\"crossInAppPackage\":\"\","
            + "\"fullScreenAds\":[],\"fullScreenByActivity\":[[]]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by serve or directly by a test; it stays null when a test fails before any server
     * starts, which stopServer checks.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * TemporaryFolder.newFile throws if the name already exists, so a test may call serve only
     * once.
     */
    private void serve(String json) throws Exception {
        File config = folder.newFile("config.json");
        Files.write(config.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(config);
    }

    /**
     * Peeks so that the wait does not consume the intent, then takes the intent with
     * getNextStartedActivity.
     */
    private static Intent waitForStart(LoadActivity activity) throws InterruptedException {
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> page, Intent intent) {
        // Compares class names because the page's intent holds a ComponentName, not a Class.
        assertEquals(page.getName(), intent.getComponent().getClassName());
    }

    /** The state of the splash queue's first ad, or null before the queue is filled. */
    @SuppressWarnings("unchecked")
    private static FullScreenStatus splashAdState(LoadActivity activity) {
        // Any failure counts as not yet and gives null, which keeps Idle.until polling: a missing
        // field, a list that is still null (NullPointerException) or still empty
        // (IndexOutOfBoundsException).
        try {
            Field ads = LoadActivity.class.getDeclaredField("ads");
            ads.setAccessible(true);
            return ((List<FullScreenAds>) ads.get(activity)).get(0).getState();
        } catch (Exception notYet) {
            return null;
        }
    }

    @Test
    public void fetchesAndSavesTheConfigurationThenOpensMainWhenRowZeroIsEmpty() throws Exception {
        serve(NO_SPLASH_ADS);
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();

        assertOpens(MainActivity.class, waitForStart(activity));
        // The splash page must finish itself once it has started Main.
        assertTrue(activity.isFinishing());
        // The string saved under config must parse back into a Configuration, so the fetch was
        // stored before Main opened.
        Configuration saved = new Gson().fromJson(AppUtils.readString(activity, "config"), Configuration.class);
        assertEquals("FACEBOOK", saved.getPrimerBanner());
    }

    @Test
    public void offlineStartToastsAndRetriesUntilTheNetworkIsBack() throws Exception {
        serve(NO_SPLASH_ADS);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the online network info to restore later, then clears it so that
        // isNetworkAvailable finds no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        View retry = activity.findViewById(R.id.buttonRetryConnection);
        // The first connectivity check runs during setup, so its toast already exists when setup
        // returns.
        assertEquals(activity.getString(R.string.noInternetConnection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        // Still offline, so the retry shows a second toast and the button stays visible.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the saved info restored, the retry passes: the button hides, Main opens, and no new
        // toast is shown, so the count stays at 2.
        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertOpens(MainActivity.class, waitForStart(activity));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void splashAdIsShownAfterTheTimerAndItsCloseOpensMain() throws Exception {
        // Row zero lists ad 1, an ADMOB ad with a non-empty key, so the splash ad can load.
        serve("{\"crossInAppPackage\":\"\",\"fullScreenByActivity\":[[1]],"
                + "\"fullScreenAds\":[{\"number\":1,\"adsName\":\"ADMOB\",\"adsKey\":\"unit-1\"}]}");
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();

        Idle.until(() -> splashAdState(activity) == FullScreenStatus.LOADED);
        // The ad is loaded but Main is not started yet; the page waits for the timer and for the
        // ad's close.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertOpens(MainActivity.class, waitForStart(activity));
        // The ad's close is what opens Main, and it leaves the ad's state CLOSED.
        assertEquals(FullScreenStatus.CLOSED, splashAdState(activity));
    }

    @Test
    public void aOneAdRowWhoseAdFailsOpensMain() throws Exception {
        // An empty adsKey makes the row's only ad fail to load.
        serve("{\"crossInAppPackage\":\"\",\"fullScreenByActivity\":[[1]],"
                + "\"fullScreenAds\":[{\"number\":1,\"adsName\":\"ADMOB\",\"adsKey\":\"\"}]}");
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();

        assertOpens(MainActivity.class, waitForStart(activity));
        // With nothing else in the row, the failure alone moves the page on to Main.
        assertEquals(FullScreenStatus.FAILED, splashAdState(activity));
    }

    @Test
    public void aRowWhoseAdsAllFailOrAreMissingOpensMain() throws Exception {
        // Number 9 has no ad, number 3 names no network; ads 1 and 2 have empty keys and fail.
        serve("{\"crossInAppPackage\":\"\",\"fullScreenByActivity\":[[9,3,1,2]],\"fullScreenAds\":["
                + "{\"number\":1,\"adsName\":\"ADMOB\",\"adsKey\":\"\"},{\"number\":3,\"adsKey\":\"x\"},"
                + "{\"number\":2,\"adsName\":\"FACEBOOK\",\"adsKey\":\"\"}]}");
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();

        // All four numbers are used up without a usable ad, so the page still opens Main, and the
        // first queued ad reports FAILED.
        assertOpens(MainActivity.class, waitForStart(activity));
        assertEquals(FullScreenStatus.FAILED, splashAdState(activity));
    }

    /** Runs the app from its start against the stand-in server serving the sample configuration. */
    @Test
    public void sampleConfigurationShowsTheCrossPromotion() throws Exception {
        // A path relative to the module root; the sample must name the promoted package and a
        // splash ad, because the assertions below rely on both.
        server = ConfigServer.start(new File("stubs/configserver/config.json"));
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        View crossFrame = activity.findViewById(R.id.frameCrossPromotion);
        ImageView picture = activity.findViewById(R.id.imageCross);

        // The promotion frame appears once the fetched configuration arrives, and the title and
        // logo are hidden behind it.
        Idle.until(() -> crossFrame.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameClose).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.titleSplashTextView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageViewLogo).getVisibility());
        // Picasso decodes the picture off the main thread, so the test waits for a bitmap 48
        // pixels wide.
        Idle.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 48);

        activity.findViewById(R.id.buttonCross).performClick();
        // By default Robolectric does not check that any activity resolves an intent, so the
        // market link is simply recorded as started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.promoted"), store.getData());

        // With nothing to take the market link, the web page is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, nothing handles the market link and the page must fall back to
        // the https store page; this browser, with a VIEW filter for https, lets that intent
        // resolve.
        ComponentName browser = new ComponentName("web", "web.Browser");
        IntentFilter webPages = new IntentFilter(Intent.ACTION_VIEW);
        webPages.addCategory(Intent.CATEGORY_DEFAULT);
        webPages.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, webPages);
        activity.findViewById(R.id.buttonCross).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoted"),
                shadowOf(activity).getNextStartedActivity().getData());

        // The splash ad still runs behind the promotion; its close leaves the promotion up.
        Idle.until(() -> splashAdState(activity) == FullScreenStatus.CLOSED);
        // The splash ad's close must not open Main while the promotion is still up.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Closing the promotion starts Main at once; no idling is needed before
        // getNextStartedActivity.
        activity.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, crossFrame.getVisibility());
        assertOpens(MainActivity.class, shadowOf(activity).getNextStartedActivity());
    }
}
