/*
 * Wraps one product id that the store reported as bought; BillingProvider makes one for each id.
 */
package com.galtevia.vocabulary.billing;

/**
 * A bought product.
 */
public class BillingItem {
    private final String productId;

    public BillingItem(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
