/*
 * Main screen with a navigation drawer: each drawer item puts a new fragment into
 * fragment_container, sets the toolbar title and adjusts two toolbar items, the lock item and the
 * search item. Those items are captured in onCreateOptionsMenu, so the navigation and resume code
 * depend on the menu having been built first. The hackerMode flag records that the hacker screen
 * was chosen, letting onResume rebuild it. Back presses return to the all-apps list, and leaving
 * the screen for good schedules a job for ApplockSchedule.
 */
package apps.security.applocker;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import apps.security.applocker.Services.ApplockSchedule;
import apps.security.applocker.theme.AppListFragment;
import apps.security.applocker.theme.FakeIconFragment;
import apps.security.applocker.theme.HackerFragment;
import apps.security.applocker.theme.PasswordSetFragment;
import apps.security.applocker.theme.SettingsFragment;
import apps.security.applocker.theme.ThemeFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.applocker.applock.R;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * Assigned only where the all-apps list is put in place; other drawer items leave it
     * unchanged, so getCurrentFragment reads the container instead.
     */
    Fragment currentFragment;
    /**
     * Null until onCreateOptionsMenu runs; its icon and click listener are swapped between the
     * lock action and the hacker settings action depending on the screen.
     */
    MenuItem lockMenuItem;
    MenuItem searchMenuItem;
    FragmentManager fragmentManager;
    private AdView adView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * True only after the hacker drawer item was chosen; every other screen change sets it back to
     * false.
     */
    boolean hackerMode = false;
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Uri uri;
        Intent intent;
        int id = menuItem.getItemId();
        FragmentTransaction fragmentTransaction;
        // The all-apps list is the one screen where both toolbar items are shown, with the lock
        // icon and LockMenuItemListener restored after the hacker screen may have replaced them.
        if (id == R.id.nav_all_apps) {
            getSupportActionBar().setTitle(getString(R.string.home_all_app));
            currentFragment = AppListFragment.newInstance("all_apps");
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, currentFragment);
            fragmentTransaction.commit();
            lockMenuItem.setIcon(R.drawable.ic_icons8_lock);
            if(lockMenuItem != null)
            {
                lockMenuItem.setVisible(true);
            }
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(true);
            }
            lockMenuItem.setOnMenuItemClickListener(new LockMenuItemListener(this));
            hackerMode = false;
        } else if (id == R.id.nav_locked_apps) {
            getSupportActionBar().setTitle(getString(R.string.home_lock_app));
            Fragment fragment = AppListFragment.newInstance("locked");
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(false);
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = false;
        }
        else if(id == R.id.remove_ads){
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.security.applocker.applockpro");
            intent = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent);
        } else if (id == R.id.nav_unlocked_apps) {
            getSupportActionBar().setTitle(getString(R.string.home_unlock_app));
            Fragment fragment = AppListFragment.newInstance("unlocked");
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(false);
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = false;
            } else if (id == R.id.nav_change_pattern) {
            getSupportActionBar().setTitle(getString(R.string.home_change_pattern));
            Fragment passwordSetFragment = PasswordSetFragment.newInstance();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, passwordSetFragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(false);

            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = false;
        }
        else if(id == R.id.nav_allow_access)
        {
            getSupportActionBar().setTitle(getString(R.string.home_setting));
            Fragment settingFragment = SettingsFragment.newInstance();

            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, settingFragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(false);
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = false;
        } else if (id == R.id.nav_select_theme) {
            getSupportActionBar().setTitle(getString(R.string.home_theme));
            Fragment themeFragment = ThemeFragment.newInstance();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, themeFragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(false);
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = false;
        }
        else if (id == R.id.nav_hacker) {
            getSupportActionBar().setTitle(getString(R.string.home_hacker));

            Fragment hackerFragment = HackerFragment.newInstance();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, hackerFragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(true);
            lockMenuItem.setIcon(R.drawable.theme_icon);
            lockMenuItem.setOnMenuItemClickListener(new HomeMenuSettingsListener(this));
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = true;
        } else if(id == R.id.nav_select_fake_icon) {
            getSupportActionBar().setTitle(getString(R.string.fake_app));

            Fragment fakeIconFragment = FakeIconFragment.newInstance();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fakeIconFragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(false);
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = false;
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Asks the FragmentManager for whatever currently sits in the container, which can differ from
     * the currentFragment field.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Three outcomes: an open drawer is closed; any AppListFragment, including the locked and
     * unlocked lists, gets the default back action; every other screen is replaced by the all-apps
     * list. For example, back from the theme screen shows all apps, and a second back leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        FragmentTransaction fragmentTransaction;

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (getCurrentFragment() instanceof AppListFragment) {
            super.onBackPressed();
        } else {
            fragmentManager.popBackStack();
            getSupportActionBar().setTitle(getString(R.string.home_all_app));
            currentFragment = AppListFragment.newInstance("all_apps");
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, currentFragment);
            fragmentTransaction.commit();
            // The menu may not be built yet, so both items are null-checked before they are
            // restored to the all-apps state.
            if (lockMenuItem != null) {
                lockMenuItem.setVisible(true);
                lockMenuItem.setIcon(R.drawable.ic_icons8_lock);
                lockMenuItem.setOnMenuItemClickListener(new LockMenuItemListener(this));
            }
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(true);
            }
            hackerMode = false;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        Toolbar toolbar =  findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Ads are initialized before the drawer header's AdView asks for its first ad.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        NavigationView navigationView = findViewById(R.id.nav_view);

        // The AdView lives in the first header of the navigation view; the null check skips
        // loading when that header lacks it.
        adView = navigationView.getHeaderView(0).findViewById(R.id.adView);
        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        if (adView != null) {
            adView.loadAd(adRequest);
        }

        ImageView google = findViewById(R.id.google);
        google.setOnClickListener(new HomeGoogleListener(this));
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // The toggle ties the drawer to the toolbar's navigation button; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // Marks the all-apps item as checked to match the fragment shown below.
        navigationView.setCheckedItem( R.id.nav_all_apps);

        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        fragmentManager = getSupportFragmentManager();
        getSupportActionBar().setTitle(getString(R.string.home_all_app));
        // onCreateOptionsMenu casts currentFragment to AppListFragment, so this first screen must
        // stay an AppListFragment.
        currentFragment = AppListFragment.newInstance("all_apps");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, currentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        // Both toolbar items are stored in fields here, and the drawer, back and resume handlers
        // change them later.
        this.searchMenuItem = menu.findItem(R.id.app_bar_search);

        SearchView searchView = (SearchView) this.searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.seach_hint));
        // Typed queries go to HomeSearchQueryListener, which holds this activity.
        searchView.setOnQueryTextListener(new HomeSearchQueryListener(this));

        this.lockMenuItem = menu.findItem(R.id.action_lock);

        // Assumes currentFragment is an AppListFragment when the menu is built. The padlock icon
        // is shown when getLockedCount() is above zero.
        if(((AppListFragment)currentFragment).getLockedCount() > 0)
            lockMenuItem.setIcon(R.drawable.ic_icons8_padlock);

        else lockMenuItem.setIcon(R.drawable.ic_icons8_lock);

        // The lock action is the default click handler until the hacker screen swaps it out.
        this.lockMenuItem.setOnMenuItemClickListener(new LockMenuItemListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reschedule the lock service job once the home screen goes away
        ComponentName componentName = new ComponentName(getApplicationContext(), ApplockSchedule.class);
        // Job id 0 is fixed, so each new schedule replaces a pending job with the same id; the job
        // may start after 1000 ms and must run by 2000 ms.
        JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
        builder.setMinimumLatency(1000);
        builder.setOverrideDeadline(2000);
        JobScheduler jobScheduler;
        // From API 23 the typed getSystemService(Class) is used; older versions look the service
        // up by name and cast it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            jobScheduler = getApplicationContext().getSystemService(JobScheduler.class);
        } else {
            jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        jobScheduler.schedule(builder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hackerMode only becomes true after lockMenuItem has been used, so the item is already
        // set when this branch runs.
        if(hackerMode)
        {
            // Uses a literal title here, not the home_hacker string that the drawer branch uses.
            getSupportActionBar().setTitle("Hacker");
            Fragment hackerFragment = HackerFragment.newInstance();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, hackerFragment);
            fragmentTransaction.commit();
            lockMenuItem.setVisible(true);
            lockMenuItem.setIcon(R.drawable.theme_icon);
            // After a resume the item gets HomeHackerMenuListener, while the drawer branch
            // attaches HomeMenuSettingsListener.
            lockMenuItem.setOnMenuItemClickListener(new HomeHackerMenuListener(this));
            if(searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            hackerMode = true;
        }
    }
}
