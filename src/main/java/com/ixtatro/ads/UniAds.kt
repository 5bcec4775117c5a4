/*
 * Owns every ad slot: init wires the activity, reward listener, SDK start and two banner
 * containers, and all later loads and shows use that activity. Full-screen formats share one
 * FullScreenAd shape, and the rewarded ones forward their AdFormat id to the event dispatcher.
 * Visibility queries read the recorded shown flag, not whether a view exists.
 */
package com.ixtatro.ads

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ixtatro.IEventDispatcher
import java.security.MessageDigest

object UniAds {
    /**
     * Starts the SDK on construction; hasInitialized stays false until the completion callback
     * runs, which may be later.
     */
    class AdMob(context: Context) {
        private var initialized = false

        init {
            MobileAds.initialize(context) { initialized = true }
        }

        fun hasInitialized() = initialized
    }

    /**
     * Every format starts disabled.
     */
    var bannerEnable = false
    var mediumRectangleEnable = false
    var interstitialAdEnable = false
    var rewardedAdEnable = false
    var rewardedInterstitialAdEnable = false
    var openAdEnable = false

    /**
     * Read by every load and show below; using them before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    lateinit var eventDispatcher: IEventDispatcher
    var admob: AdMob? = null
    var banner: BannerAd? = null
    var mediumRectangle: BannerAd? = null

    /**
     * One request, built when UniAds is first touched, is reused by every load.
     */
    val request = AdRequest.Builder().build()

    /**
     * Only onAdLoaded is overridden, so a failed load leaves the slot empty.
     */
    val interstitialAd = FullScreenAd<InterstitialAd>({ done -> InterstitialAd.load(activity, AdFormat.InterstitialAd.adUnitId, request, object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) = done(ad)
    }) }) { it.show(activity) }

    /**
     * The reward listener reports id 2 here and 3 for the rewarded interstitial below.
     */
    val rewardedAd = FullScreenAd<RewardedAd>({ done -> RewardedAd.load(activity, AdFormat.RewardedAd.adUnitId, request, object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) = done(ad)
    }) }) { it.show(activity) { eventDispatcher.onUserEarnedReward(AdFormat.RewardedAd.id) } }

    val rewardedInterstitialAd = FullScreenAd<RewardedInterstitialAd>({ done -> RewardedInterstitialAd.load(activity, AdFormat.RewardedInterstitialAd.adUnitId, request, object : RewardedInterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedInterstitialAd) = done(ad)
    }) }) { it.show(activity) { eventDispatcher.onUserEarnedReward(AdFormat.RewardedInterstitialAd.id) } }

    val openAd = FullScreenAd<AppOpenAd>({ done -> AppOpenAd.load(activity, AdFormat.OpenAd.adUnitId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(ad: AppOpenAd) = done(ad)
    }) }) { it.show(activity) }

    /**
     * Hashes ANDROID_ID with MD5, writes each of the 16 bytes as two uppercase hex digits, and
     * registers that 32-character string as the only test device id.
     */
    fun setTestEnable(activity: Activity) {
        val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceId = MessageDigest.getInstance("MD5").digest(androidId.toByteArray()).joinToString("") { "%02X".format(it) }
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf(deviceId)).build())
    }

    /**
     * mainContent must be a ViewGroup or the cast throws; activity and dispatcher are set first
     * because every later load and reward reads them.
     */
    fun init(activity: Activity, mainContent: View, bannerStyle: BannerStyle, medRectStyle: BannerStyle, eventDispatcher: IEventDispatcher) {
        this.activity = activity
        this.eventDispatcher = eventDispatcher
        admob = AdMob(activity)
        banner = BannerAd(mainContent as ViewGroup, bannerStyle, AdFormat.Banner)
        mediumRectangle = BannerAd(mainContent, medRectStyle, AdFormat.MediumRectangle)
        ProcessLifecycleOwner.get().lifecycle.addObserver(UniAdsDaemon())
    }

    /**
     * Reports the wanted visibility, which can be true while no ad view has loaded.
     */
    fun isBannerVisible() = banner?.shown == true

    fun setBannerVisible() = banner?.setVisible(true)

    fun setBannerInvisible() = banner?.setVisible(false)

    fun isMedRectVisible() = mediumRectangle?.shown == true

    fun setMedRectLayout(align: Int, leftMarginInDp: Int, rightMarginInDp: Int, topMarginInDp: Int, bottomMarginInDp: Int) =
        mediumRectangle?.setLayout(align, leftMarginInDp, rightMarginInDp, topMarginInDp, bottomMarginInDp)

    fun setMedRectVisible() = mediumRectangle?.setVisible(true)

    fun setMedRectInvisible() = mediumRectangle?.setVisible(false)

    /**
     * setVisible(false) after destroy records the rectangle as hidden, so a later load adds it as
     * GONE; returns null before init.
     */
    fun destoryMedRect() = mediumRectangle?.apply {
        destroy()
        setVisible(false)
    }
}
