/*
 * Click handler for theme two. It shows only tick2, hides the other three ticks, stores "two"
 * under theme, and confirms with a toast.
 */
package apps.security.applocker.theme;

import android.view.View;
import android.widget.Toast;

import com.security.applocker.applock.R;

class ThemeTwoClickListener implements View.OnClickListener {
    final ThemeFragment fragment;

    ThemeTwoClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tick2.setVisibility(View.VISIBLE);
        fragment.defaultTick.setVisibility(View.GONE);
        fragment.tick1.setVisibility(View.GONE);
        fragment.tick3.setVisibility(View.GONE);
        // The write is synchronous, so the choice is on disk before the toast appears.
        fragment.prefs.edit().putString("theme", "two").commit();
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.success_updated), Toast.LENGTH_LONG).show();
    }
}
