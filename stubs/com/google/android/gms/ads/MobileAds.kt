// Stand-in for the Google Mobile Ads SDK, which no registry serves: no network, answers on the main looper.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.initialization.*
import com.google.android.gms.ads.rewarded.RewardItem

internal fun onMain(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

open class Loader<T, C : AdLoadCallback<T>>(val newAd: () -> T) {
    // The real SDK also reports failures through onAdFailedToLoad; this stub only calls
    // onAdLoaded, and only for a non-blank unit id.
    fun load(context: Context, adUnitId: String, request: AdRequest, callback: C) =
        onMain { if (adUnitId.isNotBlank()) callback.onAdLoaded(newAd()) }
}

object MobileAds {
    private var configuration = RequestConfiguration(listOf())

    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        onMain { listener.onInitializationComplete(object : InitializationStatus {}) }

    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) = run { configuration = requestConfiguration }

    fun getRequestConfiguration() = configuration
}

class RequestConfiguration(val testDeviceIds: List<String>) {
    class Builder(private var ids: List<String> = listOf()) {
        fun setTestDeviceIds(testDeviceIds: List<String>) = apply { ids = testDeviceIds }
        fun build() = RequestConfiguration(ids)
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

abstract class AdLoadCallback<T> {
    abstract fun onAdLoaded(ad: T)
}

abstract class AdListener {
    abstract fun onAdFailedToLoad(error: LoadAdError)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, (width * 15 / 100).coerceIn(50, 90))

        fun getCurrentOrientationInlineAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, width / 2)
    }
}

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId = ""
    var adListener: AdListener? = null

    /**
     * Never reports success; only a blank unit id fails, unlike the real AdView, which loads and
     * fails over the network.
     */
    fun loadAd(request: AdRequest) = onMain { if (adUnitId.isBlank()) adListener?.onAdFailedToLoad(LoadAdError()) }

    fun destroy() {}
}
