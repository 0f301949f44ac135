/*
 * Builds the store details URL from the hosting activity's package name and, on each click, starts
 * a view intent for it.
 */
package apps.security.applocker.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's own store page.
 */
class RateClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    RateClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is read at click time, so the fragment must still be attached when the view
        // is clicked.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName());
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
