/*
 * Runs the six-digit PIN lock screen. onCreate picks a themed layout from saved preferences, loads
 * the stored PIN and intruder settings, and attaches one click listener per key. Digit3Listener
 * shares enteredPassword and failedAttempts with this activity and calls back into updateDots,
 * showWrongPassword, captureIntruder and unlockAndOpenHome. A correct PIN records the unlock time
 * and hands over to HomeActivity. The screen also requests a banner ad and loads a native ad,
 * whose views showNativeAd fills in.
 */
package apps.security.applocker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.applocker.applock.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import apps.security.applocker.prefs.PrefsStore;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LockPassActivity extends AppCompatActivity {
    /**
     * Digits typed so far. Digit3Listener appends to it and restarts it once it passes six
     * characters, and updateDots maps its length onto the dots.
     */
    String enteredPassword = "";
    NativeAd nativeAd;
    String authType = "";
    private AdView adView;
    Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    /**
     * Stored PIN from password_text; when nothing is saved it stays empty, and a six-digit entry
     * can never equal it.
     */
    String password = "";
    Boolean hackerAudio = false;
    Boolean hackerCamera = false;
    /**
     * Wrong entries needed before captureIntruder runs, read from number_failed with default 1, so
     * by default the first wrong entry triggers a capture when hackerCamera is on.
     */
    int maxFailedAttempts = 1;
    /**
     * Wrong-entry count. Digit3Listener raises it only while hackerCamera is true and sets it back
     * to 0 on a correct PIN.
     */
    int failedAttempts = 0;
    ImageView dot1, dot2, dot3, dot4, dot5, dot6, clearButton;
    /**
     * Alarm sound created in onCreate with looping off, so each start plays it once; it is
     * released in onDestroy.
     */
    MediaPlayer alarmPlayer;
    PrefsStore prefsHelper;
    private SharedPreferences preferences;
    private LinearLayout nativeAdContainer;
    private NativeAdLayout nativeAdLayout;


    /**
     * Drops one trailing character and returns null or empty input unchanged, so "12" gives "1"
     * and "" gives "".
     */
    String removeLastChar(String text) {
        return (text == null || text.length() == 0) ? text : text.substring(0, text.length() - 1);
    }

    /**
     * Undoes any earlier registration, then inflates the ad layout into native_ad_container and
     * replaces whatever was in ad_choices_container with the options view. It copies the ad's
     * texts into the inflated views and hides the call-to-action button, keeping its space, when
     * the ad has none. Only the title and the call-to-action button are registered as clickable,
     * along with the media and icon views.
     */
    void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(LockPassActivity.this);
        nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdContainer);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(LockPassActivity.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                nativeAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);


    }

    // Takes a front camera picture of the intruder; the camera is released here only if taking it fails
    final void captureIntruder() {
        Camera camera = null;
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened. That
            // exception is swallowed and leaves camera null, so no photo is taken, but the alarm
            // below can still play.
            camera = Camera.open(PasswordActivity.frontCameraId());
        } catch (RuntimeException ignored) {
        }

        if (camera != null) {
            try {
                // The legacy camera needs a running preview before takePicture, and an unattached
                // SurfaceTexture gives it a target without drawing anything on screen. A failure
                // here is only logged, and the picture is still attempted.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The picture result goes to LockPassCameraCaptureCallback, which is given this
                // activity.
                camera.takePicture(null, null, new LockPassCameraCaptureCallback(this));
            } catch (Exception e) {
                camera.release();
            }
        }
        // The alarm plays whether or not a picture was taken.
        if (hackerAudio) {
            alarmPlayer.start();
        }


    }

    final void loadNativeAd() {
        // Each call creates a fresh native ad object and replaces the field.
        nativeAd = new com.facebook.ads.NativeAd(LockPassActivity.this, "YOUR_PLACEMENT_ID");
        // LockPassAdLoadListener, holding this activity, receives the result of the load started
        // on the next line.
        nativeAd.setAdListener(new LockPassAdLoadListener(this));
        nativeAd.loadAd();
    }

    final void unlockAndOpenHome() {
        // Stores the unlock moment as epoch milliseconds under time_lock_start and clears
        // screen_off. Each edit is committed synchronously, so both values are written before
        // HomeActivity starts.
        preferences.edit().putLong("time_lock_start", Calendar.getInstance().getTimeInMillis()).commit();
        preferences.edit().putBoolean("screen_off", false).commit();
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the lock screen from the back stack, so Back from home does not return
        // to it.
        finish();

    }

    /**
     * An entry of length n from 1 to 6 lights the first n dots and clears the rest; length 0, or
     * anything above 6, clears all six. For example, "1234" lights dot1 to dot4 and leaves dot5
     * and dot6 empty.
     */
    final void updateDots() {
        if (enteredPassword.length() == 1) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circel_bg);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 2) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 3) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 4) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 5) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circle_bg_blue);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 6) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circle_bg_blue);
            dot6.setImageResource(R.drawable.circle_bg_blue);
        } else {
            dot1.setImageResource(R.drawable.circel_bg);
            dot2.setImageResource(R.drawable.circel_bg);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        }

    }

    /**
     * Shakes the row of dots and shows the set_pass_fail message. It does not clear
     * enteredPassword; Digit3Listener leaves that to the restart on the next press.
     */
    final void showWrongPassword() {
        Animation shakeButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_admin);
        findViewById(R.id.dot_layout).startAnimation(shakeButtonAnimation);
        Toast.makeText(this, getString(R.string.set_pass_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);

        // Theme one, two and three select fixed layouts, custom selects a layout with a user
        // background, and any other value, including the default none, uses the plain layout.
        // Every layout must supply the ids looked up below, because the results are used without
        // null checks.
        String theme = preferences.getString("theme", "none");
        Boolean hideLockLine = preferences.getBoolean("hide_lock_line", false);
        if (theme.equals("one")) {
            setContentView(R.layout.lock_pass_one);
        } else if (theme.equals("two")) {
            setContentView(R.layout.lock_pass_flower);
        } else if (theme.equals("three")) {
            setContentView(R.layout.lock_pass_sizac);
        } else if (theme.equals("custom")) {
            setContentView(R.layout.lock_pass_activity_custom);

            String pathImage = preferences.getString("theme_url", "");
            if (!pathImage.equals("")) {
                // A path containing .gif anywhere in it is shown animated in the GIF view, and the
                // static view is hidden. If the file cannot be read, the GIF view stays visible
                // but empty.
                if (pathImage.contains(".gif")) {
                    GifImageView gifImageView = findViewById(R.id.bg_gif);
                    ImageView imageView = findViewById(R.id.bg_theme);
                    imageView.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    try {
                        GifDrawable gifFromPath = new GifDrawable(pathImage);
                        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        gifImageView.setImageDrawable(gifFromPath);
                    } catch (IOException e) {
                        e.printStackTrace();


                    }
                } else {
                    ImageView imageView = findViewById(R.id.bg_theme);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // decodeFile returns null for a missing or unreadable file, which leaves the
                    // background without an image.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(pathImage));

                }


            }

        } else {
            setContentView(R.layout.lock_pass_activity);

        }
        // Ads are initialized and a banner is requested every time this screen is created.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // Intruder options: hacker_audio makes captureIntruder play the alarm, hacker_camera turns
        // on failure counting, and number_failed sets the threshold.
        hackerAudio = preferences.getBoolean("hacker_audio", false);
        hackerCamera = preferences.getBoolean("hacker_camera", false);
        maxFailedAttempts = preferences.getInt("number_failed", 1);
        prefsHelper = new PrefsStore();
        authType = preferences.getString("type_authen", "pattern");

        password = preferences.getString("password_text", "");
        alarmPlayer = MediaPlayer.create(this, R.raw.cap);
        alarmPlayer.setLooping(false);

        button0 = findViewById(R.id.btn0);
        button1 = findViewById(R.id.btn1);
        button2 = findViewById(R.id.btn2);
        button3 = findViewById(R.id.btn3);
        button4 = findViewById(R.id.btn4);
        button5 = findViewById(R.id.btn5);
        button6 = findViewById(R.id.btn6);
        button7 = findViewById(R.id.btn7);
        button8 = findViewById(R.id.btn8);
        button9 = findViewById(R.id.btn9);

        clearButton = findViewById(R.id.btn_clear);
        dot1 = findViewById(R.id.dot_1);
        dot2 = findViewById(R.id.dot_2);
        dot3 = findViewById(R.id.dot_3);
        dot4 = findViewById(R.id.dot_4);
        dot5 = findViewById(R.id.dot_5);
        dot6 = findViewById(R.id.dot_6);
        // Each key gets its own listener object holding this activity; the 3 key is handled by
        // Digit3Listener.
        clearButton.setOnClickListener(new BackspaceListener(this));

        button0.setOnClickListener(new PinDigit0Listener(this));
        button1.setOnClickListener(new PinDigit1Listener(this));
        button2.setOnClickListener(new PinDigit2Listener(this));
        button3.setOnClickListener(new Digit3Listener(this));
        button4.setOnClickListener(new KeypadFourListener(this));
        button5.setOnClickListener(new KeypadFiveListener(this));
        button6.setOnClickListener(new KeypadSixListener(this));
        button7.setOnClickListener(new LockPassDigit7Listener(this));
        button8.setOnClickListener(new LockPassDigit8Listener(this));
        button9.setOnClickListener(new LockPassDigit9Listener(this));


        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // The native ad load starts only after the SDK initialization on the line above.
        loadNativeAd();
        ImageView buttonAds = findViewById(R.id.image_ads);
        // The ad icon and the close icon each get a listener that holds this activity.
        buttonAds.setOnClickListener(new LockPassAdShowListener(this));
        ImageView closeAds = findViewById(R.id.close_ads);
        closeAds.setOnClickListener(new LockPassAdHideListener(this));
        Animation starAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_image);
        findViewById(R.id.star_gold).startAnimation(starAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the alarm player's native resources when the screen is destroyed.
        if (alarmPlayer != null) {
            alarmPlayer.release();
        }
    }
}
