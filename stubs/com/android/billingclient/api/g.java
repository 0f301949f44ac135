// Stand-in for the Play Billing library's BillingClient (builder as g.a_2), under the names the code calls (billing, not
// rebuilt). It answers unpaid: it connects at once with OK, holds no purchase, offers nothing, and acknowledges or consumes
// only a purchase it holds. Only a test's own call to addPurchase gives it one; nothing in the app does.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class g {
    private static final int OK = 0;
    private static final int ITEM_NOT_OWNED = 8;
    private static final List<H> purchases = new ArrayList<>();

    private g() {
    }

    /** For tests only: the store now holds this purchase. */
    public static void addPurchase(H purchase) {
        purchases.add(purchase);
    }

    /** For tests only: the store holds no purchase again. */
    public static void clearPurchases() {
        purchases.clear();
    }

    private static H held(String token) {
        for (H purchase : purchases) {
            if (purchase.c().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public static a_2 a(Context context) {
        return new a_2();
    }

    /** startConnection. */
    public void a(A listener) {
        listener.a(new C(OK, ""));
    }

    /** queryPurchases. */
    public H.a_2 a(String skuType) {
        return new H.a_2(OK, new ArrayList<>(purchases));
    }

    /** acknowledgePurchase. */
    public void a(b_2 params, AcknowledgePurchaseResponseListener listener) {
        H purchase = held(params.token);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        listener.a(new C(purchase != null ? OK : ITEM_NOT_OWNED, ""));
    }

    /** consumeAsync. */
    public void a(F params, ConsumeResponseListener listener) {
        H purchase = held(params.token);
        purchases.remove(purchase);
        listener.a(new C(purchase != null ? OK : ITEM_NOT_OWNED, ""), params.token);
    }

    /** querySkuDetailsAsync: no product catalogue here, nothing is offered. */
    public void a(M params, SkuDetailsResponseListener listener) {
        listener.a(new C(OK, ""), Collections.<K>emptyList());
    }

    public static final class a_2 {
        private a_2() {
        }

        /** enablePendingPurchases. */
        public a_2 b() {
            return this;
        }

        /** setListener. */
        public a_2 a(J listener) {
            return this;
        }

        public g a() {
            return new g();
        }
    }
}
