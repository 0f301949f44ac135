/*
 * Loads launchable installed apps off the UI thread and narrows them by lock state for an
 * AppListFragment. onPreExecute shows the fragment's loading view, and doInBackground builds the
 * list from PackageManager and the titles in PrefsStore. onPostExecute then hands the list to the
 * fragment and shows or hides its empty text. The first execute argument selects the filter.
 */
package apps.security.applocker.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import apps.security.applocker.model.AppEntry;
import apps.security.applocker.prefs.PrefsStore;
import apps.security.applocker.theme.AppListFragment;

import java.util.ArrayList;
import java.util.List;

public class LoadAppsTask extends AsyncTask<String, Void, List<AppEntry>> {
    AppListFragment fragment;

    public LoadAppsTask(AppListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds an AppEntry for each installed package that has a launch intent, so packages without
     * a launcher entry are left out. Returns null when the package manager reports no packages,
     * and an empty list when none of them are launchable.
     */
    public static List<AppEntry> loadInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppEntry> installedApps = new ArrayList<>();
        PackageInfo packageInfo;
        List<PackageInfo> packList = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
        if (packList == null || packList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < packList.size(); i++) {
            packageInfo = packList.get(i);
            // A failure on one package, such as loading its label or icon, skips only that
            // package.
            try {
                if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                    AppEntry item = new AppEntry();
                    item.setTitle(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    item.setPackageName(packageInfo.packageName);
                    item.setVersionName(packageInfo.versionName);
                    item.setVersionCode(packageInfo.versionCode);
                    item.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                    installedApps.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return installedApps;
    }

    @Override
    protected List<AppEntry> doInBackground(String... params) {
        boolean notLocked = false;
        // "locked" keeps apps whose title is stored, "unlocked" keeps the rest, and any other
        // value returns every launchable app. matches() treats the value as a regex that must
        // match the whole string.
        String filter = params[0];
        List<AppEntry> installedApps = loadInstalledApps(this.fragment.getActivity());
        PrefsStore storage = new PrefsStore();
        List<AppEntry> lockedApps = new ArrayList<>();
        List<AppEntry> unlockedApps = new ArrayList<>();
        if (filter.matches("locked") || filter.matches("unlocked")) {
            for (int i = 0; i < installedApps.size(); i++) {
                // Reset for each app and cleared when its title equals any stored entry. The app
                // goes to unlockedApps only if nothing matched.
                notLocked = true;
                // Lock state is matched by title, so two apps with the same label share one lock
                // entry.
                if (storage.getLockedApps(this.fragment.getActivity()) != null) {
                    for (int j = 0; j < storage.getLockedApps(this.fragment.getActivity()).size(); j++) {
                        if (installedApps.get(i).getTitle().equals(storage.getLockedApps(this.fragment.getActivity()).get(j))) {
                            lockedApps.add(installedApps.get(i));
                            notLocked = false;
                        }
                    }
                }
                if (notLocked) {
                    unlockedApps.add(installedApps.get(i));
                }
            }
            // For installed titles A, B and C with stored titles [B], lockedApps is [B] and
            // unlockedApps is [A, C], so "locked" returns [B].
            if (filter.matches("locked")) {
                installedApps.clear();
                installedApps.addAll(lockedApps);
            } else if (filter.matches("unlocked")) {
                installedApps.clear();
                installedApps.addAll(unlockedApps);
            }
        }
        return installedApps;
    }

    @Override
    protected void onPostExecute(List<AppEntry> appEntries) {
        super.onPostExecute(appEntries);
        // UI is updated only while the fragment and its getActivity() are still non-null.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.showList();
            fragment.updateApps(appEntries);
            // An empty result still goes to updateApps before the empty text is shown.
            if (appEntries.size() == 0) {
                fragment.showEmptyText();
            } else {
                fragment.hideEmptyText();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts.
        this.fragment.showLoading();
    }
}
