/*
 * Shows a horizontal carousel of the user's current orders, with a shimmer placeholder while the
 * orders load. The view model is taken from the ViewModelStoreOwner behind the ViewModelAccessor
 * delegate's lifecycleOwner. Its orderStatusViewState is observed as soon as the view is
 * constructed. getCurrentOrders starts the shimmer and asks the view model for orders. The
 * observed state then either fills the injected adapter and fades the carousel in, or hides the
 * carousel. An empty order list also triggers the action set through setRequestUpdateAction.
 */
package com.renretix.orderstatus.view.customviews.orderscarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.mvvm.ViewModelAccessor
import com.renretix.baseui.components.mvvm.ViewModelInjector
import com.renretix.baseui.components.views.ShimmerFrameLayout
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.viewmodels.OrdersCarouselViewModel
import com.renretix.orderstatus.utils.animation.ViewAnimationHandler
import com.renretix.orderstatus.utils.helper.OrderStatusViewState
import com.renretix.orderstatus.view.adapter.orderscarousel.OrdersCarouselAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.inject

class OrdersCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), PeyaKoinComponent, ViewModelAccessor by ViewModelInjector(context) {

    private lateinit var rvOrdersCarousel: RecyclerView

    private lateinit var shimmerViewLoading: ShimmerFrameLayout

    /**
     * Defaults to a no-op, so an empty order list just hides the view until a host sets an action.
     */
    private var onRequestUpdate: () -> Unit = {}

    private val ordersCarouselAdapter: OrdersCarouselAdapter by inject()

    /**
     * init reads this property through initViewModel, so it resolves during construction. If the
     * lifecycleOwner is not a ViewModelStoreOwner at that point, require throws
     * IllegalArgumentException and the view cannot be created.
     */
    private val viewModel: OrdersCarouselViewModel by lazy {
        require(lifecycleOwner is ViewModelStoreOwner) { "This LifeCycleOwner is not a ViewModelStoreOwner" }
        (lifecycleOwner as ViewModelStoreOwner).getViewModel(OrdersCarouselViewModel::class)
    }

    private val viewAnimationHandler: ViewAnimationHandler by inject()

    init {
        LayoutInflater.from(context).inflate(R.layout.order_status_orders_carousel_layout, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(context.resources.getColor(R.color.transparent))

        // Both views are looked up before initViewModel, so the observer can use these lateinit
        // fields.
        rvOrdersCarousel = findViewById(R.id.rv_orders_carousel)
        shimmerViewLoading = findViewById(R.id.shimmer_view_loading)
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.orderStatusViewState.observe {
            // Every emitted state reveals the inner container, including states that fall through
            // to the else branch.
            findViewById<LinearLayout>(R.id.container).setVisible()
            when (it) {
                is OrderStatusViewState.LoadCurrentOrders -> {
                    // With orders present, the adapter is initialised before being attached, and
                    // the list returns to the first item so each reload starts at the beginning.
                    if (it.orders.isNotEmpty()) {
                        ordersCarouselAdapter.init(it.orders)
                        rvOrdersCarousel.adapter = ordersCarouselAdapter
                        rvOrdersCarousel.scrollToPosition(FIRST_POSITION)
                        setVisible()
                        shimmerViewLoading.setVisible(false)
                        shimmerViewLoading.stopShimmerAnimation()
                        viewAnimationHandler.fadeIn(this)
                    } else {
                        // With no orders, the carousel collapses and the host's update action
                        // runs. The shimmer visibility is left as it was.
                        setGone()
                        onRequestUpdate.invoke()
                    }
                }
                is OrderStatusViewState.HandleOrderCarouselError -> {
                    // On error, the shimmer animation stops but its visibility is not changed
                    // here.
                    setGone()
                    shimmerViewLoading.stopShimmerAnimation()
                }
                is OrderStatusViewState.ShowLoadingCardsOrderStatusView -> {
                    showLoadingView()
                }
                else -> {
                    // Event not needed to be handled on this view
                }
            }
        }
    }

    private fun showLoadingView() {
        shimmerViewLoading.setVisible(true)
        shimmerViewLoading.startShimmerAnimation()
    }

    fun getCurrentOrders() {
        // The shimmer is shown before the request so that loading is visible even before the view
        // model emits a loading state.
        showLoadingView()
        viewModel.getCurrentOrders()
    }

    fun setRequestUpdateAction(requestUpdate: () -> Unit) {
        onRequestUpdate = requestUpdate
    }

    companion object {
        private const val FIRST_POSITION = 0
    }
}
