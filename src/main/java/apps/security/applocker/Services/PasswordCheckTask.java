/*
 * Opens the password dialog for the current foreground app. It skips this when the schedule has
 * lockRequired set, or when that package already equals app_lock_pre. This stops repeat prompts
 * for the same app until app_lock_pre is blanked.
 */
package apps.security.applocker.Services;

import android.content.Intent;

import apps.security.applocker.PassWordDialog;

class PasswordCheckTask implements Runnable {
    final ApplockSchedule schedule;

    PasswordCheckTask(ApplockSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void run() {
        if (!schedule.lockRequired && !ApplockSchedule.foregroundPackage.equals(this.schedule.prefs.getString("app_lock_pre", ""))) {
            ApplockSchedule.lockedPackage = ApplockSchedule.foregroundPackage;
            // app_lock_check records the package being checked, and writing app_lock_pre makes the
            // guard above skip this package on later runs.
            this.schedule.prefs.edit().putString("app_lock_check", ApplockSchedule.foregroundPackage).commit();
            this.schedule.prefs.edit().putString("app_lock_pre", ApplockSchedule.foregroundPackage).commit();
            Intent intent = new Intent(ApplockSchedule.appContext, PassWordDialog.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplockSchedule.appContext.startActivity(intent);
        }
    }
}
