// Stand-in for the Play Billing library's BillingResult, under the name the code calls (billing, not rebuilt).
package com.android.billingclient.api;

public final class C {
    private final int responseCode;
    private final String debugMessage;

    public C(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** Response code: 0 OK, 8 item not owned. */
    public int b() {
        return responseCode;
    }

    /** Debug message. */
    public String a() {
        return debugMessage;
    }
}
