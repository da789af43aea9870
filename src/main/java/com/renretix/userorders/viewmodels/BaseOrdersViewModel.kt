/*
 * Backs a paged list of the user's orders and turns results from several background tasks into
 * navigation events. initDataSource builds a data source factory from the selected country and the
 * order type, then a LivePagedListBuilder whose LiveData the screen observes, and state exposes
 * the current data source's State. Repeating an order runs the details task, then a shipping check
 * against the home address when one is set. A push deep link runs the review task only when its
 * user hash matches the session. Subscriptions go into a CompositeDisposable that is disposed in
 * onCleared, or into taskScheduler.
 */
package com.renretix.userorders.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.google.common.base.Strings
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.core.CustomDisposable
import com.renretix.di.core.inject
import com.renretix.managers.wrappers.RepeatOrderTrackingWrapper
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.presenters.common.GetRepeatableOrderDetailsTask
import com.renretix.presenters.common.callback.GetRepeatableOrderDetailsTaskCallback
import com.renretix.services.restaurantmanager.ShippingInfoForLocationService
import com.renretix.services.usermanager.update.OrdersInterface
import com.renretix.userorders.UserOrdersTrackingWrapper
import com.renretix.userorders.entities.UserOrder
import com.renretix.userorders.repository.State
import com.renretix.userorders.repository.UserOrdersDataSource
import com.renretix.userorders.repository.UserOrdersDataSourceFactory
import com.renretix.userorders.tasks.GetPushReviewTask
import com.renretix.userorders.tasks.GetPushReviewTaskCallback
import com.renretix.userorders.view.adapter.data.OrdersPagingManager

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

open class BaseOrdersViewModel : BaseViewModel(), GetRepeatableOrderDetailsTaskCallback, GetPushReviewTaskCallback {

    @Inject
    lateinit var ordersPagingManager: OrdersPagingManager

    @Inject
    lateinit var userOrdersTrackingWrapper: UserOrdersTrackingWrapper

    @Inject
    lateinit var repeatOrderTrackingWrapper: RepeatOrderTrackingWrapper

    private val apiGetClient: OrdersInterface by inject()
    private val validateCoordinatesApi: ShippingInfoForLocationService by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val repeatableOrderDetailsTask: GetRepeatableOrderDetailsTask by inject()
    private val pushReviewTask: GetPushReviewTask by inject()

    /**
     * Passed to the data source factory, so a change takes effect only on the next initDataSource
     * or refresh.
     */
    var type = ""

    private var selectOrder: OrdersListData? = null

    var userOrdersList: LiveData<PagedList<UserOrder>>? = null

    private val compositeDisposable = CompositeDisposable()

    var ordersDataSourceFactory: UserOrdersDataSourceFactory? = null

    /**
     * Posts event 38 when the shipping response says the shop does not deliver to the coordinates,
     * and event 2 when it does.
     */
    private fun callValidateCoordinates(repeatableOrder: RepeatableOrder, coordinates: String) {
        val bindObservable = validateCoordinatesApi.getShippingCost(repeatableOrder.shop.id, coordinates)
        taskScheduler.add(CustomDisposable(bindObservable).run {
            if (!it.isDeliver) {
                navigation.value = NavigationEvent(38, repeatableOrder)
            } else {
                navigation.value = NavigationEvent(2, repeatableOrder)
            }
        })
    }

    private fun executePushReviewTask(hash: String) {
        val requestValues = GetPushReviewTask.RequestValues(hash)
        taskScheduler.add(pushReviewTask.execute(requestValues, this))
    }

    /**
     * With an order hash present, the review task runs only if the session has a user hash equal
     * to the deep link's; a mismatch posts event 11, and a missing order hash posts event 40.
     */
    private fun processPush() {
        if (!Strings.isNullOrEmpty(session.deepLink.orderHash)) {
            val orderHash = session.deepLink.orderHash
            val userHash = session.deepLink.userHash
            if (session.hasUserHash() && session.userHash == userHash) {
                executePushReviewTask(orderHash)
            } else {
                navigation.value = NavigationEvent(11, "")
            }
        } else {
            navigation.value = NavigationEvent(40, "")
        }
    }

    private fun resetService() {
        ordersPagingManager.resetPageNumber()
    }

    /**
     * Each read builds a new switchMap over the factory's data source LiveData, so observers
     * should keep the returned instance; reading it before initDataSource throws because the
     * factory is null.
     */
    val state: LiveData<State>
        get() = Transformations.switchMap(
                ordersDataSourceFactory!!.ordersDataSourceLiveData,
                UserOrdersDataSource::state)

