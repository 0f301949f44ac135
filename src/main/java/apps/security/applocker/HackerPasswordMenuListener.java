package apps.security.applocker;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.security.applocker.applock.R;

/**
 * Opens the failure count dialog with the stored count checked. A choice stores number_failed
 * (one-based, so the first item stores 1), shows its label and closes the dialog.
 */
class HackerPasswordMenuListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final HackerSettingActivity activity;

    HackerPasswordMenuListener(HackerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setSingleChoiceItems(R.array.list_hacker_count, activity.failedCount - 1, this);
        builder.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.edit().putInt("number_failed", which + 1).commit();
        activity.failedCount = which + 1;
        activity.countText.setText(activity.countOptions[which]);
        dialog.dismiss();
    }
}
