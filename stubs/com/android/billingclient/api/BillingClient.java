package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the billing library: there is no store here, so nothing is ever bought.
 */
public class BillingClient {
    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the listener which of these products are bought: none.
     */
    public void queryPurchases(List<String> productIds) {
        listener.onPurchasesUpdated(new ArrayList<>());
    }
}
