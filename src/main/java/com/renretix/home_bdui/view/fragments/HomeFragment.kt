/*
 * Hosts a server-driven home screen: an injected component adapter fills a RecyclerView, and
 * HomeViewModel's fechingState LiveData picks between loader, error and content views. A load goes
 * from reload(), which may post LOADING and clear the list, to HomeScaffoldingViewModel.getHome,
 * whose homeScaffolding observer submits the children and posts FINISH or FINISH_WITH_ERROR for
 * handleLoader to render. The host activity must implement HomeInteraction.View; it is held only
 * between onAttach and onDetach. Navigation events from the shared event bus go to a partner
 * resolver, a more-verticals bottom sheet or the general deep-link router, in that order.
 */
package com.renretix.home_bdui.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.renretix.baseui.components.layoutmanager.NpaLinearLayoutManager
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.core.backendframework.adapter.UiComponentListAdapter
import com.renretix.core.backendframework.bus.NavigateEvent
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.lifecycle.getEventBus
import com.renretix.core.backendframework.viewmodels.ComponentEventViewModel
import com.renretix.di.ext.inject
import com.renretix.home_bdui.R
import com.renretix.home_bdui.businesslogic.viewmodels.HomeScaffoldingViewModel
import com.renretix.home_bdui.businesslogic.viewmodels.HomeViewModel
import com.renretix.home_bdui.businesslogic.viewmodels.LoadingState
import com.renretix.home_bdui.databinding.FragmentHomeBinding
import com.renretix.home_bdui.view.customviews.bottomsheet.BDUIGenericBottomSheet
import com.renretix.home_bdui.view.customviews.bottomsheet.MoreVerticalsBottomSheet
import com.renretix.home_bdui.view.customviews.verticals.VerticalsFlexView
import com.renretix.performance.PeyaPerformance
import com.renretix.performance.businesslogic.PeyaTrace
import com.renretix.routing.businesslogic.DeeplinkRouter
import kotlinx.android.synthetic.main.fragment_home.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

/**
 * Home fragment
 */

internal class HomeFragment : BaseMVVMFragment<FragmentHomeBinding>(), HomeInteraction.Setup, HomeInteraction.Location, HomeResultListener {
    /**
     * Host activity callbacks; each use goes through ?. so nothing happens while the fragment is
     * detached.
     */
    private var viewInteraction: HomeInteraction.View? = null
    private val partnerDeepLinkResolver: PartnerDeepLinkResolver by inject()
    private var launcherTrace: PeyaTrace? = null
    internal val componentsAdapter: UiComponentListAdapter<Component> by inject(TypeQualifier(UiComponentListAdapter::class))
    private var genericBottomSheet: BDUIGenericBottomSheet? = null
    /**
     * The event view model and both view models below get the same bus from getEventBus().
     */
    private val eventViewModel: ComponentEventViewModel by inject { parametersOf(getEventBus()) }
    private val deeplinkRouter: DeeplinkRouter by inject()
    private val homeScaffoldingViewModel: HomeScaffoldingViewModel by viewModel { parametersOf(getEventBus()) }
    internal val homeViewModel: HomeViewModel by viewModel { parametersOf(getEventBus()) }
    /**
     * Stays true until the first home arrives, or until onViewCreated finds no activity; while
     * true, onResume does not reload.
     */
    internal var isFirstTime = true
    override fun isLoading(): Boolean {
        return homeViewModel.fechingState.value == LoadingState.LOADING
    }

    override fun getLayout(): Int {
        return R.layout.fragment_home
    }

    override fun initializeInjector() {
        // NOOP
    }

    override fun initViewModel() {
        // NOOP
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement HomeInteraction.View.
        viewInteraction = context as HomeInteraction.View
    }

    override fun onDetach() {
        super.onDetach()
        viewInteraction = null
    }

    override fun onLocationChanged() {
        reload()
    }

    override fun onLocationRequesting() {
        // Only shows the loader; the fetch itself comes later through onLocationChanged.
        handleLoader(LoadingState.LOADING)
    }

