/*
 * Pairs a gravity with a size function that runs at load time, so sizes follow the current screen.
 */
package com.ixtatro.ads

import android.content.Context
import android.view.Gravity
import com.google.android.gms.ads.AdSize

class BannerStyle(val gravity: Int, val adSize: (Context) -> AdSize) {
    companion object {
        fun newAdaptive(adaptiveType: Int, ratio: Float) = BannerStyle(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) {
            // Width in dp times ratio, truncated: 1080 px at density 2.75 and ratio 1 gives 392;
            // type 0 picks anchored, any other inline.
            val width = it.resources.displayMetrics.run { widthPixels / density * ratio }.toInt()
            if (adaptiveType == 0) AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(it, width)
            else AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(it, width)
        }

        fun newMediumRectangle() = BannerStyle(Gravity.CENTER) { AdSize.MEDIUM_RECTANGLE }
    }
}
