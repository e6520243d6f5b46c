// Stand-in for the Play Store's billing service: a store where nothing was bought and nothing can be.
package com.telbevan.speak2call.host;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * Answers every call as an unpaid user on a device where billing is unavailable.
 */
public class BillingStandIn extends IInAppBillingService.Stub {
    /** The store's code for "billing unavailable". */
    public static final int BILLING_UNAVAILABLE = 3;

    /**
     * Succeeds with no owned SKUs.
     */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        return result;
    }

    /**
     * Succeeds with no SKU details, so no price is known.
     */
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return result;
    }

    /**
     * Fails with BILLING_UNAVAILABLE and no BUY_INTENT.
     */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return result;
    }
}
