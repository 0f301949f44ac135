// Stand-in for the Play Billing library's Purchase (and its PurchasesResult as H.a_2), under the names the code calls
// (billing, not rebuilt). Only a test makes one; nothing in the app does.
package com.android.billingclient.api;

import java.util.List;

public final class H {
    private final String token;
    private final int state;
    boolean acknowledged;

    public H(String token, int state, boolean acknowledged) {
        this.token = token;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    /** Purchase token. */
    public String c() {
        return token;
    }

    /** Acknowledged. */
    public boolean e() {
        return acknowledged;
    }

    /** Purchase state. */
    public int b() {
        return state;
    }

    /** PurchasesResult. */
    public static final class a_2 {
        private final int responseCode;
        private final List<H> purchases;

        a_2(int responseCode, List<H> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int c() {
            return responseCode;
        }

        public List<H> b() {
            return purchases;
        }
    }
}
