package com.renretix.servicecore.repositories

import com.renretix.models.apidata.AddressDT
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.services.ProfileService
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Changes to the logged user's profile: marking a shop favourite or not, and editing a saved
 * address. Favourite changes are sent and forgotten; a failure leaves the shop as the server has it.
 */
class ProfileRepository(
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    fun addUserFavorite(shopId: Long?) {
        send(apiClient.create(ProfileService::class, ProfileService::addUserFavorite).addUserFavorite(shopId))
    }

    fun deleteUserFavorite(shopId: Long?) {
        send(apiClient.create(ProfileService::class, ProfileService::deleteUserFavorite).deleteUserFavorite(shopId))
    }

    /**
     * The loader is shown while the change is sent and hidden once it is answered either way.
     */
    fun updateAddress(
        addressId: Long?,
        addressDTO: AddressDT,
        handleLoaderShowing: ((Boolean) -> Unit)?,
        onSuccess: () -> Unit,
        onException: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit
    ) {
        handleLoaderShowing?.invoke(true)
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(ProfileService::class, ProfileService::updateAddress).updateAddress(addressId, addressDTO),
                errorHandler,
                onSuccess = { onSuccess() },
                onFailure = onException,
                doAnyway = { handleLoaderShowing?.invoke(false) },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }

    private fun send(request: Single<ResponseBody>) {
        scheduler.execute(PeYaSingleDisposable(request, errorHandler, {}, { _, _, _ -> }, ioScheduler, threadScheduler))
    }
}
