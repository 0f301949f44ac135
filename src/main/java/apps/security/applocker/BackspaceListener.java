/*
 * Click handler that replaces the activity's enteredPassword with removeLastChar applied to it,
 * then calls updateDots so the shown state follows the shorter string.
 */
package apps.security.applocker;

import android.view.View;

class BackspaceListener implements View.OnClickListener {
    final LockPassActivity activity;

    BackspaceListener(LockPassActivity lockPassActivity) {
        this.activity = lockPassActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enteredPassword = this.activity.removeLastChar(this.activity.enteredPassword);
        this.activity.updateDots();
    }
}
