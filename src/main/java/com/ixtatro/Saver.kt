/*
 * Opens the private preferences file named ixtatro; call init before reading prefs.
 */
package com.ixtatro

import android.content.Context
import android.content.SharedPreferences

class Saver {
    lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("ixtatro", Context.MODE_PRIVATE)
    }
}
