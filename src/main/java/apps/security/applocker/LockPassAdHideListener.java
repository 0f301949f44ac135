package apps.security.applocker;

import android.view.View;
import android.widget.LinearLayout;

import com.security.applocker.applock.R;

class LockPassAdHideListener implements View.OnClickListener {
    final LockPassActivity activity;

    LockPassAdHideListener(LockPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.lock_sc);
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout2 = (LinearLayout) activity.findViewById(R.id.ads_face);
        linearLayout2.setVisibility(View.GONE);
    }
}
