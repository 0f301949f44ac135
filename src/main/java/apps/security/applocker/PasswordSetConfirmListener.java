/*
 * Handles the confirm button on the six-digit PIN setup screen. When the second entry matches the
 * first, it saves the PIN as the text/number authentication type and closes the screen. Otherwise
 * it restarts entry from the first step.
 */
package apps.security.applocker;

import android.content.SharedPreferences;
import android.view.View;

import com.security.applocker.applock.R;

class PasswordSetConfirmListener implements View.OnClickListener
{
    final LockPasswordSetActivity activity;

    PasswordSetConfirmListener(LockPasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Saving needs the confirm stage (attemptCount 1) and a non-empty first entry. A tap
        // during the first stage falls through to the reset below.
        if (activity.attemptCount == 1 && !activity.enteredPassword.equals("")) {
            if(activity.enteredPassword.equals(activity.confirmPassword)) {
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putString("type_authen", "text_number");
                editor.putString("password_text", activity.enteredPassword);
                // commit writes synchronously, so both values are stored before finish.
                editor.commit();
                activity.passwordText.setText(R.string.set_pass_success);
                activity.finish();
            }
            else
            {
                // Both entries are cleared and the stage returns to 0, so the user starts over.
                activity.attemptCount = 0;
                activity.enteredPassword = "";
                activity.confirmPassword = "";
                activity.showPassFail();
                activity.passwordText.setText(R.string.enter_pass);
            }
        }
        else
        {
            activity.attemptCount = 0;
            activity.enteredPassword = "";
            activity.confirmPassword = "";
            activity.showPassFail();
            activity.passwordText.setText(R.string.enter_pass);
        }
    }
}
