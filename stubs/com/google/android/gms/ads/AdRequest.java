/*
 * Stand-in for the ad network's SDK: an ad request carries nothing here (see MobileAds).
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
