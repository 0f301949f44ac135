/*
 * Drives the draw-then-confirm flow for a new unlock pattern, using the waitingForFirstDraw and
 * waitingForRedraw flags on PasswordSetActivity. Each finished gesture becomes a digit string. The
 * first is stored in passwordText, and the second must equal it before the confirm button appears.
 * A mismatch shows a toast, hides the confirm button and resets both flags to the first-draw step.
 * onNodeConnected does nothing, so only completed gestures count.
 */
package apps.security.applocker;

import android.view.View;
import android.widget.Toast;

import com.security.applocker.applock.R;
import com.takwolf.android.lock9.Lock9View;

class PasswordPatternListener implements Lock9View.GestureCallback {

    final PasswordSetActivity activity;

    PasswordPatternListener(PasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeConnected(int[] sequence) {

    }

    @Override
    public void onGestureFinished(int[] sequence) {
        // Node numbers are joined without separators, so nodes 1, 5, 9 give "159".
        StringBuilder passBuilder = new StringBuilder();
        for (int num : sequence) {
            passBuilder.append(num);
        }

        String pass = passBuilder.toString();
        if(activity.waitingForFirstDraw) {
            activity.passwordText = pass;
            activity.waitingForFirstDraw = false;
            activity.waitingForRedraw = true;
            activity.titleView.setText(activity.getString(R.string.re_draw_pattern));
        } else if(activity.waitingForRedraw) {
            // pass is used as the regex here. Being made only of digits, it matches only a
            // passwordText that is identical.
            if(activity.passwordText.matches(pass)) {
                // After a match, waitingForRedraw stays true, so later gestures are still compared
                // with the first draw and toggle the confirm button.
                activity.confirmButton.setVisibility(View.VISIBLE);
                activity.titleView.setText("");
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.set_pass_fail), Toast.LENGTH_SHORT).show();
                activity.confirmButton.setVisibility(View.GONE);
                activity.waitingForFirstDraw = true;
                activity.waitingForRedraw = false;
                activity.titleView.setText(activity.getString(R.string.draw_pattern));
            }
        }
    }
}
