/*
 * Keeps flag state in memory in two maps keyed by flag name: plain enabled booleans and full
 * FwfResult objects. Lookups read both maps, and clean or remove clear both.
 */
package com.renretix.shoplist.services.datasource.shoplist.impl

import androidx.collection.ArrayMap
import com.renretix.models.fwf.FwfResult

class ShopListFwfCacheDataSource {
    private val enabledFlags = ArrayMap<String, Boolean>()
    private val resultsFlags = ArrayMap<String, FwfResult>()

    fun add(result: FwfResult) {
        resultsFlags[result.name] = result
    }

    fun add(
        flagName: String,
        enable: Boolean
    ) {
        enabledFlags[flagName] = enable
    }

    fun clean() {
        enabledFlags.clear()
        resultsFlags.clear()
    }

    fun findResult(flagName: String) = resultsFlags[flagName]

    /**
     * An explicit boolean wins over a stored result. For example, if a flag was added as false and
     * its result says enabled, this returns false. An unknown flag returns false.
     */
    fun isEnableFlag(flagName: String) = enabledFlags[flagName] ?: resultsFlags[flagName]?.isEnabled ?: false

    fun remove(flagName: String): Boolean {
        // Both maps are always cleared for the flag
        val enabled = enabledFlags.remove(flagName)
        val result = resultsFlags.remove(flagName)
        // Returns true if either map held the flag.
        return enabled != null || result != null
    }
}
