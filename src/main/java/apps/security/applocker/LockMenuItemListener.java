package apps.security.applocker;

import android.support.v4.app.Fragment;
import android.view.MenuItem;

import apps.security.applocker.theme.AppListFragment;

import com.security.applocker.applock.R;

/**
 * The toolbar lock action on an app list: unlocks all when any app is locked, else locks all the
 * listed apps, and shows the icon onCreateOptionsMenu would choose for the result.
 */
class LockMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final HomeActivity activity;

    LockMenuItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Fragment fragment = activity.getCurrentFragment();
        if (fragment instanceof AppListFragment) {
            AppListFragment appListFragment = (AppListFragment) fragment;
            if (appListFragment.getLockedCount() > 0) {
                appListFragment.unlockAll();
                item.setIcon(R.drawable.ic_icons8_lock);
            } else {
                appListFragment.lockAll();
                item.setIcon(R.drawable.ic_icons8_padlock);
            }
        }
        return false;
    }
}
