/*
 * Numbers each ad kind and pairs it with its ad unit id; reward events report this number.
 */
package com.ixtatro.ads

private const val SAMPLE = "ca-app-pub-3940256099942544/"

enum class AdFormat(val id: Int, val adUnitId: String) {
    Banner(0, SAMPLE + "9214589741"),
    InterstitialAd(1, SAMPLE + "1033173712"),
    RewardedAd(2, SAMPLE + "5224354917"),
    RewardedInterstitialAd(3, SAMPLE + "5354046379"),
    OpenAd(4, SAMPLE + "9257395921"),
    MediumRectangle(5, SAMPLE + "6300978111"),
}
