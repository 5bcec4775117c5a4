/*
 * Holds at most one ad: load stores what request delivers, and show empties the slot before
 * presenting, so each ad shows once.
 */
package com.ixtatro.ads

// A failed load leaves no ad, so the next pass loads again.
class FullScreenAd<T : Any>(val request: ((T) -> Unit) -> Unit, val present: (T) -> Unit) {
    var ad: T? = null

    fun isAvailable() = ad != null

    fun needToLoad() = ad == null

    fun load() = request { ad = it }

    fun show() = ad?.let {
        ad = null
        present(it)
    }
}
