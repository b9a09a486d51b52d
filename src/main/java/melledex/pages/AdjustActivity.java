package melledex.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bluejaysounds.melledex.R;

/**
 * More options for the ringtone at the position given in the extra POZICIJA.
 */
public class AdjustActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust);

        int pozicija = Integer.parseInt(getIntent().getStringExtra("POZICIJA"));
        ((TextView) findViewById(R.id.adjust_name)).setText(MajorActivity.loadRingtones(this).get(pozicija).getCustomizedName());
    }

    @Override
    public void onBackPressed() {
        // The main screen finished when it opened this one, so back starts it again
        startActivity(new Intent(this, MajorActivity.class));
        finish();
    }
}
