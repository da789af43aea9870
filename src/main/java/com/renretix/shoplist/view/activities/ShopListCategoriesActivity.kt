/*
 * Shows shop categories as server-described components in a two-column grid, with each item's span
 * set by the adapter. The launch arguments travel as one Parcelable extra, which is handed to the
 * view model's init. The view model's state LiveData drives a loader and the adapter's list, and a
 * Retry event triggers refresh. A performance trace is started in onCreate and stopped at the
 * first Components, Empty or Error state. After that it is set to null, so later states leave it
 * untouched.
 */
package com.renretix.shoplist.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.di.ext.getKoin
import com.renretix.performance.PeyaPerformance
import com.renretix.performance.businesslogic.PeyaTrace
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.adapters.UiComponentListAdapter
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.root.DataBindingActivity
import com.renretix.shoplist.businesslogic.viewmodels.ShopListCategoriesViewModel
import com.renretix.shoplist.databinding.ActivityShopListCategoriesBinding
import com.renretix.shoplist.utils.LocalComponentContext
import com.renretix.shoplist.utils.LocalComponentGenerator
import com.renretix.shoplist.view.customviews.ShopListAppBar
import com.renretix.shoplist.view.event.RootState
import com.renretix.shoplist.view.event.ShopListEvent
import com.renretix.shoplist.view.navigation.ShopListCategoriesArguments
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@FlowPreview
@ExperimentalCoroutinesApi
class ShopListCategoriesActivity :
    DataBindingActivity<ActivityShopListCategoriesBinding>(R.layout.activity_shop_list_categories) {

    private val viewModel: ShopListCategoriesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ShopListCategoriesViewModel::class, null) {
            parametersOf(getEventBus())
        }
    }

    /**
     * Adapter and generator come from Koin on first use; the generator is the one registered under
     * the CATEGORIES qualifier and supplies the error-message component.
     */
    private val adapter: UiComponentListAdapter<Component> by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<UiComponentListAdapter<Component>>()
    }

    private val componentGenerator: LocalComponentGenerator by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LocalComponentGenerator>(named(LocalComponentContext.CATEGORIES))
    }

    /**
     * Null when the performance library returned no trace, or once the trace has been stopped.
     */
    private var categoriesTrace: PeyaTrace? = null

    private fun hideLoader() = viewDataBinding.progressBar.cancelLoader()

    /**
     * Only Retry is handled, by asking the view model to refresh; every other event is ignored.
     */
    private fun observeEvents() = with(viewModel) {
        events.observe(
            this@ShopListCategoriesActivity,
            Observer { event ->
                when (event) {
                    is ShopListEvent.Retry -> {
                        refresh()
                    }
                    else -> Unit
                }
            },
        )
    }

    private fun observeState() = with(viewModel) {
        state.observe(
            this@ShopListCategoriesActivity,
            Observer { state ->
                when (state) {
                    is RootState.Loading -> {
                        showLoader()
                    }
                    is RootState.Components -> {
                        // The adapter's list is replaced with the components from the state, and
                        // the first such result ends the load trace.
                        adapter.submitList(state.components)
                        stopTrace()
                        hideLoader()
                    }
                    is RootState.Empty, RootState.Error -> {
                        adapter.submitList(
                            listOf(
                                componentGenerator.generateErrorMessage(),
                            ),
                        )
                        hideLoader()
                        stopTrace()
                    }
                    else -> Unit
                }
            },
        )
    }

    private fun setUpAppBar(shopListAppBar: ShopListAppBar) {
        with(shopListAppBar) {
            setCollapsedColor(R.color.white)
            setExpandedColor(R.color.white)
            setTitle(getString(R.string.shoplist_categories_title))
            removeSearchBar()
            setNavigation {
                this@ShopListCategoriesActivity.onBackPressed()
            }
        }
    }

    private fun setupAdapter() = with(viewDataBinding.listOfComponents) {
        val spanCount = SPAN_COUNT
        val layoutManager =
            GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false).apply {
                // Each position's span comes from the adapter; with two columns, an item reporting
                // 2 fills a row and one reporting 1 takes half.
                spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) =
                            this@ShopListCategoriesActivity.adapter.getSpan(position)
                    }
            }
        setAdapter(this@ShopListCategoriesActivity.adapter)
        setLayoutManager(layoutManager)
    }

    private fun showLoader() = viewDataBinding.progressBar.animateLoader()

    override fun onCreateSupport(viewDataBinding: ActivityShopListCategoriesBinding, savedInstanceState: Bundle?) {
        viewDataBinding.shopListAppBarContainer.apply {
            setUpAppBar(this)
        }

        // Observers are registered before the adapter is attached, but LiveData only delivers once
        // the activity is started, so the adapter is in place before the first state arrives.
        observeEvents()
        observeState()
        setupAdapter()

        // All arguments arrive as a single Parcelable written by start.
        val shopListCategoriesArgs: ShopListCategoriesArguments? = intent.getParcelableExtra(
            "extra_shop_list_categories_args",
        )

        // Without the Parcelable, error throws IllegalStateException, so a launch that bypasses
        // start fails here rather than finishing quietly.
        shopListCategoriesArgs?.let { args ->
            viewModel.init(args)
        } ?: error("Parcelable argument \"extra_shop_list_categories_args\" is not present")
    }

    /**
     * Nulling after stop makes repeated calls harmless, since several later states also call
     * stopTrace.
     */
    private fun stopTrace() {
        categoriesTrace?.stop()
        categoriesTrace = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarLightTextColor(this)
        // The trace starts before super.onCreate, so it measures from this point until the first
        // result or error state.
        categoriesTrace = PeyaPerformance.newTrace(CATEGORIES_TRACE_NAME)?.apply { start() }
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val SPAN_COUNT = 2
        private const val CATEGORIES_TRACE_NAME = "PYShopListCategoriesBDUITrace"

        /**
         * The business type and the optional hash are packed into one ShopListCategoriesArguments
         * under the key onCreateSupport reads.
         */
        fun start(context: Context, businessType: String, hash: String? = null) {
            val intent = Intent(context, ShopListCategoriesActivity::class.java).apply {
                putExtra("extra_shop_list_categories_args", ShopListCategoriesArguments(businessType, hash))
            }
            context.startActivity(intent)
        }
    }
}
