/*
 * Callback handed to DonateClient; the two answers arrive separately, each shown as a long toast
 * on that same DonateClient, which serves as the toast's context.
 */
package apps.security.applocker;

import android.widget.Toast;

import com.android.billingclient.api.K;

import java.util.List;

/**
 * Shows what billing answered: premium or not, and how many items were offered.
 */
class DonateClientListener implements DonateClient.DonateCallback {
    final DonateClient activity;

    DonateClientListener(DonateClient activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesQueried(List<K> skuDetailsList) {
        // Only the count of entries is shown; the item details themselves are not read.
        Toast.makeText(activity, "Items offered: " + skuDetailsList.size(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPremiumChecked(boolean bool) {
        Toast.makeText(activity, bool ? "Premium" : "Not premium", Toast.LENGTH_LONG).show();
    }
}
