/*
 * Koin module that registers CurrentState, Session, LocationState and LocationPreferences as
 * singletons, so every injection of one type shares one instance.
 */
package com.renretix.models.koin

import com.renretix.models.location.datasources.LocationPreferences
import com.renretix.models.location.state.LocationState
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import org.koin.dsl.module

val singletonsModules = module {
    single { CurrentState() }
    single { Session() }
    single { LocationState() }
    single { LocationPreferences() }
}
