/*
 * Stand-in for the ad network's SDK (com.google.android.gms.ads), which cannot be had here: no
 * network and no real ads. Only the members that the app calls are here; every load succeeds and
 * every callback is posted to the main thread, as a real network answers later.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * This stub returns a new ad on every call; the SDK returns one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
