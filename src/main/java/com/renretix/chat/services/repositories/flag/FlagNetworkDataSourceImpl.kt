/*
 * Tells whether chat is enabled by asking the feature-flag executor for a single flag and
 * suspending until a callback returns the answer.
 */
package com.renretix.chat.services.repositories.flag

import com.renretix.chat.commons.Constants
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import kotlin.coroutines.suspendCoroutine

class FlagNetworkDataSourceImpl(private val fwfExecutor: FwfExecutor) : FlagNetworkDataSource {

    override suspend fun isChatEnabled(): Boolean {
        // The caller stays suspended until FeatureCallback resumes the continuation it is given.
        return suspendCoroutine {
            fwfExecutor.getFeature(Constants.AB_CHATRIDERUSER_AND, false, false, true, FeatureCallback(it))
        }
    }

}
