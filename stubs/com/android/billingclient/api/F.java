// Stand-in for the Play Billing library's ConsumeParams (builder as F.a_2), under the names the code calls (billing, not rebuilt).
package com.android.billingclient.api;

public final class F {
    final String token;

    private F(String token) {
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

        public F a() {
            return new F(token);
        }
    }
}
