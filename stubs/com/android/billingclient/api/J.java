// Stand-in for the Play Billing library's PurchasesUpdatedListener, under the name the code calls (billing, not rebuilt).
package com.android.billingclient.api;

import java.util.List;

public interface J {
    void a(C billingResult, List<H> purchases);
}
