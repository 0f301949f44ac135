/*
 * Button handler that dismisses the dialog it was given; the stored SplashActivity is not used on
 * click.
 */
package apps.security.applocker;

import android.app.Dialog;
import android.view.View;

class SplashDialogDismissListener implements View.OnClickListener {
    final SplashActivity activity;
    final Dialog dialog;

    SplashDialogDismissListener(SplashActivity splashActivity, Dialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
