package apps.security.applocker.Services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import apps.security.applocker.prefs.PrefsStore;

/**
 * The lock job (job id 0). While it runs, ForegroundWatchTask checks on the main thread which app
 * is in front, from the usage events, until the job is stopped.
 */
public class ApplockSchedule extends JobService {
    static Context appContext;
    // The locked app seen in front; PasswordCheckTask compares it with app_lock_pre.
    static String foregroundPackage = "";
    // The locked app the lock was opened for, until another app comes to the front.
    static String lockedPackage;
    SharedPreferences prefs;
    // True while the lock is up (app_lock_check set by PasswordCheckTask, cleared by PassWordDialog).
    boolean lockRequired;
    final Handler handler = new Handler(Looper.getMainLooper());
    final ForegroundWatchTask watchTask = new ForegroundWatchTask(this);
    // Last app seen coming to the front; kept when no newer event is in the queried window.
    String frontPackage;

    @Override
    public boolean onStartJob(JobParameters params) {
        appContext = getApplicationContext();
        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        handler.removeCallbacks(watchTask);
        handler.post(watchTask);
        // The watching goes on after this returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        handler.removeCallbacksAndMessages(null);
        // Asks the scheduler to run the job again.
        return true;
    }

    void checkForeground() {
        String front = readFrontPackage();
        // The lock's own screen in front is not the user leaving the locked app.
        if (front == null || front.equals(getPackageName())) {
            return;
        }
        List<String> lockedApps = new PrefsStore().getLockedApps(this);
        if (lockedApps != null && lockedApps.contains(labelOf(front))) {
            foregroundPackage = front;
            lockRequired = !prefs.getString("app_lock_check", "").isEmpty();
            handler.post(new PasswordCheckTask(this));
        } else if (lockedPackage != null && !front.equals(lockedPackage)) {
            handler.post(new ScheduleRunnable(this));
        }
    }

    // Ends the visit to the locked app, so that the next visit locks again.
    void endLockedVisit() {
        prefs.edit().putString("app_lock_pre", "").commit();
        lockedPackage = null;
    }

    private String readFrontPackage() {
        UsageStatsManager usageStats = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStats.queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        // The last activity brought to the front wins (ACTIVITY_RESUMED, formerly MOVE_TO_FOREGROUND).
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                frontPackage = event.getPackageName();
            }
        }
        return frontPackage;
    }

    private String labelOf(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
