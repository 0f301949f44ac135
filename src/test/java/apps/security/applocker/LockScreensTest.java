/*
 * Checks the lock screens end to end. The tests cover first start with and without the overlay and
 * usage-access permissions, setting and entering a pattern, setting and entering a six-digit PIN,
 * intruder capture after a wrong entry, and the ad panel on the PIN screen. setUp runs before each
 * test: it gets the app and its MyPreferences file and registers the alarm sound with the media
 * player shadow. draw turns cell numbers 1 to 9 into touches on a 3 by 3 grid, and press clicks
 * views by id in order.
 */
package apps.security.applocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.security.applocker.applock.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MyPreferences", 0);
        // The alarm R.raw.cap, as the device's decoder knows it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.cap),
                new ShadowMediaPlayer.MediaInfo());
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Cell n lies in column (n-1)%3 and row (n-1)/3, and each touch goes to that cell's centre.
     * For example, cell 6 on a 900 by 900 view is at x 2.5*300 = 750 and y 1.5*300 = 450. The
     * first touch is DOWN, the others MOVE, and an UP at the origin ends the gesture.
     */
    static void draw(View view, int... nodes) {
        // A view with no layout gets 900 by 900, so the cell centres fall inside it.
        if (view.getWidth() == 0) {
            view.layout(0, 0, 900, 900);
        }
        int action = MotionEvent.ACTION_DOWN;
        for (int n : nodes) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    ((n - 1) % 3 + 0.5f) * view.getWidth() / 3, ((n - 1) / 3 + 0.5f) * view.getHeight() / 3, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void startAsksPermissionThenSchedulesLockAndOpensSetup() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing the permission popup must hide it and open the system screen for the overlay
        // permission.
        dialog.findViewById(R.id.popup_permission_done).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(splash).getNextStartedActivity().getAction());

        // With overlay drawing and usage stats both allowed, a new splash schedules a job with id
        // 0 and, after 500 ms of looper time, opens pattern setup.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0, app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getId());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(PasswordSetActivity.class.getName(), started(splash));

        // Before Android 6.0 both permissions come with the install: nothing to ask.
        app.getSystemService(JobScheduler.class).cancelAll();
        // Overlay drawing is denied again, so only the older SDK level can let the start skip the
        // prompt.
        ShadowSettings.setCanDrawOverlays(false);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed through reflection, and the finally block restores it so that later
        // code sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Because cancelAll ran first, this single pending job was scheduled by this start.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(PasswordSetActivity.class.getName(), started(splash));
    }

    @Test
    public void patternSetupStoresPatternDrawnTwiceAndOpensHome() {
        PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        View lock = activity.findViewById(R.id.lock_9_view);
        // The drawings 1236 and then 1239 differ, so setup shows the failure toast and keeps
        // confirm hidden. Two equal drawings then reveal it.
        draw(lock, 1, 2, 3, 6);
        draw(lock, 1, 2, 3, 9);
        assertEquals(activity.getString(R.string.set_pass_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.confirmButton.getVisibility());
        draw(lock, 1, 2, 3, 6);
        draw(lock, 1, 2, 3, 6);
        assertEquals(View.VISIBLE, activity.confirmButton.getVisibility());
        activity.confirmButton.performClick();
        // The confirmed pattern is stored as the cell numbers, 1236.
        assertEquals("1236", prefs.getString("password", ""));
        assertEquals(HomeActivity.class.getName(), started(activity));
    }

    @Test
    public void patternUnlockOpensHomeOrPhotographsIntruder() {
        // The stored pattern is 1236, with camera capture on and number_failed at 1, so one wrong
        // attempt must take a photo.
        prefs.edit().putString("password", "1236").putBoolean("hacker_camera", true).putInt("number_failed", 1).commit();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front); // a device whose only camera is the front one
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        View lock = activity.findViewById(R.id.lock_9_view);
        draw(lock, 1, 2, 3, 9);
        assertEquals(activity.getString(R.string.set_pass_fail), ShadowToast.getTextOfLatestToast());
        // One intruder record exists, and the part before # must name a file that was written.
        assertEquals(1, activity.helper.getHackers(app).size());
        assertTrue(new File(activity.helper.getHackers(app).get(0).split("#")[0]).exists());
        assertFalse(activity.isFinishing());
        // The right pattern must open Home and finish the lock screen.
        draw(lock, 1, 2, 3, 6);
        assertEquals(HomeActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinUnlockOpensHomeOnlyWithStoredPin() {
        // PIN mode with 123456 stored, and both camera and audio capture on.
        prefs.edit().putString("type_authen", "text_number").putString("password_text", "123456")
                .putBoolean("hacker_camera", true).putBoolean("hacker_audio", true).commit();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // only a rear camera
        LockPassActivity activity = Robolectric.buildActivity(LockPassActivity.class).setup().get();
        // Six wrong digits close the attempt: the alarm plays, the screen stays open and the
        // failure toast shows.
        press(activity, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn9);
        assertTrue(activity.alarmPlayer.isPlaying());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.set_pass_fail), ShadowToast.getTextOfLatestToast());
        // btn_clear removes only the last digit, so 1, 2, 9 and then clear leave 12.
        press(activity, R.id.btn1, R.id.btn2, R.id.btn9, R.id.btn_clear);
        assertEquals("12", activity.enteredPassword);
        // Adding 3456 completes 123456, which opens Home with no separate confirm press.
        press(activity, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6);
        assertEquals(HomeActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinSetupStoresPinEnteredTwiceAndResetsOnMismatch() {
        LockPasswordSetActivity activity = Robolectric.buildActivity(LockPasswordSetActivity.class).setup().get();
        // On app_set_password the first six digits are compared with the next six. Here 123456 and
        // 123457 differ, so the entry is emptied and nothing is stored.
        press(activity, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
                R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn7, R.id.app_set_password);
        assertEquals(activity.getString(R.string.set_pass_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.enteredPassword);
        assertFalse(prefs.contains("password_text"));
        press(activity, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
                R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.app_set_password);
        // A match stores the PIN, sets type_authen to text_number and finishes the activity.
        assertEquals("text_number", prefs.getString("type_authen", ""));
        assertEquals("123456", prefs.getString("password_text", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsIconShowsLoadedAdAndCloseBringsLockBack() {
        LockPassActivity activity = Robolectric.buildActivity(LockPassActivity.class).setup().get();
        // Runs posted work before the ad icon is pressed.
        shadowOf(getMainLooper()).idle();
        press(activity, R.id.image_ads);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_face).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lock_sc).getVisibility());
        View screen = activity.getWindow().getDecorView();
        // The ad container gets a height only after a measure and layout pass at 1080 by 1920.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(activity.findViewById(R.id.native_ad_container).getHeight() > 0);
        // close_ads must hide the ad panel and show the lock views again.
        press(activity, R.id.close_ads);
        assertEquals(View.GONE, activity.findViewById(R.id.ads_face).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lock_sc).getVisibility());
    }
}
