package apps.security.applocker;

import android.view.View;

/**
 * Removes the shown entry from the intruder list and closes the detail.
 */
class HackerDeleteListener implements View.OnClickListener {
    final HackerActivityDetail activity;

    HackerDeleteListener(HackerActivityDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefsStore.removeHacker(activity, activity.hackerInfo);
        activity.finish();
    }
}
