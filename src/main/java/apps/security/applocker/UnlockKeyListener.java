package apps.security.applocker;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Back on the overlay lock leaves to the phone's home screen and closes the lock without
 * uncovering the app. Other keys are not consumed.
 */
class UnlockKeyListener implements DialogInterface.OnKeyListener {
    final PassWordDialog dialog;

    UnlockKeyListener(PassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.startActivity(home);
        dialog.lockDialog.dismiss();
        dialog.finish();
        return true;
    }
}
