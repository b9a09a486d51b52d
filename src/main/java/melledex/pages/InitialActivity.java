/*
 * Shows a fullscreen splash screen that starts loading three interstitial ads, resets stored
 * counter values and, after a timed animation, reveals a continue button. Pressing the button
 * calls startMajorAct, which shows the first ready interstitial in a fixed order or else opens
 * MajorActivity directly. Each ad's close callback opens MajorActivity and finishes this activity.
 * The counters are written as integer text through the inherited write method, and the ringtone
 * grid's click handler later parses them with Integer.valueOf.
 */
package melledex.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.bluejaysounds.melledex.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;

public class InitialActivity extends BaseActivity {

    private Timer timer;
    LinearLayout ll_wrapper;
    ImageView img_rotating_image;
    Context m_context;
    ImageButton btn_start;

    /**
     * startMajorAct dereferences all three ad objects, so onCreate must assign them before the
     * continue button can be pressed.
     */
    InterstitialAd splashAdMobInterstitial;
    public AppLovinInterstitialAdDialog appLovinEntrance;

    public com.facebook.ads.InterstitialAd splashFacebookInterstitial;

    // -------------------------------------------------------------------------------------------------------//
    private void loadInterstitialAdNotificationFacebook() {
        // The placement ID comes from a string resource, and loading starts at once so the ad has
        // the splash delay to finish loading.
        splashFacebookInterstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.facebook_interstitial_entrance_1) );
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        splashFacebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad ad) {}
            // Closing the ad is the hand-off point: the next screen opens only after the user
            // dismisses the ad, and finish removes the splash from the back stack.
            @Override public void onInterstitialDismissed(Ad ad) {
                Intent openstartingpoint = new Intent(InitialActivity.this, MajorActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
            // A load failure is only logged; isAdLoaded then stays false, so startMajorAct falls
            // through to the next network.
            @Override public void onError(Ad ad, AdError adError) { Log.d("facebookADS", ad.getPlacementId()+" : "+adError.getErrorMessage()+ "(" + adError.getErrorCode() + ")"); }
            @Override public void onAdLoaded(Ad ad) { }
            @Override public void onAdClicked(Ad ad) { }
            @Override public void onLoggingImpression(Ad ad) {}});
        splashFacebookInterstitial.loadAd();
    }

    // ---------------------------------------------------------------------------------------------------------------------------//

    private void AppLovinEntranceInitalization(){
        // Readiness of this dialog is checked later with isAdReadyToDisplay rather than through a
        // load callback.
        appLovinEntrance = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinEntrance.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override public void adDisplayed(AppLovinAd appLovinAd) { }
            // When the ad is hidden, it takes the same path to MajorActivity as the other two
            // networks.
            @Override public void adHidden(AppLovinAd appLovinAd) {
                Intent openstartingpoint = new Intent(InitialActivity.this, MajorActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to run before setContentView, because Android rejects window features
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // Remove title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN); // Remove notification bar

        this.setContentView(R.layout.splash);

        m_context = this;

        ll_wrapper = findViewById(R.id.splash_ll_rotation_wrapper);
        img_rotating_image = findViewById(R.id.splash_rotating_image);

        btn_start = findViewById(R.id.splash_continue_button);

        btn_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startMajorAct();
            }
        });


        // The SDK is initialized with the app ID before the interstitial below is created and
        // asked to load.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        // ADMOB
        splashAdMobInterstitial = new InterstitialAd(this);
        splashAdMobInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_entrance_I1));
        splashAdMobInterstitial.setAdListener(new AdListener() {
            // When the AdMob ad closes, it opens MajorActivity and finishes this activity, like
            // the other close callbacks.
            @Override
            public void onAdClosed() {
                Intent openstartingpoint = new Intent(InitialActivity.this, MajorActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        splashAdMobInterstitial.loadAd(adRequest);


        // FACEBOOK
        loadInterstitialAdNotificationFacebook();

        // APPLOVIN
        AppLovinSdk.initializeSdk(this);
        AppLovinEntranceInitalization();



        // ---------------------------------------------------------------------------------------------//
        // First run: initialize the counter files once
        SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // On a fresh install the key is absent, so the default true runs the block once. Then
        // false is stored with a synchronous commit.
        boolean firstrun = settings.getBoolean("firstrun", true);
        if(firstrun==true)
        {
            write("0", "aclnFile");

            write("0","adcol_vred");

            write("1","podfile");

            // Mark the first run as done
            settings.edit().putBoolean("firstrun", false).commit();
        }
        // ---------------------------------------------------------------------------------------------//

        // Reseting some variables on entrance
        write("0", "aclnFile");
        // These values are written on every launch, so they overwrite whatever the first-run block
        // or a previous session left. They must stay integer strings because the grid adapter
        // parses them.
        write("0", "adcol_vred");
        write("0", "jednptda");
        write("1", "podfile");

        write("0", "prominf1p");
        write("0", "promfv1p");


        img_rotating_image.setBackgroundResource(R.drawable.splash_animation);
        // The drawable is taken back from the view after setBackgroundResource so the same
        // AnimationDrawable instance can be started and stopped. It is final because the runnables
        // below capture it.
        final AnimationDrawable frameAnimation = (AnimationDrawable) img_rotating_image.getBackground();
        //Start animation
        Thread t = new Thread() {
            // The sleeps run on a background thread so the UI thread never blocks. Each view
            // change is posted to its view so that it runs on the UI thread. Timeline: at 3 s the
            // wrapper and the animation appear, and at 6 s the animation stops, hides, and the
            // button appears.
            public void run() {
                // First phase (3 seconds delay)
                try {
                    // If the thread is interrupted, the exception is swallowed and the phase just
                    // ends early.
                    sleep(3000); // 3 seconds gap (first phase)
                } catch (Exception err) {}

                // Display the first thing
                ll_wrapper.post(new Runnable() {
                    public void run() {
                        ll_wrapper.setVisibility(View.VISIBLE);
                    }
                });

                // Display the animation
                img_rotating_image.post(new Runnable() {
                    public void run() {
                        img_rotating_image.setVisibility(View.VISIBLE);
                        frameAnimation.start();
                    }
                });

                // Second phase (3 seconds delay)
                try {
                    sleep(3000); // 3 seconds gap (second phase)
                } catch (Exception err) {}

                // Stop the animation
                img_rotating_image.post(new Runnable() {
                    public void run() {
                        frameAnimation.stop();
                        img_rotating_image.setVisibility(View.GONE);
                    }
                });

                // The continue button is made visible only at the end of the second phase, so by
                // then the ads have had about six seconds to load.
                btn_start.post(new Runnable() {
                    public void run() {
                        btn_start.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        t.start();


    }

    public void startMajorAct(){
        // The order of preference is Facebook, then AdMob, then AppLovin. For example, if Facebook
        // failed and AdMob loaded, AdMob is shown, and its onAdClosed later opens MajorActivity.
        if (splashFacebookInterstitial.isAdLoaded()) splashFacebookInterstitial.show();
        else if (splashAdMobInterstitial.isLoaded()) splashAdMobInterstitial.show();
        else if (appLovinEntrance.isAdReadyToDisplay()) appLovinEntrance.show();
        else {
            // No ad is ready, so this branch navigates directly; without it the user would stay on
            // the splash.
            Intent openstartingpoint = new Intent(InitialActivity.this, MajorActivity.class);
            startActivity(openstartingpoint);
            finish();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Any pause finishes this activity, so the splash is not kept in the back stack.
        finish();
    }

    @Override
    protected  void onDestroy()
    {
        super.onDestroy();
    }


}
