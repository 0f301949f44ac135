/*
 * Click handler for the lock-time card. It opens a single-choice dialog over SettingsFragment's
 * timeOptions, with the current choice pre-selected.
 */
package apps.security.applocker.theme;

import android.view.View;

import com.security.applocker.applock.R;

class TimeDialogClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    TimeDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.list_time_title);
        // timeLock is 1-based, so the stored default of 1 pre-selects row 0.
        builder.setSingleChoiceItems(fragment.timeOptions, fragment.timeLock - 1, new TimeChoiceListener(this));
        builder.setPositiveButton("OK", new TimeOkListener(this));
        // With a null listener, Cancel just closes the dialog. A pick already saved by
        // TimeChoiceListener stays saved.
        builder.setNegativeButton("Cancel", null);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
}
