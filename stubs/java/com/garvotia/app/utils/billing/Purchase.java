/*
 * Stand-in for an in-app purchase record of the Play Store's billing service, which is not here:
 * the item type ("inapp") and the SKU that was bought.
 */
package com.garvotia.app.utils.billing;

public class Purchase {

    private final String itemType;
    private final String sku;

    public Purchase(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase { itemType = " + itemType + ", sku = " + sku + " }";
    }
}
