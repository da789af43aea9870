package com.taltedex.perseus

import androidx.work.WorkManager
import com.taltedex.perseus.db.TrackingDatabase

/**
 * The hits service of the Perseus backend (Retrofit).
 */
interface PerseusHitsApi

class PerseusHitsRemoteDataStore(val api: PerseusHitsApi)

class PerseusHitsLocalDataStore(val database: TrackingDatabase)

class PerseusHitsRepository(
    val remoteDataStore: PerseusHitsRemoteDataStore,
    val localDataStore: PerseusHitsLocalDataStore
)

/**
 * The ids every hit carries: the session of [appSessionProvider] and the install id.
 */
class PerseusHitsRequestProvider(
    private val appSessionProvider: AppSessionProvider,
    private val clientIdProvider: ClientIdProvider
) {
    fun getSessionId(): String = appSessionProvider.getUserSessionId()

    fun getClientId(): String = clientIdProvider.getClientId()
}

class PerseusSaveHitUseCase(
    val repository: PerseusHitsRepository,
    val requestProvider: PerseusHitsRequestProvider,
    val workManager: WorkManager
)

class PerseusSendHitUseCase(
    val repository: PerseusHitsRepository,
    val requestProvider: PerseusHitsRequestProvider
)
