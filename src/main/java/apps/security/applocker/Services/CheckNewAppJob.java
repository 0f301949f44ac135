/*
 * A job that does its work in onCreate rather than in onStartJob. When lock_new_app is "yes", it
 * sends an explicit broadcast to the AddApplication receiver. Both callbacks return false, so the
 * scheduler treats the job as finished at once and does not reschedule it when stopped.
 */
package apps.security.applocker.Services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class CheckNewAppJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean lockNewApps = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("lock_new_app", "no").equals("yes");
        if (lockNewApps) {
            sendBroadcast(new Intent(this, AddApplication.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
