/*
 * Provides top-level functions that a host app calls to set up, show and hide ads. init stores the
 * event dispatcher, then runs ad setup and data setup in that order. Show, hide and UniAds setup
 * calls are wrapped in Utils.addIdleMainHandler instead of running inline. Availability and
 * visibility queries read UniAds directly and return at once.
 */
package com.ixtatro

import android.app.Activity
import android.view.View
import com.ixtatro.ads.AdFormat
import com.ixtatro.ads.BannerStyle
import com.ixtatro.ads.UniAds
import com.ixtatro.toolkit.Reflection
import com.ixtatro.toolkit.SpecialCaseHandler
import com.ixtatro.toolkit.Utils

val TAG = "InvokerKt"

/**
 * Sets the matching UniAds enable flag for each given id. An id that matches no listed AdFormat is
 * ignored, and duplicates do no harm. No flag is ever cleared here, so calling it with
 * AdFormat.Banner.id and later with AdFormat.OpenAd.id leaves both enabled.
 */
fun setAdEnable(vararg adformatIds:Int) {
    for(id in adformatIds) {
        when(id) {
            AdFormat.Banner.id ->
                UniAds.bannerEnable = true
            AdFormat.InterstitialAd.id ->
                UniAds.interstitialAdEnable = true
            AdFormat.RewardedAd.id ->
                UniAds.rewardedAdEnable = true
            AdFormat.RewardedInterstitialAd.id ->
                UniAds.rewardedInterstitialAdEnable = true
            AdFormat.OpenAd.id ->
                UniAds.openAdEnable = true
            AdFormat.MediumRectangle.id ->
                UniAds.mediumRectangleEnable = true
        }
    }
}

/**
 * Assigned only in initUniData, so it stays null until init or initUniData has run.
 */
var abGroupId:Int? = null
/**
 * Assigned in init, so reading it before init throws UninitializedPropertyAccessException.
 */
lateinit var evtDispatcher :IEventDispatcher
fun initUniAds(mainActivity: Activity, mainContent:View,bannerAdaptiveType : Int, bannerRatio: Float,  eventDispatcher: IEventDispatcher, enableAdsTest: Boolean) {
    SpecialCaseHandler.preloadWebView()

    // Test mode is switched on inline, before the wrapped UniAds.init block below is handed to the
    // handler.
    if(enableAdsTest)
        UniAds.setTestEnable(mainActivity)

    Utils.addIdleMainHandler{
        // The banner style is built from the adaptive type and ratio passed in, while the medium
        // rectangle style takes no parameters.
        UniAds.init(mainActivity, mainContent, BannerStyle.newAdaptive(bannerAdaptiveType, bannerRatio),  BannerStyle.newMediumRectangle(), eventDispatcher)
    }

}

fun isBannerVisible() : Boolean {
    return UniAds.isBannerVisible()
}

fun showBanner() {
    Utils.addIdleMainHandler{
        UniAds.setBannerVisible()
    }

}

fun hideBanner() {
    Utils.addIdleMainHandler{
        UniAds.setBannerInvisible()
    }

}

fun isMediumRectangleVisible() : Boolean {
    return UniAds.isMedRectVisible()
}

fun showMediumRectangle(align : Int, leftMarginInDp: Int,rightMarginInDp: Int,topMarginInDp: Int, bottomMarginInDp:Int) {
    Utils.addIdleMainHandler{
        // The layout is applied before visibility in the same block, so the rectangle appears with
        // the given alignment and margins already set.
        UniAds.setMedRectLayout(align, leftMarginInDp,rightMarginInDp, topMarginInDp,bottomMarginInDp)
        UniAds.setMedRectVisible()
    }

}

fun hideMediumRectangle() {
    Utils.addIdleMainHandler{
        UniAds.setMedRectInvisible()
    }

}

fun destoryMediumRectangle() {
    Utils.addIdleMainHandler{
        UniAds.destoryMedRect()
    }

}

val eventBus = EventBus()
/**
 * Created when this file's top-level properties are initialized; its init call with an activity
 * happens in initUniData.
 */
val saver = Saver()
/**
 * Stores the A/B group id and initializes saver with the activity; the dispatcher parameter is not
 * read in this body.
 */
fun initUniData(mainActivity: Activity, eventDispatcher: IEventDispatcher, abTestingId:Int) {
    abGroupId = abTestingId
    saver.init(mainActivity)

}


/**
 * The dispatcher is stored first, then ad setup runs, then data setup runs.
 */
fun init(mainActivity: Activity,  mainContent: View, bannerAdaptiveType: Int,bannerRatio :Float,eventDispatcher: IEventDispatcher,  abTestingId:Int, enableAdsTest: Boolean) {
    evtDispatcher = eventDispatcher

    initUniAds(mainActivity, mainContent, bannerAdaptiveType, bannerRatio, eventDispatcher, enableAdsTest)
    initUniData(mainActivity, eventDispatcher, abTestingId)
}

/**
 * Read directly rather than through the handler, so the result reflects UniAds state at the moment
 * of the call.
 */
fun isInterstitialAdAvailable() : Boolean {
    return UniAds.interstitialAd.isAvailable()
}

fun showInterstitialAd() {
    Utils.addIdleMainHandler{
        UniAds.interstitialAd.show()
    }

}

fun isRewardedAdAvailable() : Boolean {
    return UniAds.rewardedAd.isAvailable()
}

fun showRewardedAd() {
    Utils.addIdleMainHandler{
        UniAds.rewardedAd.show()
    }

}

fun isRewardedInterstitialAdAvailable() : Boolean {
    return UniAds.rewardedInterstitialAd.isAvailable()
}

fun showRewardedInterstitialAd() {
    Utils.addIdleMainHandler{
        UniAds.rewardedInterstitialAd.show()
    }

}

fun isOpenAdAvailable() : Boolean {
    return UniAds.openAd.isAvailable()
}

fun showOpenAd() {
    Utils.addIdleMainHandler{
        UniAds.openAd.show()
    }

}


/**
 * Calls pause and then resume on the given view by reflection, looking each method up by name, in
 * that order within one wrapped block.
 */
fun fixBaseCameraBug(unityPlayer : View) {
    Utils.addIdleMainHandler{
        Reflection.invokeMethod(unityPlayer, "pause")
        Reflection.invokeMethod(unityPlayer, "resume")
    }
}

/**
 * The logEvent overloads for Int, Float, Double and String values, and the map-based variant,
 * share one name and differ only in parameter types.
 */
fun logEvent(name: String?, key: String?, value: Int) {
}

fun logEvent(name: String?, key: String?, value: Float) {
}

fun logEvent(name: String?, key: String?, value: Double) {
}

fun logEventWithTypes(name: String?, keys: Map<String, String>?, types: Map<String, String>?) {
}

fun logMissionBegin(name: String?) {
}

fun logMissionCompleted(name: String?) {
}

fun logMissionFailed(name: String?, cause: String?) {
}

fun uploadFile(filePath: String?, type: String?) {
}

fun logLevel(level: Int) {
}

fun uploadFile(filePath: String?) {
}

fun logEvent(name: String?, key: String?, value: String?) {
}

fun logEvent(name: String?, params: Map<String, Any>?) {
}
