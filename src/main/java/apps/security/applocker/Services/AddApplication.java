/*
 * Reads the cutoff from MyPreferences (0 when unset, so every launchable app qualifies), walks the
 * launchable apps and locks each one whose first install time is later than it.
 */
package apps.security.applocker.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

import apps.security.applocker.PasswordSetActivity;
import apps.security.applocker.model.AppEntry;
import apps.security.applocker.prefs.PrefsStore;

/**
 * Sent by CheckNewAppJob while "lock new apps" is on. Locks, by label, the launchable apps first
 * installed after time_lock_new_app.
 */
public class AddApplication extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long since = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getLong("time_lock_new_app", 0);
        List<AppEntry> apps = PasswordSetActivity.getLaunchableApps(context);
        // No list means nothing to check, so the receiver simply returns.
        if (apps == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        PrefsStore store = new PrefsStore();
        for (AppEntry app : apps) {
            try {
                // Strictly later: an app installed at exactly the cutoff stays unlocked.
                if (pm.getPackageInfo(app.getPackageName(), 0).firstInstallTime > since) {
                    store.lockApp(context, app.getTitle());
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
