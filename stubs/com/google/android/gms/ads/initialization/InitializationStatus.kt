// Stand-in: see ../MobileAds.kt
package com.google.android.gms.ads.initialization

/**
 * Empty here; the real interface has getAdapterStatusMap.
 */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
