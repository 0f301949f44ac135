package apps.security.applocker.theme;

import android.content.DialogInterface;

/**
 * The choice is already stored on selection, so OK has nothing left to do.
 */
class TimeOkListener implements DialogInterface.OnClickListener {
    final TimeDialogClickListener dialog;

    TimeOkListener(TimeDialogClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
    }
}
