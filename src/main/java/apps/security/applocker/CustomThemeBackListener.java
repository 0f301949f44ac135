/*
 * A click opens the image picker of the custom theme screen through pickImage; it does not close
 * the screen.
 */
package apps.security.applocker;

import android.view.View;

class CustomThemeBackListener implements View.OnClickListener {
    final CustomThemeActivity activity;

    CustomThemeBackListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
    }
}
