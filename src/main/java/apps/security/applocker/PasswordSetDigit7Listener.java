/*
 * Handles the 7 key on the PIN setup screen. While attemptCount is 0 the digit goes to
 * enteredPassword, and the sixth digit starts the confirm stage. While it is 1, the digit goes to
 * confirmPassword, capped at six digits.
 */
package apps.security.applocker;

import android.view.View;

import com.security.applocker.applock.R;

class PasswordSetDigit7Listener implements View.OnClickListener
{
    final LockPasswordSetActivity activity;

    PasswordSetDigit7Listener(LockPasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.attemptCount == 0) {
            activity.enteredPassword = activity.enteredPassword + "7";
            if(activity.enteredPassword.length() == 6) {
                activity.attemptCount = 1;
                activity.setPasswordButton.setText(R.string.app_password_reset);
                activity.resetDots();
                activity.passwordText.setText(R.string.re_enter_pass);
            }
            activity.updateDots();
        } else if (activity.attemptCount == 1) {
            // Once the confirmation holds six digits, further 7s are dropped and only the dots are
            // refreshed.
            if(activity.confirmPassword.length() != 6) {
                activity.confirmPassword = activity.confirmPassword + "7";
            }
            activity.updateConfirmDots();
        }
    }
}
