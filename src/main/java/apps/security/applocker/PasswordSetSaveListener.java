/*
 * Saves the confirmed passwordText under "password", with is_password_set true, through the
 * activity's prefsEditor. The commit is synchronous, so both values are stored before HomeActivity
 * starts. The setup screen then finishes, so back navigation skips it.
 */
package apps.security.applocker;

import android.content.Intent;
import android.view.View;

class PasswordSetSaveListener implements View.OnClickListener {
    final PasswordSetActivity activity;

    PasswordSetSaveListener(PasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefsEditor.putString("password", activity.passwordText);
        activity.prefsEditor.putBoolean("is_password_set", true);
        activity.prefsEditor.commit();
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
