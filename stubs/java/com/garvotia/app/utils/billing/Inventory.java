/*
 * Stand-in for the in-app billing inventory of the Play Store's billing service, which is not here:
 * the purchases the user owns, by SKU.
 */
package com.garvotia.app.utils.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    /** The owned purchase of the SKU, or null when the user does not own it. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
