/*
 * Calls a public no-argument method by name; a missing method is skipped silently.
 */
package com.ixtatro.toolkit

object Reflection {
    fun invokeMethod(obj: Any, name: String) {
        runCatching { obj.javaClass.getMethod(name) }.getOrNull()?.invoke(obj)
    }
}
