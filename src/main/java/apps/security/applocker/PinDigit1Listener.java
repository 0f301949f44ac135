package apps.security.applocker;

import android.view.View;

/**
 * Key "1" on the six-digit PIN pad. The entry is checked only when it is exactly six characters
 * long.
 */
class PinDigit1Listener implements View.OnClickListener {
    final LockPassActivity activity;

    PinDigit1Listener(LockPassActivity lockPassActivity) {
        this.activity = lockPassActivity;
    }

    @Override
    public void onClick(View view) {
        LockPassActivity lockPassActivity = this.activity;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.activity.enteredPassword);
        stringBuilder.append("1");
        lockPassActivity.enteredPassword = stringBuilder.toString();
        if (this.activity.enteredPassword.length() == 6) {
            String enteredPassword = this.activity.enteredPassword;
            String savedPassword = this.activity.password;
            if (enteredPassword.equals(savedPassword)) {
                // A correct PIN clears the failure count before unlocking.
                this.activity.failedAttempts = 0;
                this.activity.unlockAndOpenHome();
            } else {
                // Counted only with the camera option on. Because of >=, every wrong PIN from the
                // limit onward calls captureIntruder, not just the first one.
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
            LockPassActivity lockPassActivity2 = this.activity;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.activity.enteredPassword);
            stringBuilder2.append("1");
            lockPassActivity2.enteredPassword = stringBuilder2.toString();
        }
        // Runs after every press so the dots always match enteredPassword.
        this.activity.updateDots();
    }
}
