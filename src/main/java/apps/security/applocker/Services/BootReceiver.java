/*
 * On a screen-off broadcast, sets screen_off to true in MyPreferences when time_lock is 3, and
 * always blanks app_lock_pre, so PasswordCheckTask treats the foreground app as new again and can
 * prompt for it once more.
 */
package apps.security.applocker.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                // The stored value 3 is the only time_lock setting that sets screen_off.
                if (prefs.getInt("time_lock", 0) == 3) {
                  prefs.edit().putBoolean("screen_off",true).commit();
                }
                prefs.edit().putString("app_lock_pre", "").commit();
            }
        }catch (Exception e){
            // A failure while reading or writing preferences is swallowed here without being
            // logged, so the receiver still returns normally.
            e.fillInStackTrace();
        }
    }
}
