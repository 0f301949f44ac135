/*
 * Pattern lock screen. onCreate reads the "MyPreferences" file to pick one of several themed
 * layouts and the intruder options. It then hands pattern input from the Lock9View to
 * PatternCompleteListener, loads a banner ad and a native ad, and attaches listeners that show and
 * hide the ad panel. The helpers captureIntruderPhoto and showNativeAd are meant to be called back
 * from those listeners and from the ad and camera callbacks. onDestroy reschedules the background
 * lock job and frees the alarm player.
 */
package apps.security.applocker;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.security.applocker.Services.ApplockSchedule;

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
import com.takwolf.android.lock9.Lock9View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PasswordActivity extends AppCompatActivity
{
    private AdView bannerAdView;
    apps.security.applocker.prefs.PrefsStore helper;
    SharedPreferences prefs;
    SharedPreferences settingsPrefs;
    Context appContext;
    MediaPlayer alarmPlayer;

    /**
     * Intruder options read in onCreate from "hacker_audio" and "hacker_camera". Both default to
     * false, so a fresh install neither captures nor sounds an alarm.
     */
    Boolean hackerAudio = false;
    Boolean hackerCamera = false;
    /**
     * Read from "number_failed" in onCreate; it defaults to 1 when the key is absent.
     */
    int numberFailed = 1;
    int failedCount = 0;
    Lock9View lockView;

    private NativeAdLayout adContainer;
    private LinearLayout nativeAdContainer;
    NativeAd nativeAd;
    /**
     * Binds a loaded native ad into R.layout.native_ad_layout inside the ad container.
     * unregisterView comes first so the ad is detached from any views it was bound to earlier.
     * Each call inflates and adds another copy of the layout to adContainer.
     */
    void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(PasswordActivity.this);
        nativeAdContainer = (LinearLayout)inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        adContainer.addView(nativeAdContainer);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(PasswordActivity.this, nativeAd, adContainer);
        // Clearing first keeps a single AdOptionsView in the choices container, however many times
        // this runs.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
 }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        appContext = getApplicationContext();
        helper = new apps.security.applocker.prefs.PrefsStore();
        // This handle and prefs, set later, both point at the same "MyPreferences" file.
        settingsPrefs = appContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        hackerAudio = settingsPrefs.getBoolean("hacker_audio", false);
        hackerCamera = settingsPrefs.getBoolean("hacker_camera", false);
        numberFailed = settingsPrefs.getInt("number_failed", 1);
        // The capture sound is prepared once here and played once, not looped, by
        // captureIntruderPhoto.
        alarmPlayer =  MediaPlayer.create(this, R.raw.cap);
        alarmPlayer.setLooping(false);
        String theme = settingsPrefs.getString("theme", "none");
        Boolean hideLockLine = settingsPrefs.getBoolean("hide_lock_line", false);
        // The theme key picks the layout: "one", "two", "three" and "custom" each have their own.
        // Any other value, including the default "none", uses the plain layout. Each choice has a
        // variant without the pattern line, used when hide_lock_line is true.
        if(theme.equals("one"))
        {
            if(hideLockLine)
                setContentView(R.layout.activity_password_theme_one_hide_link);
            else
                setContentView(R.layout.activity_password_theme_one);
        }
        else if(theme.equals("two"))
        {
            if(hideLockLine)
                setContentView(R.layout.activity_password_flower_hide_link);
            else
                setContentView(R.layout.activity_password_flower);
        }
        else if(theme.equals("three"))
        {
            if(hideLockLine)
                setContentView(R.layout.activity_password_zizac_hide_link);
            else
                setContentView(R.layout.activity_password_zizac);
        }
        else if(theme.equals("custom"))
        {
            if(hideLockLine)
                setContentView(R.layout.activity_password_custom_hide_link);
            else
                setContentView(R.layout.activity_password_custom);
            // theme_url holds a file path; an empty value keeps the custom layout's own
            // background.
            String themeUrl = settingsPrefs.getString("theme_url", "");
            if(!themeUrl.equals(""))
            {
                // Any path containing ".gif" is played as an animation through GifDrawable, and
                // the static image view is hidden in its place.
                if (themeUrl.contains(".gif"))
                {
                    GifImageView gifImageView = findViewById(R.id.bg_gif);
                    ImageView imageView = findViewById(R.id.bg_theme);
                    imageView.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    GifDrawable gifFromPath = null;
                    try {
                        gifFromPath = new GifDrawable(themeUrl);
                        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        gifImageView.setImageDrawable(gifFromPath);
                    } catch (IOException e) {
                        // On a read failure the gif view stays visible but empty, because the
                        // static view was already hidden.
                        e.printStackTrace();
                    }
                }
                else
                {
                    ImageView myImageView = findViewById(R.id.bg_theme);
                    myImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // decodeFile returns null for a file it cannot read, which leaves the image
                    // view blank.
                    Bitmap myBitmap = BitmapFactory.decodeFile(themeUrl);
                    myImageView.setImageBitmap(myBitmap);
                }
            }
        }
        else
        {
            if(hideLockLine)
                setContentView(R.layout.activity_password_hide_link);
            else
                setContentView(R.layout.activity_password);
        }
        // These lookups run after whichever layout was chosen, so every themed layout must contain
        // adView, lock_9_view, image_ads, close_ads and star_gold.
        bannerAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        lockView = findViewById(R.id.lock_9_view);
        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // Checking the drawn pattern is left to PatternCompleteListener, which holds this
        // activity.
        lockView.setGestureCallback(new PatternCompleteListener(this));
        // Audience Network is initialized before loadNativeAd requests the first native ad.
        AudienceNetworkAds.initialize(this);
        loadNativeAd();
        ImageView adsIcon = findViewById(R.id.image_ads);
        // The ad icon and the close icon show and hide the native ad panel through these two
        // listeners.
        adsIcon.setOnClickListener(new PasswordAdShowListener(this));
        ImageView adsClose = findViewById(R.id.close_ads);
        adsClose.setOnClickListener(new PasswordAdHideListener(this));
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.shake_image);
        ImageView starGold = findViewById(R.id.star_gold);
        starGold.startAnimation(animation);
    }

    /**
     * Creates a new NativeAd on each call, replacing the field. PasswordAdLoadListener receives
     * the load result.
     */
    final void loadNativeAd()
    {
        nativeAd = new NativeAd(this, "YOUR_FB_PLACEMENT_ID");
        nativeAd.setAdListener(new PasswordAdLoadListener(this));
        nativeAd.loadAd();
    }

    // The id of the camera that faces front, or -1, which Camera.open refuses, if there is none.
    static int frontCameraId()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int frontCamera = -1;
        // The loop never breaks, so with several front cameras the highest id wins. For example,
        // if ids 1 and 2 both face front, the result is 2.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++)
        {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                frontCamera = i;
            }
        }
        return frontCamera;
    }

    // Takes a picture with the front camera, then plays the alarm sound if enabled.
    final void captureIntruderPhoto( ) {
        Camera myCamera = null;
        try
        {
            // With no front camera, -1 makes open throw. The catch leaves myCamera null, so only
            // the alarm step runs.
            myCamera = Camera.open(frontCameraId());
        }
        catch (RuntimeException ex) {}
        if(myCamera != null)
        {
            try
            {
                // The camera needs a running preview before takePicture. A SurfaceTexture with
                // texture name 0 gives it an offscreen target, so nothing shows on screen.
                myCamera.setPreviewTexture(new SurfaceTexture(0));
                myCamera.startPreview();
            }
            catch ( Exception ex ) { ex.printStackTrace(); }
            try
            {
                // The picture arrives later in PasswordCameraCaptureCallback. The camera is
                // released here only if takePicture itself throws.
                myCamera.takePicture(null, null, new PasswordCameraCaptureCallback(this));
            }
            catch(Exception ex)
            {
                if(myCamera != null)
                {
                    myCamera.release();
                }
            }
        }
        // The alarm plays whether or not a photo was taken.
        if(hackerAudio)
        {
            alarmPlayer.start();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving the lock screen schedules ApplockSchedule again, as job id 0, no sooner than one
        // second and no later than two. Scheduling the same id replaces any pending job 0,
        // including the one SplashActivity posts.
        ComponentName serviceName = new ComponentName(getApplicationContext(), ApplockSchedule.class);
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
        builder.setMinimumLatency(1 * 1000);
        builder.setOverrideDeadline(2 * 1000);
        JobScheduler jobScheduler;
        // getSystemService(Class) needs API 23, so older versions look the service up by name and
        // cast it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            jobScheduler = getApplicationContext().getSystemService(JobScheduler.class);
        } else {
            jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        jobScheduler.schedule(builder.build());
        // The player is released last, because it cannot be used after release.
        if(alarmPlayer != null)
        {
            alarmPlayer.release();
        }
    }
}
