/*
 * Checks for an existing purchase through the billing client when the screen is created. onCreate
 * sets isRestoring, creates the DonateClientListener callback and calls setupBillingClient, which
 * builds billingClient with this object as listener and connects. a(C) then branches on
 * isRestoring: it either runs the synchronous queryPurchases and reports through onPremiumChecked,
 * or requests details for one product and hands them to onPurchasesQueried. a(C, List) handles
 * purchase results by status code. e() simply connects again.
 */
package apps.security.applocker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.A;
import com.android.billingclient.api.C;
import com.android.billingclient.api.F;
import com.android.billingclient.api.H;
import com.android.billingclient.api.J;
import com.android.billingclient.api.K;
import com.android.billingclient.api.M;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.g;
import com.security.applocker.applock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DonateClient extends android.support.v7.app.AppCompatActivity implements J, A {

    private Activity hostActivity;
    /**
     * Within this class it is only ever set, to true, in onCreate, so a(C) takes the
     * purchase-query branch.
     */
    private boolean isRestoring;
    private g billingClient;
    private DonateCallback callback;

    /**
     * Builds the params from the purchase's c() value and sends them through billingClient.
     * onPremiumChecked(true) fires only when the asynchronous result's b() is 0, so other outcomes
     * report nothing to the callback.
     */
    private void acknowledgePurchase(H purchase) {
        b_2.a_2 acknowledgePurchaseParamsBuilder = b_2.c();
        acknowledgePurchaseParamsBuilder.a(purchase.c());
        b_2 acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.a();
        billingClient.a(acknowledgePurchaseParams, billingResult -> {
            if(billingResult.b() == 0) {
                callback.onPremiumChecked(true);
            }
        });
    }

    /**
     * Sends one consume request per purchase, each with its own asynchronous callback. Success is
     * only logged and a non-zero result is dropped.
     */
    private void consumeOldPurchases(List<H> purchases) {
        for (H purchase : purchases) {
            F.a_2 consumeParamsBuilder = F.c();
            consumeParamsBuilder.a(purchase.c());
            F consumeParams = consumeParamsBuilder.a();
            billingClient.a(consumeParams, (billingResult, purchaseToken) -> {
                if (billingResult.b() == 0) {
                    Log.d("jdoe,", "Consumed the old purchase that hasn't already been acknowledged");
                }
            });
        }
    }

    /**
     * Returns true at the first purchase whose e() is true. Each purchase met before that point
     * whose b() is not 2 is consumed. For example, the list [x: b()=1, e() false; y: e() true]
     * consumes x and then returns true. The method returns false when the result's c() is
     * non-zero, the list is null or empty, or no purchase has e() true.
     */
    private boolean queryPurchases() {
        H.a_2 purchasesResult = billingClient.a("inapp");
        if (purchasesResult.c() == 0) {
            List<H> purchases = purchasesResult.b();

            if (purchases == null) {
                return false;
            }

            for (H purchase : purchases) {
                if (purchase.e()) {
                    return true;
                }

                // purchases in state 2 are left untouched
                if (purchase.b() != 2) {
                    consumeOldPurchases(Collections.singletonList(purchase));
                }
            }
        }
        return false;
    }

    /**
     * Requests details for a single product id of type "inapp". The list reaches
     * onPurchasesQueried only when the result is non-null, its b() is 0, and the list is non-null.
     */
    private void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("android.test.purchased");
        M.a_2 skuDetailsParamsBuilder = M.c();
        skuDetailsParamsBuilder.a(skuList);
        String itemType = "inapp";
        skuDetailsParamsBuilder.a(itemType);
        M skuDetailsParam = skuDetailsParamsBuilder.a();
        billingClient.a(skuDetailsParam, (billingResult, skuDetailsList) -> {
            if (billingResult != null && billingResult.b() == 0 && skuDetailsList != null) {
                callback.onPurchasesQueried(skuDetailsList);
            }
        });
    }

    private void connectBilling() {
        billingClient.a((A) this);
    }

    @Override
    public void a(C billingResult) {
        Log.d("jdoe,", "finish " + billingResult.a());
        if (billingResult != null && billingResult.b() == 0) {
            // With a result code of 0, a restoring check answers synchronously from
            // queryPurchases; otherwise the product details are fetched.
            if (isRestoring) {
                boolean purchased = queryPurchases();
                callback.onPremiumChecked(purchased);
            } else {
                querySkuDetails();
            }
        } else if (isRestoring){
            callback.onPremiumChecked(false);
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void a(C billingResult, List<H> purchases) {
        if(billingResult == null) {
            return;
        }

        // Only codes 0 and 7 reach the callback; code 1 and any other code are ignored.
        switch (billingResult.b()) {
            case 0: {
                if(purchases != null) {
                    // Each purchase is handled separately. A purchase whose e() is false goes
                    // through acknowledgePurchase, which reports only after its own result
                    // arrives. Any other purchase reports true at once, so a list of several
                    // purchases can produce several callbacks.
                    for (H purchase : purchases) {
                        if (!purchase.e()) {
                            acknowledgePurchase(purchase);
                        } else {
                            callback.onPremiumChecked(true);
                        }
                    }
                }
                break;
            }
            case 1: {
                break;
            }
            case 7: {
                // Code 7 falls back to the synchronous purchase query and reports whatever it
                // finds.
                boolean purchased = queryPurchases();
                callback.onPremiumChecked(purchased);
                break;
            }
        }
    }

    @Override
    public void e() {
        connectBilling();
    }

    public interface DonateCallback {
        void onPurchasesQueried(List<K> skuDetailsList);
        void onPremiumChecked(boolean bool);
    }

    /**
     * billingClient exists only after builder.a() returns, so every method that uses it must run
     * after this one. The listener set here is this activity, which receives a(C, List).
     */
    public void setupBillingClient() {
        g.a_2 builder = g.a(getApplicationContext());
        builder.b();
        builder.a(this);
        billingClient = builder.a();
        connectBilling();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_out);
        // isRestoring and callback must be set before setupBillingClient, because a(C) and a(C,
        // List) read both once the client reports back.
        isRestoring = true;
        callback = new DonateClientListener(this);
        setupBillingClient();
        hostActivity = this;
    }
}
