// Stand-in for Google Mobile Ads' AdRequest: an empty request that carries nothing.
package com.google.android.gms.ads;

/**
 * A request for a banner ad.
 */
public class AdRequest {

    /**
     * Builds an AdRequest.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
