// Stand-in for the Play Billing library's AcknowledgePurchaseParams (builder as b_2.a_2), under the names the code calls (billing, not rebuilt).
package com.android.billingclient.api;

public final class b_2 {
    final String token;

    private b_2(String token) {
        this.token = token;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        private String token;

        /** Purchase token. */
        public a_2 a(String token) {
            this.token = token;
            return this;
        }

        public b_2 a() {
            return new b_2(token);
        }
    }
}
