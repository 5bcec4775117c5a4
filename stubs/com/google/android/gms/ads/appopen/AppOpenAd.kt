// Stand-in: see ../MobileAds.kt
package com.google.android.gms.ads.appopen

import android.app.Activity
import com.google.android.gms.ads.*

class AppOpenAd {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    // Displays nothing, unlike the real show.
    fun show(activity: Activity) {}

    companion object : Loader<AppOpenAd, AppOpenAdLoadCallback>(::AppOpenAd)
}
