/*
 * Appends "2" to the entered digits; at six characters it either unlocks on a match or shows the
 * wrong-password state.
 */
package apps.security.applocker;

import android.view.View;

class PinDigit2Listener implements View.OnClickListener {
    final LockPassActivity activity;

    PinDigit2Listener(LockPassActivity lockPassActivity) {
        this.activity = lockPassActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enteredPassword += "2";
        if (this.activity.enteredPassword.length() == 6) {
            if (this.activity.enteredPassword.equals(this.activity.password)) {
                this.activity.failedAttempts = 0;
                this.activity.unlockAndOpenHome();
            } else {
                // The failure count only grows while hackerCamera is set, and captureIntruder
                // fires whenever the count is at or above maxFailedAttempts, for example the
                // fourth wrong entry with a limit of 4.
                if (activity.hackerCamera) {
                    activity.failedAttempts++;
                    if (activity.failedAttempts >= activity.maxFailedAttempts) {
                        activity.captureIntruder();
                    }
                }
                this.activity.showWrongPassword();
            }
        } else if (this.activity.enteredPassword.length() > 6) {
            this.activity.enteredPassword = "";
            this.activity.enteredPassword += "2";
        }
        this.activity.updateDots();
    }
}
