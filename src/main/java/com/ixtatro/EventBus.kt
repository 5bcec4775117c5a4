/*
 * Declares callback entry points for conversion tracking, first-open campaign events, deferred app
 * link data, interstitial starts and ad impression revenue, one method per notification, keeping
 * only a log tag as state.
 */
package com.ixtatro

class EventBus {
    private val TAG = "EventBus"

    fun onGoogleConversionInited() {
    }

    fun onGoogleConversionFirstOpenEventSent(isFirst :Boolean, campaign: String?) {
    }

    fun onInterstitialAdStarted() {
    }

    fun onDeferredAppLinkDataFetched(data:String?) {

    }

    fun onAdImpression(adformat: String?, placementId: String?, mediationPlatform:String?, adsourceId: String?)
    {

    }

    fun onAdImpressionRevenue(adformat: String?, placementId: String?, mediationPlatform:String?
                                     , currency: String?, precision:String?, revenue:Float)
    {

    }


}
