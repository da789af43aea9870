/*
 * Collects a user's in-progress orders and repeatable orders for a shop list screen, and uses
 * session, location and configuration checks to decide whether each list is fetched at all.
 * executeOrdersTask clears both shared lists, then runs two IO tasks through multiTask, each
 * filling one list. When both finish, it reports them together through the callback; on an
 * exception it calls onOrdersContinue on the main dispatcher instead.
 * executeRepeatableOrderDetailsTask records a tracking event for the click and then hands the
 * request to the details task.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.google.common.base.Strings
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.multiTask
import com.renretix.managers.wrappers.RepeatOrderTrackingWrapper
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.models.models.utils.BusinessType
import com.renretix.orderstatus.services.repositories.order.OrderInProgressRepository
import com.renretix.presenters.common.GetRepeatableOrderDetailsTask
import com.renretix.presenters.common.callback.GetRepeatableOrderDetailsTaskCallback
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.services.repeatorder.RepeatableOrdersRepository
import com.renretix.shoplist.ui.presenter.callbacks.GetOrdersTaskCallback
import com.renretix.shoplist.ui.presenter.tasks.GetOrdersTask
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch

class OrdersManager(
    private val repeatableOrderDetailsTask: GetRepeatableOrderDetailsTask,
    internal val session: Session,
    private val currentState: CurrentState,
    private val repeatOrderTrackingWrapper: RepeatOrderTrackingWrapper,
    internal val orderRepository: OrderInProgressRepository,
    internal val repeatableOrdersRepository: RepeatableOrdersRepository,
    configurationRepository: ConfigurationRepository,
    private val locationDataRepository: LocationDataRepository
) {

    private val hasChainDeepLink get() = session.deepLink?.type == DeepLinkType.DEEPLINK_CHAIN
    /**
     * True only when a home address exists and its point is neither null nor empty.
     */
    private val hasHomeAddressWithPoint get() = locationDataRepository.homeAddress != null && !Strings.isNullOrEmpty(locationDataRepository.homeAddress?.point)

    val orderInProgressList: MutableList<OrderInProgress> = ArrayList()
    val repeatableOrders: MutableList<RepeatOrderBasicInfo> = ArrayList()
    private var enableWhiteLabel: Boolean = false

    init {
        // The flag is read once at construction, so a later configuration change does not affect
        // this instance.
        enableWhiteLabel = configurationRepository.enabled("orderStatus", true)
    }

    internal fun shouldShowOrderStatus(): Boolean =
        enableWhiteLabel && session.hasUserHash() && currentState.fwfOrderStatus

    /**
     * All five conditions must hold. The last one compares with false, so a null selected country
     * hides the widget, and so does a country that searches by area.
     */
    internal fun shouldShowRepeatOrderWidget(currentVertical: String) =
        session.hasUserHash() &&
        hasHomeAddressWithPoint &&
        (currentVertical == BusinessType.RESTAURANT.value || currentVertical == "LAUNCHER") &&
        !hasChainDeepLink &&
        locationDataRepository.selectedCountry?.hasSearchForAreas() == false

    var orderId = 0L
        private set

    fun clear() {
        repeatableOrders.clear()
        orderInProgressList.clear()
    }

    fun executeOrdersTask(currentVertical: String, point: String, callback: GetOrdersTaskCallback?) {
        multiTask<Unit>(DispatcherType.MAIN) {
            onPreExecution {
                // Runs before either task, so results from an earlier call are not kept and
                // appended to.
                clear()
            }

            onException {
                // On failure the callback gets onOrdersContinue instead of onOrdersSuccess, posted
                // on the main dispatcher.
                launchTask(dispatcherType = DispatcherType.MAIN) {
                    callback?.onOrdersContinue()
                }
            }

            task(dispatcherJob = DispatcherType.IO) {
                if (shouldShowRepeatOrderWidget(currentVertical)) {
                    // point is "latitude,longitude"; missing parts become empty strings
                    val (lat, lon) = point.split(",").let { it.getOrElse(0) { "" } to it.getOrElse(1) { "" } }
                    repeatableOrders.addAll(repeatableOrdersRepository.getOrdersInProgress(lat, lon))
                }
            }

            task(dispatcherJob = DispatcherType.IO) {
                if (shouldShowOrderStatus()) {
                    // Wait for the repository's answer (or its failure) so onFinishExecution reports the
                    // full list once.
                    val ordersLoaded = CountDownLatch(1)
                    // The error path also counts down, so a failed request leaves the list empty
                    // instead of leaving await waiting for a success that never comes.
                    orderRepository.getOrdersInProgress(session.userId, onError = { ordersLoaded.countDown() }) {
                        orderInProgressList.addAll(it)
                        ordersLoaded.countDown()
                    }
                    ordersLoaded.await()
                }
            }
            onFinishExecution {
                // Both lists are always passed; a list whose show condition was false stays empty
                // after clear.
                callback?.onOrdersSuccess(GetOrdersTask.ResponseValue(orderInProgressList, repeatableOrders))
            }
        }
    }

    fun executeRepeatableOrderDetailsTask(order: RepeatOrderBasicInfo,
                                          position: Int,
                                          currentVertical: String?,
                                          callback: GetRepeatableOrderDetailsTaskCallback?): Disposable? {
        // Tracking runs before the request starts, so the click is recorded even if fetching the
        // details fails.
        repeatOrderTrackingWrapper.trackRepeatOrderClick(order, position, currentVertical)
        return repeatableOrderDetailsTask.execute(
            GetRepeatableOrderDetailsTask.RequestValues(order.id, order.resto.id.toInt().toLong()),
            callback
        )
    }

    /**
     * Returns the current orderId and resets it to 0, so a second call with no new assignment in
     * between returns 0.
     */
    fun requestOrderId(): Long {
        val tempId: Long = orderId
        orderId = 0
        return tempId
    }
}
