/*
 * Removes the last digit from whichever PIN entry is active and redraws its dots. That is the
 * first entry while attemptCount is 0 and the confirmation while it is 1; any other count does
 * nothing.
 */
package apps.security.applocker;

import android.view.View;

class PasswordSetDeleteListener implements View.OnClickListener
{
    final LockPasswordSetActivity activity;

    PasswordSetDeleteListener(LockPasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.attemptCount == 0) {
            activity.enteredPassword = activity.removeLastChar(activity.enteredPassword);
            activity.updateDots();
        } else if (activity.attemptCount == 1) {
            activity.confirmPassword = activity.removeLastChar(activity.confirmPassword);
            activity.updateConfirmDots();
        }
    }
}
