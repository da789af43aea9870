package com.taltedex.perseus

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.taltedex.perseus.db.TrackingDatabase
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * One tracked event as Perseus keeps and sends it: its name and values, the session and install
 * ids and the app values of when it was tracked.
 */
data class PerseusHit(
    @SerializedName("event") val event: String,
    @SerializedName("params") val params: Map<String, String>,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("config") val config: PerseusParamsConfig?
)

/** The hits sent together, with the install that sends them. */
data class PerseusHitsRequest(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("hits") val hits: List<PerseusHit>
)

/**
 * The hits service of the Perseus backend (Retrofit).
 */
interface PerseusHitsApi {
    @POST("hits")
    fun sendHits(@Body request: PerseusHitsRequest): Call<ResponseBody>
}

class PerseusHitsRemoteDataStore(val api: PerseusHitsApi) {

    /** Whether the service took the hits (called off the main thread, by the send work). */
    fun send(request: PerseusHitsRequest): Boolean = api.sendHits(request).execute().isSuccessful
}

class PerseusHitsLocalDataStore(val database: TrackingDatabase) {

    private val gson = Gson()

    fun save(hit: PerseusHit) = database.insertHit(gson.toJson(hit))

    /** The hits kept, by their row, oldest first. */
    fun pending(): Map<Long, PerseusHit> = database.hits().mapValues { gson.fromJson(it.value, PerseusHit::class.java) }

    fun remove(rows: Collection<Long>) = database.deleteHits(rows)
}

class PerseusHitsRepository(
    val remoteDataStore: PerseusHitsRemoteDataStore,
    val localDataStore: PerseusHitsLocalDataStore
) {
    fun saveHit(hit: PerseusHit) = localDataStore.save(hit)

    /**
     * Sends the hits kept, all together; those the service took are no longer kept. False when
     * there were hits and the service did not take them (they stay for the next send).
     */
    fun sendHits(clientId: String): Boolean {
        val pending = localDataStore.pending()
        if (pending.isEmpty()) return true
        val sent = remoteDataStore.send(PerseusHitsRequest(clientId, pending.values.toList()))
        if (sent) localDataStore.remove(pending.keys)
        return sent
    }
}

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

/**
 * Keeps a tracked event as a hit and schedules the send work: at once with the IMMEDIATE policy;
 * with BATCH, once [BATCH_DELAY_MINUTES] have passed since the first hit not yet sent, so the hits
 * tracked meanwhile go together.
 */
class PerseusSaveHitUseCase(
    val repository: PerseusHitsRepository,
    val requestProvider: PerseusHitsRequestProvider,
    val workManager: WorkManager
) {
    operator fun invoke(event: String, params: Map<String, Any?>, config: PerseusParamsConfig?, executePolicy: PerseusExecutePolicy) {
        repository.saveHit(
            PerseusHit(
                event,
                params.mapValues { it.value?.toString().orEmpty() },
                requestProvider.getSessionId(),
                requestProvider.getClientId(),
                System.currentTimeMillis(),
                config
            )
        )
        val send = OneTimeWorkRequest.Builder(PerseusSendHitWorker::class.java)
        if (executePolicy == PerseusExecutePolicy.BATCH) {
            send.setInitialDelay(BATCH_DELAY_MINUTES, TimeUnit.MINUTES)
            val waiting = workManager.getWorkInfosForUniqueWork(SEND_WORK).get()
                .any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED }
            val policy = if (waiting) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.APPEND_OR_REPLACE
            workManager.enqueueUniqueWork(SEND_WORK, policy, send.build())
        } else {
            workManager.enqueueUniqueWork(SEND_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, send.build())
        }
    }

    companion object {
        const val SEND_WORK = "perseus_send_hits"
        const val BATCH_DELAY_MINUTES = 5L
    }
}

/** Sends the hits kept, in the name of this install. */
class PerseusSendHitUseCase(
    val repository: PerseusHitsRepository,
    val requestProvider: PerseusHitsRequestProvider
) {
    operator fun invoke(): Boolean = repository.sendHits(requestProvider.getClientId())
}
