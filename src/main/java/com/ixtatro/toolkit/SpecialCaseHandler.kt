/*
 * Calls CookieManager.getInstance only for its side effect, discarding the result.
 */
package com.ixtatro.toolkit

import android.webkit.CookieManager

object SpecialCaseHandler {
    fun preloadWebView() {
        CookieManager.getInstance()
    }
}
