/*
 * Covers the secondary screens: the camera tick and permission request on advanced protection, the
 * intruder log from list to detail with share and delete, the intruder settings switches and
 * failure count, and the premium check toast. Shared state is the MyPreferences file and the
 * intruder records kept by PrefsStore. The log test writes such a record directly before it opens
 * HomeActivity.
 */
package apps.security.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.applocker.applock.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apps.security.applocker.prefs.PrefsStore;
import apps.security.applocker.theme.AppListFragment;

import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPreferences", 0);

    @Test
    public void advancedProtectionTicksGrantedCameraAndAsksOtherwise() {
        // With CAMERA granted, the tick must be icon_tick. With it denied, the tick is another
        // drawable and tapping the row requests CAMERA.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AdvanceProtectActivity granted = Robolectric.buildActivity(AdvanceProtectActivity.class).setup().get();
        ImageView tick = granted.findViewById(R.id.icon_tick_camera_disable);
        assertEquals(R.drawable.icon_tick, shadowOf(tick.getDrawable()).getCreatedFromResId());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        AdvanceProtectActivity activity = Robolectric.buildActivity(AdvanceProtectActivity.class).setup().get();
        tick = activity.findViewById(R.id.icon_tick_camera_disable);
        assertNotEquals(R.drawable.icon_tick, shadowOf(tick.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.camera_permission).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The close button must finish the activity.
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intruderLogListsOpensSharesAndDeletes() throws Exception {
        File photo = new File(app.getFilesDir(), "intruder.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An intruder record is the photo path, a # and the display time, and the list row shows
        // the part after #.
        String entry = photo.getPath() + "#17/12/2026  02:00:00";
        new PrefsStore().addHacker(app, entry);

        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_hacker));
        shadowOf(getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView time = list.getChildAt(0).findViewById(R.id.time);
        assertEquals("17/12/2026  02:00:00", time.getText().toString());
        // Tapping the photo opens the detail screen and passes the whole record as the hacker_info
        // extra.
        list.getChildAt(0).findViewById(R.id.uri).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HackerActivityDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals(entry, opened.getStringExtra("hacker_info"));

        HackerActivityDetail detail = Robolectric.buildActivity(HackerActivityDetail.class, opened).setup().get();
        detail.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Delete must remove the record from PrefsStore and close the detail screen.
        detail.findViewById(R.id.delete).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(new PrefsStore().getHackers(app).isEmpty());

        home.onBackPressed(); // back to all apps, which a return to Home keeps
        // Pausing and resuming must keep the app list section rather than go back to the intruder
        // log.
        screen.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.getCurrentFragment() instanceof AppListFragment);
    }

    @Test
    public void intruderSettingsStoreSwitchesAndCount() {
        HackerSettingActivity activity = Robolectric.buildActivity(HackerSettingActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.camera_checkbox)).setChecked(true);
        // Checking the camera box stores hacker_camera and requests the CAMERA permission.
        assertTrue(prefs.getBoolean("hacker_camera", false));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        ((CheckBox) activity.findViewById(R.id.audio_checkbox)).setChecked(true);
        assertTrue(prefs.getBoolean("hacker_audio", false));

        // The count dialog opens with position 0 checked. Choosing position 2 stores 3 as
        // number_failed, shows the third label from list_hacker_count and closes the dialog.
        activity.findViewById(R.id.hacker_count).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, prefs.getInt("number_failed", 0));
        assertEquals(activity.getResources().getStringArray(R.array.list_hacker_count)[2],
                ((TextView) activity.findViewById(R.id.count_st)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void premiumCheckReportsNotPremium() {
        // Under the test runner, the premium check must end with a Not premium toast once the
        // looper has run.
        Robolectric.buildActivity(DonateClient.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals("Not premium", ShadowToast.getTextOfLatestToast());
    }
}
