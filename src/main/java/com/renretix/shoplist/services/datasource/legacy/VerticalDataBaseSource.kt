/*
 * Looks up a vertical's name in the database by business type. When one is found, it returns a new
 * Vertical carrying that name and the given business type. The read runs on Dispatchers.IO, so
 * callers on the main thread don't block.
 */
package com.renretix.shoplist.services.datasource.legacy

import com.renretix.models.models.filter.shops.Vertical
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.dao.clients.VerticalDao
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.shoplist.services.datasource.shoplist.VerticalsLocalDataSource
import io.reactivex.Scheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The verticals the app stored in its database (table_vertical), read off the main thread. */
internal class VerticalDataBaseSource(
    private val verticalDao: VerticalDao,
    taskScheduler: TaskScheduler,
    errorHandler: ErrorHandler,
    observerScheduler: Scheduler,
    subscriberScheduler: Scheduler
) : RepositoryImpl(taskScheduler, errorHandler, observerScheduler, subscriberScheduler), VerticalsLocalDataSource {

    /**
     * Gives null when the DAO has no name for the business type.
     */
    override suspend fun findVertical(businessType: String): Vertical? = withContext(Dispatchers.IO) {
        verticalDao.getVerticalName(businessType)?.let { verticalName ->
            Vertical().apply {
                name = verticalName
                // this. is needed because inside apply the parameter shadows the property of the
                // same name.
                this.businessType = businessType
            }
        }
    }
}
