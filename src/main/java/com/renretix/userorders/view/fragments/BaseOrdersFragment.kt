/*
 * Shows a user's orders as a base fragment that subclasses complete by assigning ordersViewModel,
 * because initViewModel here is empty while onCreateView binds that view model at once. The view
 * model's navigation LiveData links the two sides: the fragment posts NavigationEvent codes into
 * it for refreshes and closed shops, and observes it for progress, error and swipe-direction
 * events. Row click handlers lead to the repeat, tracking, review and detail flows. A progress
 * dialog is shown whenever work starts and is cancelled on errors, repeat dialogs, pager swipes
 * and onStop.
 */
package com.renretix.userorders.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.renretix.R
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.activities.dialogs.RetriableErrorDialog
import com.renretix.baseui.components.layoutmanager.NpaLinearLayoutManager
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.databinding.OrdersFragmentBinding
import com.renretix.di.ext.getKoin
import com.renretix.extensions.ContextUtils
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.userorders.view.activities.OrdersActivity
import com.renretix.userorders.view.utils.UserOrdersDialogManager
import com.renretix.userorders.view.utils.isTrackeable
import com.renretix.userorders.viewmodels.BaseOrdersViewModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Open so that subclasses such as FragmentOrdersPending can set ordersViewModel and type before
 * onCreateView and onViewCreated read them.
 */
