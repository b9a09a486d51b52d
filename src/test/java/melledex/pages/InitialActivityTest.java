/*
 * Checks the splash screen under Robolectric. The first test covers the window flags, the views
 * and the three interstitial fields set up at creation. The second covers the first-run flag and
 * the counter files, which are reset on every start. The third follows the timed phases on real
 * time: the animation is showing at 3.5 s and the continue button at 6.5 s. It also checks that a
 * splash destroyed early leaves no uncaught error. The last test checks that continue with no ad
 * ready opens the main screen, and that pausing finishes the splash.
 */
package melledex.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bluejaysounds.melledex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

    /**
     * These are the six files the splash rewrites on each start: "podfile" ends as "1" and the
     * other five as "0".
     */
    private static final String[] RESET = {"aclnFile", "adcol_vred", "jednptda", "prominf1p", "promfv1p", "podfile"};

    @Test
    public void startsFullScreenWithTheSplashLayoutAndTheAds() {
        InitialActivity splash = Robolectric.setupActivity(InitialActivity.class);

        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(splash.findViewById(R.id.splash_continue_button));
        assertNotNull(splash.splashFacebookInterstitial);
        assertNotNull(splash.splashAdMobInterstitial);
        assertNotNull(splash.appLovinEntrance);
    }

    @Test
    public void firstRunMarksItselfAndEveryStartResetsTheFiles() {
        InitialActivity first = Robolectric.setupActivity(InitialActivity.class);
        // The default of true is returned only when the key is absent, so false shows that the
        // splash stored the flag.
        assertFalse(first.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstrun", true));
        assertEquals("0", first.read("aclnFile"));
        assertEquals("0", first.read("adcol_vred"));
        assertEquals("1", first.read("podfile"));

        // Writing "7" first means the later assertions pass only if the second start really
        // rewrites every file.
        for (String file : RESET) first.write("7", file);
        InitialActivity later = Robolectric.setupActivity(InitialActivity.class);
        // The file name is the failure message, so a failing check names the file that was not
        // reset.
        for (String file : RESET) assertEquals(file, file.equals("podfile") ? "1" : "0", later.read(file));
    }

    @Test
    public void phasesShowTheAnimationThenTheContinueButton() throws InterruptedException {
        // A splash left within its phases has no views when its thread wakes, and must not throw
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array lets the handler lambda store the error it catches.
        Throwable[] uncaught = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught[0] = error);
        // This splash is destroyed at once, so its timed phases wake after its views are gone; any
        // throw from that thread lands in the handler above.
        Robolectric.buildActivity(InitialActivity.class).setup().pause().stop().destroy();
        InitialActivity splash = Robolectric.setupActivity(InitialActivity.class);
        assertEquals(View.INVISIBLE, splash.btn_start.getVisibility());

        // The phases wait on real time, so the test sleeps and then idles the main looper to run
        // the updates they posted.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.ll_wrapper.getVisibility());
        assertEquals(View.VISIBLE, splash.img_rotating_image.getVisibility());

        // This brings the total to 6.5 s, past the point where the animation hides and the
        // continue button shows.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.img_rotating_image.getVisibility());
        assertEquals(View.VISIBLE, splash.btn_start.getVisibility());
        // The old handler goes back before the assertion, so a failure here does not leave the
        // capturing handler in place.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(uncaught[0]);
    }

    @Test
    public void continueWithNoAdReadyOpensTheMainScreenAndPauseFinishes() {
        InitialActivity splash = Robolectric.setupActivity(InitialActivity.class);
        splash.btn_start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MajorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // This splash gets no click, which shows that pausing alone finishes it.
        ActivityController<InitialActivity> paused = Robolectric.buildActivity(InitialActivity.class).setup().pause();
        assertTrue(paused.get().isFinishing());
    }
}
