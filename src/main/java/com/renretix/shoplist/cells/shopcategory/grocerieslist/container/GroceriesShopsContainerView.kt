/*
 * Renders a list of shops inside one container cell. It uses a single RendererAdapter that holds a
 * shop item renderer and a shopper-message card renderer. The adapter is attached to a linear list
 * in the variation layout and to a grid otherwise. bindView first decides the variation from the
 * shops. It then either fetches a feature flag, whose observer sets the data, or sets the data
 * directly when no shop has a real shopperType. setData clears the adapter, adds the optional
 * message card and then the mapped shops. The shared ShopperMessageManager decides whether the
 * card is shown and records whether it has been closed.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.recyclerview.GridRecyclerView
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.deprecated.interfaces.ViewModelSupport
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.WebViewFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.home.helper.ShopperMessageManager
import com.renretix.home.network.ShopperMessageFwfViewModel
import com.renretix.home.ui.component.ShopperCardEvent
import com.renretix.home.ui.component.messagecard.ShopperMessageRender
import com.renretix.home.ui.component.messagecard.ShopperMessageUIModel
import com.renretix.models.extensions.isNull
import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.shoplist.cells.shopcategory.grocerieslist.item.GroceriesShopItemRender
import com.renretix.shoplist.cells.shopcategory.grocerieslist.item.GroceriesShopUiModel
import com.renretix.shoplist.cells.shopcategory.grocerieslist.model.asUiModel
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import javax.inject.Inject

class GroceriesShopsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PeyaKoinComponent {

    private var viewModelSupport: ViewModelSupport? = null
    /**
     * One adapter serves both recycler views; prepareRecylcer attaches it to whichever one is
     * visible.
     */
    val rendererAdapter: RendererAdapter
            by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    private val shopperMessageRenderer: ShopperMessageRender
            by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    private val initialDataManager: InitialDataManager
            by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    private val webViewFlows: WebViewFlows
            by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    private val shopperMessageFwfViewModel: ShopperMessageFwfViewModel
            by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private var countryCode = 1L
    private var enablePaymentMethodInfoCard = false
    private var shopperMessageEnabled = false

    @Inject
    lateinit var groceriesListRender: GroceriesShopItemRender
    /**
     * This is lateinit and is read in bindView, so onClick must be called before bindView.
     */
    lateinit var onClick: (view: View, type: Long, position: Int, shippingType: String) -> Unit
    private var isVariation: Boolean = false

    private var view: View? = null

    /**
     * The observer is kept so that a later bindView can remove it before adding a new one;
     * otherwise every earlier bind would also run setData on each flag change.
     */
    private var shopperFlagObserver: Observer<Boolean>? = null

    init {
        // Injection must come before addRenderer below, because groceriesListRender is lateinit
        // and is only set by this call.
        ContextUtils.getUiComponent(context).inject(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view = View.inflate(
            context,
            R.layout.groceries_list_container,
            this
        )
        rendererAdapter.addRenderer(groceriesListRender)
        rendererAdapter.addRenderer(shopperMessageRenderer)
    }

    private fun prepareRecylcer() {
        // Exactly one of the two recycler views is visible, chosen by isVariation.
        findViewById<RecyclerView>(R.id.containerRecyclerLinear).setVisible(isVariation)
        findViewById<GridRecyclerView>(R.id.containerRecyclerGrid).setVisible(!isVariation)
        if (!isVariation) {
            val layoutManager = findViewById<GridRecyclerView>(R.id.containerRecyclerGrid).layoutManager
            // Example: the flag is on, the manager allows the card and it has not been closed.
            // Position 0 then spans SPAN_CONST (2) columns and each shop spans 1. This must match
            // setData, which puts the card at position 0 under the same three conditions.
            val showShopperMessage = shopperMessageEnabled &&
                ShopperMessageManager.showShopperMessage() &&
                !ShopperMessageManager.isShopperMessageClosed
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // The shopper message card takes the whole first row
                    override fun getSpanSize(position: Int): Int =
                        if (showShopperMessage && position == 0) SPAN_CONST else 1
                }
            findViewById<GridRecyclerView>(R.id.containerRecyclerGrid).adapter = rendererAdapter
        } else {
            findViewById<RecyclerView>(R.id.containerRecyclerLinear).adapter = rendererAdapter
        }
    }

    private fun setData(model: GroceriesShopsUiModel) {
        prepareRecylcer()
        // Clearing first keeps repeated setData calls, from the observer or onUpdateData, from
        // piling up duplicate items.
        rendererAdapter.clear()
        if (shopperMessageEnabled && !ShopperMessageManager.isShopperMessageClosed && ShopperMessageManager.showShopperMessage()) {
            rendererAdapter.addItems(
                listOf(
                    ShopperMessageUIModel(
                        countryCode
                    )
                )
            )
        }
        rendererAdapter.addItems(
            model.shops.asGroceriesShopsUiModel(
                shopperMessageEnabled,
                model.enablePaymentMethods,
                initialDataManager.businessCategories
            )
        )
        // Only the visible list is notified and animated.
        val layoutAnimationRecyclerView =
            if (isVariation) {
                findViewById<RecyclerView>(R.id.containerRecyclerLinear).also {
                    it.adapter?.notifyDataSetChanged()
                }
            } else {
                findViewById<GridRecyclerView>(R.id.containerRecyclerGrid).also {
                    it.adapter?.notifyDataSetChanged()
                }
            }
        layoutAnimationRecyclerView.scheduleLayoutAnimation()
    }

    // The variation is kept only when no shop is a groceries or shop business
    private fun setVariation(shops: List<Shop>) {
        // Example: isVariation is true and the shops include one GROCERIES shop, so it becomes
        // false. Once false, it stays false until setVariation(Boolean) sets it again, which the
        // container renderer does on every bind.
        isVariation = if (isVariation) {
            shops.none { shop ->
                shop.businessType == BusinessType.GROCERIES ||
                    shop.businessType == BusinessType.SHOP
            }
        } else false
    }

    fun bindView(uiModel: GroceriesShopsUiModel) {
        val model = uiModel
        setVariation(model.shops)
        groceriesListRender.onClick(onClick)
        // The item renderer gets the variation only after the shop check above.
        groceriesListRender.setVariation(isVariation)

        shopperMessageRenderer.setShopperCardEvent(
            object : ShopperCardEvent {
                override fun onClick(url: String) {
                    // The web view opens with the message title and a fixed prefix joined to the
                    // card's url.
                    if (view != null) {
                        webViewFlows.goToWebViewActivity(
                            ContextUtils.getActivity(context),
                            context.resources.getString(R.string.shopper_message_title),
                            "https://cdn.example/terms/" +
                                url

                        )
                    }
                }

                override fun onClose() {
                    // The guard makes closing take effect once. After that, the card is removed
                    // and prepareRecylcer installs a span lookup in which position 0 spans 1.
                    if (!ShopperMessageManager.isShopperMessageClosed) {
                        rendererAdapter.removeAnyItems { it is ShopperMessageUIModel }
                        ShopperMessageManager.isShopperMessageClosed = true
                        prepareRecylcer()
                    }
                }
            }
        )

        // Everything below, including loading data, runs only when a ViewModelSupport was set.
        viewModelSupport?.let {
            shopperFlagObserver?.let { old -> shopperMessageFwfViewModel.shopperMessageFlag.removeObserver(old) }
            // Each flag emission stores the flag in the manager and in this view, then re-renders
            // with the model from this bind.
            val flagObserver = Observer<Boolean> { flag ->
                ShopperMessageManager.setShowShopperMessage(flag)
                shopperMessageEnabled = flag
                setData(model)
            }
            shopperFlagObserver = flagObserver
            shopperMessageFwfViewModel.shopperMessageFlag.observe(
                it.currentLifecycleOwner(),
                flagObserver
            )

            // A shop qualifies when its shopperType is non-empty and not "NO_SHOPPER", the same
            // rule used for hasShopperType in the mapper below.
            val shopperEligible = model.shops.firstOrNull { shop ->
                !shop.shopperType.isNullOrEmpty() && shop.shopperType != "NO_SHOPPER"
            }
            if (!shopperEligible.isNull()) {
                // No data is set here; rendering is left to the flag observer.
                shopperMessageFwfViewModel.getFwfValue()
            } else {
                // No shop qualifies, so the message is turned off and the list renders at once.
                shopperMessageEnabled = false
                setData(model)
            }
        }
    }

    fun onClick(onClick: (view: View, type: Long, position: Int, shippingType: String) -> Unit) {
        this.onClick = onClick
    }

    fun setViewModelSupport(viewModelSupport: ViewModelSupport?) {
        this.viewModelSupport = viewModelSupport
    }

    fun setCountryCode(countryCode: Long) {
        this.countryCode = countryCode
    }

    fun setEnablePaymentMethod(enable: Boolean) {
        this.enablePaymentMethodInfoCard = enable
    }

    fun setVariation(isVariation: Boolean) {
        this.isVariation = isVariation
    }

    /**
     * This builds a new model from the given shops and renders it with the current
     * shopperMessageEnabled and isVariation. It does not re-check the variation or fetch the flag.
     */
    val onUpdateData: (enablePaymentMethods: Boolean, shops: List<Shop>) -> Unit =
        { enablePaymentMethods, shops ->
            GroceriesShopsUiModel(shops).apply {
                this.enablePaymentMethods = enablePaymentMethods
            }.run {
                setData(this)
            }
        }

    companion object {
        /**
         * This is the number of grid columns the shopper message card takes at position 0.
         */
        private const val SPAN_CONST = 2
    }
}

/**
 * Maps each shop to an item model carrying the two flags and whether it has a real shopperType.
 * The category name comes from the business category whose id matches businessCategoryId, and is
 * null when none matches.
 */
private fun List<Shop>.asGroceriesShopsUiModel(shopperMessageEnabled: Boolean = false, enablePaymentMethod: Boolean = false,
    businessCategories: List<BusinessCategory>): List<GroceriesShopUiModel> {
    return map { shop ->
        val groceriesShopUiModel = shop.asUiModel()
        groceriesShopUiModel.enablePaymentMethod = enablePaymentMethod
        groceriesShopUiModel.shopperMessageEnabled = shopperMessageEnabled
        groceriesShopUiModel.hasShopperType = (!shop.shopperType.isNullOrEmpty() && shop.shopperType != "NO_SHOPPER")
        groceriesShopUiModel.category = (
            businessCategories.find { businessCategory -> businessCategory.id == shop.businessCategoryId }?.name
        )
        GroceriesShopUiModel(uiModel = groceriesShopUiModel)
    }
}
