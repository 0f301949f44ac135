/*
 * Handles the 6 key of the keypad lock: appends the digit to the shared entry buffer, checks a
 * six-digit entry against the password, and refreshes the dots after each press.
 */
package apps.security.applocker;

import android.view.View;

class KeypadSixListener implements View.OnClickListener {
    final LockPassActivity activity;

    KeypadSixListener(LockPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enteredPassword += "6";
        if (this.activity.enteredPassword.length() == 6) {
            if (this.activity.enteredPassword.equals(this.activity.password)) {
                this.activity.failedAttempts = 0;
                this.activity.unlockAndOpenHome();
            } else {
                if (this.activity.hackerCamera) {
                    // The counter grows only with hackerCamera set; once it reaches the limit,
                    // each failure calls captureIntruder.
                    this.activity.failedAttempts++;
                    if (this.activity.failedAttempts >= this.activity.maxFailedAttempts) {
                        this.activity.captureIntruder();
                    }
                }
                this.activity.showWrongPassword();
            }
        } else if (this.activity.enteredPassword.length() > 6) {
            // A seventh digit discards the old entry and keeps just this one.
            this.activity.enteredPassword = "";
            this.activity.enteredPassword += "6";
        }
        this.activity.updateDots();
    }
}
