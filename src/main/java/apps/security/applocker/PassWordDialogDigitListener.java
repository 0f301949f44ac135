package apps.security.applocker;

import android.view.View;
import android.widget.Toast;

import com.security.applocker.applock.R;

import java.util.Calendar;

/**
 * A digit key of the overlay lock's PIN pad. Six digits are checked against the stored PIN; the
 * right one uncovers the locked app.
 */
class PassWordDialogDigitListener implements View.OnClickListener {
    final PassWordDialog dialog;
    final String digit;

    PassWordDialogDigitListener(PassWordDialog dialog, String digit) {
        this.dialog = dialog;
        this.digit = digit;
    }

    @Override
    public void onClick(View view) {
        dialog.entered += digit;
        if (dialog.entered.length() == 6) {
            if (dialog.entered.equals(dialog.password)) {
                dialog.prefs.edit().putLong("time_lock_start", Calendar.getInstance().getTimeInMillis())
                        .putBoolean("screen_off", false).commit();
                dialog.lockDialog.dismiss();
                dialog.finish();
            } else {
                if (dialog.hackerCamera) {
                    dialog.attempts++;
                    if (dialog.attempts >= dialog.maxFailedAttempts) {
                        dialog.takeIntruderPhoto();
                    }
                }
                dialog.shakeDots();
                Toast.makeText(dialog, dialog.getString(R.string.set_pass_fail), Toast.LENGTH_SHORT).show();
            }
        } else if (dialog.entered.length() > 6) {
            // A wrong entry stays until the next key, which starts a new one.
            dialog.entered = digit;
        }
        dialog.updateDots();
    }
}
