// Stand-in for the Play Billing library's SkuDetails, under the name the code calls (billing, not rebuilt): never produced, nothing is offered.
package com.android.billingclient.api;

public final class K {
    private K() {
    }
}
