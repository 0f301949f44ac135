/*
 * Drives the app locker end to end under Robolectric. Apps are installed on the shadow package
 * manager, and foreground changes are fed in as usage events. Each test then checks which activity
 * was started, whether the lock dialog shows or closes, and what ends up in the shared
 * preferences. Every test reads the MyPreferences file opened in setUp, and the code under test
 * takes its settings from there. The tests idle the main looper so that posted or delayed work
 * runs before they check anything.
 */
package apps.security.applocker.Services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.security.applocker.applock.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import apps.security.applocker.PassWordDialog;
import apps.security.applocker.prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class BackgroundLockTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE, and this is the file whose keys the tests seed and assert on.
        prefs = app.getSharedPreferences("MyPreferences", 0);
        // Settings.canDrawOverlays now reports the draw-over-other-apps permission as granted, so
        // the lock's overlay can be added.
        ShadowSettings.setCanDrawOverlays(true);
        // The device's decoder knows the lock's sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.cap), new ShadowMediaPlayer.MediaInfo());
    }

    /** Installs a launchable app on the test's package manager. */
    public static void install(String pkg, String label, long installed) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The install time lets a test place an app before or after a given moment, as
        // newAppsInstalledAfterTheSwitchAreLocked does.
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // In these tests apps are locked and listed by this label, not by package name.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A Main activity with a MAIN/LAUNCHER filter makes the package show up as a launchable
        // app, and a package without it has no launcher entry.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Reports pkg as resumed now and lets one second of main-looper time pass, so any polling
     * scheduled in that window runs. It then returns the next recorded activity start, or null
     * when nothing was started. Robolectric removes each intent from its queue when it is read, so
     * a later call sees only newer starts.
     */
    Intent bringToFront(String pkg) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(android.content.Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockedAppInFrontIsCoveredOncePerVisit() {
        install("com.example.locked", "Locked", 0);
        install("com.example.other", "Other", 0);
        new PrefsStore().lockApp(app, "Locked");
        // onStartJob with null job parameters is enough for the service to begin watching the
        // foreground app.
        Robolectric.setupService(ApplockSchedule.class).onStartJob(null);
        Intent lock = bringToFront("com.example.locked");
        assertEquals(PassWordDialog.class.getName(), lock.getComponent().getClassName());
        // The lock screen's onPause clears app_lock_check; the lock itself in front and the app
        // back in front are the same visit.
        prefs.edit().putString("app_lock_check", "").commit();
        // The locker's own package, the locked app again and another app in front each start
        // nothing.
        assertNull(bringToFront(app.getPackageName()));
        assertNull(bringToFront("com.example.locked"));
        assertNull(bringToFront("com.example.other"));
        // After another app has been in front, the locked app counts as a new visit and is covered
        // again.
        lock = bringToFront("com.example.locked");
        assertEquals(PassWordDialog.class.getName(), lock.getComponent().getClassName());
    }

    @Test
    public void rightPinUncoversAndBackLeavesToHome() {
        // The stored PIN is six digits under text_number, and the six clicks below enter 1 to 6 in
        // order to match password_text.
        prefs.edit().putInt("time_lock", 1).putString("type_authen", "text_number").putString("password_text", "123456").commit();
        ActivityController<PassWordDialog> screen = Robolectric.buildActivity(PassWordDialog.class).setup();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        for (int id : new int[] {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6}) {
            lock.findViewById(id).performClick();
        }
        assertFalse(lock.isShowing());
        assertTrue(screen.get().isFinishing());
        // hiddenImage is read by reflection. It stays attached after the right PIN and is detached
        // only after destroy and an idle of the main looper.
        View overlay = ReflectionHelpers.getField(screen.get(), "hiddenImage");
        assertNotNull(overlay.getParent());
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overlay.getParent());

        screen = Robolectric.buildActivity(PassWordDialog.class).setup();
        lock = ShadowDialog.getLatestDialog();
        // Back on the dialog starts an ACTION_MAIN intent with CATEGORY_HOME, and the dialog and
        // the activity both close.
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(lock.isShowing());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void rightPatternUncovers() {
        // No type_authen is set here, the dialog holds the pattern view, and the stored pattern is
        // 123.
        prefs.edit().putInt("time_lock", 1).putString("password", "123").commit();
        ActivityController<PassWordDialog> screen = Robolectric.buildActivity(PassWordDialog.class).setup();
        Dialog lock = ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the pattern view has a real width and height to aim
        // at.
        shadowOf(Looper.getMainLooper()).idle();
        View pattern = lock.findViewById(R.id.lock_9_view);
        // Height/6 is the middle of the top row, and width/6, 3·width/6 and 5·width/6 are the
        // middles of the three columns. For a 600-pixel-wide view that gives x = 100, 300 and 500,
        // which joins nodes 1, 2 and 3 in Lock9View's row-by-row numbering.
        float y = pattern.getHeight() / 6f;
        float w = pattern.getWidth() / 6f;
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w, y, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 3 * w, y, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5 * w, y, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5 * w, y, 0));
        assertFalse(lock.isShowing());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void screenOffClearsVisitAndShowsLockNextTime() {
        // Seeded as if com.example.locked had just been unlocked with PIN 111111, with a time_lock
        // of 3.
        prefs.edit().putInt("time_lock", 3).putLong("time_lock_start", System.currentTimeMillis())
                .putString("app_lock_pre", "com.example.locked").putString("type_authen", "text_number")
                .putString("password_text", "111111").commit();
        // Unlocked a moment ago, screen still on: no lock.
        assertTrue(Robolectric.buildActivity(PassWordDialog.class).setup().get().isFinishing());
        // Screen off must empty app_lock_pre and set screen_off. After that, the same preferences
        // no longer let the lock screen close at once.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("", prefs.getString("app_lock_pre", null));
        assertTrue(prefs.getBoolean("screen_off", false));
        PassWordDialog screen = Robolectric.buildActivity(PassWordDialog.class).setup().get();
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Six presses of btn1 enter 111111.
        for (int i = 0; i < 6; i++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        }
        // Unlocked on the overlay, screen on: a moment later no lock.
        assertFalse(prefs.getBoolean("screen_off", true));
        assertTrue(Robolectric.buildActivity(PassWordDialog.class).setup().get().isFinishing());
    }

    @Test
    public void newAppsInstalledAfterTheSwitchAreLocked() {
        // The switch time. One app is installed a millisecond before it (999999) and one a
        // millisecond after (1000001).
        long since = 1_000_000L;
        prefs.edit().putString("lock_new_app", "yes").putLong("time_lock_new_app", since).commit();
        install("com.example.before", "Before", since - 1);
        install("com.example.after", "After", since + 1);
        // The idle lets work the job posted to the main looper finish before the locked list is
        // read.
        Robolectric.setupService(CheckNewAppJob.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the app installed after the switch is locked, listed by its label.
        assertEquals(Arrays.asList("After"), new PrefsStore().getLockedApps(app));
    }
}
