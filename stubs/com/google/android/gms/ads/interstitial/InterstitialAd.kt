// Stand-in: see ../MobileAds.kt
package com.google.android.gms.ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.*

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()

class InterstitialAd {
    // Displays nothing, unlike the real show.
    fun show(activity: Activity) {}

    companion object : Loader<InterstitialAd, InterstitialAdLoadCallback>(::InterstitialAd)
}
