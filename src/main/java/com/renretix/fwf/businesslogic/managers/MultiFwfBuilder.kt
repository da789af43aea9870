package com.renretix.fwf.businesslogic.managers

import com.renretix.models.fwf.FwfResult
import fwfd.com.fwfsdk.model.db.FWFFallback

/**
 * One flag of a multi-flag request: its fallback, whether to skip the cache (null: the request's
 * own setting), whether to track the answer, and what to do with it.
 */
class MultiFwfFeature(
    val fallback: FWFFallback,
    val forceRequest: Boolean?,
    val trackResponse: Boolean,
    val onResponse: (FwfResult) -> Unit
)

/**
 * Collects the flags of one request; a second get of the same flag replaces the first.
 */
class MultiFwfBuilder {
    val features: HashMap<String, MultiFwfFeature> = hashMapOf()

    /** Runs once every flag of the request has answered. */
    var afterAction: (() -> Unit)? = null
        private set

    fun after(action: () -> Unit) {
        afterAction = action
    }

    /**
     * [fetch] asks for a fresh value; [fetchFlagCached] = false does the same, true takes the cached
     * one. Both null leaves it to the request. [onResponse] reads the result as receiver or as
     * its parameter.
     */
    fun get(
        feature: String,
        defaultValue: Boolean = false,
        trackResponse: Boolean = true,
        fetch: Boolean? = null,
        fetchFlagCached: Boolean? = null,
        onResponse: FwfResult.(FwfResult) -> Unit
    ) {
        features[feature] = MultiFwfFeature(
            FWFFallback(defaultValue, FWFFallback.FallbackTypes.FROM_VALUE),
            fetch ?: fetchFlagCached?.not(),
            trackResponse
        ) { result -> result.onResponse(result) }
    }
}