    fun initDataSource() {
        // Falls back to country id 0 when no country is selected.
        val countryId = locationDataRepository.selectedCountry?.id ?: 0L
        val myOrdersDataSourceFactory = UserOrdersDataSourceFactory(
                compositeDisposable, apiGetClient, countryId, type)

        ordersDataSourceFactory = myOrdersDataSourceFactory

        // Initial load and page size share the paging manager's pageSize, and placeholders are
        // off, so the list holds only loaded items.
        val config = PagedList.Config.Builder()
                .setPageSize(ordersPagingManager.pageSize)
                .setInitialLoadSizeHint(ordersPagingManager.pageSize)
                .setEnablePlaceholders(false)
                .build()

        userOrdersList = LivePagedListBuilder(myOrdersDataSourceFactory, config).build()
    }

    /**
     * Returns true while no PagedList has been delivered yet; it throws if initDataSource was
     * never called.
     */
    fun listIsEmpty(): Boolean {
        return userOrdersList!!.value?.isEmpty() ?: true
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    override fun onError(error: ErrorDialogConfiguration, retriableCommand: Retriable) {
        // Compared by reference; only the repeat-order error passes the error and its retry
        // command through event 5, and every other error posts event 6 with an empty map.
        if (error === ErrorDialogConfiguration.REPEAT_ORDER_ERROR) {
            val map = HashMap<String, Any?>().also {
                it["error"] = error
                it["retriableCommand"] = retriableCommand
            }
            navigation.value = NavigationEvent(5, map)
        } else {
            val map = HashMap<String, Any?>()
            navigation.value = NavigationEvent(6, map)
        }
    }

    override fun onPreRetry() {
        navigation.value = NavigationEvent(1, "")
    }

    open fun onRepeatableOrderDetailsNotFound(shopId: Long) {
        navigation.value = NavigationEvent(4, shopId)
    }

    /**
     * Being already reviewed is checked first, so it wins over an order that does not accept
     * reviews.
     */
    override fun onPushReviewSuccess(responseValue: GetPushReviewTask.ResponseValue) {
        if (responseValue.isAlreadyReviewed) {
            navigation.value = NavigationEvent(10, responseValue.order)
        } else if (responseValue.order.doesNotAcceptReview()){
            navigation.value = NavigationEvent(13, responseValue.order)
        }else {
            navigation.value = NavigationEvent(12, responseValue.order)
        }
    }

    override fun onPushReviewFail() {
    }

    override fun onRepeatableOrderDetailsSuccess(responseValue: GetRepeatableOrderDetailsTask.ResponseValue?) {
        val repeatableOrder = responseValue!!.repeatableOrder
        if (locationDataRepository.homeAddress != null) {
            // Builds "latitude,longitude", for example "40.4,-3.7" for a home address at 40.4 and
            // -3.7.
            val coordinates = "${locationDataRepository.homeAddress?.latitude},${locationDataRepository.homeAddress?.longitude}"
            callValidateCoordinates(repeatableOrder, coordinates)
        } else {
            navigation.value = NavigationEvent(2, repeatableOrder)
        }
    }

    /**
     * Unwraps the nullable id and forwards to the open overload, so subclasses override that one;
     * a null id throws here.
     */
    override fun onRepeatableOrderDetailsNotFound(shopId: Long?) {
        onRepeatableOrderDetailsNotFound(shopId!!)
    }

    override fun processUnavailableError() {

    }
    /**
     * Drops the old factory and list and builds new ones, so observers of userOrdersList must
     * re-subscribe to the new LiveData.
     */
    fun refresh() {
        ordersDataSourceFactory = null
        userOrdersList = null
        initDataSource()
    }

    fun processPush(isPush: Boolean) {
        if (isPush) {
            this.processPush()
        }
    }

    fun repeatOrder(order: OrdersListData) {
        selectOrder = order
        // Needs a loaded list. An order missing from it gives index -1, which is tracked as
        // position 0; the third item is tracked as position 2.
        val position = userOrdersList!!
                .value!!
                .indexOfFirst { it.order.orderId == order.orderId }
                .let {
                    if (it < 0)
                        0
                    else
                        it
                }
        repeatOrderTrackingWrapper.trackRepeatOrderClick(order, position, locationDataRepository.selectedCountry?.currencyIsoCode)
        val requestValues = GetRepeatableOrderDetailsTask.RequestValues(order.orderId, order.shop.id)
        // Added to compositeDisposable, so the request is disposed when the view model is cleared.
        compositeDisposable.add(repeatableOrderDetailsTask.execute(requestValues, this))
    }

    /**
     * Resets the paging manager's page number before rebuilding, so loading starts again from the
     * first page.
     */
    fun resetLoaded() {
        resetService()
        refresh()
    }
}
