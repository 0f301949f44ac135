/*
 * Keypad handler for digit 9 on LockPassActivity. It appends the digit to enteredPassword and,
 * once six characters are reached, compares the entry with the stored password. A match resets
 * failedAttempts and unlocks. A mismatch shows the error and, with hackerCamera on, counts the
 * attempt and calls captureIntruder when the count reaches maxFailedAttempts. The dots are
 * refreshed after every press.
 */
package apps.security.applocker;

import android.view.View;

class LockPassDigit9Listener implements View.OnClickListener {
    final LockPassActivity activity;

    LockPassDigit9Listener(LockPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enteredPassword = activity.enteredPassword + "9";
        if (activity.enteredPassword.length() == 6) {
            if (activity.enteredPassword.equals(activity.password)) {
                activity.failedAttempts = 0;
                activity.unlockAndOpenHome();
            } else {
                if (activity.hackerCamera) {
                    activity.failedAttempts++;
                    if (activity.failedAttempts >= activity.maxFailedAttempts) {
                        activity.captureIntruder();
                    }
                }
                activity.showWrongPassword();
            }
        } else if (activity.enteredPassword.length() > 6) {
            activity.enteredPassword = "";
            activity.enteredPassword = activity.enteredPassword + "9";
        }
        activity.updateDots();
    }
}
