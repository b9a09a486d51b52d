/*
 * Runs the main screen's grid adapter under Robolectric. Before each test, players are set to a
 * 2000 ms length and to throw on wrong-state calls. The counter files are set to "0" before the
 * activity is created. Through the cell views, the tests check each cell's image, name and arrow.
 * They check that a tap counts, plays and switches the image to active until the length has
 * elapsed. They also check that tapping the playing cell stops it, that tapping another cell
 * switches over, and that pausing the screen stops playback.
 */
package melledex.synhro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.bluejaysounds.melledex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import melledex.pages.MajorActivity;

@RunWith(RobolectricTestRunner.class)
public class AdapterButtonTest {

    private ActivityController<MajorActivity> controller;
    private MajorActivity major;
    private GridView grid;

    @Before
    public void startMainScreen() {
        // A 2000 ms length lets the 2100 ms idle below run past the end of the sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Once made, a player throws on a call in the wrong state, as on a phone
        ShadowMediaPlayer.setCreateListener((player, shadow) -> new Handler(Looper.getMainLooper())
                .post(() -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)));
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as on a phone
        // buildActivity without setup gives an activity that is not yet created, so the counter
        // files can be written before the adapter reads them.
        controller = Robolectric.buildActivity(MajorActivity.class);
        major = controller.get();
        for (String counter : new String[] {"aclnFile", "adcol_vred", "jednptda"}) {
            major.write("0", counter); // as the splash leaves them
        }
        // Setup runs create, start and resume, so the grid is laid out and getChildAt returns
        // cells.
        controller.setup();
        grid = major.findViewById(R.id.major_grid);
    }

    /**
     * getChildAt indexes visible children; this equals the adapter position because every cell is
     * on screen, as the grid test checks.
     */
    private ImageView image(int position) {
        return grid.getChildAt(position).findViewById(R.id.ringtone_btn);
    }

    private int imageRes(int position) {
        // The drawable's source resource id is what gets compared against cell_normal and
        // cell_active.
        return shadowOf(image(position).getDrawable()).getCreatedFromResId();
    }

    /**
     * This asks the adapter's PlayerRingtone, which reports false once its player is stopped or
     * released.
     */
    private boolean playing() {
        return ((AdapterButton) grid.getAdapter()).getRingtonePlayer().isPlaying();
    }

    @Test
    public void gridShowsEachRingtoneWithItsImageNameAndArrow() {
        String[] names = major.getResources().getStringArray(R.array.ringtone_names);
        // There is one child per ringtone, so all cells are laid out and position-based lookup
        // holds.
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(R.drawable.cell_normal, imageRes(i));
            assertEquals(names[i], ((Button) grid.getChildAt(i).findViewById(R.id.sounds_transparent_text)).getText().toString());
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.rstrelica_btn).getVisibility());
        }
    }

    @Test
    public void tapCountsPlaysAndRestoresWhenTheTimeIsUp() {
        // This taps the transparent name text rather than the image; the later image tap shows
        // that both start playback.
        grid.getChildAt(0).findViewById(R.id.sounds_transparent_text).performClick();
        // Both counters were preset to "0", so one tap leaves "1" in each.
        assertEquals("1", major.read("aclnFile"));
        assertEquals("1", major.read("adcol_vred"));
        assertTrue(playing());
        assertEquals(R.drawable.cell_active, imageRes(0));

        // Advancing the looper clock 2100 ms passes the 2000 ms length, so completion runs and the
        // cell's image is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(playing());
        assertEquals(R.drawable.cell_normal, imageRes(0));

        // With wrong-state emulation on, reusing a finished player would throw, so this passing
        // shows that playback can start again after completion.
        image(0).performClick();
        assertTrue(playing());
    }

    @Test
    public void tapOnThePlayingRingtoneStopsIt() {
        image(1).performClick();
        // The second tap on the same cell stops it rather than restarting it.
        image(1).performClick();
        assertFalse(playing());
        assertEquals(R.drawable.cell_normal, imageRes(1));
    }

    @Test
    public void tapOnAnotherRingtoneSwitchesOver() {
        image(0).performClick();
        for (int next : new int[] {1, 2}) {
            image(next).performClick();
            // Idling runs posted work, including the create listener's switch to wrong-state
            // emulation for the new player.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(playing());
            assertEquals(R.drawable.cell_active, imageRes(next));
            assertEquals(R.drawable.cell_normal, imageRes(next - 1));
        }
    }

    @Test
    public void leavingTheMainScreenStopsPlayback() {
        image(2).performClick();
        // MajorActivity.onPause stops the adapter's player, and stop() drops the player, so
        // isPlaying reports false.
        controller.pause();
        assertFalse(playing());
    }
}
