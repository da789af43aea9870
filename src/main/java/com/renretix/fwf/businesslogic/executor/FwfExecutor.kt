package com.renretix.fwf.businesslogic.executor

import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.models.fwf.FwfResult

/**
 * Asks Fun With Flags for one flag, several flags built with a [MultiFwfBuilder], or a list.
 * A null forceRequest means "force only in debug builds".
 */
interface FwfExecutor {
    fun getFeature(feature: String, onResponse: (fwf: FwfResult) -> Unit)
    fun getFeature(feature: String, defaultValue: Boolean, onResponse: (fwf: FwfResult) -> Unit)
    fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, onResponse: (fwf: FwfResult) -> Unit)
    fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, forceRequest: Boolean?, onResponse: (fwf: FwfResult) -> Unit)
    fun getFeatures(onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit)
    fun getFeatures(forceRequest: Boolean?, onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit)

    /**
     * A block written as a class, a Function1 of the builder (lambdas take the forms above).
     */
    @Suppress("UNCHECKED_CAST")
    fun getFeatures(onBuild: Function<Unit>) = getFeatures { (onBuild as (MultiFwfBuilder) -> Unit)(it) }

    @Suppress("UNCHECKED_CAST")
    fun getFeatures(forceRequest: Boolean?, onBuild: Function<Unit>) =
        getFeatures(forceRequest) { (onBuild as (MultiFwfBuilder) -> Unit)(it) }
    fun getListFeatures(featureKey: List<FwfFeature>, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit)
    fun getListFeatures(featureKey: List<FwfFeature>, forceRequest: Boolean?, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit)
}
