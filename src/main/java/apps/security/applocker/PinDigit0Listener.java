/*
 * Key handler that appends "0" to the entered digits. At exactly six characters it compares them
 * with the stored password: a match resets failures and unlocks, a mismatch shows the
 * wrong-password state.
 */
package apps.security.applocker;

import android.view.View;

class PinDigit0Listener implements View.OnClickListener {
    final LockPassActivity activity;

    PinDigit0Listener(LockPassActivity lockPassActivity) {
        this.activity = lockPassActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enteredPassword += "0";
        if (this.activity.enteredPassword.length() == 6) {
            if (this.activity.enteredPassword.equals(this.activity.password)) {
                this.activity.failedAttempts = 0;
                this.activity.unlockAndOpenHome();
            } else {
                // Failures are counted only while hackerCamera is on; with maxFailedAttempts 3,
                // captureIntruder runs on the third and every later wrong entry until a match
                // resets the count.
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
            this.activity.enteredPassword += "0";
        }
        this.activity.updateDots();
    }
}
