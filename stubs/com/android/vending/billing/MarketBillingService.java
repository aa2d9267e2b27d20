// Stand-in for the store's billing service, which can't be had here. It has billing, and it
// answers every purchase request, on the main thread, as not bought.
package com.android.vending.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MarketBillingService {
    public interface PurchaseObserver {
        void onPurchaseStateChange(String itemId, boolean purchased);
    }

    public MarketBillingService(Context context, String publicKey) {
    }

    public boolean isBillingSupported() {
        return true;
    }

    public void requestPurchase(final String itemId, final PurchaseObserver observer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                observer.onPurchaseStateChange(itemId, false);
            }
        });
    }
}
