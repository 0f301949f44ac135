package apps.security.applocker;

import android.content.Intent;
import android.widget.Toast;

import com.security.applocker.applock.R;
import com.takwolf.android.lock9.Lock9View;

import java.util.Calendar;

/**
 * Pattern unlock. The drawn cells are joined as the pattern setups join them and compared with the
 * stored "password".
 */
class PatternCompleteListener implements Lock9View.GestureCallback {
    final PasswordActivity activity;

    PatternCompleteListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeConnected(int[] nodes) {
    }

    @Override
    public void onGestureFinished(int[] nodes) {
        StringBuilder builder = new StringBuilder();
        for (int node : nodes) {
            builder.append(node);
        }
        if (builder.toString().equals(activity.helper.getPassword(activity))) {
            activity.prefs.edit().putLong("time_lock_start", Calendar.getInstance().getTimeInMillis())
                    .putBoolean("screen_off", false).commit();
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getString(R.string.set_pass_fail), Toast.LENGTH_SHORT).show();
            // As on the PIN pad: failures count only with the intruder camera on.
            if (activity.hackerCamera) {
                activity.failedCount++;
                if (activity.failedCount >= activity.numberFailed) {
                    activity.captureIntruderPhoto();
                }
            }
        }
    }
}
