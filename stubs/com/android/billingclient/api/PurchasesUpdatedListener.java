package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library's listener: hears which products are bought.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(List<String> productIds);
}
