/*
 * Checks the result screen. On start it is expected to ring a bell once, show a line drawn from
 * the random_array resource and load the banner. Its back button and the back key both return to
 * home. Rate opens the market page, or the web page once only a browser is registered, reusing
 * HomeActivityTest's constants and removeStoreApp.
 */
package thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class Mood_SelectTest {

    @Before
    public void giveSoundsMediaInfo() {
        // Robolectric decodes no sound: every data source is given plain media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo());
    }

    private static Mood_Select start() {
        return Robolectric.buildActivity(Mood_Select.class).setup().get();
    }

    /**
     * Reads the next started intent, so each result activity can be checked only once per launch.
     */
    private static void assertOpensHomeAndFinishes(Mood_Select result) {
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultRingsTheBellOnceAndShowsARandomLine() {
        Mood_Select result = start();
        assertNotNull(result.findViewById(R.id.adView).getBackground());
        assertEquals(State.STARTED, shadowOf(result.myMediaPlayer).getState());
        assertFalse(result.myMediaPlayer.isLooping());
        String shown = ((TextView) result.findViewById(R.id.bt)).getText().toString();
        // Only membership is checked because the line is chosen at random; the message argument
        // prints the shown line on failure.
        assertTrue(shown, Arrays.asList(result.getResources().getStringArray(R.array.random_array)).contains(shown));
    }

    @Test
    public void backButtonAndBackKeyOpenHomeAgain() {
        Mood_Select result = start();
        result.findViewById(R.id.btnback).performClick();
        assertOpensHomeAndFinishes(result);

        // A fresh activity is built because the first one is already finishing.
        result = start();
        result.onBackPressed();
        assertOpensHomeAndFinishes(result);
    }

    @Test
    public void rateOpensTheStoreElseTheWebPage() {
        Mood_Select result = start();
        result.findViewById(R.id.Btn_Rate).performClick();
        assertEquals(Uri.parse(HomeActivityTest.STORE_PAGE), shadowOf(result).getNextStartedActivity().getData());

        // Called between the two clicks, so the same activity sees first the default package
        // manager and then the browser-only one.
        HomeActivityTest.removeStoreApp();
        result.findViewById(R.id.Btn_Rate).performClick();
        assertEquals(Uri.parse(HomeActivityTest.WEB_PAGE), shadowOf(result).getNextStartedActivity().getData());
    }
}
