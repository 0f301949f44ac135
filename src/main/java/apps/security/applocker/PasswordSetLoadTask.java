/*
 * Loads the launchable apps off the main thread and then shows them. doInBackground fills
 * activity.appList from getLaunchableApps using appContext. onPostExecute, on the main thread,
 * builds a LockedAppsAdapter with lockCode, reveals the list, header and button bar, and hides the
 * waiting view. A null or empty list leaves the screen in its waiting state.
 */
package apps.security.applocker;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import apps.security.applocker.adapter.LockedAppsAdapter;

import com.security.applocker.applock.R;

class PasswordSetLoadTask extends AsyncTask {
    final PasswordSetActivity activity;

    PasswordSetLoadTask(PasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... objs) {
        // The list is written straight into the activity field instead of being returned, so
        // onPostExecute reads it from there and the task's result stays null.
        activity.appList = PasswordSetActivity.getLaunchableApps(activity.appContext);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (activity.appList != null && activity.appList.size() > 0) {
            activity.appAdapter = new LockedAppsAdapter(activity.appList, activity.getApplicationContext(), PasswordSetActivity.lockCode);
            activity.appRecyclerView.setVisibility(View.VISIBLE);
            activity.appRecyclerView.setAdapter(activity.appAdapter);
            activity.adsWaitView.setVisibility(View.GONE);
            activity.headerView.setVisibility(View.VISIBLE);
            activity.buttonLayout.setBackgroundColor(Color.WHITE);
            activity.buttonLayout.setVisibility(View.VISIBLE);
            RelativeLayout guideLayout = activity.findViewById(R.id.guide);
            // The guide background is set to white to match the button bar once the list is shown.
            guideLayout.setBackgroundColor(Color.WHITE);
        }
    }
}
