/*
 * Two-step pattern setup screen. Lock9View gestures go to PatternListener, which records the first
 * pattern, asks for a repeat and reveals the confirm button when both match. PasswordSaveListener
 * then writes the pattern to MyPreferences. The fields are package-private because both listeners
 * read and change them.
 */
package apps.security.applocker.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.security.applocker.applock.R;
import com.takwolf.android.lock9.Lock9View;

public class PasswordSetFragment extends android.support.v4.app.Fragment {
    Lock9View lockView;
    Button confirmButton;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * firstStep and confirming together track the stage. firstStep true means the next gesture is
     * the first drawing, and confirming true means it will be checked against pattern.
     */
    boolean firstStep = true;
    boolean confirming = false;
    /**
     * This is the first drawing as a string of node digits. It is null until a gesture finishes.
     */
    String pattern;
    TextView hintText;

    public PasswordSetFragment() {
        // Required empty public constructor
    }

    public static PasswordSetFragment newInstance() {
        PasswordSetFragment fragment = new PasswordSetFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_password_set, container, false);
        lockView = view.findViewById(R.id.lock_9_view);
        confirmButton = view.findViewById(R.id.confirmButton);
        hintText = view.findViewById(R.id.textView);

        // The button stays hidden until PatternListener sees a matching second drawing.
        confirmButton.setVisibility(View.GONE);

        prefs = this.getActivity().getSharedPreferences(
                "MyPreferences", Context.MODE_PRIVATE);
        // A single editor is kept for the fragment. PasswordSaveListener puts its values into it
        // and commits.
        editor = prefs.edit();

        confirmButton.setOnClickListener(new PasswordSaveListener(this));

        lockView.setGestureCallback(new PatternListener(this));

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
