/*
 * Shows a map of a single order in its own screen, with a close button and a title set to the
 * vendor name. createAndLaunchInstance packs the order id and vendor name into intent extras, and
 * onCreate reads those same keys back. onCreate then titles the toolbar and asks the controller to
 * place a map fragment for that order into the frame. A timer runs while the screen is resumed and
 * pauses when it is paused. When the screen is destroyed, the total visible time is sent as a
 * close event for the map view.
 */
package com.renretix.orderstatus.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.ext.getKoin
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.navigation.OrderStatusController
import com.renretix.orderstatus.businesslogic.tracking.OrderStatusTrackingHandler
import com.renretix.orderstatus.databinding.OrderStatusOrderTrackingMapLayoutBinding
import com.renretix.orderstatus.utils.helper.TimerCounter
import com.renretix.orderstatus.view.fragments.OrderStatusMapFragment

import kotlin.LazyThreadSafetyMode

class OrderTrackingMapActivity : OrderStatusBaseActivity<OrderStatusOrderTrackingMapLayoutBinding>(),
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    /**
     * Each dependency is fetched from Koin on first use. The NONE mode skips locking, so these
     * fields must only be read from the main thread.
     */
    private val orderStatusController: OrderStatusController by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<OrderStatusController>()
    }
    private val timerCounter: TimerCounter by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<TimerCounter>()
    }
    private val orderStatusTrackingHandler: OrderStatusTrackingHandler by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<OrderStatusTrackingHandler>()
    }

    override fun getLayoutResourceId(): Int = R.layout.order_status_order_tracking_map_layout

    override fun onCreate(savedInstanceState: Bundle?, binding: OrderStatusOrderTrackingMapLayoutBinding) {
        // If the extra is missing, the order id becomes 0 and is still passed to the map fragment.
        val orderId = intent.getLongExtra(ARG_ORDER_ID, DEFAULT_ORDER_ID)
        configureToolbar(intent.getStringExtra(ARG_VENDOR_NAME).toNotNullable())
        loadOrderStatusMap(orderId)
    }

    private fun configureToolbar(vendorName: String) {
        findViewById<CustomPrimaryToolbar>(R.id.toolbar_order_tracking).apply {
            setNavigationIcon(R.drawable.ic_close_order_status)
            setNavigationContentDescription(R.string.action_close)
            setTitle(vendorName)
            // The activity handles its own navigation clicks, so the close icon ends up calling
            // onNavigationIconClick.
            setNavigationClickListener(this@OrderTrackingMapActivity)
        }
    }

    override fun onNavigationIconClick() {
        // Finishing the screen leads to onDestroy, which is where the close event is sent.
        finish()
    }

    private fun loadOrderStatusMap(orderId: Long) {
        orderStatusController.loadOrderStatusFragment(supportFragmentManager, R.id.fl_order_tracking_map,
            OrderStatusMapFragment.newInstance(orderId))
    }

    override fun onResume() {
        super.onResume()
        // The timer is marked active from onResume and resigns in onPause; the close event reports
        // the total time it accumulates.
        timerCounter.onDidBecomeActive()
    }

    override fun onPause() {
        super.onPause()
        timerCounter.onWillResignActive()
    }

    override fun onDestroy() {
        // onPause has already run by this point, so the last active period is stopped before the
        // total is read. The event is sent before the superclass tears down.
        orderStatusTrackingHandler.sendViewMapCloseEvent(timerCounter.totalElapsedTime.toString())
        super.onDestroy()
    }

    companion object {

        private const val DEFAULT_ORDER_ID = 0L
        private const val ARG_ORDER_ID = "arg_order_id"
        private const val ARG_VENDOR_NAME = "arg_vendor_name"
        /**
         * The keys written here must match the ones read in onCreate, or the map will open for
         * order 0 without a title.
         */
        fun createAndLaunchInstance(context: Context, orderId: Long, vendorName: String) {

            val intent = Intent(context, OrderTrackingMapActivity::class.java)
            intent.apply {
                putExtras(
                    Bundle().apply {
                        putLong(ARG_ORDER_ID, orderId)
                        putString(ARG_VENDOR_NAME, vendorName)
                    }
                )
                // This flag allows the screen to be started from a context that is not an
                // activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
