/*
 * Makes a tap anywhere on a row's card act as a tap on that row's lock switch.
 */
package apps.security.applocker.adapter;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final LockedAppsAdapter.AppViewHolder holder;
    final LockedAppsAdapter adapter;

    CardClickListener(LockedAppsAdapter adapter, LockedAppsAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // performClick toggles the switch, which fires LockSwitchListener and updates the stored
        // lock list.
        holder.lockSwitch.performClick();
    }
}
