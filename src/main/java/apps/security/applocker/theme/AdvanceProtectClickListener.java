/*
 * Click handler for the advanced-protection card in SettingsFragment. It opens
 * AdvanceProtectActivity through the fragment, so it needs the fragment to be attached to an
 * activity.
 */
package apps.security.applocker.theme;

import android.content.Intent;
import android.view.View;

import apps.security.applocker.AdvanceProtectActivity;

class AdvanceProtectClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    AdvanceProtectClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AdvanceProtectActivity.class);
        fragment.startActivity(intent);
    }
}
