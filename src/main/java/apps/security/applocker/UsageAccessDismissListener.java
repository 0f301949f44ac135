/*
 * Whenever its dialog is dismissed, by any route, opens the system usage-access settings screen
 * and expects a result under SplashActivity.usageAccessRequestCode.
 */
package apps.security.applocker;

import android.content.DialogInterface;
import android.content.Intent;

class UsageAccessDismissListener implements DialogInterface.OnDismissListener {
    final SplashActivity activity;

    UsageAccessDismissListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), SplashActivity.usageAccessRequestCode);
    }
}
