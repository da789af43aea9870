/*
 * Exposes the cart endpoints of CartData as callback-style calls. Each public method gets a Single
 * from apiClient.create for one CartData function and wraps it with the caller's lambdas in a
 * PeYaSingleDisposable, which is then handed to scheduler.execute along with the io and thread
 * Schedulers. The methods that yield GetCartResult share the private send helper.
 * convertCartToOrder and the two preorder-time methods build their own PeYaSingleDisposable
 * instead, because their result types differ. No method returns a value, so results and failures
 * reach the caller only through the success and error lambdas.
 */
package com.renretix.cart.service.repository

import com.renretix.cart.service.repository.models.AddItemToCartRequest
import com.renretix.cart.service.repository.models.CartToOrderRequest
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.models.PreOrderTimeResponse
import com.renretix.cart.service.repository.models.RemoveItemFromCartRequest
import com.renretix.cart.service.repository.models.StartCartRequest
import com.renretix.cart.service.repository.models.UpdateCartRequest
import com.renretix.cart.service.repository.models.UpdateItemIntoCartRequest
import com.renretix.cart.service.repository.service.CartData
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.CartPreorderTimeSingle
import com.renretix.models.results.CartToOrderResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.core.errors.ErrorParse
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Only apiClient is held as a property here. scheduler, errorHandler, ioScheduler and
 * threadScheduler are passed to RepositoryImpl, and the methods below read them from there, so the
 * two Schedulers and the handler are shared by every request this instance sends.
 */
