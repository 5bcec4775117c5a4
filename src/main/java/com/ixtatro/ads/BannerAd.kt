/*
 * Keeps one ad view in a container in step with a wanted visibility and layout; shown and
 * layoutParams outlive the view, so settings made before load or after destroy reach the next
 * view.
 */
package com.ixtatro.ads

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAd(val mainContent: ViewGroup, val style: BannerStyle, val format: AdFormat) {
    var adView: AdView? = null
    var shown = false
    val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, style.gravity)

    fun needToLoad() = adView == null

    /**
     * shown is applied before the view is added, so a hidden banner goes in as GONE; a failed load
     * destroys the view, making needToLoad true again.
     */
    fun load() {
        val view = AdView(mainContent.context)
        view.adSize = style.adSize(mainContent.context)
        view.adUnitId = format.adUnitId
        view.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) = destroy()
        }
        adView = view
        setVisible(shown)
        mainContent.addView(view, layoutParams)
        view.loadAd(UniAds.request)
    }

    fun setVisible(visible: Boolean) {
        shown = visible
        adView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Parameters run left, right, top, bottom, while setMargins wants left, top, right, bottom,
     * hence the reordering below.
     */
    fun setLayout(align: Int, leftMarginInDp: Int, rightMarginInDp: Int, topMarginInDp: Int, bottomMarginInDp: Int) {
        layoutParams.gravity = align
        layoutParams.setMargins(px(leftMarginInDp), px(topMarginInDp), px(rightMarginInDp), px(bottomMarginInDp))
        adView?.layoutParams = layoutParams
    }

    /**
     * Truncates: 5 dp at density 1.5 gives 7 px.
     */
    private fun px(dp: Int) = (dp * mainContent.resources.displayMetrics.density).toInt()

    fun destroy() {
        adView?.let {
            mainContent.removeView(it)
            it.destroy()
        }
        adView = null
    }
}
