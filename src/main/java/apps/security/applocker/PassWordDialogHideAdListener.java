package apps.security.applocker;

import android.view.View;

import com.security.applocker.applock.R;

/**
 * Close icon of the overlay lock's ad card: brings the lock back.
 */
class PassWordDialogHideAdListener implements View.OnClickListener {
    final PassWordDialog dialog;

    PassWordDialogHideAdListener(PassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.lockView.findViewById(R.id.lock_sc).setVisibility(View.VISIBLE);
        dialog.lockView.findViewById(R.id.ads_face).setVisibility(View.GONE);
    }
}