    override fun onResume() {
        super.onResume()
        // The first load is started from onViewCreated, so only later resumes refresh, without
        // clearing the visible list.
        if (!isFirstTime) {
            reload(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        activity?.let {
            homeViewModel.initializeWithAction(it) { reload() }
        } ?: run {
            homeViewModel.postState(LoadingState.FINISH_WITH_ERROR)
            isFirstTime = false
        }
    }

    override fun reload(withLoading: Boolean) {
        // A second LOADING post is skipped while a load is already running; otherwise the list is
        // emptied so old components are not shown under the loader.
        if (withLoading && homeViewModel.fechingState.value != LoadingState.LOADING) {
            homeViewModel.postState(LoadingState.LOADING)
            componentsAdapter.submitList(emptyList())
        }
        // shouldPoll can skip the request, leaving the state as posted above; a failed fetch ends
        // in the error view through the callback.
        if (homeViewModel.shouldPoll()) {
            homeScaffoldingViewModel.getHome {
                homeViewModel.postState(LoadingState.FINISH_WITH_ERROR)
            }
        }
    }

    override fun requestingPermissions(): Boolean {
        return viewInteraction?.isRequestingPermissions() ?: false
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        swipeRefreshLayout?.isEnabled = enabled
    }

    override fun smoothScrollTop() {
        homeRecyclerView.smoothScrollToPosition(0)
    }

    override fun onBackPressed() {
        // NOOP
    }

    /**
     * LOADING hides both content views, hides the toolbar and locks the menu; FINISH_WITH_ERROR
     * shows the error container; every other state shows the list and unlocks the menu.
     */
    private fun handleLoader(loadingState: LoadingState) {
        when (loadingState) {
            LoadingState.LOADING -> {
                homeEmptyViewContainer.visibility = View.GONE
                homeRecyclerView.visibility = View.GONE
                viewInteraction?.hideToolbar()
                viewInteraction?.lockMenu(true)

                homeLoader?.animateLoader()
            }

            LoadingState.FINISH_WITH_ERROR -> {
                inflateErrorView()
                homeEmptyViewContainer.visibility = View.VISIBLE
                homeRecyclerView.visibility = View.GONE
                viewInteraction?.lockMenu(false)
                homeLoader?.visibility = View.INVISIBLE
            }

            else -> {
                homeEmptyViewContainer.visibility = View.GONE
                homeRecyclerView.visibility = View.VISIBLE
                viewInteraction?.showToolbar()
                viewInteraction?.lockMenu(false)
                homeLoader?.cancelLoader()
                homeLoader?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The retry button calls reload(), which shows the loader again.
     */
    private fun inflateErrorView() {
        viewInteraction?.getErrorLayout(
            View.OnClickListener {
                reload()
            }
        )?.let {
            // The container keeps its child across errors, so the error layout is added only once.
            if (homeEmptyViewContainer.childCount == 0) {
                homeEmptyViewContainer.addView(it)
            }
        }
    }

    private fun initialize() {
        performanceTracers()
        setupRecyclerView()
        viewInteraction?.updateNewsFeedIcon()
        // Bound to the view lifecycle, so no view updates arrive after the view is destroyed.
        homeViewModel.fechingState.observe(viewLifecycleOwner) {
            handleLoader(it)
        }
        setupHomeScaffoldingObserver()
    }

    private fun isPartnerDeepLink(deepLink: String): Boolean {
        // Case-insensitive suffix check, so a deep link ending in "/Menu" counts as a partner
        // link.
        return deepLink.endsWith(MENU, true)
    }

    private fun moreVerticalsDeepLinkWasHandled(event: NavigateEvent): Boolean {
        val deeplink = event.deeplink
        // Any deep link containing "see_more", in any case, opens the bottom sheet instead of
        // going to the router.
        if (deeplink.contains(VIEW_MORE, true)) {
            // Kept in a field so the next component event can dismiss it.
            this.genericBottomSheet =
                MoreVerticalsBottomSheet.newInstance(
                    homeViewModel.getVerticalsUrl(),
                    { container: LinearLayout -> VerticalsFlexView(container, false) }
                )
            this.genericBottomSheet?.show(
                childFragmentManager,
                "javaClass"
            )
            return true
        }
        return false
    }

    private fun performanceTracers() {
        // Started when the view is set up; stopTracers ends it once the home scaffolding is
        // delivered.
        launcherTrace = PeyaPerformance.newTrace(LAUNCHER_TRACE)
        launcherTrace?.start()
        launcherTrace?.putAttribute(
            HOME_VERSION,
            "new"
        )
    }

    private fun setupHomeScaffoldingObserver() {
        homeScaffoldingViewModel.homeScaffolding.observe(viewLifecycleOwner) { home ->
            launchTask(dispatcherType = DispatcherType.MAIN) {
                if (isFirstTime) {
                    isFirstTime = false
                }
                componentsAdapter.submitList(home.children)
                // A home with no children is treated as an error, so the user gets the retry view
                // instead of an empty list.
                homeViewModel.postState(
                    if (home.children.isEmpty()) LoadingState.FINISH_WITH_ERROR else LoadingState.FINISH
                )
            }
            stopTracers()
        }
        eventViewModel.setHandleComponent {
            // Any open bottom sheet is closed before the event is handled, so a link chosen inside
            // it does not leave it on screen.
            genericBottomSheet?.apply {
                if (isVisible) {
                    dismiss()
                }
            }
            if (it is NavigateEvent) {
                // A partner link wins over the more-verticals check; the router gets only links
                // that neither of them handled.
                if (isPartnerDeepLink(it.deeplink)) {
                    partnerDeepLinkResolver.goToPartner(it.deeplink, activity)
                } else if (!moreVerticalsDeepLinkWasHandled(it)) {
                    deeplinkRouter.resolveDeeplink(activity, it.deeplink, false)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        homeRecyclerView.apply {
            layoutManager = NpaLinearLayoutManager(context)
            adapter = componentsAdapter
            // Layout and item animations are turned off, so submitting a new list does not animate
            // the swap.
            layoutAnimation = null
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: NpaLinearLayoutManager =
                        recyclerView.layoutManager as NpaLinearLayoutManager
                    // When the first item has scrolled out of view, the toolbar turns white; at
                    // the top it is sand.
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        viewInteraction?.toolbarBackground(
                            R.color.white
                        )
                    } else {
                        viewInteraction?.toolbarBackground(
                            R.color.sand
                        )
                    }
                }
            })
        }
        swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red)
            setDirection(SwipyRefreshLayoutDirection.TOP)
            setOnRefreshListener { direction ->
                if (isRefreshing) {
                    isRefreshing = false
                }
                // Only a pull from the top reloads; the layout is set to TOP direction above.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    reload()
                }
            }
        }
    }

    internal fun stopTracers() {
        launcherTrace?.stop()
        // Clearing the trace makes later calls do nothing, so each trace is stopped once.
        launcherTrace = null
    }

    companion object {
        private const val HOME_VERSION = "home_version"
        private const val LAUNCHER_TRACE = "PYHomeTrace"
        private const val VIEW_MORE = "see_more"
        private const val MENU = "menu"
    }
}
