/*
 * Loads the measurement units from the WS3 endpoint declared in `MeasurementUnitsService`.
 * `getUnits` runs the request through the task scheduler and passes the unwrapped list on.
 * `getUnitsMap` builds on `getUnits`, re-keying that list by id before calling back.
 */
package com.renretix.servicecore.repositories

import com.google.gson.annotations.SerializedName
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The units products are priced by (kilogram, litre...), which menus and carts name by id.
 */
class MeasurementUnitsRepository(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * The error callback's third argument is named `visible` here but carries the retry flag from
     * `PeYaDisposable`.
     */
    fun getUnits(
        success: (List<MeasurementUnit>) -> Unit,
        error: (throwable: Throwable, connectionError: ConnectionError, visible: Boolean) -> Unit
    ) {
        // A new service is created for each call.
        val service = apiClient.create(MeasurementUnitsService::class, MeasurementUnitsService::getMeasurementUnits)
        // `success` receives `units`, not the wrapper result.
        scheduler.execute(
            peyaSingle = PeYaSingleDisposable(
                service.getMeasurementUnits(),
                errorHandler,
                { success(it.units) },
                error,
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }

    /**
     * The units keyed by their id.
     */
    fun getUnitsMap(
        success: (Map<Long, MeasurementUnit>) -> Unit,
        error: (throwable: Throwable, connectionError: ConnectionError, visible: Boolean) -> Unit
    ) = getUnits({ units -> success(units.associateBy { it.id }) }, error)
}

/**
 * The Retrofit interface for the units call. Its annotations tell `ApiClient` which base URL type
 * to use.
 */
interface MeasurementUnitsService {
    /**
     * A relative path, resolved against the WS3 base URL.
     */
    @GET("measurementUnits")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getMeasurementUnits(): Single<MeasurementUnitsResult>
}

/**
 * The response's "data" array is read into `units`.
 */
class MeasurementUnitsResult(
    @SerializedName("data") val units: List<MeasurementUnit> = emptyList()
)
