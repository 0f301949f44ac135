/*
 * Closes the screen it is attached to: any click simply finishes the activity passed in through
 * the constructor.
 */
package apps.security.applocker;

import android.view.View;

class AdvanceProtectCloseListener implements View.OnClickListener {
    final AdvanceProtectActivity activity;

    AdvanceProtectCloseListener(AdvanceProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
