/*
 * Drives the scan screen. A touch on the back image starts the scan with status text, a graph
 * animation, a looping sound and a sliding bar. Releasing too early interrupts it; holding long
 * enough leads to a non-cancelable analysing dialog and then the result screen. The scan's timer
 * runs on the real clock, while dialogs and screen changes wait on the main looper, so tests pair
 * Thread.sleep with idling the looper. Each test gets a fresh activity from openScanScreen, and
 * stopTimer cancels the timer so it does not outlive its test.
 */
package thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity scan;

    @Before
    public void openScanScreen() {
        // Robolectric decodes no sound: every data source is given plain media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo());
        // The provider is set before setup so it is in place when the activity creates its
        // players.
        scan = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopTimer() {
        // The timer field may still be null when no scan was started.
        if (scan.scanTimer != null) {
            scan.scanTimer.cancel();
        }
    }

    private void touch(int action) {
        // The event has down and event time 0, the given action, position (10, 10) inside the view
        // and no meta state.
        scan.back_image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void touchStartsTheScan() {
        assertNotNull(scan.findViewById(R.id.adView).getBackground());
        touch(MotionEvent.ACTION_DOWN);
        assertEquals("Calculating...!", scan.statusText.getText().toString());
        // A negative repeat count means the animation repeats without end (Animation.INFINITE is
        // -1).
        assertTrue(scan.statusText.getAnimation().getRepeatCount() < 0);
        assertTrue(scan.graph_anim.isRunning());
        assertEquals(State.STARTED, shadowOf(scan.scanSound).getState());
        assertTrue(scan.scanSound.isLooping());
        assertEquals(View.VISIBLE, scan.scanning_bar.getVisibility());
        assertTrue(scan.scanning_bar.getAnimation() instanceof TranslateAnimation);
    }

    @Test
    public void releaseBeforeTheHoldInterruptsTheScan() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertEquals("Scanning Interrupted hold your finger on the finger position....", scan.statusText.getText().toString());
        assertEquals(View.INVISIBLE, scan.scanning_bar.getVisibility());
        assertEquals(State.PAUSED, shadowOf(scan.scanSound).getState());
        assertFalse(scan.graph_anim.isRunning());
        assertEquals(R.drawable.graph_0, shadowOf(((ImageView) scan.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
        // TimerTask.cancel returns true only if it prevented a scheduled run, so false shows the
        // release had already cancelled the task or that it had run.
        assertFalse("the timer was still scheduled", scan.scanTask.cancel());

        // Waiting in both the real and the looper clock shows that nothing fires late after an
        // interrupted scan.
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void holdPastTheThresholdAnalysesThenOpensTheResult() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        // The timer reads the real clock; the dialog's delay is looper time.
        Thread.sleep(3000);
        touch(MotionEvent.ACTION_UP);
        // Idling runs the work the release posted, which shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Analyzing ...", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(State.STOPPED, shadowOf(scan.scanSound).getState());

        // Advancing looper time by 2500 ms is expected to let the dialog's delayed step open the
        // result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(Mood_Select.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
        // A short real-time wait gives a still-running timer a chance to post to the main looper;
        // an idle looper afterwards shows it has stopped.
        Thread.sleep(50);
        assertTrue("the scan timer still ticks", shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void backOpensHomeAgain() {
        // Back is expected to return to home and finish the scan screen.
        scan.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }
}
