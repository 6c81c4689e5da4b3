package com.mineza.sollelin.ui.rewardAd;

/**
 * Where a rewarded video was opened from. RewardAdActivity picks the ad slots from it, and the
 * reward is committed for Integral and PersonalCenter.
 */
public enum RewardAdType {
    Unknown, PersonalCenter, Acceleration, Integral
}
