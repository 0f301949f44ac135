// Stand-in for the Play Billing library's sku details listener (billing, not rebuilt).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void a(C billingResult, List<K> skuDetailsList);
}
