/*
 * Lets a Bundle be filled with index syntax, choosing the typed put method from the value's
 * runtime type. Null and empty strings are stored as the NOT_SET marker, and a list of maps
 * becomes a parcelable list of sub-bundles. Any other value is stored through toString.
 */
package com.renretix.tracking.extensions

import android.os.Bundle

internal operator fun Bundle.set(key: String, value: Any?) {
    when(value) {
        null -> this.putString(key, String.notSet())
        is String -> this.putString(key, if (value.isEmpty()) String.notSet() else value)
        is Double -> this.putDouble(key, value)
        is Boolean -> this.putBoolean(key, value)
        is List<*> -> {
            val bundle =  arrayListOf<Bundle>()
            // Each item must be a Map with String keys. Any value that is not a Double, Int, Long
            // or Boolean must be a String or null, or the casts throw.
            value.forEach { item ->
                val subBundle = Bundle()
                (item as Map<*, *>).forEach { (key, value) ->
                    when {
                        value is Double -> subBundle.putDouble(key as String, value)
                        value is Int -> subBundle.putInt(key as String, value)
                        value is Long -> subBundle.putLong(key as String, value)
                        value is Boolean -> subBundle.putBoolean(key as String, value)
                        else -> subBundle.putString(key as String, value as String? ?: String.notSet())
                    }
                }
                bundle.add(subBundle)
            }
            this.putParcelableArrayList(key, bundle)
        }
        else -> this.putString(key, value.toString())
    }
}
