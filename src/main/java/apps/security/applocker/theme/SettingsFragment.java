/*
 * Settings screen backed by MyPreferences. onCreateView loads the stored values, shows the overlay
 * and usage-access permission states as switches, and attaches listener classes from this package
 * to the cards and switches. Those listeners read and write the package-private fields here
 * (prefs, timeLock, timeOptions and the setting strings). They call back into
 * createNotificationChannel, showNotification, scheduleNewAppJob and registerScreenReceiver.
 * onCreateView must run before any listener fires, because it sets prefs and timeOptions.
 */
package apps.security.applocker.theme;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.Switch;

import apps.security.applocker.Services.BootReceiver;
import apps.security.applocker.Services.CheckNewAppJob;

import com.security.applocker.applock.R;

public class SettingsFragment extends android.support.v4.app.Fragment {

    Switch overlaySwitch;
    Switch usageSwitch;
    Switch lockNewAppSwitch;
    Switch notificationSwitch;
    Switch lockLineSwitch;
    String lockNewAppSetting = "";
    String notificationSetting = "";
    private Boolean hideLockLine = false;
    SharedPreferences prefs;
    /**
     * This is a 1-based choice of timeOptions. TimeChoiceListener stores which + 1, and
     * TimeDialogClickListener checks item timeLock - 1.
     */
    int timeLock = 0;

    String[] timeOptions;


    private String firstParam;
    private String secondParam;

    public SettingsFragment() {
        // Required empty public constructor
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    final void createNotificationChannel()
    {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel id must equal CHANNEL_ID in showNotification. Below API 26 there are no
            // channels, and this block is skipped.
            NotificationChannel channel = new NotificationChannel("applock_chanel", "applock_chanel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("applock_chanel");

            NotificationManager notificationManager = getActivity().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * True only when the usage-stats app-op is MODE_ALLOWED. Below API 19, mode stays
     * MODE_ALLOWED, so it returns true.
     */
    private boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) this.getActivity().getSystemService(Context.APP_OPS_SERVICE);

        int mode = AppOpsManager.MODE_ALLOWED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow("android:get_usage_stats",
                    android.os.Process.myUid(), getActivity().getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    final void scheduleNewAppJob() {
        JobScheduler jobScheduler;
        ComponentName serviceName = new ComponentName(getActivity(), CheckNewAppJob.class);
        // Job id 1 is fixed. Scheduling again with the same id replaces the pending job instead of
        // adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(1, serviceName);

        // The job runs no sooner than 10 seconds and no later than 30 seconds after it is
        // scheduled.
        builder.setMinimumLatency(10000);
        builder.setOverrideDeadline(30000);

        // getSystemService(Class) exists from API 23. Older versions need the string-name lookup
        // and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            jobScheduler = getActivity().getSystemService(JobScheduler.class);
        } else {
            jobScheduler = (JobScheduler) getActivity().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }

        jobScheduler.schedule(builder.build());


    }

    /**
     * The field is static, so it outlives this fragment instance. The null check in
     * registerScreenReceiver is what keeps a second receiver from being registered.
     */
    static BootReceiver screenReceiver;

    /**
     * Listens for screen-off only. One receiver, on the application context, serves every call.
     */
    final void registerScreenReceiver()
    {
        if (screenReceiver != null) {
            return;
        }
        screenReceiver = new BootReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // Registering on the application context ties the receiver to the process rather than to
        // this activity's lifetime.
        getActivity().getApplicationContext().registerReceiver(screenReceiver,screenStateFilter);
    }

    final  void showNotification()
    {
        String CHANNEL_ID = "applock_chanel";

        // The notification body comes from the applock_notification layout, not the builder's
        // title and text.
        RemoteViews contentView = new RemoteViews(getActivity().getPackageName(), R.layout.applock_notification);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), CHANNEL_ID)
               .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.locked_app_icon)

                .setContent(contentView);

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 1 is fixed, so posting again replaces the existing notification instead of stacking
        // another.
        notificationManager.notify(1, notification);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        prefs = this.getActivity().getSharedPreferences(
                "MyPreferences", Context.MODE_PRIVATE);
        // An empty default makes a missing key read the same as off.
        lockNewAppSetting = prefs.getString("lock_new_app", "");
        hideLockLine = prefs.getBoolean("hide_lock_line",false);
        notificationSetting = prefs.getString("notifications", "");

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        overlaySwitch = view.findViewById(R.id.overlay_permission_switch);
        usageSwitch = view.findViewById(R.id.usage_access_permission);
        lockNewAppSwitch = view.findViewById(R.id.lock_new_app);
        notificationSwitch = view.findViewById(R.id.setting_notification);
        lockLineSwitch = view.findViewById(R.id.setting_lock_line);
        // A missing value defaults to 1, which is the first entry of timeOptions.
        timeLock = prefs.getInt("time_lock", 1);


        // canDrawOverlays exists from API 23; before it the overlay permission is granted at
        // install. The switches only reflect permissions and nothing here turns them off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this.getActivity())) {
            overlaySwitch.setChecked(true);
        }

        if (hasUsageAccess()) {
            usageSwitch.setChecked(true);
        }

        CardView moveToPass = view.findViewById(R.id.card_view_move);
        moveToPass.setOnClickListener(new LockPasswordClickListener(this));

        CardView rateCard = view.findViewById(R.id.rate_settings);
        rateCard.setOnClickListener(new RateClickListener(this));

        CardView advanceSettings = view.findViewById(R.id.advance_settings);
        advanceSettings.setOnClickListener(new AdvanceProtectClickListener(this));

        // The options are loaded here because TimeDialogClickListener reads timeOptions when the
        // card is tapped.
        timeOptions =getResources(). getStringArray(R.array.list_time);

        CardView requestTime = view.findViewById(R.id.card_view_time);
        requestTime.setOnClickListener(new TimeDialogClickListener(this));

        // As CheckNewAppJob reads it: only "yes" is on. Notifications: only an empty or missing
        // value leaves the switch off.
        if (lockNewAppSetting.equals("yes")) {
            lockNewAppSwitch.setChecked(true);
        }
        if (notificationSetting.equals("") == false) {
            notificationSwitch.setChecked(true);
        }



        if (hideLockLine == true)
        {
            lockLineSwitch.setChecked(true);
        }


        // Listeners are attached after the stored states are applied. Restoring the switches
        // therefore does not fire them, rewrite prefs, schedule the job or post a notification.
        lockLineSwitch.setOnCheckedChangeListener(new HideLockLineListener(this));
        lockNewAppSwitch.setOnCheckedChangeListener(new LockNewAppListener(this));
        notificationSwitch.setOnCheckedChangeListener(new NotificationListener(this));


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }


}