open class BaseOrdersFragment : BaseMVVMFragment<OrdersFragmentBinding>() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var ordersBinding: OrdersFragmentBinding
    /**
     * Never assigned in this class, so a subclass must set it before onCreateView binds it into
     * the layout.
     */
    internal lateinit var ordersViewModel: BaseOrdersViewModel

    /**
     * Resolved from Koin on first use; with NONE there is no locking, so the first read must come
     * from a single thread.
     */
    private val reviewFlows: ReviewFlows by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ReviewFlows>()
    }

    /**
     * Filled by initializeInjector and used by the two repeat dialogs.
     */
    @Inject
    lateinit var userOrdersDialogManager: UserOrdersDialogManager

    /**
     * Reset to false at the start of every swipe refresh.
     */
    var isRealResult: Boolean = false

    /**
     * Sent as the reminder channel whenever a review is started from a row.
     */
    private val ORGANIC_CHANNEL = "organic"
    internal val PUSH_CHANNEL = "push"

    /**
     * Empty by default; it is copied into the view model in onViewCreated and refreshInfo, and
     * passed to the order detail navigation.
     */
    var type: String = ""

    /**
     * Resets the view model's loaded state before posting the event, and setting value requires
     * the main thread.
     */
    private fun callSwipeRefresh(code: Int, message: String?) {
        ordersViewModel.resetLoaded()
        ordersViewModel.navigation.value = NavigationEvent(code, message)
    }

    private fun initRecyclerView() {
        ordersBinding.ordersRecyclerView.setHasFixedSize(true)
        // NpaLinearLayoutManager takes the place of a plain linear manager; setHasFixedSize means
        // item changes do not resize the list itself.
        ordersBinding.ordersRecyclerView.layoutManager = NpaLinearLayoutManager(ordersBinding.ordersRecyclerView.context)
    }

    private fun initSwipeToRefresh() {
        ordersBinding.ordersSwipeRefreshLayout.setColorSchemeResources(
            R.color.red, R.color.red,
            R.color.red, R.color.red
        )

        // Only top pulls are enabled until the view model posts code 6, which switches the
        // direction to BOTH.
        ordersBinding.ordersSwipeRefreshLayout.direction = SwipyRefreshLayoutDirection.TOP
        ordersBinding.ordersSwipeRefreshLayout.setOnRefreshListener { direction: SwipyRefreshLayoutDirection ->
            isRealResult = false
            // Progress is shown first, and every branch that does not refresh cancels it.
            showProgressDialog()

            // The library spinner is stopped at once, so the progress dialog alone shows that
            // loading is in progress.
            if (ordersBinding.ordersSwipeRefreshLayout.isRefreshing) {
                ordersBinding.ordersSwipeRefreshLayout.isRefreshing = false
            }

            if (direction == SwipyRefreshLayoutDirection.TOP) {
                // A pager swipe flagged by the activity runs no refresh, and the flag is consumed;
                // the cast assumes the host is OrdersActivity.
                if (!(activity as OrdersActivity).pagerSwipe) {
                    refreshInfo()
                } else {
                    cancelProgressDialog()
                    (activity as OrdersActivity).pagerSwipe = false
                }
            } else {
                // A bottom pull, which is only possible after code 6, loads nothing here.
                cancelProgressDialog()
            }
        }
    }

    /**
     * Pending-orders fragments post code 36 and all others post 39, each after syncing type and
     * passing an empty string as the event data.
     */
    fun refreshInfo() {
        if (this is FragmentOrdersPending) {
            ordersViewModel.type = type
            callSwipeRefresh(36, "")
        } else {
            ordersViewModel.type = type
            callSwipeRefresh(39, "")
        }
    }

    private fun subscribeUIEvents() {
        // The observer is tied to the view lifecycle, so it detaches when the view is destroyed;
        // codes other than 1, 5 and 6 are ignored.
        ordersViewModel.navigation.observe(viewLifecycleOwner, Observer { navigationEvent ->
            when (navigationEvent.code) {
                1 -> {
                    showProgressDialog()
                }
                5 -> {
                    // Code 5 data must be a HashMap that holds an ErrorDialogConfiguration under
                    // error and a Retriable under retriableCommand, or these casts throw.
                    val data: HashMap<*, *> = navigationEvent.data as HashMap<*, *>
                    val error = data["error"] as ErrorDialogConfiguration
                    val retriableCommand = data["retriableCommand"] as Retriable
                    cancelProgressDialog()
                    onError(error, retriableCommand)
                }
                6 -> {
                    ordersBinding.ordersSwipeRefreshLayout.direction = SwipyRefreshLayoutDirection.BOTH
                }
            }
        })
    }

    /**
     * Left empty so that a subclass can supply ordersViewModel.
     */
    override fun initViewModel() {
        //Viewmodel initialization in sub-class.
    }

    /**
     * A closed shop, or one that will open later, posts code 35 with the order; only an open shop
     * starts the repeat with progress shown.
     */
    fun onRepeatButtonItemClick(order: OrdersListData) {
        if (order.shop.isClosed) {
            ordersViewModel.navigation.value = NavigationEvent(35, order)
        } else {
            if (order.shop.willOpenLater()) {
                ordersViewModel.navigation.value = NavigationEvent(35, order)
            } else {
                showProgressDialog()
                ordersViewModel.repeatOrder(order)
            }
        }
    }

    fun onTrackButtonItemClick(order: OrdersListData) {
        gotoOrderStatusMap(order.orderId, order.shop.id, order.shop.businessType.value)
    }

    fun onCommentButtonItemClick(order: OrdersListData) {
        // Tracked orders do nothing. Otherwise the order is sent for review when it accepts one
        // and has none, or shown when it accepts none and already has one, and the other two
        // combinations do nothing.
        if (!order.isTrackeable) {
            //Can send
            if (order.isAcceptsReview && order.review == null) {
                gotoSendReview(order, (activity as OrdersActivity).isPush, ORGANIC_CHANNEL)
            } else {
                //Can only see
                if (!order.isAcceptsReview && order.review != null) {
                    goToSeeReview(order)
                }
            }
        }
    }

    /**
     * A plain message dialog, tagged in the child fragment manager by its class name.
     */
    fun onDisabledReviewClick() {
        val dialog = CustomDialogFragment.newInstance(
            CustomDialogConfiguration()
                .setMessage(getString(R.string.my_orders_time_elapsed))
        )
        dialog.show(childFragmentManager, CustomDialogFragment::class.java.name)
    }

    fun onDetailOrderClick(order: OrdersListData) {
        gotoOrderDetail(order)
    }

    fun onError(error: ErrorDialogConfiguration, retriableCommand: Retriable) {
        val errorDialog = RetriableErrorDialog.newInstance(error)
        // The dialog keeps the Retriable so that a retry reruns the failed command.
        errorDialog.setRetriable(retriableCommand)
        errorDialog.show(childFragmentManager, RetriableErrorDialog::class.java.name)
    }

    fun processEmptyUI() {
        // The empty layout is found by id, not through the binding, so the cast fails if that view
        // is not a LinearLayout, and requireView throws once the view is gone.
        val emptyLayout = this.requireView().findViewById<View>(R.id.orders_empty_layout_fragment) as LinearLayout
        emptyLayout.visibility = View.VISIBLE
        ordersBinding.ordersRecyclerView.visibility = View.GONE
    }

    fun processShowList() {
        val emptyLayout = this.requireView().findViewById<View>(R.id.orders_empty_layout_fragment) as LinearLayout
        emptyLayout.visibility = View.GONE
        ordersBinding.ordersRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Progress is hidden while the dialog is open and shown again when it finishes, just before
     * the repeat order details open.
     */
    fun openPositionDialog(repeatableOrder: RepeatableOrder) {
        cancelProgressDialog()
        userOrdersDialogManager.loadDialog(
            childFragmentManager, repeatableOrder, true,
            object : UserOrdersDialogManager.UserOrdersPositionDialogListener {
                override fun onFinishPositionDialog(repeatableOrder: RepeatableOrder) {
                    showProgressDialog()
                    gotoRepeatOrderDetails(repeatableOrder)
                }
            }
        )
    }

    /**
     * A confirmed order goes back through repeatOrder, the same path as an open shop in
     * onRepeatButtonItemClick.
     */
    fun openTimeAndCloseDialog(order: OrdersListData) {
        cancelProgressDialog()
        userOrdersDialogManager.loadDialog(
            childFragmentManager, order,
            object : UserOrdersDialogManager.UserRepeatOrdersDialogListener {
                override fun onFinishPreOrderDialog(orderFinish: OrdersListData) {
                    showProgressDialog()
                    ordersViewModel.repeatOrder(orderFinish)
                }
            }
        )
    }

    /**
     * A missing shop logo is passed on as an empty string.
     */
    fun gotoSendReview(selectedOrder: OrdersListData, pushReceived: Boolean, reviewReminderChannel: String) {
        with(selectedOrder) {
            reviewFlows.goToReviewOrder(
                requireActivity(), this.orderId, this.registeredDate,
                this.restaurantName,
                this.shop?.logo ?: "", reviewReminderChannel, pushReceived
            )
        }
    }

    fun goToSeeReview(order: OrdersListData) {
        // The session deep link hash wins; for example, a null deep link with a review hash gives
        // the review hash, and with neither the hash is empty.
        val orderHash = ordersViewModel.session.getDeepLink()?.orderHash ?: order.review?.orderHash ?: ""
        // A host that is not OrdersActivity yields isPush false here instead of a cast exception.
        reviewFlows.goToSeeReviewOpinion(
            requireActivity(),
            orderHash, order.registeredDate ?: "",
            (activity as? OrdersActivity)?.isPush ?: false
        )
    }

    fun gotoOrderStatusMap(orderId: Long, shopId: Long, businessType: String) {
        // The order of the arguments changes here, since the navigation call takes the shop id
        // before the order id.
        ordersViewModel.navigationUtils.gotoOrderStatusMap(activity, shopId, orderId, businessType)
    }

    fun gotoRepeatOrderDetails(repeatableOrder: RepeatableOrder) {
        ordersViewModel.navigationUtils.gotoRepeatOrderDetails(activity, repeatableOrder, false)
    }

    fun gotoOrderDetail(selectedOrder: OrdersListData) {
        // Passes the fragment's type and two empty strings together with the order id and
        // registration date.
        ordersViewModel.navigationUtils.gotoOrderStatusReceipt(activity, selectedOrder.orderId, type, String.empty(), String.empty(), selectedOrder.registeredDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        ordersBinding = OrdersFragmentBinding.inflate(inflater, container, false)
        // The subclass must already have set ordersViewModel by this point.
        ordersBinding.orders = ordersViewModel
        return ordersBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ordersViewModel.type = type
        // The swipe listener is set up before the event subscription, which uses
        // viewLifecycleOwner, available from onViewCreated on.
        initSwipeToRefresh()
        initRecyclerView()
        subscribeUIEvents()
    }

    /**
     * Left empty because navigation events are handled by the observer in subscribeUIEvents.
     */
    override fun navigation(event: NavigationEvent<*>) {
    }

    override fun getLayout() = R.layout.orders_fragment

    override fun initializeInjector() {
        // When no activity is attached, injection is skipped and userOrdersDialogManager stays
        // uninitialized.
        activity?.let { ContextUtils.getUiComponent(it)?.inject(this) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Progress appears once the host is created, and a code 5 error or onStop cancels it.
        showProgressDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 141 that ends with RESULT_OK triggers a refresh, and every other result is
        // ignored.
        if (requestCode == 141 && resultCode == Activity.RESULT_OK) {
            showProgressDialog()
            refreshInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets light status bar text on the host activity every time the fragment is created.
        StatusBarUtil.setStatusBarLightTextColor(activity)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps the progress dialog from outliving the stopped fragment.
        cancelProgressDialog()
    }
}
