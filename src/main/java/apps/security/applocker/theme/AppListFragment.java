/*
 * Fragment that shows a banner ad and a RecyclerView of AppEntry items for one list type.
 * onCreateView builds an empty list and hands it to LockedAppsAdapter, then starts LoadAppsTask
 * with this fragment and the type. The public methods swap the spinner and the list, show or hide
 * the empty-state text, refill the data, and pass filtering and lock-all or unlock-all through to
 * the adapter. Every method that touches appList or adapter needs onCreateView to have run first.
 */
package apps.security.applocker.theme;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.security.applocker.adapter.LoadAppsTask;
import apps.security.applocker.adapter.LockedAppsAdapter;
import apps.security.applocker.model.AppEntry;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.security.applocker.applock.R;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends android.support.v4.app.Fragment {

    static String listType;
    private LockedAppsAdapter adapter;
    private RecyclerView appList;
    private ProgressBar progressBar;
    private LinearLayout loadingLayout;
    private AdView adView;
    List<AppEntry> apps;
    private TextView emptyText;
    private RecyclerView.LayoutManager layoutManager;

    public AppListFragment() {
    }

    /**
     * listType is static, so each call replaces the value that every instance of this fragment
     * reads.
     */
    public static AppListFragment newInstance(String type) {
        AppListFragment fragment = new AppListFragment();
        listType = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_apps, container, false);

        emptyText = view.findViewById(R.id.no_app);
        // The empty-state text starts hidden and only appears when showEmptyText is called.
        emptyText.setVisibility(View.GONE);

        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadingLayout = view.findViewById(R.id.l_pro);
        progressBar = view.findViewById(R.id.progress);

        appList = view.findViewById(R.id.my_recycler_view);
        appList.setHasFixedSize(true);
        apps = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this.getActivity());
        appList.setLayoutManager(layoutManager);
        // listType is read here, at view creation, so the value used is whatever the latest
        // newInstance call set.
        adapter = new LockedAppsAdapter(apps, this.getActivity(), listType);
        appList.setAdapter(adapter);
        // Loading runs off the main thread. Until it reports back, the list stays empty.
        new LoadAppsTask(this).execute(listType);

        return view;
    }

    public void updateApps(List<AppEntry> apps) {
        // The list is refilled in place, so the adapter keeps the same list object it was built
        // with. The argument must be a different list: passing this.apps itself would clear it
        // before the copy, leaving it empty.
        this.apps.clear();
        this.apps.addAll(apps);
        adapter.notifyDataSetChanged();
    }

    public int getLockedCount() {
        return adapter.getLockedCount();
    }

    public void filterApps(String text) {
        adapter.getFilter().filter(text);
    }

    public void hideEmptyText() {
        if (emptyText != null)
            emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the ads SDK is initialised before loadAd is
        // called.
        com.google.android.gms.ads.MobileAds.initialize(this.getActivity(), "ca-app-pub-0000000000000000~0000000000");
    }

    public void showList() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        // appList is used without a null check, so showList and showLoading must run only after
        // onCreateView.
        appList.setVisibility(View.VISIBLE);
    }

    public void lockAll() {
        adapter.lockAll();
    }

    public void showEmptyText() {
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        // INVISIBLE keeps the list's layout space while the spinner shows, so the screen does not
        // jump when showList brings it back.
        appList.setVisibility(View.INVISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public void unlockAll() {
        adapter.clearLocks();
    }

}
