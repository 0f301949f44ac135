/*
 * Handles the 3 key on the PIN unlock screen by adding the digit to LockPassActivity's shared
 * entry and checking a complete six-digit entry against the stored PIN. Wrong entries count toward
 * an intruder capture only while hackerCamera is on, and the dots are redrawn after every press.
 */
package apps.security.applocker;

import android.view.View;

class Digit3Listener implements View.OnClickListener {

    final LockPassActivity activity;


    Digit3Listener(LockPassActivity activity) {

        this.activity = activity;

    }


    @Override
    public void onClick(View v) {


        activity.enteredPassword += '3';

        // A wrong six-digit entry is left in place, so the next press makes it seven long and the
        // branch below restarts it; for example, a wrong 123456 followed by 3 becomes just 3.
        if (activity.enteredPassword.length() == 6) {

            if (activity.enteredPassword.equals(activity.password)) {
                activity.failedAttempts = 0;
                activity.unlockAndOpenHome();
            } else if (activity.hackerCamera) {
                activity.failedAttempts++;
                // The count is cleared only by a correct PIN, so once the threshold is reached
                // every further wrong entry captures again.
                if (activity.failedAttempts >= activity.maxFailedAttempts) {
                    activity.captureIntruder();

                }

                activity.showWrongPassword();
            } else {
                activity.showWrongPassword();
            }

        } else if (activity.enteredPassword.length() > 6) {

            // Start a new entry with this digit
            activity.enteredPassword = "";

            activity.enteredPassword += '3';

        }

        activity.updateDots();

    }

}
