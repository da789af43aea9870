/*
 * Drives the order receipt screen. start shows loading, reads three feature flags, then getReceipt
 * fetches the rider tip label when enabled and only afterwards runs the receipt task, whose
 * onReceiptSuccess fills the view. The flags and riderTip live in fields written by the flag
 * callbacks and the tip task and read later by onReceiptSuccess, so initPresenter must set the
 * order fields before start runs. For confirmed, dispatched or arrived orders it also asks the
 * alliances repository for generated loyalty benefits and shows a note. dropView detaches the view
 * and clears the scheduled tasks.
 */
package com.renretix.presenters.orderstatus.receipt

import com.renretix.R
import com.renretix.baseui.deprecated.presenter.BasePresenter
import com.renretix.commons.flows.tips.TipOrderRepository
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.multiTask
import com.renretix.converters.orderstatus.receipt.OrderStatusReceiptConverter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusTrackingWrapper
import com.renretix.loyalties.presenters.LoyaltyPrograms
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.orderstatus.OrderStatusReceipt
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.presenters.orderstatus.receipt.callback.OrderStatusReceiptTaskCallback
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.repositories.AlliancesRepository
import com.renretix.tips.businesslogic.entities.TipsFwfFeatures
import java.util.Locale
import org.koin.core.inject

class OrderStatusReceiptPresenter(session: Session, taskScheduler: TaskScheduler) : BasePresenter(session, taskScheduler), OrderStatusReceiptInterface.Presenter<OrderStatusReceiptInterface.View>, OrderStatusReceiptTaskCallback, PeyaKoinComponent {

    private var flagShowRiderTip = false
    private var view: OrderStatusReceiptInterface.View? = null
    private val tipsRepository: TipOrderRepository by inject()
    private val allianceRepository: AlliancesRepository by inject()
    private val orderStatusReceiptTask: OrderStatusReceiptTask by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val converter: OrderStatusReceiptConverter by inject()
    private val trackingWrapper: OrderStatusTrackingWrapper by inject()
    /**
     * The lateinit strings are set only in initPresenter; calling start directly and reaching
     * onReceiptSuccess without them would throw on first read.
     */
    private lateinit var orderDate: String
    private lateinit var businessType: String
    private lateinit var shopName: String
    private var orderStatusReceipt: OrderStatusReceipt? = null
    internal var riderTip: String? = null
    internal var flagCashBackDetail = false
    internal var flagPaymentBreakdown = false
    internal var orderId: Long? = null
    internal var orderStatus: String? = null

    private fun checkFlagEnabled(): Boolean {
        // True only when the program's id equals this exact literal.
        return LoyaltyPrograms.AEROLINEAS_ARGENTINAS.id == "AEROLINEAS_ARGENTINAS"
    }

    internal fun executeGetSubscriptionTask() {
        if (checkFlagEnabled())
            // Only the first callback is given; it destructures a pair and shows the note only
            // when generated is true, with the benefit name lowercased in the default locale.
            allianceRepository.getBenefitsGenerated(orderId.toNotNullable(), { (generated, benefit) ->
                if (generated) {
                    view?.showCustomViewNote(R.string.loyalty_miles_generated_with, benefit.benefit, benefit.benefitName.lowercase(Locale.getDefault()), benefit.programName)
                }
            }, null, null)
    }

    override fun dropView() {
        this.view = null
        // Clearing the scheduler also drops the receipt task disposable added in
        // executeOrderStatusReceiptTask, so no callback runs into a stale screen.
        taskScheduler.clear()
    }

    internal fun executeOrderStatusReceiptTask(orderId: Long) {
        // Passing this as the callback routes results to onReceiptSuccess or onError; the country
        // comes from the location repository at call time.
        orderStatusReceiptTask.execute(
                OrderStatusReceiptTask.RequestValue(orderId, locationDataRepository.countryId),
                this
        ).let { disposable ->
            taskScheduler.add(disposable)
        }
    }

    override fun getReceipt(orderId: Long) {
        // onFinishExecution runs after the tip task, so riderTip is already set when the receipt
        // task's success reads it.
        multiTask {
            task {
                // With the flag off riderTip keeps its previous value, null on first load.
                if (flagShowRiderTip) riderTip = tipsRepository.getOrderTipLabel(orderId)
            }
            onFinishExecution {
                executeOrderStatusReceiptTask(orderId)
            }
        }
    }

    override fun initPresenter(view: OrderStatusReceiptInterface.View, orderId: Long, orderStatus: String, shopName: String, businessType: String, orderDate: String) {
        this.orderId = orderId
        this.orderStatus = orderStatus
        this.shopName = shopName
        this.businessType = businessType
        this.orderDate = orderDate
        // start must come last: its after block reads orderId and orderStatus set above.
        this.start(view)
    }

    override fun onClickBack() {
        this.trackingWrapper.sendEventOrderDetailsClosed(this.orderStatusReceipt)
        this.view?.onClickBack()
    }

    override fun onError(error: ErrorDialogConfiguration, retriableCommand: Retriable) {
        view?.hideLoading()
        view?.onError(error, retriableCommand)
    }

    override fun onPreRetry() {
        view?.showLoading()
    }

    override fun onReceiptSuccess(responseValue: OrderStatusReceipt) {
        // Tracking runs before orderStatusReceipt is stored, so onClickBack still sends the
        // previous receipt if pressed in between.
        this.trackingWrapper.sendEventOrderDetailsLoaded(responseValue, locationDataRepository.currency, shopName, businessType, orderDate)
        orderStatusReceipt = responseValue
        view?.apply {
            hideLoading()
            onLoadReceiptItems(responseValue.details)
            onLoadReceiptTickets(converter.getReceiptTickets(responseValue.totalDetails))
            // A null tip, from the flag being off or no label, becomes an empty string for the
            // view.
            onLoadRiderTip(riderTip ?: "")
            // The two footer flags come from the feature callbacks in start.
            onLoadFooterinfo(converter.getFooterInfo(responseValue), flagPaymentBreakdown, flagCashBackDetail)
        }
    }

    override fun start(view: OrderStatusReceiptInterface.View?) {
        this.view = view
        view?.showLoading()
        // Each get callback stores one flag; after runs once they are read, so getReceipt sees
        // flagShowRiderTip. For status "DISPATCHED" orderConfirmed is true and the benefits
        // request also starts.
        fwfExecutor.getFeatures(true) {
            val tipsFeature = TipsFwfFeatures.TIPS_ORDER_RECEIPT
            get(tipsFeature.feature, tipsFeature.default) {
                flagShowRiderTip = isEnabled
            }
            get(Features.ANDROID_ORDER_DETAIL_PAYMENT_BREAKDOWN.value, false) {
                flagPaymentBreakdown = isEnabled
            }
            get(Features.ANDROID_ORDER_DETAIL_CASHBACK.value, false) {
                flagCashBackDetail = isEnabled
            }
            after {
                getReceipt(orderId.toNotNullable())
                if (orderConfirmed(orderStatus)) executeGetSubscriptionTask()
            }
        }
    }

    internal fun orderConfirmed(orderStatus: String?): Boolean {
        // Exact, case-sensitive match; null or "confirmed" yields false.
        return orderStatus == "CONFIRMED" || orderStatus == "DISPATCHED" || orderStatus == "ARRIVED"
    }

    /**
     * Left empty, so this presenter does nothing when that error is reported.
     */
    override fun processUnavailableError() {}
}
