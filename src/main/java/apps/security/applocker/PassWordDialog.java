/*
 * Acts as the lock screen: onCreate loads the lock settings from the "MyPreferences" store, and
 * checkLockState decides from the time-lock values and the screen_off flag whether to lock or
 * simply finish. When locking, it builds a full-screen, non-cancelable overlay Dialog from a
 * themed layout: the keypad variant when type_authen is "text_number", the pattern variant
 * otherwise. The key, pattern and ad listeners are separate classes that receive this activity, so
 * its package-visible fields such as entered, attempts and the dot views are reachable from them.
 * A hidden overlay view is attached in onCreate and removed in onDestroy, and both onPause and
 * onDestroy clear the "app_lock_check" entry.
 */
package apps.security.applocker;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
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
import java.util.Calendar;
import java.util.List;

import apps.security.applocker.prefs.PrefsStore;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PassWordDialog extends AppCompatActivity {
    Button button0;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    ImageView clearButton;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;

    ImageView dot5;
    ImageView dot6;
    LinearLayout dotLayout;
    private LinearLayout nativeAdView;
    private AdView adView;
    PrefsStore dataHelper;
    Boolean hideLockLine;
    Boolean hackerAudio;
    Boolean hackerCamera;
    int maxFailedAttempts;
    int attempts;
    Dialog lockDialog;
    String authenType;
    String password;
    String theme;
    SharedPreferences prefs;
    View lockView;
    /**
     * Time-lock mode from "time_lock": 1 always clears skipLock, 2 clears it once five minutes
     * have passed since timeLockStart; other values depend on timeLockStart alone.
     */
    int timeLock;
    /**
     * Start of the time-lock window in epoch milliseconds, 0 when none is stored.
     */
    Long timeLockStart;
    Boolean screenOff;
    /**
     * If it is still true after checkLockState, no dialog is shown and the activity finishes;
     * after construction, code here only ever sets it to false.
     */
    Boolean skipLock;
    private WindowManager windowManager;
    ImageView hiddenImage;
    MediaPlayer lockSound;
    List<String> entries;
    /**
     * Digits typed on the keypad so far; updateDots fills one dot per character.
     */
    String entered;
    NativeAd nativeAd;
    private NativeAdLayout adContainer;
/**
 * Static, so every instance shares it; onCreate sets it and both dialog builders fill it if still
 * null. Dialogs are built on it rather than on the activity, which is why they need an overlay
 * window type.
 */
static Context appContext;

    /**
     * Removes the last character, e.g. "123" becomes "12"; null and "" come back unchanged, so a
     * backspace on an empty entry does nothing.
     */
    String dropLastChar(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        return str.substring(0, str.length() - 1);
    }



    /**
     * Fills a native ad layout in lockView's container with the ad's assets, so lockView must
     * already be inflated. unregisterView first detaches the ad from any earlier views so it can
     * be registered again; each call adds a newly inflated layout to the container, and only the
     * title and the call-to-action button are registered as clickable.
     */
    void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.adContainer = lockView.findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout, this.adContainer, false);
        this.adContainer.addView(this.nativeAdView);
        LinearLayout adChoicesContainer = lockView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Uses the front-facing camera. If open throws, for example because the camera is busy or
     * missing, no photo is taken, but the sound still plays when hackerAudio is set.
     */
    @SuppressWarnings("deprecation")
    final void takeIntruderPhoto() {
        Camera camera = null;
        try {
            camera = Camera.open(PasswordActivity.frontCameraId());
        } catch (RuntimeException e) {
        }
        if (camera != null) {
            try {
                // takePicture needs a running preview, and a SurfaceTexture with texture name 0
                // gives the preview a target without any on-screen view. If this step throws,
                // takePicture is still attempted.
                camera.setPreviewTexture(new android.graphics.SurfaceTexture(0));
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // On success the camera stays open here; the Camera API passes it to the
                // callback's onPictureTaken. Only when takePicture throws is it released in this
                // method.
                camera.takePicture(null, null, new apps.security.applocker.PassWordDialogPictureCallback(this));
            } catch (Exception e) {
                camera.release();
            }
        }
        if (hackerAudio) {
            lockSound.start();
        }
    }

    /**
     * The primary and backup loaders share the nativeAd field, so it holds whichever request was
     * made last; they differ only in placement string and listener class.
     */
    final void loadPrimaryAd() {
        nativeAd = new NativeAd(this, "FB_NATIVE_PLACEMENT_ID_PRIMARY");
        nativeAd.setAdListener(new apps.security.applocker.PassWordDialogNativeAdListener(this));
        nativeAd.loadAd();
    }

    final void loadBackupAd() {
        nativeAd = new NativeAd(this, "FB_NATIVE_PLACEMENT_ID_BACKUP");
        nativeAd.setAdListener(new apps.security.applocker.PassWordDialogNativeAdErrorListener(this));
        nativeAd.loadAd();
    }

    /**
     * Colors as many dots as entered has characters, from the left: for "123" dots 1 to 3 turn
     * blue and 4 to 6 stay plain. Length 0 and any length above six both show all six dots empty.
     */
    final void updateDots() {
        if (entered.length() == 1) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circel_bg);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (entered.length() == 2) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (entered.length() == 3) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (entered.length() == 4) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (entered.length() == 5) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circle_bg_blue);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (entered.length() == 6) {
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
     * Shakes the whole dot row at once; dotLayout is only set by showLockPassDialog, so this works
     * only after the keypad dialog is built.
     */
    final void shakeDots() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_admin);
        dotLayout.startAnimation(shake);
    }


    /**
     * Defaults that hold until onCreate reads the stored settings. maxFailedAttempts starts at 1, the
     * same default used for "number_failed".
     */
    public PassWordDialog() {
        authenType = "";
        password = "";
        theme = "";
        hideLockLine = false;
        entered = "";
        hackerCamera = false;
        hackerAudio = false;
        maxFailedAttempts = 1;
        attempts = 0;
        // Starting true means the lock is skipped unless onCreate or checkLockState finds a reason
        // to clear it.
        skipLock = true;
    }

    /**
     * Pattern variant: picks a layout by theme and hideLockLine, with "none" or any unknown theme
     * using the default pair. The Lock9View gesture callback, the ad buttons and the key listener
     * all receive this activity, and the dialog is shown only after they are attached.
     */
    void showUnlockDialog() {
        if (appContext == null) {
            appContext = getApplicationContext();
        }
        LayoutInflater inflater = LayoutInflater.from(appContext);
        if (theme.equals("one")) {
            if (hideLockLine) {
                lockView = inflater.inflate(R.layout.popup_unlock_theme_one_hide_link, null, false);
            } else {
                lockView = inflater.inflate(R.layout.popup_unlock_theme_one, null, false);
            }
        } else if (theme.equals("two")) {
            if (hideLockLine) {
                lockView = inflater.inflate(R.layout.popup_unlock_theme_flower_hide_link, null, false);
            } else {
                lockView = inflater.inflate(R.layout.popup_unlock_theme_flower, null, false);
            }
        } else if (theme.equals("three")) {
            if (hideLockLine) {
                lockView = inflater.inflate(R.layout.popup_unlock_theme_zizac_hide_link, null, false);
            } else {
                lockView = inflater.inflate(R.layout.popup_unlock_theme_zizac, null, false);
            }
        } else if (theme.equals("custom")) {
            if (hideLockLine) {
                lockView = inflater.inflate(R.layout.popup_unlock_hide_link, null, false);
            } else {
                lockView = inflater.inflate(R.layout.popup_unlock_custom, null, false);
            }
            // theme_url holds a file path: a path containing ".gif" anywhere is played as an
            // animated GIF in bg_gif with bg_theme hidden, anything else is decoded as a still
            // image into bg_theme. An empty value keeps the layout's own background.
            String urlImage = prefs.getString("theme_url", "");
            if (!urlImage.equals("")) {
                if (urlImage.contains(".gif")) {
                    GifImageView gifImageView = lockView.findViewById(R.id.bg_gif);
                    ImageView lockThemeImage = lockView.findViewById(R.id.bg_theme);
                    lockThemeImage.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    try {
                        GifDrawable gifDrawable = new GifDrawable(urlImage);
                        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        gifImageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ImageView imageView = lockView.findViewById(R.id.bg_theme);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // decodeFile returns null for an unreadable file, which leaves the view
                    // without an image.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(urlImage));
                }
            }
        } else {
            if (hideLockLine) {
                lockView = inflater.inflate(R.layout.popup_unlock_hide_link, null, false);
            } else {
                lockView = inflater.inflate(R.layout.popup_unlock, null, false);
            }
        }
        loadPrimaryAd();
        adView = lockView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ((Lock9View) lockView.findViewById(R.id.lock_9_view)).setGestureCallback(new apps.security.applocker.PassWordDialogPatternListener(this));
        lockView.findViewById(R.id.image_ads).setOnClickListener(new PassWordDialogShowAdListener(this));
        lockView.findViewById(R.id.close_ads).setOnClickListener(new apps.security.applocker.PassWordDialogHideAdListener(this));
        // Needed because the dialog uses the application context, which has no window token:
        // Android O and later require TYPE_APPLICATION_OVERLAY, older versions use TYPE_PHONE.
        int overlayType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lockDialog = new Dialog(appContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        lockDialog.setCanceledOnTouchOutside(false);
        // With the line above, neither the back key nor an outside touch can dismiss the lock; key
        // events go to UnlockKeyListener instead.
        lockDialog.setCancelable(false);
        // requestWindowFeature must come before setContentView, as Android requires.
        lockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lockDialog.getWindow().setType(overlayType);
        lockDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        lockDialog.setContentView(lockView);
        lockDialog.getWindow().setGravity(Gravity.CENTER);
        lockDialog.setOnKeyListener(new apps.security.applocker.UnlockKeyListener(this));
        lockDialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first because prefs and both dialogs are built from this context.
        appContext = getApplicationContext();
        dataHelper = new PrefsStore();
        prefs = appContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // timeLock 1 clears skipLock outright.
        timeLock = prefs.getInt("time_lock", 1);
        timeLockStart = prefs.getLong("time_lock_start", 0L);
        screenOff = prefs.getBoolean("screen_off", false);
        if (timeLock == 1) {
            skipLock = false;
        }
        // More than five minutes since the lock time started
        if (timeLock == 2 || timeLockStart != 0) {
            // Clears skipLock once more than 300000 ms (5 minutes) have passed since the start
            // time. With timeLock 2 and no stored start, the start time is 0, so the difference is
            // always larger and skipLock is always cleared.
            if (Calendar.getInstance().getTimeInMillis() - timeLockStart > 300000) {
                skipLock = false;
            }
        }
        if (screenOff) {
            skipLock = false;
        }
        // These must be loaded before checkLockState runs below, since it branches on authenType
        // and the dialog builders read theme, hideLockLine and prefs.
        authenType = prefs.getString("type_authen", "");
        password = prefs.getString("password_text", "");
        theme = prefs.getString("theme", "none");
        hideLockLine = prefs.getBoolean("hide_lock_line", false);
        hackerAudio = prefs.getBoolean("hacker_audio", false);
        hackerCamera = prefs.getBoolean("hacker_camera", false);
        maxFailedAttempts = prefs.getInt("number_failed", 1);
        // A single non-looping sound, played by takeIntruderPhoto when hackerAudio is set and
        // released in onDestroy.
        lockSound = MediaPlayer.create(this, R.raw.cap);
        lockSound.setLooping(false);
        if (dataHelper != null) {
            entries = dataHelper.getLockedApps(appContext);
        }
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // An invisible, non-focusable overlay view kept attached for the activity's lifetime;
        // onDestroy removes it.
        hiddenImage = new ImageView(this);
        hiddenImage.setVisibility(View.GONE);
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With TOP | CENTER_HORIZONTAL gravity these act as offsets from the top center; on a 1080
        // × 1920 display they come to 540 and 960.
        params.x = getApplicationContext().getResources().getDisplayMetrics().widthPixels / 2;
        params.y = getApplicationContext().getResources().getDisplayMetrics().heightPixels / 2;
        windowManager.addView(hiddenImage, params);

        AudienceNetworkAds.initialize(this);

        // Either shows a lock dialog, which sets lockView, or calls finish.
        checkLockState();

        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_image);
        // lockView stays null when checkLockState finished without a dialog, so the animation is
        // skipped then.
        if (lockView != null) {
            lockView.findViewById(R.id.star_gold).startAnimation(shakeAnim);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockSound != null) {
            lockSound.release();
        }
        // getParent is non-null only while the view is attached, so removeView is never called for
        // a view that is not in the window.
        if (hiddenImage != null && hiddenImage.getParent() != null) {
            windowManager.removeView(hiddenImage);
        }
        if (prefs != null) {
            // commit writes synchronously, so the cleared value is stored before the activity goes
            // away.
            prefs.edit().putString("app_lock_check", "").commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (prefs != null) {
            // Cleared on every pause as well, not only on destroy.
            prefs.edit().putString("app_lock_check", "").commit();
        }
    }

    /**
     * Keypad variant. It has no hidden-lock-line layouts, and it uses its own key listeners.
     */
    void showLockPassDialog() {
        if (appContext == null) {
            appContext = getApplicationContext();
        }
        LayoutInflater inflater = LayoutInflater.from(appContext);
        if (theme.equals("one")) {
            lockView = inflater.inflate(R.layout.lock_pass_one, null, false);
        } else if (theme.equals("two")) {
            lockView = inflater.inflate(R.layout.lock_pass_flower, null, false);
        } else if (theme.equals("three")) {
            lockView = inflater.inflate(R.layout.lock_pass_sizac, null, false);
        } else if (theme.equals("custom")) {
            lockView = inflater.inflate(R.layout.lock_pass_activity_custom, null, false);
            String urlImage = prefs.getString("theme_url", "");
            if (!urlImage.equals("")) {
                if (urlImage.contains(".gif")) {
                    GifImageView gifImageView = lockView.findViewById(R.id.bg_gif);
                    ImageView lockThemeImage = lockView.findViewById(R.id.bg_theme);
                    lockThemeImage.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    try {
                        GifDrawable gifDrawable = new GifDrawable(urlImage);
                        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        gifImageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ImageView bgTheme = lockView.findViewById(R.id.bg_theme);
                    bgTheme.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bgTheme.setImageBitmap(BitmapFactory.decodeFile(urlImage));
                }
            }
        } else {
            lockView = inflater.inflate(R.layout.lock_pass_activity, null, false);
        }
        // No native ad is requested here; checkLockState follows this call with loadBackupAd.
        adView = lockView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lockDialog = new Dialog(appContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        lockDialog.setCanceledOnTouchOutside(false);
        lockDialog.setCancelable(false);
        lockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lockDialog.getWindow().setType(windowType);
        lockDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        lockDialog.setContentView(lockView);
        lockDialog.getWindow().setGravity(Gravity.CENTER);
        // Keys go to LockKeyListener, the keypad counterpart of UnlockKeyListener.
        lockDialog.setOnKeyListener(new LockKeyListener(this));
        lockView.findViewById(R.id.image_ads).setOnClickListener(new PassWordDialogShowAdListener(this));
        lockView.findViewById(R.id.close_ads).setOnClickListener(new PassWordDialogHideAdListener(this));

        // The keypad and dot views must be found before listeners are set and before any key
        // press, since updateDots and shakeDots use these fields.
        button0 = lockView.findViewById(R.id.btn0);
        button1 = lockView.findViewById(R.id.btn1);
        button2 = lockView.findViewById(R.id.btn2);
        button3 = lockView.findViewById(R.id.btn3);
        button4 = lockView.findViewById(R.id.btn4);
        button5 = lockView.findViewById(R.id.btn5);
        button6 = lockView.findViewById(R.id.btn6);
        button7 = lockView.findViewById(R.id.btn7);
        button8 = lockView.findViewById(R.id.btn8);
        button9 = lockView.findViewById(R.id.btn9);
        clearButton = lockView.findViewById(R.id.btn_clear);
        dot1 = lockView.findViewById(R.id.dot_1);
        dot2 = lockView.findViewById(R.id.dot_2);
        dot3 = lockView.findViewById(R.id.dot_3);
        dot4 = lockView.findViewById(R.id.dot_4);
        dot5 = lockView.findViewById(R.id.dot_5);
        dot6 = lockView.findViewById(R.id.dot_6);
        dotLayout = lockView.findViewById(R.id.dot_layout);

        // Each digit key has its own listener class, and every one of them receives this activity.
        clearButton.setOnClickListener(new ClearPasswordListener(this));
        button0.setOnClickListener(new DigitZeroListener(this));
        button1.setOnClickListener(new DigitOneListener(this));
        button2.setOnClickListener(new DigitTwoListener(this));
        button3.setOnClickListener(new PassWordDialogDigit3Listener(this));
        button4.setOnClickListener(new PassWordDialogDigit4Listener(this));
        button5.setOnClickListener(new PassWordDialogDigit5Listener(this));
        button6.setOnClickListener(new PassWordDialogDigit6Listener(this));
        button7.setOnClickListener(new PassWordDialogDigit7Listener(this));
        button8.setOnClickListener(new PassWordDialogDigit8Listener(this));
        button9.setOnClickListener(new PassWordDialogDigit9Listener(this));

        // Shown last so every key is wired before the user can press it.
        lockDialog.show();
    }

    /**
     * screen_off is re-read on each call, but timeLock and timeLockStart keep the values loaded in
     * onCreate. The dialog is shown only when skipLock has been cleared; otherwise the activity
     * finishes without showing a lock.
     */
    void checkLockState() {
        // Each check below only sets skipLock to false, so once cleared it stays cleared for this
        // instance. Example: timeLock 0, a start two minutes ago (120000 ms, not above 300000) and
        // screen_off false leave it true, and the activity finishes.
        screenOff = prefs.getBoolean("screen_off", false);
        if (timeLock == 1) {
            skipLock = false;
        }
        if (timeLock == 2 || timeLockStart != 0) {
            if (Calendar.getInstance().getTimeInMillis() - timeLockStart > 300000) {
                skipLock = false;
            }
        }
        if (screenOff) {
            skipLock = false;
        }
        // Only the exact value "text_number" picks the keypad with the backup ad; any other value,
        // including the empty default, gets the pattern dialog with the primary ad.
        if (!skipLock) {
            if (authenType.equals("text_number")) {
                showLockPassDialog();
                loadBackupAd();
            } else {
                showUnlockDialog();
                loadPrimaryAd();
            }
        } else {
            finish();
        }
    }
}
