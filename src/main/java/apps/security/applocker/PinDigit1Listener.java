/*
 * Appends "1" to the entered digits and checks the result once it reaches six characters,
 * unlocking on a match or reporting a wrong password otherwise.
 */
package apps.security.applocker;

import android.view.View;

class PinDigit1Listener implements View.OnClickListener {
    final LockPassActivity activity;

    PinDigit1Listener(LockPassActivity lockPassActivity) {
        this.activity = lockPassActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enteredPassword += "1";
        if (this.activity.enteredPassword.length() == 6) {
            if (this.activity.enteredPassword.equals(this.activity.password)) {
                this.activity.failedAttempts = 0;
                this.activity.unlockAndOpenHome();
            } else {
                // With the camera option on, each wrong entry adds one; once failedAttempts
                // reaches maxFailedAttempts, say 2 of 2, captureIntruder runs, and it keeps
                // running on later wrong entries.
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
            this.activity.enteredPassword += "1";
        }
        this.activity.updateDots();
    }
}
