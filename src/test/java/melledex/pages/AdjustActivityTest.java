/*
 * Runs the main screen and the more-options screen under Robolectric. The first test taps the
 * arrow in the third grid cell and checks the counter file, the intent that opens AdjustActivity,
 * and that the main screen finishes with its transition. It then passes a position of -1 and
 * expects only an error toast. The second test opens AdjustActivity directly, checks the name it
 * shows, and checks that back leads to the main screen.
 */
package melledex.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bluejaysounds.melledex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import melledex.synhro.AdapterButton;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {

    @Test
    public void arrowOpensMoreOptionsForItsRingtone() {
        // Every media source reports a length of 2000 ms and no preparation delay, so each player
        // the grid creates has a known duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MajorActivity major = Robolectric.setupActivity(MajorActivity.class);
        GridView grid = major.findViewById(R.id.major_grid);
        // Index 2 is the third cell, which is why the intent below carries POZICIJA "2".
        grid.getChildAt(2).findViewById(R.id.rstrelica_btn).performClick();

        assertEquals("1", major.read("podfile"));
        Intent in = shadowOf(major).getNextStartedActivity();
        assertEquals(AdjustActivity.class.getName(), in.getComponent().getClassName());
        // The position travels as a string; AdjustActivity turns it back into an int with
        // Integer.parseInt.
        assertEquals("2", in.getStringExtra("POZICIJA"));
        assertEquals("1", in.getStringExtra("TIPFOR"));
        // The main screen finishes here, so AdjustActivity's back handler has to start it again.
        assertTrue(major.isFinishing());
        assertEquals(R.anim.angle_enter, shadowOf(major).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.angle_exit, shadowOf(major).getPendingTransitionExitAnimationResourceId());

        ((AdapterButton) grid.getAdapter()).startMoreOptionsActivity(-1);
        assertEquals("An error occured, please try again!", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes each intent it returns, and the earlier one was taken
        // above, so null means the -1 call started nothing.
        assertNull(shadowOf(major).getNextStartedActivity());
    }

    @Test
    public void showsTheRingtoneNameAndBackReturnsToTheMainScreen() {
        Intent in = new Intent().putExtra("POZICIJA", "1").putExtra("TIPFOR", "1");
        AdjustActivity adjust = Robolectric.buildActivity(AdjustActivity.class, in).setup().get();
        // Index 1 matches POZICIJA "1" and reads the same array that loadRingtones uses for names.
        String name = adjust.getResources().getStringArray(R.array.ringtone_names)[1];
        assertEquals(name, ((TextView) adjust.findViewById(R.id.adjust_name)).getText().toString());

        adjust.onBackPressed();
        assertEquals(MajorActivity.class.getName(), shadowOf(adjust).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adjust.isFinishing());
    }
}
