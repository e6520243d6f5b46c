// Stand-in for Google Mobile Ads' PublisherAdRequest: an empty request that carries nothing.
package com.google.android.gms.ads.doubleclick;

/**
 * A request for a publisher (interstitial) ad.
 */
public class PublisherAdRequest {

    /**
     * Builds a PublisherAdRequest.
     */
    public static class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