@Deprecated("Se deberia dejar de usar esta clase y pasar a ser interna")
class CartRepository(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(
    scheduler,
    errorHandler,
    ioScheduler, threadScheduler
) {
    /**
     * The error lambda defaults to null. In that case send's error?.invoke does nothing on
     * failure, so no caller code runs at all.
     */
    fun startCart(
        startCartRequest: StartCartRequest,
        success: (GetCartResult) -> Unit,
        error: ((t: Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        val st = apiClient.create(CartData::class, CartData::startCart)
            .startCart(startCartRequest)
        send(st, success, error)
    }

    fun getCart(
        guid: String,
        success: (GetCartResult) -> Unit,
        error: ((t: Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        // The guid is the only input; the request is built straight from it, with no request body.
        val st = apiClient.create(CartData::class, CartData::getCart)
            .getCart(guid)
        send(st, success, error)
    }

    fun addItemToCart(
        addItemToCartRequest: AddItemToCartRequest,
        cartId: String,
        success: (GetCartResult) -> Unit,
        error: ((t: Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        // The public signature takes the request first, but CartData receives cartId first.
        // Positional arguments here are therefore ordered differently from the underlying call.
        val st = apiClient.create(CartData::class, CartData::addItemToCart)
            .addItemToCart(cartId, addItemToCartRequest)
        send(st, success, error)
    }

    fun updateItemIntoCart(
        updateItemIntoCartRequest: UpdateItemIntoCartRequest,
        cartId: String,
        success: (GetCartResult) -> Unit,
        error: ((t: Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        // Same argument flip as addItemToCart: the cartId comes first in the CartData call.
        val st = apiClient.create(CartData::class, CartData::updateItemIntoCart)
            .updateItemIntoCart(cartId, updateItemIntoCartRequest)
        send(st, success, error)
    }

    /**
     * Takes cartId before the request, unlike addItemToCart and updateItemIntoCart, so positional
     * callers must follow this order.
     */
    fun removeItemFromCart(
        cartId: String,
        removeItemFromCartRequest: RemoveItemFromCartRequest,
        success: (GetCartResult) -> Unit,
        error: ((t: Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        val st = apiClient.create(CartData::class, CartData::removeItemFromCart)
            .removeItemFromCart(cartId, removeItemFromCartRequest)
        send(st, success, error)
    }

    fun convertCartToOrder(
        cartToOrderRequest: CartToOrderRequest,
        success: (CartToOrderResult) -> Unit,
        error: ((Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        val st = apiClient.create(CartData::class, CartData::convertCartToOrder)
            .convertCartToOrder(cartToOrderRequest)
        // The error handler is configured for this call only. It gets the known errors registered
        // for convertCartToOrder, CUSTOM parsing and ConvertToOrdenError as the parse type, so
        // failures are interpreted as that type rather than with the default setup used by send.
        val errorHandlerConverter = errorHandler
            .withKnownErrors(apiClient.getKnownErrors(CartData::convertCartToOrder))
            .setParseType(ErrorParse.CUSTOM)
            .withTypeParse(ConvertToOrdenError::class.java)
        // send is not used here because it accepts only Single<GetCartResult>. This call yields a
        // CartToOrderResult and needs errorHandlerConverter instead of errorHandler.
        scheduler.execute(
            PeYaSingleDisposable(
                st,
                errorHandlerConverter,
                { result -> success.invoke(result) },
                { error1, error2, isRetry ->
                    error?.invoke(
                        error1,
                        error2,
                        isRetry
                    )
                },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }

    /**
     * Calls CartData::getPreorderTimes and delivers a List of CartPreorderTimeSingle. By contrast,
     * getTimesForPreOrder calls CartData::getPreOrderTimes and delivers a single
     * PreOrderTimeResponse. The two names differ only in capitalisation.
     */
    @Deprecated("use new version function")
    fun getPreorderTimes(
        guid: String,
        success: (List<CartPreorderTimeSingle>) -> Unit,
        error: ((Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        val times = apiClient.create(CartData::class, CartData::getPreorderTimes)
            .getPreorderTimes(
                guid
            )
        scheduler.execute(
            PeYaSingleDisposable(
                times,
                errorHandler,
                { success.invoke(it) },
                { error1, error2, isRetry -> error?.invoke(error1, error2, isRetry) },
                ioScheduler = ioScheduler, threadScheduler = threadScheduler
            )
        )
    }

    /**
     * Unlike the other methods, the error lambda is non-null with no default. Every failure the
     * PeYaSingleDisposable reports is therefore passed on to the caller.
     */
    fun getTimesForPreOrder(
        guid: String,
        success: (PreOrderTimeResponse) -> Unit,
        error: (Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit
    ) {
        val times: Single<PreOrderTimeResponse> =
            apiClient.create(CartData::class, CartData::getPreOrderTimes).getPreOrderTimes(
                guid
            )
        scheduler.execute(
            PeYaSingleDisposable(
                single = times,
                errorHandler = errorHandler,
                success = { success.invoke(it) },
                error = { error1, error2, retryAllowed ->
                    error(
                        error1,
                        error2,
                        retryAllowed
                    )
                },
                ioScheduler = ioScheduler, threadScheduler = threadScheduler
            )
        )
    }

    fun updateCartInfo(
        updateCartRequest: UpdateCartRequest,
        cartId: String,
        success: (GetCartResult) -> Unit,
        error: ((t: Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)? = null
    ) {
        // Follows the same flip as the item methods: cartId comes first for CartData, even though
        // the request comes first here.
        val st = apiClient.create(CartData::class, CartData::updateCartInfo)
            .updateCartInfo(cartId, updateCartRequest)
        send(st, success, error)
    }

    /**
     * Each call creates a new PeYaSingleDisposable with the shared errorHandler and Schedulers.
     * Two requests sent one after another are scheduled independently, so their callbacks carry no
     * ordering guarantee from this class.
     */
    private fun send(
        single: Single<GetCartResult>,
        success: (GetCartResult) -> Unit,
        error: ((Throwable, ConnectionError?, retryAllowed: Boolean) -> Unit)?
    ) {
        scheduler.execute(
            PeYaSingleDisposable(
                single,
                errorHandler,
                { success.invoke(it) },
                { error1, error2, isRetry -> error?.invoke(error1, error2, isRetry) },
                ioScheduler = ioScheduler, threadScheduler = threadScheduler
            )
        )
    }

    companion object {
        /**
         * As a const on the companion, callers can read this value as
         * CartRepository.CART_SERVICE_CUSTOM_TIMEOUT_VALUE without needing an instance.
         */
        const val CART_SERVICE_CUSTOM_TIMEOUT_VALUE = 60L
    }
}
