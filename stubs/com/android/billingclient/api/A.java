// Stand-in for the Play Billing library's BillingClientStateListener, under the name the code calls (billing, not rebuilt).
package com.android.billingclient.api;

public interface A {
    /** Setup finished. */
    void a(C billingResult);

    /** Service disconnected. */
    void e();
}
