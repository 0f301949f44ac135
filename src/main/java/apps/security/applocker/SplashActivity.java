/*
 * Launch screen that waits until the overlay and usage-access permissions are granted, then starts
 * the lock job and hands off to SplashNavigator after a short delay. Each missing permission shows
 * a dialog whose dismiss listener takes over from there. onActivityResult runs the whole check
 * again, so the flow repeats until both permissions are granted.
 */
package apps.security.applocker;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import apps.security.applocker.Services.ApplockSchedule;

import com.security.applocker.applock.R;

import java.util.Calendar;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before SplashNavigator runs.
     */
    private static int splashDelay = 500;
    /**
     * Starts true, and scheduleLockJob clears it when any lock condition holds.
     */
    Boolean skipLock = true;
    /**
     * Request codes; onActivityResult ignores which one came back.
     */
    public static int overlayRequestCode = 1234;
    public static int usageAccessRequestCode = 12345;
    SharedPreferences prefs;
    Context appContext;

    private boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager)
                getSystemService(Context.APP_OPS_SERVICE);
        int mode = AppOpsManager.MODE_ALLOWED;
        // Below KitKat the op is not checked and mode stays MODE_ALLOWED, so the method reports
        // the permission as granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow("android:get_usage_stats",
                    android.os.Process.myUid(), getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public void checkOverlayPermission() {
        // Overlay permission is checked first, and usage access only once the overlay is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.pop_up_permission);
                dialog.setCanceledOnTouchOutside(true);
                Button buttonSet = dialog.findViewById(R.id.popup_permission_done);
                buttonSet.setOnClickListener(new SplashDialogDismissListener(this, dialog));
                dialog.show();
                // The dismiss listener is attached after show and still fires when the dialog is
                // later dismissed.
                dialog.setOnDismissListener(new OverlayPermissionDismissListener(this));
            }
            else if(!hasUsageStatsPermission())
            {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.pop_up_permission);
                dialog.setCanceledOnTouchOutside(true);
                Button buttonSet = dialog.findViewById(R.id.popup_permission_done);
                buttonSet.setOnClickListener(new SplashDialogOkListener(this, dialog));
                dialog.show();
                dialog.setOnDismissListener(new UsageAccessDismissListener(this));
            }
            else
            {
                scheduleLockJob();
            }
        } else {
            // Before Android 6.0 both permissions are granted at install.
            scheduleLockJob();
        }
    }

    // Starts the lock job, then decides from the saved settings whether the lock screen is still needed.
    public void scheduleLockJob() {
        ComponentName serviceName = new ComponentName(appContext, ApplockSchedule.class);
        // Job id 0 is the id PasswordActivity also uses, so each schedule replaces the other's
        // pending job. A latency and deadline of 1 ms make it run almost at once.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
        builder.setMinimumLatency(1);
        builder.setOverrideDeadline(1);
        JobScheduler jobScheduler;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            jobScheduler = appContext.getSystemService(JobScheduler.class);
        } else {
            jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        jobScheduler.schedule(builder.build());
        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        String typeAuth = prefs.getString("type_authen", "");
        // time_lock defaults to 1, so with no saved setting the lock is required.
        int timeLock = prefs.getInt("time_lock", 1);
        Long timeStartLock = prefs.getLong("time_lock_start", 0);
        Boolean screenOff = prefs.getBoolean("screen_off", false);
        if (timeLock == 1) {
            skipLock = false;
        }
        // A saved start time counts even when time_lock is not 2. More than 300000 ms (five
        // minutes) since that time requires the lock. With time_lock 2 and no start time, the
        // start is 0, so the elapsed time always exceeds the limit.
        if (timeLock == 2 || timeStartLock != 0) {
            Long cur = Calendar.getInstance().getTimeInMillis();
            if (cur - timeStartLock > 300000) {
                skipLock = false;
            }
        }
        if (screenOff) {
            skipLock = false;
        }
        boolean isPasswordSet = prefs.getBoolean("is_password_set", false);
        // Handler() binds to the calling thread's looper, which is the main thread here.
        // SplashNavigator gets this activity plus isPasswordSet and typeAuth.
        new Handler().postDelayed(
                new SplashNavigator(this, isPasswordSet, typeAuth),
                splashDelay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and result are ignored; both permissions are simply checked again.
        checkOverlayPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        // requestWindowFeature comes before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        checkOverlayPermission();
    }
}
