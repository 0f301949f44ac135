package apps.security.applocker;

import android.view.View;

/**
 * Backspace key on the PIN pad of LockPassActivity.
 */
class BackspaceListener implements View.OnClickListener {
    final LockPassActivity activity;

    BackspaceListener(LockPassActivity lockPassActivity) {
        this.activity = lockPassActivity;
    }

    @Override
    public void onClick(View view) {
        LockPassActivity lockPassActivity = this.activity;
        // Stores what access$700 returns for the current entry, then redraws the dots.
        lockPassActivity.enteredPassword = LockPassActivity.access$700(lockPassActivity, lockPassActivity.enteredPassword);
        this.activity.updateDots();
    }
}
