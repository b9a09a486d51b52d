package melledex.pages;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import com.bluejaysounds.melledex.R;

import java.util.ArrayList;
import java.util.Arrays;

import melledex.basics.RingtoneMod;
import melledex.synhro.AdapterButton;

/**
 * Main screen: the grid of ringtones that play when tapped.
 */
public class MajorActivity extends BaseActivity {

    AdapterButton adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.major);

        ArrayList<RingtoneMod> ringtones = loadRingtones(this);
        int count = ringtones.size();
        // One image a ringtone; AdapterButton changes bgSlikeNormal in place
        int[] bgSlikeActive = new int[count];
        int[] bgSlikeNormal = new int[count];
        int[] bgSlike = new int[count];
        int[] bgSlikeNormal_2 = new int[count];
        Arrays.fill(bgSlikeActive, R.drawable.cell_active);
        Arrays.fill(bgSlikeNormal, R.drawable.cell_normal);
        Arrays.fill(bgSlike, R.drawable.cell_normal);
        Arrays.fill(bgSlikeNormal_2, R.drawable.cell_normal);

        adapter = new AdapterButton(this, ringtones, bgSlikeActive, bgSlikeNormal, bgSlike, bgSlikeNormal_2, count);
        ((GridView) findViewById(R.id.major_grid)).setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the main screen stops playback
        adapter.getRingtonePlayer().stop();
    }

    /**
     * The app's ringtones: names from the string array ringtone_names, sounds in res/raw named
     * by ringtone_files, in the same order.
     */
    public static ArrayList<RingtoneMod> loadRingtones(Context context) {
        String[] names = context.getResources().getStringArray(R.array.ringtone_names);
        String[] files = context.getResources().getStringArray(R.array.ringtone_files);
        ArrayList<RingtoneMod> ringtones = new ArrayList<RingtoneMod>();
        for (int i = 0; i < names.length; i++) {
            ringtones.add(new RingtoneMod(names[i], files[i]));
        }
        return ringtones;
    }
}
