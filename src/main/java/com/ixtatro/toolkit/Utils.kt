/*
 * Runs block once on the main thread at its next idle; returning false removes the handler.
 */
package com.ixtatro.toolkit

import android.os.Handler
import android.os.Looper

object Utils {
    fun addIdleMainHandler(block: () -> Unit) {
        Looper.getMainLooper().queue.addIdleHandler {
            block()
            false
        }
        // wakes a waiting looper
        Handler(Looper.getMainLooper()).post {}
    }
}
