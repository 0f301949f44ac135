/*
 * A click opens the Google Play details page of the pro package with an ACTION_VIEW intent, so the
 * system picks the app that shows it, such as the store or a browser.
 */
package apps.security.applocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the same store page as the remove_ads drawer item.
 */
class HomeGoogleListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeGoogleListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.security.applocker.applockpro");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
