/*
 * Shows search results as a paged two-column grid of components for one business type, taking its
 * business type and optional query from the Parcelable that createInstance puts in the arguments.
 * onAttach starts a performance trace. onViewCreated initialises the view model and sets up the
 * grid, swipe-to-refresh and a load-state listener. onActivityCreated then subscribes to the view
 * model's root state, its events and the adapter's load-state flow. The trace is stopped and
 * cleared once paging has settled, so later stop calls do nothing.
 */
package com.renretix.shoplist.view.fragments

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.renretix.di.ext.getKoin
import com.renretix.performance.PeyaPerformance
import com.renretix.performance.businesslogic.PeyaTrace
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.adapters.PagingStateAdapter
import com.renretix.shoplist.alchemist.core.adapters.UiComponentPagedAdapter
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.root.DataBindingFragment
import com.renretix.shoplist.businesslogic.viewmodels.ShopListVerticalSearchViewModel
import com.renretix.shoplist.databinding.FragmentShopListVerticalSearchBinding
import com.renretix.shoplist.view.event.PagingRootState
import com.renretix.shoplist.view.event.ShopListEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf

@ExperimentalCoroutinesApi
@FlowPreview
public class ShopListVerticalSearchFragment : DataBindingFragment<FragmentShopListVerticalSearchBinding>(R.layout.fragment_shop_list_vertical_search) {

    public companion object {

        /**
         * Passed to setItemViewCacheSize, so up to this many off-screen item views are kept and
         * reused without rebinding.
         */
        private const val ITEM_CACHED = 10

        private const val SHOP_LIST_SEARCH_TRACE_NAME = "PYShopListSearchBDUITrace"

        /**
         * The animation is cancelled right after these are set, so it rests at this progress until
         * something plays it.
         */
        private const val PROGRESS_SPEED: Float = 2.0f
        private const val PROGRESS: Float = 0.5f

        /**
         * The arguments key must match the one read in onViewCreated, otherwise that method throws
         * IllegalStateException.
         */
        public fun createInstance(businessType: String, searchValue: String? = null): ShopListVerticalSearchFragment {
            return ShopListVerticalSearchFragment()
                .apply {
                    val args = ShopListVerticalSearchArgs(businessType, searchValue)
                    arguments = Bundle().apply {
                        putParcelable("extra_vertical_search_arg", args)
                    }
                }
        }
    }

    /**
     * Set in onAttach and set to null by stopTrace, so the safe calls on it become no-ops after
     * the first stop.
     */
    private var shopListTrace: PeyaTrace? = null

