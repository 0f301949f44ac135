/*
 * Drives HomeActivity through its navigation drawer under Robolectric and checks what each section
 * stores or starts. The sections covered are locking apps from the list and the toolbar, filtering
 * by search, setting a new pattern, the settings switches and choices, the colour and custom image
 * themes of the lock screen, and choosing a disguised launcher icon. Apps are registered with
 * BackgroundLockTest.install before the activity is built. The helpers home, nav and list build
 * the activity, switch sections and wait for the list to load. Results are read from the
 * MyPreferences file, PrefsStore and the Robolectric shadows.
 */
package apps.security.applocker;

import static org.junit.Assert.*;
import static apps.security.applocker.Services.BackgroundLockTest.install;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.security.applocker.applock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apps.security.applocker.prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is private. The asserts read stored settings such as password, time_lock and theme
     * from this file.
     */
    final SharedPreferences prefs = app.getSharedPreferences("MyPreferences", 0);

    /**
     * Polls up to 300 times. Each round advances the main looper clock by 20 ms and sleeps 10 ms
     * of real time so that background threads can progress, which gives about 6 s of looper time
     * before the final assert fails on a condition that is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits until lockMenuItem is non-null, which the tests require before they use the toolbar
     * actions.
     */
    HomeActivity home() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> activity.lockMenuItem != null);
        return activity;
    }

    /**
     * Calls the drawer's selection handler directly with the menu item, then idles the looper so
     * work posted by the section change has run before any view is looked up.
     */
    void nav(HomeActivity activity, int id) {
        NavigationView nv = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nv.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call pops one started intent, so calls must come in the same order as the starts. A
     * missing start throws a NullPointerException rather than failing an assert.
     */
    static String started(HomeActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * EXACTLY specs force the given size, so the view can measure and lay out its children without
     * a real window.
     */
    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * Waits for the adapter to hold exactly count items, then lays the list out at 1000 by 3000 so
     * that every row exists as a child that getChildAt can reach.
     */
    RecyclerView list(HomeActivity activity, int count) throws InterruptedException {
        RecyclerView rv = activity.getCurrentFragment().getView().findViewById(R.id.my_recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        layout(rv, 1000, 3000);
        return rv;
    }

    static String name(RecyclerView rv, int i) { // rows show the package name
        return ((TextView) rv.getChildAt(i).findViewById(R.id.applicationName)).getText().toString();
    }

    @Test
    public void appLists() throws Exception {
        install("com.example.alpha", "Alpha (Pro)", 0); // brackets are no pattern
        install("com.example.beta", "Beta", 0);
        HomeActivity activity = home();
        PrefsStore store = new PrefsStore();
        RecyclerView rv = list(activity, 3); // this app's own launcher entry is listed too

        Menu toolbarMenu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // action_lock toggles. The first press locks all three listed apps, and the store keeps
        // labels such as Beta. The second press leaves getLockedApps returning null, not an empty
        // list.
        toolbarMenu.performIdentifierAction(R.id.action_lock, 0);
        assertEquals(3, store.getLockedApps(activity).size());
        assertTrue(store.getLockedApps(activity).contains("Beta"));
        toolbarMenu.performIdentifierAction(R.id.action_lock, 0);
        assertNull(store.getLockedApps(activity));

        // Lays the rows out again before reading them by index.
        layout(rv, 1000, 3000);
        // Rows are matched by package name, but the store records the label Alpha (Pro), as the
        // next assert shows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name(rv, i).equals("com.example.alpha")) {
                ((Switch) rv.getChildAt(i).findViewById(R.id.switchView)).setChecked(true);
            }
        }
        assertEquals(List.of("Alpha (Pro)"), store.getLockedApps(activity));

        // Of the three apps, the locked section must show only Alpha and the unlocked section the
        // other two.
        nav(activity, R.id.nav_locked_apps);
        assertEquals("com.example.alpha", name(list(activity, 1), 0));
        nav(activity, R.id.nav_unlocked_apps);
        list(activity, 2);

        nav(activity, R.id.nav_all_apps);
        rv = list(activity, 3);
        ((SearchView) activity.searchMenuItem.getActionView()).setQuery("BETA", false);
        // rv was reassigned, so this copy is the effectively final variable the lambda can
        // capture.
        RecyclerView shown = rv;
        // The upper-case query BETA must leave just the one row for beta, so the filter ignores
        // case.
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        layout(rv, 1000, 3000);
        assertEquals("com.example.beta", name(rv, 0));
    }

    /**
     * Down time and event time are both now, and the last argument is a meta state of 0.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * On a 300 by 300 view, the touches at x 50, 150 and 250 on y 50 cross the top row of cells
     * from left to right, which the change-pattern test expects to be stored as 123. The view is
     * laid out only when it has no width yet, so later calls keep the first size.
     */
    static void drawTopRow(View lock) {
        if (lock.getWidth() == 0) layout(lock, 300, 300);
        touch(lock, MotionEvent.ACTION_DOWN, 50, 50);
        touch(lock, MotionEvent.ACTION_MOVE, 150, 50);
        touch(lock, MotionEvent.ACTION_MOVE, 250, 50);
        touch(lock, MotionEvent.ACTION_UP, 250, 50);
    }

    @Test
    public void changePattern() throws Exception {
        HomeActivity activity = home();
        nav(activity, R.id.nav_change_pattern);
        View lock = activity.findViewById(R.id.lock_9_view);
        // The confirm button appears only after the same pattern has been drawn twice.
        drawTopRow(lock);
        drawTopRow(lock);
        Button confirm = activity.findViewById(R.id.confirmButton);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        // The pattern is stored as the numbers of the cells it crossed, and confirming returns to
        // HomeActivity.
        assertEquals("123", prefs.getString("password", null));
        assertEquals(HomeActivity.class.getName(), started(activity));
    }

    @Test
    public void settings() throws Exception {
        HomeActivity activity = home();
        nav(activity, R.id.nav_allow_access);
        activity.findViewById(R.id.card_view_time).performClick();
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing position 1 in the time dialog stores time_lock as 2.
        choices.performItemClick(null, 1, 0);
        assertEquals(2, prefs.getInt("time_lock", 0));

        ((Switch) activity.findViewById(R.id.lock_new_app)).setChecked(true);
        // Turning lock-new-app on must leave a pending job whose service class name ends with
        // CheckNewAppJob.
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        boolean scheduled = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduled |= job.getService().getClassName().endsWith("CheckNewAppJob");
        }
        assertTrue(scheduled);
        ((Switch) activity.findViewById(R.id.lock_new_app)).setChecked(false);
        // Opening the section again rebuilds its views, so the unchecked switch must come from
        // stored state.
        nav(activity, R.id.nav_allow_access);
        assertFalse(((Switch) activity.findViewById(R.id.lock_new_app)).isChecked());
        ((Switch) activity.findViewById(R.id.setting_notification)).setChecked(true);
        // Turning the notification switch on must post exactly one notification.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        ((Switch) activity.findViewById(R.id.setting_lock_line)).setChecked(true);
        assertTrue(prefs.getBoolean("hide_lock_line", false));

        // Each card click starts one activity, and the asserts pop the started intents in click
        // order.
        activity.findViewById(R.id.card_view_move).performClick();
        assertEquals(LockPasswordSetActivity.class.getName(), started(activity));
        activity.findViewById(R.id.advance_settings).performClick();
        assertEquals(AdvanceProtectActivity.class.getName(), started(activity));
        // The rate card starts a view intent whose data is the store URL built from this package
        // name.
        activity.findViewById(R.id.rate_settings).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.security.applocker.applock",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Content provider for the picked-image URIs. query returns one row whose _data column holds
     * the static path, or null while path is null. Because path is static, each test sets it
     * before the result it should answer.
     */
    public static class Images extends ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            if (path == null) return null; // a provider that gives no file path
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Registers media info for the raw cap resource so the player shadow accepts it. It then
     * builds PasswordActivity and returns the root view of its content so the theme can be
     * checked.
     */
    View lockRoot() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.cap),
                new ShadowMediaPlayer.MediaInfo());
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        return ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void themes() throws Exception {
        HomeActivity activity = home();
        nav(activity, R.id.nav_select_theme);
        activity.findViewById(R.id.theme_1).performClick();
        assertEquals("one", prefs.getString("theme", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.theme_tick_1).getVisibility());
        // Theme one must colour the lock screen root with lock_bg_one, read back as a
        // ColorDrawable.
        assertEquals(app.getColor(R.color.lock_bg_one), ((ColorDrawable) lockRoot().getBackground()).getColor());

        File png = new File(app.getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first result comes from a provider that yields no path, and the activity must
        // survive it. The second result then supplies a real 4 by 4 PNG.
        Images.path = null;
        Robolectric.setupContentProvider(Images.class, "images.test");
        CustomThemeActivity custom = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();
        // Request code 10000, with -1 being Activity.RESULT_OK.
        custom.onActivityResult(10000, -1, new Intent().setData(Uri.parse("content://images.test/1")));
        Images.path = png.getAbsolutePath();
        custom.onActivityResult(10000, -1, new Intent().setData(Uri.parse("content://images.test/1")));
        custom.findViewById(R.id.confirm).performClick();
        assertEquals("custom", prefs.getString("theme", null));
        // theme_url keeps the file path from the _data column, not the content URI.
        assertEquals(Images.path, prefs.getString("theme_url", null));
        ImageView bg = lockRoot().findViewById(R.id.bg_theme);
        // The custom theme must show a decoded bitmap in bg_theme on the lock screen.
        assertNotNull(((BitmapDrawable) bg.getDrawable()).getBitmap());
    }

    @Test
    public void fakeIcon() throws Exception {
        HomeActivity activity = home();
        nav(activity, R.id.nav_select_fake_icon);
        GridView grid = activity.findViewById(R.id.grid_app);
        // Choosing position 1 must enable only the clock alias and disable the other four, Main
        // included.
        grid.performItemClick(null, 1, 0);
        PackageManager pm = app.getPackageManager();
        for (String alias : new String[]{"Main", "broken", "clock", "weather", "calendar"}) {
            int state = pm.getComponentEnabledSetting(new ComponentName(app, "apps.security.applocker.SplashActivity" + alias));
            assertEquals(alias, alias.equals("clock") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state);
        }
        nav(activity, R.id.nav_select_fake_icon);
        grid = activity.findViewById(R.id.grid_app);
        // After the section is reopened, the tick must show on position 1. A view built for
        // position 1 and reused for position 0 must have its tick hidden again, so getView resets
        // recycled rows.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.icon_tick_fake).getVisibility());
        View recycled = grid.getAdapter().getView(0, grid.getAdapter().getView(1, null, grid), grid);
        assertEquals(View.GONE, recycled.findViewById(R.id.icon_tick_fake).getVisibility());
    }
}
