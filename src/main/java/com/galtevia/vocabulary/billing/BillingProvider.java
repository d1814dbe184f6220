package com.galtevia.vocabulary.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the store which of the products are bought, and hands the bought ones to the callback,
 * now and whenever the store reports purchases.
 */
public class BillingProvider implements PurchasesUpdatedListener {
    public interface Callback {
        Void onPurchases(List<BillingItem> items, Boolean ok);
    }

    private final Callback callback;

    public BillingProvider(Activity activity, String base64PublicKey, List<String> productIds, Callback callback) {
        this.callback = callback;
        new BillingClient(activity, this).queryPurchases(productIds);
    }

    @Override
    public void onPurchasesUpdated(List<String> productIds) {
        List<BillingItem> items = new ArrayList<>();
        for (String productId : productIds)
            items.add(new BillingItem(productId));
        callback.onPurchases(items, true);
    }
}
