/*
 * First-run setup screen where the user draws and confirms an unlock pattern. onCreate shows a
 * guide and, on first install, builds a RecyclerView of apps that PasswordSetLoadTask fills in the
 * background. Drawn patterns go to PasswordPatternListener, and saving goes to
 * PasswordSetSaveListener behind a confirm button that starts hidden. On a fresh start it also
 * opens a manufacturer's auto-start settings screen where one is known.
 */
package apps.security.applocker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.security.applocker.adapter.LockedAppsAdapter;
import apps.security.applocker.model.AppEntry;

import com.security.applocker.applock.R;
import com.takwolf.android.lock9.Lock9View;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class PasswordSetActivity extends AppCompatActivity {

    LinearLayout buttonLayout;
    GifImageView adsWaitView;
    ImageView headerView;
    /**
     * Static, so every instance shares it; it is handed to LockedAppsAdapter when the list is
     * built.
     */
    static String lockCode;
    RecyclerView appRecyclerView;
    LockedAppsAdapter appAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Starts empty, and the adapter is given this same list object, which is filled in the
     * background.
     */
    List<AppEntry> appList;
    Lock9View lockView;
    Button confirmButton;
    TextView titleView;
    String passwordText;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Context appContext;
    boolean waitingForFirstDraw = true;
    boolean waitingForRedraw = false;

    // Returns the installed apps that have a launcher entry, or null if none are reported.
    public static List<AppEntry> getLaunchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppEntry> launchApps = new ArrayList<AppEntry>();
        // GET_META_DATA asks for each package's metadata along with its package info.
        List<PackageInfo> apps = pm.getInstalledPackages(PackageManager.GET_META_DATA);
        if (apps != null && !apps.isEmpty()) {
            for (int i = 0; i < apps.size(); i++) {
                PackageInfo locApp = apps.get(i);
                Intent intent = null;
                try {
                    intent = pm.getLaunchIntentForPackage(locApp.packageName);
                    // Only packages with a launcher intent are kept. A package with no launchable
                    // activity yields null and is skipped.
                    if (intent != null) {
                        AppEntry app = new AppEntry();
                        app.setTitle(locApp.applicationInfo.loadLabel(pm).toString());
                        app.setPackageName(locApp.packageName);
                        app.setVersionName(locApp.versionName);
                        app.setVersionCode(locApp.versionCode);
                        app.setIcon(locApp.applicationInfo.loadIcon(pm));
                        launchApps.add(app);
                    }
                } catch (Exception ex) {
                    // A failure on one package, for example while loading its label or icon, skips
                    // only that package.
                    ex.printStackTrace();
                }
            }
            return launchApps;
        }
        // Callers must handle both outcomes: null when no packages are reported, and an empty list
        // when none is launchable.
        return null;
    }

    // Opens the vendor-specific auto-start settings screen, if the device has one.
    private void openAutoStartSettings() {

        // The manufacturer match ignores case. The first three branches open one component each.
        // The last two try up to three components in turn, moving to the next when startActivity
        // throws. Other manufacturers get no screen.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            startActivity(intent);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Letv")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            startActivity(intent);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Honor")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            startActivity(intent);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup" +
                        ".StartupAppListActivity");
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                    startActivity(intent);
                } catch (Exception ex) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        startActivity(intent);
                    } catch (Exception exx) {
                    }
                }
            }


        } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.iqoo.secure", "com" +
                        ".iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager" +
                            ".activity.BgStartUpManagerActivity"));
                    startActivity(intent);
                } catch (Exception ex) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        startActivity(intent);
                    } catch (Exception exx) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext = getApplicationContext();
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_password_set_guide);
        headerView = findViewById(R.id.lock_header_s);
        buttonLayout = findViewById(R.id.button_s);
        adsWaitView = findViewById(R.id.ads_wait);
        lockView = findViewById(R.id.lock_9_view);
        confirmButton = findViewById(R.id.confirmButton);
        titleView = findViewById(R.id.textView);
        confirmButton.setVisibility(View.GONE);
        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // first_install defaults to true, so a missing key counts as a first install and shows the
        // guide with the app list.
        Boolean firstInstall = prefs.getBoolean("first_install", true);
        if (firstInstall) {
            appRecyclerView = findViewById(R.id.my_recycler_view);
            // An existing list is kept, so the adapter and the load task work on the same object.
            if (appList == null) {
                appList = new ArrayList<AppEntry>();
            }
            layoutManager = new LinearLayoutManager(this);
            appRecyclerView.setLayoutManager(layoutManager);
            appAdapter = new LockedAppsAdapter(appList, this, lockCode);
            appRecyclerView.setAdapter(appAdapter);
            // setHasFixedSize lets RecyclerView skip a relayout of itself when items are added or
            // removed.
            appRecyclerView.setHasFixedSize(true);
            // Apps load off the main thread, so the list stays empty until the task finishes.
            new PasswordSetLoadTask(this).execute();
            RelativeLayout relativeGuide = findViewById(R.id.guide);
            relativeGuide.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout relativeGuide = findViewById(R.id.guide);
            relativeGuide.setVisibility(View.GONE);
        }
        Button setPass = findViewById(R.id.set_pass_guide);
        // The guide button dismisses the guide overlay through this listener.
        setPass.setOnClickListener(new PasswordSetGuideDismissListener(this));
        // savedInstanceState is null only on a fresh start, so a recreation such as a rotation
        // does not reopen the auto-start screen.
        if (savedInstanceState == null) {
            openAutoStartSettings();
        }
        confirmButton.setOnClickListener(new PasswordSetSaveListener(this));
        lockView.setGestureCallback(new PasswordPatternListener(this));
    }
}
