/*
 * Gesture callback for PasswordSetFragment. It turns each finished pattern into a digit string and
 * runs the enter-then-confirm steps, changing the fragment's stage flags, hint text and confirm
 * button.
 */
package apps.security.applocker.theme;

import android.view.View;
import android.widget.Toast;

import com.security.applocker.applock.R;
import com.takwolf.android.lock9.Lock9View;

class PatternListener implements Lock9View.GestureCallback {
    final PasswordSetFragment fragment;

    PatternListener(PasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGestureFinished(int[] nodes) {
        StringBuilder builder = new StringBuilder();
        // Node numbers are joined with no separator. For example, nodes {1, 5, 9} become "159".
        for (int i : nodes) {
            builder.append(i);
        }


        String pattern = builder.toString();

        if (fragment.firstStep == true) {
            // The first drawing is stored and the next gesture is treated as the confirmation.
            fragment.pattern = pattern;
            fragment.firstStep = false;
            fragment.confirming = true;
            fragment.hintText.setText(fragment.getString(R.string.re_set_pass_pattern));
        } else {
            if (fragment.confirming == true) {

                // The pattern string holds only digits, which have no special meaning in a regular
                // expression. So the match succeeds only when both strings are identical.
                if (fragment.pattern.matches(pattern)) {
                    fragment.confirmButton.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.set_pass_fail), Toast.LENGTH_SHORT).show();
                    fragment.confirmButton.setVisibility(View.GONE);
                    // On a mismatch everything goes back to the first step, so both drawings must
                    // be made again.
                    fragment.firstStep = true;
                    fragment.confirming = false;
                    fragment.hintText.setText(fragment.getString(R.string.set_pass_pattern));

                }
            }
        }
    }

    @Override
    public void onNodeConnected(int[] nodes) {

    }


}
