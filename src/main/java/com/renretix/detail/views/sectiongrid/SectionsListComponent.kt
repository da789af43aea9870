/*
 * Shows a shop's sections as a paged three-column grid, together with a loading shimmer, a shop
 * status message, a banner carousel and an optional shop demand panel. Construction sets the
 * layout params, runs the base configuration and then wires two view models: a section view model
 * resolved from the lifecycle owner, and a shop detail view model shared with the host. Paged data
 * flows into the adapter, and section clicks go to the section view model. Its navigation events
 * come back through an age check before the shared view model opens the shelf detail. Demand panel
 * responses are passed to a listener set from outside.
 */
package com.renretix.detail.views.sectiongrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.renretix.baseui.components.mvvm.BaseMVVMComponent
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.layoutParams
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaToast
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.R
import com.renretix.detail.businesslogic.viewmodel.GroceriesShopDetailViewModel
import com.renretix.detail.databinding.SectionListGridLayoutBinding
import com.renretix.detail.entities.ui.AgeValidationModalBuilder
import com.renretix.detail.entities.ui.CheckDemandCapacityModel
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.detail.entities.ui.ShopDemandUIModelRenderer
import com.renretix.detail.views.component.demand.ShopDemandView
import com.renretix.detail.views.component.shopstatus.ShopStateMessageComponent
import com.renretix.detail.views.extensions.getSharedViewModel
import com.renretix.detail.views.sectiongrid.adapter.SectionsListPagedAdapter
import com.renretix.detail.views.sectiongrid.viewmodel.SectionsListViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.groceries_and_shops_commons.view.providers.BrandedBannerCarouselComponentProvider
import com.renretix.groceries_and_shops_commons.view.providers.ComponentTypes
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.inject
import org.koin.core.qualifier.named

class SectionsListComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMVVMComponent<Any, SectionListGridLayoutBinding>(context, attrs, defStyleAttr), PeyaKoinComponent {

    /**
     * When this is null, demand responses are dropped.
     */
    private var demandComponentListener: ((DemandCapacity) -> Unit)? = null

