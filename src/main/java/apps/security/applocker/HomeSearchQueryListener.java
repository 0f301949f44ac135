/*
 * Hooked to the home search box; only text changes matter, and they reach the list only when the
 * fragment currently shown is an AppListFragment.
 */
package apps.security.applocker;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;

import apps.security.applocker.theme.AppListFragment;

/**
 * Filters the app list shown as the search text changes.
 */
class HomeSearchQueryListener implements SearchView.OnQueryTextListener {
    final HomeActivity activity;

    HomeSearchQueryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default; filtering already
        // happened on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Fragment fragment = activity.getCurrentFragment();
        if (fragment instanceof AppListFragment) {
            ((AppListFragment) fragment).filterApps(newText);
        }
        // True marks the change as handled, even when another fragment is shown and nothing was
        // filtered.
        return true;
    }
}
