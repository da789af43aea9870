package com.renretix.chat.services.repositories.flag

import com.renretix.models.fwf.FwfResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting flag read with whether the flag is on. */
class FeatureCallback(private val continuation: Continuation<Boolean>) : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) = continuation.resume(result.isEnabled)
}
