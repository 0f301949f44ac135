/*
 * Click handler for the password card in SettingsFragment. It opens LockPasswordSetActivity
 * through the fragment, so the fragment must be attached to an activity.
 */
package apps.security.applocker.theme;

import android.content.Intent;
import android.view.View;

import apps.security.applocker.LockPasswordSetActivity;

class LockPasswordClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LockPasswordClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LockPasswordSetActivity.class);
        fragment.startActivity(intent);
    }
}
