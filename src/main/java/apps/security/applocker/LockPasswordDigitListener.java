/*
 * Drives a two-step PIN setup on LockPasswordSetActivity: attemptCount 0 collects the new PIN,
 * attemptCount 1 collects the confirmation.
 */
package apps.security.applocker;

import android.view.View;

import com.security.applocker.applock.R;

/**
 * A digit key of the PIN setup, as PasswordSetDigit0Listener with its own digit.
 */
class LockPasswordDigitListener implements View.OnClickListener {
    final LockPasswordSetActivity activity;
    final String digit;

    LockPasswordDigitListener(LockPasswordSetActivity activity, String digit) {
        this.activity = activity;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        // First step: after the sixth digit the screen switches to confirmation, so keys
        // 1,2,3,4,5,6 leave enteredPassword "123456" and attemptCount 1.
        if (activity.attemptCount == 0) {
            activity.enteredPassword = activity.enteredPassword + digit;
            // No cap is needed here, because the step changes at exactly six digits and later keys
            // go to the confirmation.
            if (activity.enteredPassword.length() == 6) {
                activity.attemptCount = 1;
                activity.setPasswordButton.setText(R.string.app_password_reset);
                activity.resetDots();
                activity.passwordText.setText(R.string.re_enter_pass);
            }
            activity.updateDots();
        } else if (activity.attemptCount == 1) {
            // Digits past the sixth are ignored, so the confirmation never exceeds six characters.
            if (activity.confirmPassword.length() != 6) {
                activity.confirmPassword = activity.confirmPassword + digit;
            }
            activity.updateConfirmDots();
        }
    }
}
