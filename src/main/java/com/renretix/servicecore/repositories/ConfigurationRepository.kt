/*
 * Keeps an in-memory list of boolean feature flags, filled from a local database table and
 * refreshed from a remote config endpoint when the caller's version is newer than the stored one.
 * loadConfig picks between the table and the remote call, and onConfigSuccess saves the fetched
 * map and reloads the list. The callback passed to loadConfig reports the outcome, and enabled
 * answers lookups from the list. The list and the callback are mutable state written from
 * coroutines and scheduler callbacks.
 */
package com.renretix.servicecore.repositories

import com.renretix.commons.properties.AppProperties
import com.renretix.models.extensions.notNull
import com.renretix.models.models.db.Configuration
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.dao.AppDatabase
import com.renretix.servicecore.internal.extensions.launchSilent
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaObservableDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.services.InitialData
import io.reactivex.Scheduler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ConfigurationRepository(
    appDatabase: AppDatabase,
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    private val appProperties: AppProperties,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    private val dao = appDatabase.configurationDao
    /**
     * Set only by loadConfig from the database, then compared with the caller's version.
     */
    private var savedVersion: Int = 0

    private lateinit var config: List<Configuration>
    /**
     * Holds the callback from the latest loadConfig call, so a later call replaces it and only the
     * newest caller is notified.
     */
    private lateinit var block: (isSuccess: Boolean) -> Unit

    // region [Private methods]
    private fun completeAction(result: Boolean = false) {
        // Does nothing until loadConfig has stored a callback; the default false is what a remote
        // error reports.
        if (::block.isInitialized) block(result)
    }

    /**
     * Each map entry becomes one Configuration stamped with currentVersion, e.g. {"a" to true}
     * with version 3 gives key a, value true, version 3. The result follows hash-set order, not
     * map order.
     */
    private fun toList(currentVersion: Int, result: Map<String, Boolean>): List<Configuration> {
        val local = hashSetOf<Configuration>()
        result.forEach {
            local.add(
                Configuration(
                    key = it.key,
                    value = it.value,
                    version = currentVersion
                )
            )
        }

        return local.toList()
    }
    // endregion

    // region [Loading]
    private fun getRemote(currentVersion: Int) {
        scheduler.add(
            PeYaObservableDisposable(
                apiClient.create(InitialData::class, InitialData::getAppConfig)
                    .getAppConfig(appProperties.appParamId()),
                errorHandler = errorHandler,
                block = { onConfigSuccess(currentVersion, it.result) },
                onErrorAction = { _, _, _ -> onConfigError() },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            ).execute()
        )
    }

    private fun asyncLoad(): Deferred<Boolean> = GlobalScope.async {
        // Reads the table only when the list is missing or empty; otherwise it completes with true
        // at once.
        if (!hasConfigs()) {
            config = dao.configuration
        }
        true
    }

    // Blocks the calling thread until the local configuration is available
    private fun fallbackLoad() {
        // Starts a single load and sleeps 300 ms between checks until it has finished.
        val load = asyncLoad()
        // A Deferred that fails also counts as completed, so the loop ends either way and the
        // caller re-checks the list.
        while (!load.isCompleted) Thread.sleep(300L)
    }

    private fun onConfigError() {
        completeAction()
    }

    private fun onConfigSuccess(currentVersion: Int, result: Map<String, Boolean>) {
        launchSilent {
            val local = toList(currentVersion, result)

            // The list is reloaded and success reported only when saveConfig returns one result
            // per entry; otherwise the callback is not called.
            if (dao.saveConfig(local).size == local.size) {
                config = dao.configuration

                completeAction(true)
            }
        }
    }
    // endregion

    // region [Public methods]
    fun loadConfig(currentVersion: Int, block: (isSuccess: Boolean) -> Unit) {
        launchSilent {
            this@ConfigurationRepository.block = block

            // With config calls off, neither the database nor the network is touched, and enabled
            // returns true for every key.
            if (appProperties.shouldCallConfig()) {
                savedVersion = dao.getVersion()

                // For example, version 5 against a stored 4 fetches remotely, while 4 against 4
                // reads the local table.
                if (currentVersion > savedVersion) {
                    getRemote(currentVersion)
                } else {
                    config = dao.configuration

                    completeAction(true)
                }
            } else {
                completeAction(true)
            }
        }
    }

    private fun hasConfigs(): Boolean = ::config.isInitialized && config.isNotEmpty()

    @JvmOverloads
    fun enabled(key: String, default: Boolean = appProperties.shouldCallConfig().not()): Boolean {
        return if (appProperties.shouldCallConfig().not()) true else {
            if (hasConfigs()) {
                val config = config.firstOrNull { it.key == key }

                // A key absent from the list falls back to default, which is false when config
                // calls are on.
                if (config.notNull()) config!!.value else default
            } else {
                fallbackLoad()
                // Re-checks after the blocking load and returns default if the cache is still
                // empty.
                if (hasConfigs()) enabled(key, default) else default
            }
        }
    }
    // endregion
}
