/*
 * Robolectric tests of the pages after the splash. Before opening a page, each test saves a
 * configuration JSON under the config key, as the splash page does, so that the page reads it
 * during setup. Row n of fullScreenByActivity picks the full-screen ads for page n (row 1 main,
 * row 2 description, row 3 install), and primerBanner and segundoBanner pick the banner network
 * that goes into the ad container. The SDK stubs answer by posting to the main looper, so the
 * tests idle it to deliver loads, errors and closes.
 */
package com.pelvirio.pixelmon.go.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.appnext.banners.BannerView;
import com.facebook.ads.AdView;
import com.pelvirio.pixelmon.go.R;
import com.pelvirio.pixelmon.go.security.AppUtils;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Builds the JSON from raw fragments: banners must be empty or end with a comma, and rows and
     * ads must be JSON arrays.
     */
    private static void saveConfig(String banners, String rows, String ads) {
        AppUtils.saveValue(RuntimeEnvironment.getApplication(), "config", "{" + banners
                + "\"crossInAppPackage\":\"\",\"fullScreenByActivity\":" + rows + ",\"fullScreenAds\":" + ads + "}");
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        // Idling after setup delivers the posted load answers, so the page's banner and
        // interstitial are ready before any click.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Clicks Next: the page's loaded ad is shown, and the page it opens comes only with the ad's close. */
    private static Intent nextThroughAd(Activity page) {
        page.findViewById(R.id.btnNext).performClick();
        // Nothing has started yet because the show's close is still queued on the looper.
        assertNull(shadowOf(page).peekNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void nextShowsEachPagesLoadedAdAndMovesOnWhenItCloses() {
        // STARTAPP with a key makes the banner a StartApp Banner; each page's row names one ad,
        // each from a different network.
        saveConfig("\"primerBanner\":\"STARTAPP\",\"primerBannerKey\":\"app-7\",", "[[],[1],[2],[3]]",
                "[{\"number\":1,\"adsName\":\"FACEBOOK\",\"adsKey\":\"fb-1\"},"
                        + "{\"number\":2,\"adsName\":\"APPNEXT\",\"adsKey\":\"an-2\"},"
                        + "{\"number\":3,\"adsName\":\"STARTAPP\",\"adsKey\":\"sa-3\"}]");

        MainActivity main = open(MainActivity.class, null);
        ViewGroup banner = main.findViewById(R.id.ad);
        // The container must hold exactly the one banner.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof Banner);

        Intent description = nextThroughAd(main);
        assertEquals(DescriptionActivity.class.getName(), description.getComponent().getClassName());
        Intent install = nextThroughAd(open(DescriptionActivity.class, description));
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());

        // The install page's Next starts the install once its ad is closed.
        InstallActivity installPage = open(InstallActivity.class, install);
        installPage.findViewById(R.id.btnNext).performClick();
        // No toast exists yet because the install waits for the ad's close, which is still queued.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertEquals(installPage.getString(R.string.mod_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextMovesOnAtOnceWhenNoAdIsLoaded() {
        // The only ad is an ADMOB ad with an empty key, so nothing loads and Next starts the
        // description page without idling.
        saveConfig("", "[[],[1]]", "[{\"number\":1,\"adsName\":\"ADMOB\",\"adsKey\":\"\"}]");
        MainActivity main = open(MainActivity.class, null);

        main.findViewById(R.id.btnNext).performClick();
        assertEquals(DescriptionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowsNumbersWithNoUsableAdAreSkipped() {
        // Number 9 has no ad and number 2 names no network, so the Facebook ad 1 is the one that
        // loads and is shown.
        saveConfig("", "[[],[9,2,1]]", "[{\"number\":1,\"adsName\":\"FACEBOOK\",\"adsKey\":\"fb-1\"},"
                + "{\"number\":2,\"adsKey\":\"x\"}]");
        Intent description = nextThroughAd(open(MainActivity.class, null));
        assertEquals(DescriptionActivity.class.getName(), description.getComponent().getClassName());
    }

    @Test
    public void aFailedFirstBannerFallsBackOnceToTheSecondNetwork() {
        // Both keys are empty, so the Appnext banner fails and the page adds the Facebook banner,
        // which fails too.
        saveConfig("\"primerBanner\":\"APPNEXT\",\"primerBannerKey\":\"\","
                + "\"segundoBanner\":\"FACEBOOK\",\"segundBannerKey\":\"\",", "[[]]", "[]");
        ViewGroup banner = open(DescriptionActivity.class, null).findViewById(R.id.ad);
        // Delivers both posted errors; the second banner's failure adds nothing more, so the
        // fallback happens only once.
        shadowOf(getMainLooper()).idle();

        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        assertTrue(banner.getChildAt(1) instanceof AdView);

        // With no second network named, the failed banner stays alone.
        saveConfig("\"primerBanner\":\"APPNEXT\",\"primerBannerKey\":\"\",", "[[]]", "[]");
        banner = open(DescriptionActivity.class, null).findViewById(R.id.ad);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void backClosesMainAndInstallPages() {
        // An ADMOB banner with a unit id puts a Google AdView into the container.
        saveConfig("\"primerBanner\":\"ADMOB\",\"primerBannerKey\":\"unit-9\",", "[[]]", "[]");
        MainActivity main = open(MainActivity.class, null);
        assertTrue(((ViewGroup) main.findViewById(R.id.ad)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        InstallActivity install = open(InstallActivity.class, null);
        install.onBackPressed();
        assertTrue(install.isFinishing());
    }
}
