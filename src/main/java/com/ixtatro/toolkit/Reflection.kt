package com.ixtatro.toolkit

object Reflection {
    fun invokeMethod(obj: Any, name: String) {
        obj.javaClass.methods.find { it.name == name && it.parameterCount == 0 }?.invoke(obj)
    }
}