    /**
     * Keeps the exact lambda instance so onDestroyView can remove it; the adapter lives as long as
     * the fragment, while this listener captures the view's binding.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * An unsynchronised lazy, so it must first be touched from a single thread, here the lifecycle
     * callbacks; the event bus is passed as a Koin parameter.
     */
    internal val viewModel: ShopListVerticalSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        koinLifecycleScope.getViewModel<ShopListVerticalSearchViewModel>(this) { parametersOf(getEventBus()) }
    }

    internal val adapter: UiComponentPagedAdapter<Component> by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    /**
     * Footer whose retry action asks the main adapter to retry its failed load.
     */
    private val loadingAdapter: PagingStateAdapter by lazy {
        PagingStateAdapter { adapter.retry() }
    }

    private fun observeRootStateAndShopListLoad() {
        // Loading only shows the progress bar, Components feeds the page data to the adapter and
        // tags the trace, and Refresh reloads the adapter; any other state is ignored.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when {
                state == PagingRootState.Loading -> viewDataBinding.progressBar.visibility = View.VISIBLE
                state is PagingRootState.Components -> {
                    lifecycle.also { adapter.submitData(it, state.components) }
                    shopListTrace?.putAttribute("businessType", state.businessType)
                }
                state == PagingRootState.Refresh -> {
                    // Clears the pull-to-refresh spinner, because the refresh request came through
                    // the view model rather than through the spinner itself.
                    if (viewDataBinding.swipeRefreshLayout.isRefreshing)
                        viewDataBinding.swipeRefreshLayout.isRefreshing = false

                    adapter.refresh()
                }
            }
        }
    }

    private fun observeShopListEvents() {
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is ShopListEvent.Hide -> viewModel.hideComponent(it.component)
                is ShopListEvent.Retry -> viewModel.refresh()
                is ShopListEvent.Search -> {
                    // Submitting empty data first clears the old results before the view model
                    // starts the new search.
                    viewLifecycleOwner.lifecycleScope.launch {
                        adapter.submitData(lifecycle, PagingData.empty())
                        viewModel.search(it.query)
                    }
                }
                else -> Unit
            }
        }
    }

    private fun setupAdapterLoadStateListening() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only emissions whose prepend state changed are passed on, and only once the source
            // refresh is no longer loading. For example, refresh NotLoading, append NotLoading and
            // prepend NotLoading with endOfPaginationReached = true stops the trace.
            adapter.loadStateFlow.distinctUntilChangedBy { it.prepend }
                .filter { it.source.refresh is LoadState.NotLoading }
                .collect { loadStates ->
                    val loadAppendReached = loadStates.append is LoadState.NotLoading
                    val prependReached = loadStates.prepend.endOfPaginationReached
                    if (loadAppendReached && prependReached) {
                        stopTrace()
                    }
                }
        }
    }

    private fun setupAnimation(progressBar: LottieAnimationView) {
        progressBar.apply {
            speed = PROGRESS_SPEED
            progress = PROGRESS
            repeatMode = ValueAnimator.RESTART
            cancelAnimation()
        }
    }

    private fun setupSwipeToRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.apply {
            // The same colour is repeated, so the spinner never changes colour while it cycles.
            setColorSchemeResources(R.color.red, R.color.red, R.color.red)
            setOnRefreshListener {
                viewModel.refresh()
            }
        }
    }

    internal fun stopTrace() {
        shopListTrace?.stop()
        shopListTrace = null
    }

    /**
     * Runs after onViewCreated, so viewLifecycleOwner and the binding already exist when the
     * observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeRootStateAndShopListLoad()
        observeShopListEvents()
        setupAdapterLoadStateListening()
    }

    override fun onDestroyView() {
        // Removes the listener added in onViewCreated, so the adapter stops touching this view's
        // binding after the view is gone.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Started at attach time, so the trace also measures view creation and the first page
        // load.
        shopListTrace = PeyaPerformance.newTrace(SHOP_LIST_SEARCH_TRACE_NAME)
        shopListTrace?.start()
    }

    override fun onViewCreated(viewDataBinding: FragmentShopListVerticalSearchBinding, savedInstanceState: Bundle?) {
        // Missing arguments fall through to the elvis and throw, so the fragment cannot run
        // without createInstance's Parcelable.
        arguments?.getParcelable<ShopListVerticalSearchArgs>("extra_vertical_search_arg")?.let {
            viewModel.init(it)

            viewDataBinding.apply {
                setupAnimation(progressBar)
                setupSwipeToRefresh(swipeRefreshLayout)

                listOfComponents.also { list ->
                    val gridLayoutManager = GridLayoutManager(
                        list.context,
                        2,
                        GridLayoutManager.VERTICAL,
                        false
                    ).apply {
                        // Out of 2 columns, the adapter decides each item's width; a span of 2
                        // fills the row and a span of 1 takes half of it.
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return adapter.getSpan(position)
                            }
                        }
                    }

                    list.adapter = adapter.withLoadStateFooter(loadingAdapter)
                    list.layoutManager = gridLayoutManager
                    list.setItemViewCacheSize(ShopListVerticalSearchFragment.ITEM_CACHED)
                }

                // While refresh is Loading, the list is INVISIBLE, keeping its layout, and the
                // progress bar shows; in any other state the list shows and the bar is GONE.
                val listener: (CombinedLoadStates) -> Unit = { combinedLoadStates ->
                    val loading = combinedLoadStates.refresh is LoadState.Loading
                    viewDataBinding.listOfComponents.visibility = if (loading) View.INVISIBLE else View.VISIBLE
                    viewDataBinding.progressBar.visibility = if (!loading) View.GONE else View.VISIBLE
                }
                loadStateListener = listener
                adapter.addLoadStateListener(listener)
            }
        } ?: throw IllegalStateException("Parcelable argument \"extra_vertical_search_arg\" is not present")
    }
}
