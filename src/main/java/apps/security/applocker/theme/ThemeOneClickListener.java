/*
 * Click handler for theme one. It shows only tick1, hides the other three ticks, stores "one"
 * under theme, and confirms with a toast.
 */
package apps.security.applocker.theme;

import android.view.View;
import android.widget.Toast;

import com.security.applocker.applock.R;

class ThemeOneClickListener implements View.OnClickListener {
    final ThemeFragment fragment;

    ThemeOneClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tick2.setVisibility(View.GONE);
        fragment.defaultTick.setVisibility(View.GONE);
        fragment.tick1.setVisibility(View.VISIBLE);
        fragment.tick3.setVisibility(View.GONE);
        // The write is synchronous, so the choice is on disk before the toast appears.
        fragment.prefs.edit().putString("theme", "one").commit();
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.success_updated), Toast.LENGTH_LONG).show();
    }
}
