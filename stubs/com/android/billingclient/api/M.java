// Stand-in for the Play Billing library's SkuDetailsParams (builder as M.a_2), under the names the code calls (billing, not rebuilt).
package com.android.billingclient.api;

import java.util.List;

public final class M {
    private M() {
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        /** Skus. */
        public a_2 a(List<String> skus) {
            return this;
        }

        /** Sku type. */
        public a_2 a(String type) {
            return this;
        }

        public M a() {
            return new M();
        }
    }
}
