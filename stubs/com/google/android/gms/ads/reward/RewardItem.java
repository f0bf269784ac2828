/*
 * Stand-in for the ad network's SDK: the reward of a watched video (see MobileAds). The app reads
 * nothing from it.
 */
package com.google.android.gms.ads.reward;

/**
 * Empty here, unlike the SDK's RewardItem, which has getType and getAmount.
 */
public interface RewardItem {
}
