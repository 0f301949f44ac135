// Stand-in for the Play Billing library's acknowledge listener (billing, not rebuilt).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void a(C billingResult);
}
