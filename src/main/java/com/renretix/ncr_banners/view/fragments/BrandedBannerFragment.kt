/*
 * Shows a banner's products in a two-column grid and routes search, product clicks, cart changes
 * and navigation through BrandedBannerViewModel. getInstance packs the shop, banner, origin and
 * reorder values into the arguments Bundle. loadArguments copies them into fields during onCreate,
 * and initViewModel hands them to the view model. The grid model's update flag decides between a
 * full grid setup and a plain item swap. Cart changes make the view model reload the see-my-order
 * button state, and a separate observer applies that state to the button.
 */
package com.renretix.ncr_banners.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMFragmentNotDataBinding
import com.renretix.baseui.views.PeyaToast
import com.renretix.commons.flows.ProductDetailFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.cart.CartRepository
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.models.extensions.empty
import com.renretix.ncr_banners.R
import com.renretix.ncr_banners.businesslogic.customviews.SectionHeaderView
import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct
import com.renretix.ncr_banners.businesslogic.viewmodels.BrandedBannerViewModel
import com.renretix.ncr_banners.view.activities.BrandedBannerActivityCallback
import com.renretix.ncr_banners.view.renderers.BrandedBannerGridRenderer
import kotlinx.android.synthetic.main.branded_banner_fragment.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.get

/**
 * The callback is optional; when it is null, the missing-arguments branch of loadArguments does
 * nothing.
 */
