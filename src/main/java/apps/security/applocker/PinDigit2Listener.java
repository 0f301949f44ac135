package apps.security.applocker;

import android.view.View;

/**
 * Key "2" on the six-digit PIN pad. It appends the digit, then checks the entry only at exactly
 * six characters.
 */
class PinDigit2Listener implements View.OnClickListener {
    final LockPassActivity activity;

    PinDigit2Listener(LockPassActivity lockPassActivity) {
        this.activity = lockPassActivity;
    }

    @Override
    public void onClick(View view) {
        LockPassActivity lockPassActivity = this.activity;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.activity.enteredPassword);
        stringBuilder.append("2");
        lockPassActivity.enteredPassword = stringBuilder.toString();
        if (this.activity.enteredPassword.length() == 6) {
            String enteredPassword = this.activity.enteredPassword;
            String savedPassword = this.activity.password;
            if (enteredPassword.equals(savedPassword)) {
                // A correct PIN clears failedAttempts, so later failures count from zero.
                this.activity.failedAttempts = 0;
                this.activity.unlockAndOpenHome();
            } else {
                // Counted only when the camera option is on. Once failedAttempts reaches
                // maxFailedAttempts, each further wrong PIN calls captureIntruder again.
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
            stringBuilder2.append("2");
            lockPassActivity2.enteredPassword = stringBuilder2.toString();
        }
        // Runs on every press so the dots track the current entry length.
        this.activity.updateDots();
    }
}
