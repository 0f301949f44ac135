// Stand-in for the Play Billing library's consume listener (billing, not rebuilt).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void a(C billingResult, String purchaseToken);
}
