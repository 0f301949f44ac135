package apps.security.applocker;

import android.view.View;
import android.widget.Toast;

import com.security.applocker.applock.R;

/**
 * Stores the custom theme with the picked picture as its background, confirms with a toast and
 * closes.
 */
class CustomThemeSaveListener implements View.OnClickListener {
    final CustomThemeActivity activity;

    CustomThemeSaveListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.preferences.edit().putString("theme", "custom").putString("theme_url", activity.imagePath).commit();
        Toast.makeText(activity, activity.getString(R.string.success_updated), Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
