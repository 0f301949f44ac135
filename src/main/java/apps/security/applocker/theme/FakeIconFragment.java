/*
 * Grid of four disguise icons, each tied to a launcher activity-alias name. Tapping an item
 * (AppItemClickListener) calls switchIcon. switchIcon turns off the main launcher entry, turns on
 * the chosen alias, turns off the others, and saves the chosen alias name in MyPreferences.
 * fakeApps and adapter are built in onCreateView and are package-private, so the listener can read
 * them.
 */
package apps.security.applocker.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import apps.security.applocker.adapter.AppListAdapter;
import apps.security.applocker.model.FakeApp;

import com.security.applocker.applock.R;

import java.util.ArrayList;
import java.util.List;

public class FakeIconFragment extends android.support.v4.app.Fragment {
    GridView gridView;
    /**
     * The list order sets the grid position. Position i in a click maps to fakeApps.get(i), both
     * in switchIcon and in the listener.
     */
    List<FakeApp> fakeApps;
    AppListAdapter adapter;

    public FakeIconFragment() {
    }

    public static android.support.v4.app.Fragment newInstance() {
        FakeIconFragment fragment = new FakeIconFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fakeApps = new ArrayList<>();

        // The first argument is the component name that switchIcon enables or disables. It must
        // match an activity-alias declared in the manifest under the package name used in
        // switchIcon.
        fakeApps.add(new FakeApp("apps.security.applocker.SplashActivitybroken", getString(R.string.app_fake_broken), R.drawable.icon_broken));
        fakeApps.add(new FakeApp("apps.security.applocker.SplashActivityclock", getString(R.string.app_fake_clock), R.drawable.icon_clock));
        fakeApps.add(new FakeApp("apps.security.applocker.SplashActivityweather", getString(R.string.app_fake_wheater), R.drawable.icon_weather));
        fakeApps.add(new FakeApp("apps.security.applocker.SplashActivitycalendar", getString(R.string.app_fake_calendarr), R.drawable.icon_calendar));

        View view = inflater.inflate(R.layout.fake_icon_fragment, container, false);
        gridView = view.findViewById(R.id.grid_app);

        // The adapter gets the same list, so its positions line up with fakeApps.
        adapter = new AppListAdapter(this.getActivity(), fakeApps);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AppItemClickListener(this));


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Disables the main entry, enables the chosen alias, then disables every other alias and
     * stores the choice under alias_theme.
     * DONT_KILL_APP keeps the process alive. position must be a valid index into fakeApps.
     */
    public void switchIcon(int position) {
        // Nothing in this class turns SplashActivityMain back on. Once an icon is chosen, only an
        // alias stays enabled.
        getActivity().getPackageManager().setComponentEnabledSetting(new ComponentName("com.security.applocker.applock", "apps.security.applocker.SplashActivityMain"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // The chosen alias is enabled before the others are disabled, so there is always an
        // enabled launcher entry.
        getActivity().getPackageManager().setComponentEnabledSetting(new ComponentName("com.security.applocker.applock", fakeApps.get(position).activityName), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // Example: position 2 enables the weather alias and disables entries 0, 1 and 3. Choosing
        // the same position again makes no change.
        for (int i = 0; i < fakeApps.size(); i++) {
            if (position != i) {
                getActivity().getPackageManager().setComponentEnabledSetting(new ComponentName("com.security.applocker.applock", fakeApps.get(i).activityName), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
        // commit writes synchronously, so the stored alias is on disk before the method returns.
        getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("alias_theme", fakeApps.get(position).activityName).commit();

    }


}
