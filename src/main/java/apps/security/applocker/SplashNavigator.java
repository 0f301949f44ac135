/*
 * Chooses the first screen after the splash and then closes the splash. With no PIN saved and no
 * authentication type, it opens PasswordSetActivity. Otherwise it honors skipLock, and then opens
 * PasswordActivity for pattern and LockPassActivity for other types.
 */
package apps.security.applocker;

import android.content.Intent;

class SplashNavigator implements Runnable {
    final String authType;
    final boolean passwordSet;
    final SplashActivity activity;


    SplashNavigator(SplashActivity splashActivity, boolean isPasswordSet, String authenticationType) {

        this.activity = splashActivity;
        this.passwordSet = isPasswordSet;
        this.authType = authenticationType;

    }


    @Override
    public void run() {
        Intent nextIntent;
        // An empty authType reaches this branch only when passwordSet is true, and it is then
        // treated like "pattern"; any other non-empty value opens LockPassActivity.
        if (passwordSet || !authType.equals("")) {
            // With skipLock set, the app goes straight to home without a lock.
            if (activity.skipLock) {
                nextIntent = new Intent(activity, HomeActivity.class);
            } else if (authType.equals("pattern") || authType.equals("")) {
                nextIntent = new Intent(activity, PasswordActivity.class);
            } else {
                nextIntent = new Intent(activity, LockPassActivity.class);
            }
        } else {
            nextIntent = new Intent(activity, PasswordSetActivity.class);
        }
        activity.startActivity(nextIntent);
        // Finishing keeps the splash off the back stack.
        activity.finish();
    }


}
