// Stand-in: see ../MobileAds.kt
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import com.google.android.gms.ads.*
import com.google.android.gms.ads.rewarded.RewardItem

abstract class RewardedInterstitialAdLoadCallback : AdLoadCallback<RewardedInterstitialAd>()

class RewardedInterstitialAd {
    /**
     * Rewards at once, without displaying an ad.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = listener.onUserEarnedReward(RewardItem())

    companion object : Loader<RewardedInterstitialAd, RewardedInterstitialAdLoadCallback>(::RewardedInterstitialAd)
}
