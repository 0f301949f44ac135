/*
 * Shows the available themes and marks the saved choice with a tick. onCreateView reads the
 * "theme" string from the MyPreferences shared preferences and makes visible the tick whose value
 * matches. It then attaches a click listener to each of the four theme images and to a custom
 * option, and each listener receives this fragment.
 */
package apps.security.applocker.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.security.applocker.applock.R;

/**
 * Fragment which shows available themes in app
 */
public class ThemeFragment extends Fragment {

    /**
     * There is one tick image per theme. Only the tick for the saved theme is made visible here,
     * and the layout decides how the others start out.
     */
    ImageView
            defaultTick,
            tick1,
            tick2,
            tick3;

    /**
     * Assigned in onCreateView before the saved theme is read.
     */
    SharedPreferences prefs;

    public static Fragment newInstance() {
        return new ThemeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = getActivity().getSharedPreferences(
                "MyPreferences",
                Context.MODE_PRIVATE
        );
        View v = inflater.inflate(R.layout.fragment_theme, container, false);
        defaultTick = v.findViewById(R.id.theme_tick_default);
        tick1 = v.findViewById(R.id.theme_tick_1);
        tick2 = v.findViewById(R.id.theme_tick_2);
        tick3 = v.findViewById(R.id.theme_tick_3);

        // A missing key reads as "none", so the default tick shows when no theme was saved. Any
        // value other than "none", "one", "two" or "three" shows no tick.
        if (prefs.getString("theme", "none").equals("one")) {
            tick1.setVisibility(View.VISIBLE);
        } else if (prefs.getString("theme", "none").equals("none")) {
            defaultTick.setVisibility(View.VISIBLE);
        } else if (prefs.getString("theme", "none").equals("two")) {
            tick2.setVisibility(View.VISIBLE);
        } else if (prefs.getString("theme", "none").equals("three")) {
            tick3.setVisibility(View.VISIBLE);
        }

        ImageView theme1 = v.findViewById(R.id.theme_1);
        theme1.setOnClickListener(new ThemeOneClickListener(this));
        ImageView theme2 = v.findViewById(R.id.theme_2);
        theme2.setOnClickListener(new ThemeTwoClickListener(this));
        ImageView theme3 = v.findViewById(R.id.theme_3);
        theme3.setOnClickListener(new ThemeThreeClickListener(this));
        // The default theme's listener is ThemeNoneClickListener, matching the "none" value that
        // selects the default tick.
        ImageView themeDefault = v.findViewById(R.id.theme_defauts);
        themeDefault.setOnClickListener(new ThemeNoneClickListener(this));
        ImageView custom = v.findViewById(R.id.custom);
        custom.setOnClickListener(new CustomThemeClickListener(this));

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