class BrandedBannerFragment(private val activityCallback: BrandedBannerActivityCallback? = null): BaseMVVMFragmentNotDataBinding(), BrandedBannerFragmentI,
    PeyaKoinComponent {

    /**
     * Lazy without synchronization: the first access must happen on a single thread, which holds
     * here because only lifecycle callbacks and LiveData observers touch these fields.
     */
    private val brandedBannerViewModel: BrandedBannerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BrandedBannerViewModel>()
    }

    /**
     * Resolved from Koin on first access, so the renderer and adapter are created only when the
     * grid is first set up.
     */
    private val brandedBannerGridRenderer: BrandedBannerGridRenderer by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    private val rendererAdapter: RendererAdapter by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }
    private val productFlows: ProductDetailFlows by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    private val cartRepository: CartRepository by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    private val navigationUtils: NavigationCommandI by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    /**
     * These defaults stay in effect for any key the arguments Bundle does not contain.
     */
    private var shopId = 0L
    private var bannerId = String.empty()
    private var origin = String.empty()
    private var isReOrder = false

    companion object {

        private const val SHOP_ID = "shop_id"
        private const val BANNER_ID = "banner_id"
        private const val ORIGIN = "origin"
        private const val REORDER = "reorder"

        /**
         * The four values go into the Bundle. The callback cannot be stored in a Bundle, so it
         * goes through the constructor instead.
         */
        fun getInstance(
            shopId: Long,
            bannerId: String,
            origin: String,
            isReOrder: Boolean,
            activityCallback: BrandedBannerActivityCallback?
        ): BrandedBannerFragment {
            val brandedBannerFragment = BrandedBannerFragment(activityCallback)
            val arguments = Bundle()
            arguments.putLong(SHOP_ID, shopId)
            arguments.putString(BANNER_ID, bannerId)
            arguments.putString(ORIGIN, origin)
            arguments.putBoolean(REORDER, isReOrder)
            brandedBannerFragment.arguments = arguments
            return brandedBannerFragment
        }
    }

    override fun loadArguments() {
        // With no arguments, the fields keep their defaults and the host is asked to go back.
        if (arguments != null) {
            if (arguments!!.containsKey(SHOP_ID)) {
                shopId = arguments!!.getLong(SHOP_ID)
            }
            if (arguments!!.containsKey(BANNER_ID)) {
                // The two-argument getString returns the current field value when the key maps to
                // null, which keeps bannerId non-null.
                bannerId = arguments!!.getString(BANNER_ID,bannerId)
            }
            if (arguments!!.containsKey(ORIGIN)) {
                origin = arguments!!.getString(ORIGIN,origin)
            }
            if (arguments!!.containsKey(REORDER)) {
                isReOrder = arguments!!.getBoolean(REORDER,isReOrder)
            }
        }else{
            activityCallback?.onBackAction()
        }
    }

    override fun initializeInjector() {
    }

    /**
     * Connects the header's search actions to the view model; back from the header uses the
     * activity's back handling, not activityCallback.
     */
    override fun loadSeachView() {
        sectionHeader.load(object : SectionHeaderView.SearchViewActionClick {
            override fun onSearch(search: String) {
                brandedBannerViewModel.searchProduct(search)
            }

            override fun onBackPress() {
                activity?.onBackPressed()
            }

            override fun onClickSearch() {
                brandedBannerViewModel.onClickSearch(shopId)
            }
            override fun onClearSearchClick() {
                brandedBannerViewModel.onClearSearch()
            }
        })
    }
    /**
     * Arguments are read before super.onCreate, so the fields already hold their values when the
     * base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        loadArguments()
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.branded_banner_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        brandedBannerViewModel.onResume()
    }

    override fun initViewModel() {
        brandedBannerViewModel.init(shopId,bannerId,origin,isReOrder)
        // When update is true, only the adapter items are replaced; otherwise the renderer is
        // configured and the adapter and layout manager are attached.
        brandedBannerViewModel.brandedBannerGridUIModel.observe(this, {
            it?.let {
                if (it.update)
                    updateList(it.products.toMutableList())
                else
                    setupRecyclerView(it.products,it.currencySymbol)
            }
        })

        brandedBannerViewModel.showSearchEmpty.observe(this, {
            if (it)
                // The toast shows only when the flag is true and the fragment still has a view.
                view?.let { it1 -> PeyaToast.show(it1,getString(R.string.search_empty), PeyaToast.ToastType.TYPE_INFO) }
        })

        brandedBannerViewModel.gotoProductDetail.observe(this, {
            activity?.let {it1 ->
                productFlows.navigateToProductDetail(it1,it,false,false,isReOrder,String.empty(), brandedBannerViewModel.getTrackingSection(),bannerId)
            }
        })

        brandedBannerViewModel.onFinishActivity.observe(this, {
            activity?.onBackPressed()
        })

        brandedBannerViewModel.goToCart.observe(this, {
           // After starting the cart screen, the host activity is finished so this banner screen
           // is not left behind it.
           if (it){
               navigationUtils.gotoCartActivity(activity,isReOrder,true)
               activity?.finish()
           }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSeachView()
        onCartUpdated()
        onButtonSeeOrderUpdated()
    }

    private fun onCartUpdated() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view; each cart change
        // asks the view model to recompute the button details.
        cartRepository.onCartItemsChange().observe(viewLifecycleOwner, {
            brandedBannerViewModel.loadSeeMyOrderDetails()
        })
    }
    private fun onButtonSeeOrderUpdated() {
        // Quantity, text and visibility all come from each emitted state, and the click listener
        // is set again on every emission.
        brandedBannerViewModel.buttonSeeOrder.observe(viewLifecycleOwner, {
            buttonSeeMyOrder.setValues(it.quantityProduct,it.text)
            buttonSeeMyOrder.setVisible(it.show)
            buttonSeeMyOrder.setOnClickListener {
                brandedBannerViewModel.onSeeMyOrderClicked()
            }
        })
    }

    override fun setupRecyclerView(products: List<BrandedBannerProduct>,currencySymbol:String) {
        setupRenderers(products,currencySymbol)
        recyclerViewItems.apply {
            // A span count of 2 gives two products per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = rendererAdapter
        }
    }


    override fun setupRenderers(products: List<BrandedBannerProduct>,currencySymbol:String) {
        brandedBannerGridRenderer.setOnClickProduct { brandedBannerProduct: BrandedBannerProduct, position: Int ->
            brandedBannerViewModel.onClickProduct(brandedBannerProduct,position)
        }
        brandedBannerGridRenderer.setCurrencySymbol(currencySymbol)
        // clear runs before addItems so the products replace any earlier list instead of being
        // appended to it.
        rendererAdapter.addRenderer(brandedBannerGridRenderer)
        rendererAdapter.clear()
        rendererAdapter.addItems(products)
    }

    /**
     * Only swaps the adapter contents, relying on the renderer and layout manager that
     * setupRecyclerView already put in place.
     */
    override fun updateList(products: MutableList<BrandedBannerProduct>) {
        rendererAdapter.clear()
        rendererAdapter.addItems(products)
    }
}
