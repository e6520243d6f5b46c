// Stand-in for Google Mobile Ads' PublisherInterstitialAd: loads nothing, never reports an ad
// loaded, and show() does nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

/**
 * A full screen ad that never loads.
 */
public class PublisherInterstitialAd {

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(PublisherAdRequest publisherAdRequest) {
    }

    /**
     * @return always false, as nothing is ever loaded
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
