/*
 * Menu-item listener that starts HackerSettingActivity from HomeActivity. Returning false leaves
 * the click unconsumed, so normal menu handling continues after the activity starts.
 */
package apps.security.applocker;

import android.content.Intent;
import android.view.MenuItem;

class HomeMenuSettingsListener implements MenuItem.OnMenuItemClickListener {
    final HomeActivity activity;

    HomeMenuSettingsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(activity.getApplicationContext(), HackerSettingActivity.class);
        activity.startActivity(intent);
        return false;
    }
}
