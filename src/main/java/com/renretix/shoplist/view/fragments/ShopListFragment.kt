/*
 * Shows a paged two-column grid of UI components from an activity-shared view model, and times the
 * first load with a performance trace. The trace starts when the fragment attaches and gets the
 * business type when components arrive. It stops once the load states show that the first load has
 * settled. The view model's root state drives the progress bar, data submission and refresh, while
 * bus events become hide or refresh calls on the view model. The progress listener added in
 * onViewCreated is removed in onDestroyView, because the adapter belongs to the fragment and can
 * outlive each view.
 */
package com.renretix.shoplist.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renretix.performance.PeyaPerformance
import com.renretix.performance.businesslogic.PeyaTrace
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.adapters.PagingStateAdapter
import com.renretix.shoplist.alchemist.core.adapters.UiComponentPagedAdapter
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.root.DataBindingFragment
import com.renretix.shoplist.businesslogic.viewmodels.ShopListViewModel
import com.renretix.shoplist.databinding.FragmentShopListBinding
import com.renretix.shoplist.view.event.PagingRootState
import com.renretix.shoplist.view.event.ShopListEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

@FlowPreview
@ExperimentalCoroutinesApi
class ShopListFragment : DataBindingFragment<FragmentShopListBinding>(R.layout.fragment_shop_list) {

    /**
     * Koin's sharedViewModel scopes this to the host activity and passes the event bus as a
     * constructor parameter.
     */
    private val viewModel: ShopListViewModel by sharedViewModel { parametersOf(getEventBus()) }

    /**
     * Set to null after stopping, so a later putAttribute or stopTrace call does nothing.
     */
    private var shopListTrace: PeyaTrace? = null

    /**
     * Holds the exact lambda instance so onDestroyView can unregister it.
     */
    private var progressListener: ((CombinedLoadStates) -> Unit)? = null

    internal val adapter: UiComponentPagedAdapter<Component> by inject()

    /**
     * The footer's retry action delegates to the paged adapter's retry.
     */
    private val loadingAdapter: PagingStateAdapter by lazy { PagingStateAdapter { adapter.retry() } }

    /**
     * All three observers use viewLifecycleOwner, so they must be set up after the view exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeRootStateAndShopListLoad()
        observeShoplistEvents()
        setupAdapterLoadStateListening()
    }

    private fun observeRootStateAndShopListLoad() = viewModel.state.observe(viewLifecycleOwner) { rootState ->
        when (rootState) {
            // This branch only shows the bar; the load-state listener hides it when refresh stops
            // loading.
            PagingRootState.Loading -> viewDataBinding.progressBar.visibility = View.VISIBLE
            is PagingRootState.Components -> {
                // Submission is tied to the fragment lifecycle, not the view lifecycle.
                adapter.submitData(lifecycle, rootState.components)
                // The attribute is recorded only if the trace is still running.
                shopListTrace?.putAttribute("businessType", rootState.businessType)
            }
            PagingRootState.Refresh -> {
                // Clears the pull-to-refresh spinner before the adapter starts its own reload.
                with(viewDataBinding.swipeRefreshLayout) { if (isRefreshing) isRefreshing = false }
                adapter.refresh()
            }
            else -> Unit
        }
    }

    private fun observeShoplistEvents() = viewModel.events.observe(viewLifecycleOwner) { event ->
        when (event) {
            is ShopListEvent.Hide -> viewModel.hideComponent(event.component)
            ShopListEvent.Retry -> viewModel.refresh()
            else -> Unit
        }
    }

    private fun setupAdapterLoadStateListening() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Emits only when the prepend state changes, and only after the source refresh has
            // finished.
            adapter.loadStateFlow
                .distinctUntilChangedBy { loadState -> loadState.prepend }
                .filter { loadState -> loadState.source.refresh is LoadState.NotLoading }
                .collect { loadState ->
                    if (loadState.append is LoadState.NotLoading && loadState.prepend.endOfPaginationReached) {
                        stopTrace()
                    }
                }
        }
    }

    private fun setupAnimation(progressBar: LottieAnimationView) {
        progressBar.apply {
            speed = PROGRESS_SPEED
            progress = PROGRESS
            repeatMode = LottieDrawable.RESTART
            // Configures speed, progress and restart mode, then stops any running playback.
            cancelAnimation()
        }
    }

    private fun setupSwipeToRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.run {
            setColorSchemeResources(R.color.red, R.color.red, R.color.red)
            // A pull only asks the view model to refresh; the spinner is reset when a Refresh root
            // state arrives.
            setOnRefreshListener {
                viewModel.refresh()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starting at attach means the trace also covers view creation and the first load.
        shopListTrace = PeyaPerformance.newTrace(SHOP_LIST_TRACE_NAME)
        shopListTrace?.start()
    }

    override fun onViewCreated(viewDataBinding: FragmentShopListBinding, savedInstanceState: Bundle?) {
        setupAnimation(viewDataBinding.progressBar)
        setupSwipeToRefresh(viewDataBinding.swipeRefreshLayout)
        viewDataBinding.listOfComponents.apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The adapter decides per position whether an item takes one span or both.
                    override fun getSpanSize(position: Int) = this@ShopListFragment.adapter.getSpan(position)
                }
            }
            adapter = this@ShopListFragment.adapter.withLoadStateFooter(loadingAdapter)
            // Keeps up to ten off-screen item views without rebinding them.
            setItemViewCacheSize(ITEM_CACHED)
        }
        val listener: (CombinedLoadStates) -> Unit = { loadStates ->
            viewDataBinding.progressBar.visibility =
                if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        }
        progressListener = listener
        adapter.addLoadStateListener(listener)
    }

    override fun onDestroyView() {
        // Without this, each recreated view would add another listener that refers to an old
        // binding.
        progressListener?.let { adapter.removeLoadStateListener(it) }
        progressListener = null
        super.onDestroyView()
    }

    internal fun stopTrace() {
        // A second call does nothing because the trace is already null.
        shopListTrace?.stop()
        shopListTrace = null
    }

    companion object {
        private const val PROGRESS_SPEED = 2F
        private const val PROGRESS = 0.5F
        private const val ITEM_CACHED = 10
        private const val SHOP_LIST_TRACE_NAME = "PYShopListBDUITrace"
    }
}
