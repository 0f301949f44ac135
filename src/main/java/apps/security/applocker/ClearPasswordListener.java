/*
 * Removes the last entered digit through the dialog's dropLastChar, then redraws the dots so the
 * display matches the shorter entry.
 */
package apps.security.applocker;

import android.view.View;

/**
 * Backspace key on the overlay lock's PIN pad.
 */
class ClearPasswordListener implements View.OnClickListener {
    final PassWordDialog dialog;

    ClearPasswordListener(PassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.entered = dialog.dropLastChar(dialog.entered);
        dialog.updateDots();
    }
}
