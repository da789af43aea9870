/*
 * Hands out the RxAndroid main-thread scheduler, which runs queued work on the main looper, where
 * view updates must happen.
 */
package com.renretix.servicecore.koin

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainThreadSchedulerDefinition : (Scope, DefinitionParameters) -> Scheduler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