    /**
     * Resolved on first use with no synchronization, so it must be accessed from the main thread,
     * as the init path does.
     */
    private val groceriesShopDetailViewModel: GroceriesShopDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(GroceriesShopDetailViewModel::class, null, null)
    }

    /**
     * The lifecycle owner must also be a ViewModelStoreOwner. Otherwise the first access, which
     * happens during init, throws IllegalArgumentException.
     */
    private val viewModel: SectionsListViewModel by lazy {
        require(lifecycleOwner is ViewModelStoreOwner) { "This LifeCycleOwner is not a ViewModelStoreOwner" }
        (lifecycleOwner as ViewModelStoreOwner).getViewModel(SectionsListViewModel::class)
    }

    private val ageValidationModalBuilder: AgeValidationModalBuilder by inject()
    private val bannerComponentProvider: BrandedBannerCarouselComponentProvider by inject(named(ComponentTypes.BRANDED_BANNERS_CAROUSEL))

    private val sectionsAdapter: SectionsListPagedAdapter = SectionsListPagedAdapter()

    /**
     * initComponent reads binding and lifecycleOwner, so it runs after the base configuration.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
        initComponent()
    }

    /**
     * The container is cleared first, so repeated demand emissions leave at most one panel.
     * Closing only hides the panel, which stays in the container until the next call replaces it.
     */
    private fun addShopDemandComponent(checkDemandModel: CheckDemandCapacityModel) {
        val shopDemandComponent = ShopDemandView(context)

        binding.shopCapacityContainer.removeAllViews()
        binding.shopCapacityContainer.addView(shopDemandComponent)

        shopDemandComponent.layoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        shopDemandComponent.initComponent(lifecycleOwner, ShopDemandUIModelRenderer(checkDemandModel.shopId))

        // Each response is forwarded to the external listener, if one is set.
        shopDemandComponent.onResponse {
            trackDemandParams(it)
        }

        shopDemandComponent.onCloseClick { shopDemandComponent.setGone() }
    }

    private fun initComponent() {
        viewModel.initViewModel()
        initObservers()
        sectionsAdapter.setOnSectionClick { section -> viewModel.onSectionClick(section) }
        initView()

        // The demand check is started only after the observers above are registered.
        groceriesShopDetailViewModel.startShopDemandCheck()
    }

    private fun initObservers() {
        launchTask {
            // If the flow is null at this point, nothing is collected and it is never read again.
            // collectLatest cancels a pending submitData when newer paging data arrives.
            viewModel.sectionsListFlow?.collectLatest { pagingData ->
                sectionsAdapter.submitData(pagingData)
            }
        }

        viewModel.navArg.observe(lifecycleOwner) { onNavigate ->
            verifyAgeValidationBeforeNavigate(onNavigate)
        }

        // onShopDetailLoaded runs on every emission, whether or not the panel is shown.
        groceriesShopDetailViewModel.showDemandView.observe(lifecycleOwner) { demandShopModel ->
            if (demandShopModel.showModal) {
                addShopDemandComponent(demandShopModel)
            }
            groceriesShopDetailViewModel.onShopDetailLoaded()
        }

        // Each emission injects the carousel into bannersComponent again with the new data.
        groceriesShopDetailViewModel.bannerInitData.observe(lifecycleOwner) { brandedBannerCarouselInitData ->
            bannerComponentProvider.injectComponent(binding.bannersComponent, brandedBannerCarouselInitData)
        }
    }

    private fun initView() {
        binding.grid.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = sectionsAdapter
        }

        launchTask {
            // Work is posted to the UI thread through the host activity. The shimmer shows only
            // while refresh is Loading. Both NotLoading and Error hide it, so a failed first load
            // leaves an empty grid.
            sectionsAdapter.loadStateFlow.collectLatest { pagedState ->
                context.getActivity().runOnUiThread {
                    if (pagedState.refresh == LoadState.Loading) {
                        binding.shimmer.setVisible()
                    } else {
                        binding.shimmer.setGone()
                    }
                }
            }
        }

        // A new status message view is added on each call, and this path runs once from init.
        binding.shopStatusComponent.addView(ShopStateMessageComponent(context))
    }

    private fun showGenericMessage(message: String, messageType: PeyaToast.ToastType = PeyaToast.ToastType.TYPE_INFO) {
        PeyaToast.show(binding.root, message, messageType, PeyaToast.Duration.LENGTH_LONG)
    }

    /**
     * For RequestValidation, the age modal opens the shelf detail on confirmation and shows a
     * negative toast on refusal. CanNavigate goes straight to the shelf detail. Any other
     * OnNavigate type is ignored.
     */
    private fun verifyAgeValidationBeforeNavigate(navArg: SectionsListViewModel.OnNavigate) {
        if (navArg is SectionsListViewModel.OnNavigate.RequestValidation) {
            ageValidationModalBuilder.showModal(context) { validated ->
                if (validated) {
                    groceriesShopDetailViewModel.onStartShelveDetail(context.getActivity(), navArg.value)
                } else {
                    showGenericMessage(
                        context.resources.getString(R.string.age_validation_section_message_toast),
                        PeyaToast.ToastType.TYPE_NEGATIVE
                    )
                }
            }
        } else if (navArg is SectionsListViewModel.OnNavigate.CanNavigate) {
            groceriesShopDetailViewModel.onStartShelveDetail(context.getActivity(), navArg.value)
        }
    }

    fun setDemandComponentListener(listener: ((DemandCapacity) -> Unit)?) {
        demandComponentListener = listener
    }

    /**
     * This is public, so callers outside the demand panel can also report a capacity to the
     * listener.
     */
    fun trackDemandParams(capacity: DemandCapacity) {
        demandComponentListener?.invoke(capacity)
    }

    /**
     * Passing attachToParent as true adds the inflated layout directly to this view.
     */
    override fun inflateLayout(from: LayoutInflater): SectionListGridLayoutBinding =
        SectionListGridLayoutBinding.inflate(from, this, true)
}
