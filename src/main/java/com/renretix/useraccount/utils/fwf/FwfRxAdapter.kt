/*
 * Wraps the callback-based feature lookup of FwfExecutor in an RxJava Single that emits the flag
 * result once the callback fires.
 */
package com.renretix.useraccount.utils.fwf

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import io.reactivex.Single

class FwfRxAdapter(private val fwfExecutor: FwfExecutor) {

    fun getFeature(feature: String, defaultValue: Boolean = false) =
        Single.create<FwfResult> { fwfExecutor.getFeature(feature, defaultValue) { featureResult -> it.onSuccess(featureResult) } }
}
