/*
 * Writes a row's switch change to PrefsStore: checked adds the app's title to the locked list, and
 * unchecked removes it. Locks are keyed by title, matching how LockedAppsAdapter.isLocked and
 * LoadAppsTask read them.
 */
package apps.security.applocker.adapter;

import android.widget.CompoundButton;

import apps.security.applocker.model.AppEntry;

class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final LockedAppsAdapter adapter;
    final AppEntry app;

    LockSwitchListener(LockedAppsAdapter adapter, AppEntry app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            adapter.storage.addLockedApp(adapter.context, app.getTitle());
        } else {
            adapter.storage.removeLockedApp(adapter.context, app.getTitle());
        }
    }
}
