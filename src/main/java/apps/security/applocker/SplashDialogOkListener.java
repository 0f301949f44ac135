/*
 * Button handler that only dismisses its dialog; the SplashActivity reference is held but not used
 * here.
 */
package apps.security.applocker;

import android.app.Dialog;
import android.view.View;

class SplashDialogOkListener implements View.OnClickListener {
    final SplashActivity activity;
    final Dialog dialog;

    SplashDialogOkListener(SplashActivity splashActivity, Dialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
