/*
 * Drives the home screen under Robolectric from its launcher intent and checks where each tap
 * leads: the scan screen, sibling apps or their store pages, the store's rating and publisher
 * pages, a share chooser, and a quit dialog. Store links are checked twice: once with the default
 * package manager, and once after removeStoreApp registers only an http/https browser, when the
 * web fallback is expected instead. Helpers start the activity, click a view and read the next
 * started intent from the activity's shadow. Dialog clicks idle the main looper so that posted
 * work runs before the assertions.
 */
package thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.google.android.gms.ads.AdListener;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Package of the app under test; both the launch lookup and the expected store links are built
     * from it.
     */
    static final String PACKAGE = "thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank";
    /**
     * Shared tail of the sibling packages; tests prefix it with bloodsugar., heartbeatrate. or
     * bloodpressure. to get each sibling's package.
     */
    static final String SISTER_APP_SUFFIX = "detector.fingerprint.test.scanner.pressure.meter.checker.prank";
    static final String STORE_PAGE = "market://details?id=" + PACKAGE;
    static final String WEB_PAGE = "http://play.google.com/store/apps/details?id=" + PACKAGE;

    /**
     * Builds the activity from the manifest's launcher intent without starting it. It first
     * asserts that the launcher entry resolves to HomeActivity, so a manifest change fails here
     * rather than later in a test.
     */
    private static ActivityController<HomeActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launch);
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned activity is
     * ready for clicks.
     */
    private static HomeActivity start() {
        return launch().setup().get();
    }

    /**
     * Returns null if the click started no activity. Each call consumes one entry of the shadow's
     * started-intent queue, so successive calls read successive launches.
     */
    private static Intent clickAndGetStarted(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * A back press is expected to raise the quit dialog; the title check makes sure the latest
     * dialog is that one and not some other.
     */
    private static AlertDialog openQuitDialog(HomeActivity home) {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Quit App?", shadowOf(dialog).getTitle());
        return dialog;
    }

    /**
     * Idling runs the work the button posted to the main looper before the caller asserts.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves only a web browser: market links then throw ActivityNotFoundException. */
    static void removeStoreApp() {
        // With checking on, startActivity fails for any intent that no registered activity
        // matches. The browser below matches only http and https views, so market URIs fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    @Test
    public void launcherOpensHomeWithZoomingIconsAndBanner() {
        // Only created, so that the icons' animation has not run to its end and been cleared.
        HomeActivity home = launch().create().get();
        // Each of the three sibling icons is expected to carry a scale animation while the
        // activity is only created.
        for (View icon : new View[] {home.blood_pressure, home.heart_beat, home.blood_sugar}) {
            assertTrue(icon.getAnimation() instanceof ScaleAnimation);
        }
        // AdView.loadAd sets a light grey background, so a non-null background shows the banner
        // was asked to load.
        assertNotNull(home.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void thermometerOpensTheScanScreenAndFinishesHome() {
        HomeActivity home = start();
        // The thermometer tap is expected to open MainActivity and finish home.
        Intent started = clickAndGetStarted(home, R.id.thermometer);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void sisterAppOpensWhenInstalledElseItsStorePage() {
        // Only the blood sugar sibling gets a launcher activity. Its tap is expected to launch
        // that component, while the other two, not installed, are expected to fall back to market
        // URIs.
        String sugar = "bloodsugar." + SISTER_APP_SUFFIX;
        ComponentName sugarMain = new ComponentName(sugar, sugar + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sugarMain);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sugarMain, launcher);
        HomeActivity home = start();

        assertEquals(sugarMain, clickAndGetStarted(home, R.id.blood_sugar).getComponent());
        assertEquals(Uri.parse("market://details?id=heartbeatrate." + SISTER_APP_SUFFIX),
                clickAndGetStarted(home, R.id.heart_beat).getData());
        assertEquals(Uri.parse("market://details?id=bloodpressure." + SISTER_APP_SUFFIX),
                clickAndGetStarted(home, R.id.blood_pressure).getData());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        HomeActivity home = start();
        // Rating is expected to open this app's own market page; more apps is expected to open a
        // publisher search.
        assertEquals(Uri.parse(STORE_PAGE), clickAndGetStarted(home, R.id.button_reateME).getData());
        assertEquals(Uri.parse("market://search?q=pub:exampledev"), clickAndGetStarted(home, R.id.button_More).getData());
    }

    @Test
    public void storeLinksOpenTheWebPagesWithoutAStoreApp() {
        // Runs before start so the browser-only package manager is in place for every click in
        // this test.
        removeStoreApp();
        HomeActivity home = start();
        assertEquals(Uri.parse(WEB_PAGE), clickAndGetStarted(home, R.id.button_reateME).getData());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=exampledev"),
                clickAndGetStarted(home, R.id.button_More).getData());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=bloodsugar." + SISTER_APP_SUFFIX),
                clickAndGetStarted(home, R.id.blood_sugar).getData());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=heartbeatrate." + SISTER_APP_SUFFIX),
                clickAndGetStarted(home, R.id.heart_beat).getData());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=bloodpressure." + SISTER_APP_SUFFIX),
                clickAndGetStarted(home, R.id.blood_pressure).getData());
        // The quit dialog's neutral button is expected to take the same web fallback as the rate
        // button.
        click(openQuitDialog(home), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(WEB_PAGE), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        // The share tap is expected to start a chooser that wraps the real send intent.
        Intent chooser = clickAndGetStarted(start(), R.id.button_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent is nested in the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/*", send.getType());
        // endsWith allows words before the link in the shared text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }

    @Test
    @SuppressWarnings("removal")
    public void quitDialogNoStaysRateUsOpensTheStoreYesEndsTheApp() {
        HomeActivity home = start();
        AlertDialog dialog = openQuitDialog(home);
        // The positive button should only dismiss the dialog and leave the activity running.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        click(openQuitDialog(home), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(home).getNextStartedActivity().getData());

        // System.exit would end the test JVM, so this manager turns it into a SecurityException
        // carrying the status. The empty checkPermission lets every other check pass, including
        // the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(openQuitDialog(home), AlertDialog.BUTTON_NEGATIVE);
            // Reached only if the negative button returned without calling System.exit.
            fail("Yes did not end the process");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Reset in finally so later tests in the same JVM run without the manager, even when
            // an assertion fails.
            System.setSecurityManager(null);
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void interstitialIsShownOnlyOnceLoadedAndRequestedAgainAfterClosing() {
        HomeActivity home = start();
        // The ad is expected to be loaded after setup, which means the task posted by loadAd has
        // already run on the main looper.
        assertTrue(home.mInterstitialAd.isLoaded());
        home.onBackPressed();
        // Showing the ad clears loaded. Any new load is only queued, so loaded stays false until
        // the looper idles.
        assertFalse(home.mInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.mInterstitialAd.isLoaded());

        // A one-element array lets the anonymous listener increment a count held by an effectively
        // final local.
        final int[] closed = {0};
        // Overwrites the listener field that InterstitialAd holds, so from here on only this
        // counter hears onAdClosed.
        home.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        // The first press shows the loaded ad and clears loaded. The looper is not idled between
        // presses, so the second press finds no loaded ad and shows nothing, leaving the count at
        // 1.
        home.onBackPressed();
        home.onBackPressed();
        assertEquals(1, closed[0]);
    }
}
