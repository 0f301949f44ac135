/*
 * Click handler for the default-theme card. It shows only defaultTick, hides the other three
 * ticks, stores "none" under theme, and confirms with a toast.
 */
package apps.security.applocker.theme;

import android.view.View;
import android.widget.Toast;

import com.security.applocker.applock.R;

class ThemeNoneClickListener implements View.OnClickListener {
    final ThemeFragment fragment;

    ThemeNoneClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tick2.setVisibility(View.GONE);
        fragment.defaultTick.setVisibility(View.VISIBLE);
        fragment.tick1.setVisibility(View.GONE);
        fragment.tick3.setVisibility(View.GONE);
        // This theme value is read elsewhere. The four listeners use none, one, two and three.
        fragment.prefs.edit().putString("theme", "none").commit();
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.success_updated), Toast.LENGTH_LONG).show();
    }
}
