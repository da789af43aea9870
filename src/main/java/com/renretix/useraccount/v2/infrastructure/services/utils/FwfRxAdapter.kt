package com.renretix.useraccount.v2.infrastructure.services.utils

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import io.reactivex.Single

/**
 * Common operations to retrieve features using Fwf.
 *
 * @property fwfExecutor FWF tool.
 */
class FwfRxAdapter(private val fwfExecutor: FwfExecutor) {
    /**
     * This never emits an error itself: it succeeds with whatever result the callback delivers,
     * and stays pending until the callback runs.
     */
    fun getFeature(feature: String, defaultValue: Boolean = false): Single<FwfResult> = Single.create { emitter ->
        fwfExecutor.getFeature(feature, defaultValue) { fwfResult -> emitter.onSuccess(fwfResult) }
    }
}
