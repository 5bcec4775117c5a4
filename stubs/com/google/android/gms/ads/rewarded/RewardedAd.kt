// Stand-in: see ../MobileAds.kt
package com.google.android.gms.ads.rewarded

import android.app.Activity
import com.google.android.gms.ads.*

class RewardItem

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardedAd {
    /**
     * Rewards at once, without displaying an ad.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = listener.onUserEarnedReward(RewardItem())

    companion object : Loader<RewardedAd, RewardedAdLoadCallback>(::RewardedAd)
}
