/*
 * Turns the drawn nodes into a string and compares it with the stored password from dataHelper;
 * success also records time_lock_start and clears screen_off before closing both the lock dialog
 * and its activity.
 */
package apps.security.applocker;

import android.widget.Toast;

import com.security.applocker.applock.R;
import com.takwolf.android.lock9.Lock9View;

import java.util.Calendar;

/**
 * Pattern on the overlay lock. The right pattern uncovers the locked app; failures count toward
 * the intruder photo when the camera option is on.
 */
class PassWordDialogPatternListener implements Lock9View.GestureCallback {
    final PassWordDialog dialog;

    PassWordDialogPatternListener(PassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNodeConnected(int[] nodes) {
    }

    @Override
    public void onGestureFinished(int[] nodes) {
        StringBuilder builder = new StringBuilder();
        // Node numbers are joined without separators, so nodes 1,5,9,6 give "1596", which must
        // match the stored string exactly.
        for (int node : nodes) {
            builder.append(node);
        }
        if (builder.toString().equals(dialog.dataHelper.getPassword(dialog))) {
            dialog.prefs.edit().putLong("time_lock_start", Calendar.getInstance().getTimeInMillis())
                    .putBoolean("screen_off", false).commit();
            dialog.lockDialog.dismiss();
            dialog.finish();
        } else {
            Toast.makeText(dialog, dialog.getString(R.string.set_pass_fail), Toast.LENGTH_SHORT).show();
            if (dialog.hackerCamera) {
                dialog.attempts++;
                // The photo is taken on reaching maxFailedAttempts and again on each later
                // failure, since attempts is not reset here.
                if (dialog.attempts >= dialog.maxFailedAttempts) {
                    dialog.takeIntruderPhoto();
                }
            }
        }
    }
}
