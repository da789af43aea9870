/*
 * Fetches banner data for an area. Each method creates a `BannersService` for one endpoint, wraps
 * its `Single` in a `PeYaSingleDisposable` and hands it to the task scheduler. Results come back
 * on the thread scheduler through the caller's callbacks. `getNewsFeedState` narrows its result to
 * a single boolean before calling back.
 */
package com.renretix.servicecore.repositories

import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.services.BannersService
import io.reactivex.Scheduler

/**
 * The area's promotion banners: a slot's banners, the news feed's banners and whether the news
 * feed has any. A failed slot request is not reported unless [getBanners] is given [onError].
 */
class BannersRepository(
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * `onError` defaults to a lambda that ignores all three arguments, so callers may leave
     * failures unhandled.
     */
    fun getBanners(
        areaId: Long,
        slotId: Int,
        onSuccess: (result: BannersService.BannersResult) -> Unit,
        onError: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit = { _, _, _ -> }
    ) {
        // The area and slot ids are passed as they are. The `BannersResult` reaches `onSuccess`
        // unchanged.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(BannersService::class, BannersService::getBanners).getBanners(areaId, slotId),
                errorHandler, onSuccess, onError, ioScheduler, threadScheduler
            )
        )
    }

    /**
     * Here `onError` has no default, so every caller must handle failures.
     */
    fun getNewsFeedBanners(
        areaId: Long,
        onSuccess: (result: BannersService.NewsFeedBannersResult) -> Unit,
        onError: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit
    ) {
        // The whole `NewsFeedBannersResult` reaches `onSuccess`.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(BannersService::class, BannersService::getNewsFeedBanners).getNewsFeedBanners(areaId),
                errorHandler, onSuccess, onError, ioScheduler, threadScheduler
            )
        )
    }

    /**
     * `onSuccess` gets only `hasBanners`, not the response.
     */
    fun getNewsFeedState(
        areaId: Long,
        onSuccess: (hasBanners: Boolean) -> Unit,
        onError: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit
    ) {
        // The inner lambda unwraps `hasBanners` on the thread scheduler before calling
        // `onSuccess`.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(BannersService::class, BannersService::getNewsFeedState).getNewsFeedState(areaId),
                errorHandler, { result -> onSuccess(result.hasBanners) }, onError, ioScheduler, threadScheduler
            )
        )
    }
}
