// Stand-in for the Play Store's in-app billing service interface (version 3), in-process only.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The billing service the app binds to. Answers come back in Bundles keyed by
 * "RESPONSE_CODE" and the per-call lists.
 */
public interface IInAppBillingService extends IInterface {

    /**
     * Returns the SKUs the user owns, under "INAPP_PURCHASE_ITEM_LIST".
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /**
     * Returns the JSON details of the SKUs listed under "ITEM_ID_LIST", under "DETAILS_LIST".
     */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /**
     * Returns the PendingIntent that starts the purchase flow, under "BUY_INTENT".
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /**
     * Base class of a service implementation. The binder is only reached in the same process, so
     * no Parcel proxy exists.
     */
    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the implementation behind a binder handed over by bindService.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            return (IInAppBillingService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
