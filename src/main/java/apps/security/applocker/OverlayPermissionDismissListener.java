/*
 * When its dialog is dismissed, for whatever reason, opens the system overlay-permission screen
 * for this app's package and expects the result under SplashActivity.overlayRequestCode.
 */
package apps.security.applocker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OverlayPermissionDismissListener implements DialogInterface.OnDismissListener {
    final SplashActivity activity;

    OverlayPermissionDismissListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.activity.getApplicationContext().getPackageName())), SplashActivity.overlayRequestCode);
    }
}
