/*
 * Click handler for the custom-theme card in ThemeFragment. It starts CustomThemeActivity from the
 * fragment's host activity, so the fragment must be attached.
 */
package apps.security.applocker.theme;

import android.content.Intent;
import android.view.View;

import apps.security.applocker.CustomThemeActivity;

class CustomThemeClickListener implements View.OnClickListener {
    final ThemeFragment fragment;

    CustomThemeClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CustomThemeActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
