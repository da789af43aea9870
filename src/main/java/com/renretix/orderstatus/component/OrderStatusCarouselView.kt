/*
 * Shows a carousel of the user's current orders, driven by the state that the injected
 * OrdersCarouselViewModel emits. The init block registers a state observer once. After that,
 * renderer asks the view model for orders, and each state it emits comes back through that
 * observer. A loading state starts the shimmer placeholder, a non-empty order list binds the
 * adapter and fades the container in, and an empty list or an error hides the component. Both
 * lifecycle owners come from the constructor Context, which must be a LifecycleOwner.
 */
package com.renretix.orderstatus.component

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.components.views.ShimmerFrameLayout
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.lifecycle.ComponentViewModelAccessor
import com.renretix.core.backendframework.ui.lifecycle.eventBus
import com.renretix.core.backendframework.ui.view.DataBindingView
import com.renretix.core.backendframework.viewmodels.ComponentEventViewModel
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.viewmodels.OrdersCarouselViewModel
import com.renretix.orderstatus.databinding.OrderStatusOrdersCarouselLayoutBinding
import com.renretix.orderstatus.utils.animation.ViewAnimationHandler
import com.renretix.orderstatus.utils.helper.OrderStatusViewState
import com.renretix.orderstatus.view.adapter.orderscarousel.OrdersCarouselAdapter
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

internal class OrderStatusCarouselView<M : Component> @JvmOverloads constructor(
    container: ViewGroup,
    attachToRoot: Boolean = true,
    private val context: Context
) : DataBindingView<M, OrderStatusOrdersCarouselLayoutBinding>(
    container = container,
    layout = R.layout.order_status_orders_carousel_layout,
    attachToRoot = attachToRoot
), ComponentViewModelAccessor {
    /**
     * Invoked when a load returns no orders; it starts as a no-op lambda.
     */
    private var onRequestUpdate: () -> Unit = {}

    private val ordersCarouselAdapter: OrdersCarouselAdapter by inject()
    private val viewModel: OrdersCarouselViewModel by inject()
    private val viewAnimationHandler: ViewAnimationHandler by inject()

    private val eventViewModel: ComponentEventViewModel by inject { parametersOf(eventBus) }

    companion object {
        /**
         * Each successful load scrolls back here so the carousel opens on its first card.
         */
        private const val FIRST_POSITION = 0
    }

    init {
        // The observer is registered at construction, before renderer can trigger a load, so no
        // emitted state is missed by this view.
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.orderStatusViewState.viewObserve {
            with(viewDataBinding) {
                when (it) {
                    is OrderStatusViewState.LoadCurrentOrders -> {
                        // An empty list hides both the container and the root instead of showing
                        // an empty carousel.
                        if (it.orders.isNotEmpty()) {
                            ordersCarouselAdapter.init(it.orders)
                            rvOrdersCarousel.adapter = ordersCarouselAdapter
                            // The same RecyclerView is reused across loads, so its old scroll
                            // position is reset here.
                            rvOrdersCarousel.scrollToPosition(FIRST_POSITION)
                            container.setVisible()
                            root.setVisible()
                            viewDataBinding.shimmerViewLoading.setVisible(false)
                            // A failed cast or stop call is caught and discarded, so the
                            // visibility changes above still stand.
                            try {
                                (viewDataBinding.shimmerViewLoading as ShimmerFrameLayout).stopShimmerAnimation()
                            } catch (exception: Exception) {
                                exception.toString()
                            }
                            // This runs after the views are made visible, so the fade is applied
                            // to a shown container.
                            viewAnimationHandler.fadeIn(container)
                        } else {
                            container.setGone()
                            root.setGone()
                            onRequestUpdate()
                        }
                    }

                    is OrderStatusViewState.HandleOrderCarouselError -> {
                        // On error the shimmer is stopped but its visibility is not changed here;
                        // the whole component is hidden instead.
                        container.setGone()
                        root.setGone()
                        try {
                            (viewDataBinding.shimmerViewLoading as ShimmerFrameLayout).stopShimmerAnimation()
                        } catch (exception: Exception) {
                            exception.toString()
                        }
                    }

                    is OrderStatusViewState.ShowLoadingCardsOrderStatusView -> {
                        showLoadingView()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun showLoadingView() {
        // The cast sits outside the try, so only the start and visibility calls are guarded.
        val shimmerLayout = viewDataBinding.shimmerViewLoading as ShimmerFrameLayout
        try {
            shimmerLayout.startShimmerAnimation()
            shimmerLayout.setVisible()
        } catch (exception: Exception) {
            exception.toString()
        }
    }

    /**
     * Child components share the root owner, so they follow the host's lifecycle.
     */
    override val childLifecycleOwner: LifecycleOwner get() {
        return rootLifecycleOwner
    }

    /**
     * The component argument is not read; every render starts a fresh fetch of current orders.
     */
    override fun renderer(component: M) {
        getCurrentOrders()
    }

    fun getCurrentOrders() {
        viewModel.getCurrentOrders()
    }

    override val rootLifecycleOwner: LifecycleOwner get() {
        return try {
            // A Context that is not a LifecycleOwner rethrows ClassCastException with an
            // explanatory message.
            context as LifecycleOwner
        } catch (exception: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid LifecycleOwner")
        }
    }
}
