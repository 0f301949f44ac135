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
        android.support.v7.app.n.a_2 builder = new android.support.v7.app.n.a_2(fragment.d());
        builder.a(R.string.list_time_title);
        // The preselected index is timeLock - 1 to match the one-based stored value. A stored 1
        // preselects the first option.
        builder.a(fragment.timeOptions, fragment.timeLock - 1, new TimeChoiceListener(this));
        builder.b("OK", new TimeOkListener(this));
        builder.a("Cancel", null);
        android.support.v7.app.n dialog = builder.a();
        dialog.show();
    }
}
