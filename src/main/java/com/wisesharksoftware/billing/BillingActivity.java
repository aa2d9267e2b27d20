/*
 * Adds store purchases to a BaseActivity screen. onCreate makes the billing service with the
 * subclass's key and wires the remove-ads button. A press checks that billing is supported and
 * requests getRemoveAdsPurchaseId(). Each purchase result is saved as a "purchased_" flag, handed
 * to onItemPurchased and shown as a toast. Other code reads the flags through isItemPurchased.
 */
package com.wisesharksoftware.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.vending.billing.MarketBillingService;
import com.smsbackupandroid.lib.SettingsHelper;
import com.wisesharksoftware.ui.BaseActivity;

/**
 * Sells items through the store: the remove-ads button asks for getRemoveAdsPurchaseId(), and
 * each item the store reports bought is recorded in the settings.
 */
public abstract class BillingActivity extends BaseActivity {
    /**
     * The settings key for a bought item is this prefix followed by the item id.
     */
    private static final String PURCHASED_PREFIX = "purchased_";
    /**
     * When the setting is absent the button is shown. Only a saved false hides it.
     */
    private static final String SHOW_REMOVE_ADS_BUTTON = "show_remove_ads_button";

    private MarketBillingService billingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button and its hiding are looked up after super.onCreate, because BaseActivity sets
        // the layout there.
        billingService = new MarketBillingService(this, getBString());
        View removeAdsButton = getRemoveAdsButton();
        if (removeAdsButton != null) {
            // The saved choice is applied at creation time. The click listener is set either way.
            if (!SettingsHelper.getBoolean(this, SHOW_REMOVE_ADS_BUTTON, true)) {
                hideRemoveAdsButton();
            }
            removeAdsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    requestPurchase(getRemoveAdsPurchaseId());
                }
            });
        }
    }

    private void requestPurchase(String item) {
        // When billing is unsupported the user gets a toast and no request is sent.
        if (!billingService.isBillingSupported()) {
            Toast.makeText(this, getBillingUnavailableNotification(), Toast.LENGTH_LONG).show();
            return;
        }
        billingService.requestPurchase(item, new MarketBillingService.PurchaseObserver() {
            public void onPurchaseStateChange(String itemId, boolean purchased) {
                // Only a successful purchase writes a flag. A failed one leaves any earlier true
                // flag in place.
                if (purchased) {
                    SettingsHelper.setBoolean(BillingActivity.this, PURCHASED_PREFIX + itemId, true);
                }
                // The subclass hook runs for both outcomes, before the toast.
                onItemPurchased(itemId, purchased);
                Toast.makeText(BillingActivity.this, getItemPurchasedNotification(itemId, purchased),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This method is static and reads only the settings, so any context can check a purchase
     * without this activity.
     */
    public static boolean isItemPurchased(Context context, String item) {
        return SettingsHelper.getBoolean(context, PURCHASED_PREFIX + item, false);
    }

    /**
     * Only saves the choice, which takes effect at the next onCreate. hideRemoveAdsButton hides
     * the button now.
     */
    protected void setShowRemoveAdsButton(boolean show) {
        SettingsHelper.setBoolean(this, SHOW_REMOVE_ADS_BUTTON, show);
    }

    protected void hideRemoveAdsButton() {
        View removeAdsButton = getRemoveAdsButton();
        if (removeAdsButton != null) {
            removeAdsButton.setVisibility(View.GONE);
        }
    }

    protected abstract void onItemPurchased(String itemName, boolean ok);

    protected abstract String getRemoveAdsPurchaseId();

    protected abstract View getRemoveAdsButton();

    protected abstract String getItemPurchasedNotification(String item, boolean success);

    protected abstract String getBillingUnavailableNotification();

    /** The store's public key. */
    protected abstract String getBString();
}
