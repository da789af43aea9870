/*
 * Runs the shop detail screen. It reads launch extras, passes them to a Koin-scoped presenter and
 * several view models, then places a shop header view at the top of the coordinator layout and a
 * menu or grid fragment in frame_tab_view. The presenter drives the screen through the
 * ShopDetailContract.View callbacks here, such as header items, ratings, cart dialogs and
 * navigation. LiveData observers registered in onCreate react to cart changes, free-delivery
 * progress and one-click cart actions. The current header, the hosted fragment and its callback,
 * the favorite flag and the native-back flag are kept in fields that presenter callbacks and
 * header interactions both read. The header must exist before joker views, navigation sections or
 * shop info can reach it, because every header call is made through a nullable reference.
 */
package com.renretix.shopdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.transition.Transition
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renretix.R
import com.renretix.activities.customviews.note.CustomViewNote
import com.renretix.activities.dialogs.CartDeletingDialog
import com.renretix.activities.helpers.helpers.PeyaLoaderSplash
import com.renretix.activities.orderstatus.detail.dialog.MarketPlaceHelpDialog
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.components.views.buttonanimator.CustomViewButtonAnimator
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.deprecated.view.BaseMVPActivity
import com.renretix.baseui.dialogs.GenericDialogInteraction
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.DeeplinkUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.EventBusRegistration
import com.renretix.baseui.views.PeyaButton
import com.renretix.baseui.views.PeyaCard
import com.renretix.baseui.views.PeyaToast
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.ncr.BrandCampaign
import com.renretix.cart.service.tracking.CartTrackingManager
import com.renretix.checkout.view.helpers.DeliveryTimeUiMessageHelper
import com.renretix.commons.flows.joker.JokerHandler
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.joker.JokerTracking
import com.renretix.commons.flows.joker.JokerViews
import com.renretix.commons.flows.joker.views.JokerTimerBarBaseCustomView
import com.renretix.commons.flows.ncr.BrandedBannerFlows
import com.renretix.commons.flows.shopping.navarg.ShopDetailNavArg
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.GroceriesDetailInitialArgs
import com.renretix.detail.businesslogic.extensions.enableFreeDelivery
import com.renretix.detail.businesslogic.extensions.getAmountForFreeShipping
import com.renretix.detail.businesslogic.viewmodel.GetSavedCartViewModel
import com.renretix.detail.businesslogic.viewmodel.GroceriesShopDetailViewModel
import com.renretix.detail.businesslogic.viewmodel.HeaderViewModel
import com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel
import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType
import com.renretix.detail.entities.ui.OneClickAction
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.detail.entities.vo.FreeDeliveryVo
import com.renretix.detail.views.component.FreeDeliveryProgressView
import com.renretix.detail.views.component.header.orderstatus.TagDeliveryBy
import com.renretix.detail.views.shopdetail.ShopDetailFragment
import com.renretix.detail.views.shopdetail.ShopDetailViewModel
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.ViewUtils
import com.renretix.extensions.withContext
import com.renretix.managers.NotificationToastManger
import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.cart.event.CartEvent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.models.models.joker.JokerEvent
import com.renretix.models.models.joker.JokerFlow
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.utils.BusinessType
import com.renretix.orderstatusnew.detail.dialog.DeliveryByDialog
import com.renretix.orderui.view.customviews.CartServiceDialog
import com.renretix.pizzapizzapromos.FragmentPromoPizzaPizza
import com.renretix.productdetail.MenuOptionsActivity
import com.renretix.productdetail.ProductDetailActivity
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.repository.verticaltext.VerticalType
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shopdetail.header.BaseShopHeader
import com.renretix.shopdetail.header.HeaderItemCreator
import com.renretix.shopdetail.header.HeaderItemViewModel
import com.renretix.shopdetail.header.RestaurantNewShopHeader
import com.renretix.shopdetail.header.RestaurantShopHeader
import com.renretix.shopdetail.header.ShopHeaderHelper
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.presenter.ShopDetailPresenter
import com.renretix.shopdetail.viewmodel.MenuFragmentNavArg
import com.renretix.shopdetail.viewmodel.RestaurantHeaderUiModel
import com.renretix.shopdetail.viewmodel.SearchData
import com.renretix.shopdetail.viewmodel.asNavArg
import com.renretix.shopdetail.wrappers.ShopDetailActivityResultWrapper
import com.renretix.shopdetail.wrappers.ShopDetailSavedInstanceWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.renretix.di.ext.scopedInject
import org.koin.android.ext.android.inject
import org.koin.core.scope.Scope
import com.renretix.di.core.PeyaKoinScopeComponent
import com.renretix.di.ext.newScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the presenter's view contract and the listener interfaces of the menu fragment, the
 * cart-deleting dialog and generic dialogs. As a PeyaKoinScopeComponent it owns the scope that the
 * scopedInject fields resolve from, and onDestroy closes that scope.
 */
@ExperimentalCoroutinesApi
class ShopDetailActivity : BaseMVPActivity(), ShopDetailContract.View, MenuFragment.MenuLoadedListener,
    CartDeletingDialog.CartDeletingDialogListener, ShopDetailActivityCallback, EventBusRegistration,
    MenuFragment.OnMenuFragmentInteraction, GenericDialogInteraction, PeyaKoinScopeComponent {

    /** The scope of its presenter and header creator (koin/ShopDetailSupportModule's scope<ShopDetailActivity>). */
    override val scope: Scope by lazy { newScope(ShopDetailActivity::class, this) }

    /**
     * Set to true in onPause and back to false in onStart. onCreate checks it next to the
     * transition test when deciding whether to reveal the menu container at once.
     */
    private var onPause: Boolean = false
    /**
     * Kept by initExtendedHeader. updateShopInfoFromCart reads its deep-link flag and distance
     * text, and it stays null until a header has been built.
     */
    private var restaurantHeaderUiModel: RestaurantHeaderUiModel? = null
    /**
     * Inflated in onCreate without a parent and handed to the MenuFragment in initMenu. Every
     * rating, promotion and header-item method looks up its views inside it, so it has to exist
     * before the presenter calls any of them.
     */
    private lateinit var menuHeader: View
    /**
     * Built anew by every initExtendedHeader call, which also swaps it into the coordinator. All
     * uses go through ?., so calls made before the first header exists do nothing.
     */
    private var header: BaseShopHeader? = null
    /**
     * Created on the first showCartDialog call and reused after that, so the business type given
     * on that first call is the one the dialog keeps.
     */
    private var cartDeletingDialog: CartDeletingDialog? = null
    /**
     * Becomes true once the menu reports it has finished loading. Until then, favorite taps on the
     * header are ignored so the flag cannot be toggled before the presenter has set it.
     */
    private var headerLoaded: Boolean = false
    /**
     * Set by the presenter through setFavorite and flipped locally on each accepted favorite tap.
     */
    internal var isFavorite: Boolean = false
    /**
     * Guards trackShelves so shelves are forwarded at most once, even though both onBackPressed
     * and onDestroy call it.
     */
    private var isTrackedSchelves: Boolean = false
    private var hidePrices: Boolean = false
    /**
     * Filled from the "search_value" extra when that extra is present. It is copied into the
     * groceries initial args and into the menu fragment's nav arg.
     */
    private var searchValue: String? = null
    /**
     * The joker timer bar created by loadJokerView. It may stay null when no bar view is supplied,
     * and showButtonSeeOrderAnimator adjusts its bottom margin.
     */
    private var jokerTimeBar: JokerTimerBarBaseCustomView? = null
    /**
     * Left null unless the intent carries "categoryId". The containsKey check keeps a missing
     * extra from becoming 0.
     */
    private var categoryId: Long? = null
    /**
     * Both scopedInject fields resolve from this activity's own scope rather than the global one,
     * so they live only as long as that scope.
     */
    private val shopDetailPresenter: ShopDetailPresenter by scopedInject()
    private val headerItemCreator: HeaderItemCreator by scopedInject()
    private val session: Session by inject()
    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val configurationRepository: ConfigurationRepository by inject()
    private val verticalTextManager: VerticalTextManager by inject()
    private val notificationToastManger: NotificationToastManger by inject()
    private val currentState: CurrentState by inject()
    private val jokerHandler: JokerHandler by inject()
    private val jokerHelper: JokerHelper by inject()
    private val jokerViews: JokerViews by inject()
    private val jokerTracking: JokerTracking by inject()
    private val brandedBannerFlows: BrandedBannerFlows by inject()
    /**
     * True for system back. The header's navigation arrow sets it to false just before calling
     * onBackPressed, so the back-click tracking can tell the two apart. onBackPressed resets it
     * afterwards.
     */
    private var isNativeBack = true
    /**
     * The same list instance is handed to every MenuFragment built by createMenuFragment.
     */
    private val discountViewModelList = arrayListOf<HeaderItemViewModel>()
    /**
     * Stays empty unless the launch intent has is_from_channel set. A missing channels_name also
     * leaves it empty.
     */
    private var channelName: String = String.empty()
    /**
     * Holds the business type id from the last delivery-capacity modal. onDialogAction builds its
     * vertical deeplink from it, and it is empty if no modal has been shown.
     */
    private var businessType: String = String.empty()
    private val navigation: NavigationCommandI by inject()
    private val groceriesShopDetailViewModel: GroceriesShopDetailViewModel by viewModel()
    private val restaurantShopDetailViewModel: RestaurantShopDetailViewModel by viewModel()
    private val saveCartViewModel: GetSavedCartViewModel by viewModel()
    internal val headerViewModel: HeaderViewModel by viewModel()
    private val shopHeaderHelper:ShopHeaderHelper by inject()
    private val cartRepository:CartRepository by inject()
    private val shopDetailViewModel: ShopDetailViewModel by viewModel()
    private val cartTrackingManager: CartTrackingManager by inject()

    /**
     * Holds either a ShopDetailFragment (grid) or a MenuFragment, which is why most forwards use
     * `as? MenuFragment` and do nothing for the grid. Reading it before initMenu assigns it
     * throws, which is why trackShelves checks isInitialized.
     */
    lateinit var fragment: Fragment
    /**
     * Set only when the hosted fragment is a MenuFragment. The header's search, focus, share,
     * filter and favorite events reach the menu through it and are dropped while it is null.
     */
    var callback: MenuClickCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_detail)
        // The splash loader keeps animating until initExtendedHeader cancels it once the header is
        // in place.
        findViewById<PeyaLoaderSplash>(R.id.peyaLoader).animateLoader()

        // No parent is given, so layout params are assigned later in initMenu when the view is
        // handed to the menu fragment.
        menuHeader = View.inflate(this, R.layout.fragment_menu_header, null)

        // Runs before the view models are set up, because channelName, categoryId and searchValue
        // feed the groceries initial args.
        getIntentValues()

        // When the presenter signals true, the screen leaves through gotoShopList, which goes
        // through onBackPressed and its tracking.
        shopDetailPresenter.restoreFlow.observe(
            this,
            Observer {
                if (it) {
                    gotoShopList()
                }
            }
        )
        // The presenter receives this view before init, so callbacks made during init have a view
        // to call.
        shopDetailPresenter.start(this)

        // One wrapper over the saved state and the intent, so the presenter and the groceries args
        // read the same shop id, origin and flags.
        val shopDetailSavedInstanceWrapper = ShopDetailSavedInstanceWrapper(
            savedInstanceState, intent
        )
        // Runs before presenter.init, so the presenter's shopUiModel and deep link may still be
        // null here. A null shopUiModel simply skips updateShop.
        initGroceriesShopDetailViewModel(shopDetailSavedInstanceWrapper)
        initRestaurantShopDetailViewModel()

        shopDetailPresenter.init(shopDetailSavedInstanceWrapper)
        // The menu container is revealed at once when there is no reflow extra, when no
        // shared-element listener could be attached, or when onPause is set. Otherwise the
        // listener reveals it when the enter transition ends. Because of the short-circuit,
        // addTransitionListener runs only when the extra is present.
        if (intent.getParcelableExtra<Parcelable>("EXTRA_REFLOW_DATA") == null || !addTransitionListener() || onPause) {
            transitionFinished()
        }
        onCartUpdated()

        // Only attaches the timer bar. The joker itself is started later by loadJoker, onResume or
        // onActivityResult.
        loadJokerView()
    }

    /**
     * Called from onShopDetailFetchSuccess, when the presenter's shopUiModel has been fetched.
     * Each cart event the view model emits is passed back to the same view model to handle.
     */
    private fun initializeSaveCartViewModel() {
        saveCartViewModel.initialize(shopDetailPresenter.shopUiModel)
        saveCartViewModel.cartEvent.observe(this,
             {
                saveCartViewModel.handleCartEvent(it)
            }
        )
    }

    /**
     * Builds GroceriesDetailInitialArgs positionally from the wrapper and the extras read in
     * getIntentValues, with null in the third position and the session deep link's full URL last.
     * It then pushes the current shop if one is known and wires the free-delivery progress
     * observers.
     */
    private fun initGroceriesShopDetailViewModel(shopDetailSavedInstanceWrapper: ShopDetailSavedInstanceWrapper) {
        val shopUiModel = shopDetailPresenter.shopUiModel
        val deepLink = shopDetailPresenter.sessionDeepLink

        GroceriesDetailInitialArgs(
            shopDetailSavedInstanceWrapper.shopId,
            shopDetailSavedInstanceWrapper.isInfoRestaurantDeepLinking,
            null,
            shopDetailSavedInstanceWrapper.isReorder,
            shopDetailSavedInstanceWrapper.origin,
            categoryId,
            searchValue,
            channelName,
            shopDetailSavedInstanceWrapper.businessType,
            deepLink?.completeUrl
        ).let {
            groceriesShopDetailViewModel.init(it)
            shopUiModel?.let {
                groceriesShopDetailViewModel.updateShop(it)
            }
        }
        registerProgressFreeDeliveryObservers(groceriesShopDetailViewModel)
    }

    /**
     * One-click cart results: an UpdateCart refreshes the see-my-order button and the header's
     * shop info from the cart, a LimitExceeded shows an info toast, and any other action is
     * ignored.
     */
    private fun initRestaurantShopDetailViewModel() {
        restaurantShopDetailViewModel.onClickAction.observe(this,
            {
                when(it) {
                    is OneClickAction.UpdateCart -> {
                        updateCart(it)
                        updateShopInfoFromCart()
                    }
                    is OneClickAction.LimitExceeded -> showMessageTooltip(
                        getString(R.string.productLimitMax),
                        PeyaToast.ToastType.TYPE_INFO
                    )
                    else -> Unit
                }
            }
        )
    }

    /**
     * When the joker helper returns no timer bar, nothing is added and jokerTimeBar stays null.
     */
    private fun loadJokerView() {
        jokerTimeBar = jokerViews.getJokerTimerBarCustomView(this, false)
        jokerTimeBar?.let {
            findViewById<LinearLayout>(R.id.jokerContainer).addView(it as View)
        }
    }

    /**
     * Sends shop-loaded tracking first, then starts the joker with the activity's container and
     * the header's containers. The header parts are null if no header exists yet.
     */
    private fun loadJoker() {
        jokerTracking.sendShopLoaded()
        jokerHandler.startJoker(
            findViewById<LinearLayout>(R.id.jokerContainer),
            header?.jokerContainer,
            jokerTimeBar,
            header?.jokerTierBar
        )
    }

    /**
     * Every change to the cart items makes the presenter reload the see-my-order details.
     */
    private fun onCartUpdated() {
        cartRepository.onCartItemsChange().observe(this,
            {
                shopDetailPresenter.loadSeeMyOrderDetails()
            }
        )
    }

    /**
     * The channel name is read only when is_from_channel is true. The containsKey checks leave
     * categoryId and searchValue null when their extras are missing, instead of taking getLong's
     * default of 0.
     */
    private fun getIntentValues() {
        if (intent.getBooleanExtra("is_from_channel", false)) {
            shopDetailPresenter.setIsFromChannel(true)
            channelName = intent.getStringExtra("channels_name") ?: ""
        }
        intent?.extras?.let { bundle ->
            if (bundle.containsKey("categoryId")) categoryId = bundle.getLong("categoryId")
            if (bundle.containsKey("search_value")) searchValue = bundle.getString("search_value")
        }
    }


    /**
     * Picks the header's joker dimensions or its default dimensions from the session flag. It does
     * nothing while there is no header.
     */
    private fun setUIHeader() {
        if (session.isJokerAvailable) {
            header?.updateJokerDimens()
        } else {
            header?.updateDefaultDimens()
        }
    }

    /**
     * When some items are still active, the removed count both selects the plural form and fills
     * it in. For example, 2 removed and 3 active formats restored_cart_message for 2. With no
     * active items, the no-product plural is chosen by the removed count and given no format
     * argument.
     */
    private fun getRestoreCartModifiedItemsMessage(restoredSavedCart: RestoredSavedCart): String {
        return if (restoredSavedCart.activeItemsQty > 0) {
            resources.getQuantityString(
                R.plurals.restored_cart_message,
                restoredSavedCart.removedItemsQty,
                restoredSavedCart.removedItemsQty
            )
        } else {
            resources.getQuantityString(
                R.plurals.restored_cart_no_product_available_message,
                restoredSavedCart.removedItemsQty
            )
        }
    }

    /**
     * One FreeDeliveryProgressView instance is reused. A new ui model clears the container and
     * re-adds the view bound to that model, so a null model leaves the container empty.
     */
    private fun registerProgressFreeDeliveryObservers(viewModel: GroceriesShopDetailViewModel) {
        val container = findViewById<FrameLayout>(R.id.free_delivery_progress_container)
        val freeDeliveryProgressView = FreeDeliveryProgressView(this@ShopDetailActivity)

        viewModel.freeDeliveryUiModel
            .observe(this@ShopDetailActivity, Observer { freeDeliveryUiModel ->
                container.removeAllViews()
                freeDeliveryUiModel?.let {
                    freeDeliveryProgressView.bind(it)
                    container.addView(freeDeliveryProgressView)
                }
            })

        // A value update re-attaches the progress view if it has no parent, for example after a
        // null ui model cleared the container, and then moves it from currentValue.from to
        // currentValue.to.
        viewModel.currentValue
            .observe(this@ShopDetailActivity, Observer { currentValue ->
                if (freeDeliveryProgressView.parent == null) container.addView(freeDeliveryProgressView)
                freeDeliveryProgressView.updateValue(currentValue.from, currentValue.to)
            })
    }

    /**
     * The tag reaches only a MenuFragment and is dropped while the grid fragment is shown.
     */
    override fun setDeliveryByTracking(tag: String) {
        (fragment as? MenuFragment)?.setDeliverByTrackingTag(tag)
    }

    /**
     * The presenter's pair holds a show flag and a model. The model is asserted non-null only when
     * the flag is true. The returned tag opens the delivery-by modal on click.
     */
    private fun getDeliveryByTag(): TagDeliveryBy? {
        val infoTag = shopDetailPresenter.deliveryByTagModel
        return if (infoTag.first) {
            TagDeliveryBy(this).apply {
                bind(infoTag.second!!)
                setOnClick {
                    callModalDeliveryByMessage(this)
                }
            }
        } else {
            null
        }
    }

    /**
     * With live order tracking on, the app label is inserted into the logistic title. Otherwise
     * the vendor delivery title is used.
     */
    private fun getMessageDialogDeliveryByTitle(): String {
        return if (shopDetailPresenter.isUseLiveOrderTracking()) {
            val appLabel = getString(R.string.app_label)
            getString(R.string.logistic_delivery_title, appLabel)
        } else {
            getString(R.string.delivery_by_Vendor)
        }
    }

    /**
     * Nothing is shown when the presenter's message is empty. The dialog cannot be dismissed by
     * back or outside taps and is tagged with MarketPlaceHelpDialog's simple name.
     */
    fun callModalDeliveryByMessage(view: View) {
        val message = shopDetailPresenter.messageDeliveryByLabel
        if (message.isNotEmpty())
            DeliveryByDialog.newInstance(message, getMessageDialogDeliveryByTitle(), true, shopDetailPresenter.shopId)
                .apply { isCancelable = false }
                .show(supportFragmentManager, MarketPlaceHelpDialog::class.java.simpleName)
    }

    /**
     * Kotlin exposes this getter as `presenter`, so onMenuLoadFinish talks to the same scoped
     * instance as the shopDetailPresenter field.
     */
    public override fun getPresenter(): ShopDetailPresenter = shopDetailPresenter

    /**
     * Returns RESULT_CANCELED with a "menu" boolean extra. The animation override comes after
     * finish so the screen leaves with the left-to-right slide.
     */
    override fun finishWithCancelResult(restaurantDetailMenu: Boolean) {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().apply { putExtra("menu", restaurantDetailMenu) }
        )
        finish()
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }

    override fun hideRatingViews() = menuHeader.findViewById<LinearLayout>(R.id.ratingViewsContainer).setVisible(false)

    /**
     * Setting headerLoaded here enables favorite toggling. Besides transitionFinished, this is the
     * other place that calls presenter.onTransitionEnd.
     */
    override fun onMenuLoadFinish(isSuccess: Boolean) {
        headerLoaded = true
        presenter.onMenuLoadFinish(isSuccess)
        presenter.onTransitionEnd()
        showHeaderInfo()
    }

    /**
     * Reads the coordinator's first child, which requires the coordinator to have at least one
     * child. The collapsing toolbar is shown only when that child is a RestaurantNewShopHeader,
     * not the older header.
     */
    private fun showHeaderInfo() {
        val coordinator = findViewById<CoordinatorLayout>(R.id.restaurantDetailCoordinatorLayout)
        val child = coordinator[FIRST_POSITION]
        if (child is RestaurantNewShopHeader) {
            val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsingLayout)
            collapsingToolbar.setVisible()
        }
    }

    /**
     * The click listener is set whether or not the promotion row is visible. The row is hidden
     * with GONE, so it takes no space.
     */
    override fun onShowPizzaPizzaPromotions(shopId: Long, visible: Boolean) {
        menuHeader.findViewById<RelativeLayout>(R.id.relativePromoPP).setVisibility(if (visible) View.VISIBLE else View.GONE)
        menuHeader.findViewById<RelativeLayout>(R.id.relativePromoPP).setOnClickListener { showPromotions(shopId) }
    }

    private fun showPromotions(shopId: Long) = ActivityUtils.slideFragmentToActivity(
        supportFragmentManager,
        FragmentPromoPizzaPizza.newInstance(shopId),
        R.id.fragment_container
    )

    /**
     * Menu-options results either scroll the menu to the chosen section or track the closing.
     * Every other request is first passed to the presenter. Then code 38 with RESULT_OK refreshes
     * the cart state and header info, and code 9 refreshes the current product whatever its
     * result. The joker is restarted for every request except menu options.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val jokerContainerView = findViewById<LinearLayout>(R.id.jokerContainer)

        when (requestCode) {
            MENU_OPTIONS_CODE -> when (resultCode) {
                Activity.RESULT_OK -> data?.let { it.getParcelableExtra<Parcelable>("navigationSection") as NavigationSection }?.apply {
                    (fragment as? MenuFragment)?.onItemClickMenu(this)
                }
                Activity.RESULT_CANCELED -> {
                    shopDetailPresenter.trackMenuOptionsClosed()
                }
            }
            else -> {
                shopDetailPresenter.onActivityResult(
                    ShopDetailActivityResultWrapper(
                        requestCode,
                        resultCode, data
                    )
                )
                if (resultCode == Activity.RESULT_OK && requestCode == 38) {
                    restaurantShopDetailViewModel.updateCartState()
                    updateShopInfoFromCart()
                }
                // back from the product detail started in onStartProductDetail
                if (requestCode == 9) {
                    restaurantShopDetailViewModel.updateCurrentProduct()
                    updateShopInfoFromCart()
                }
                jokerHandler.startJoker(
                    jokerContainerView,
                    header?.jokerContainer,
                    jokerTimeBar,
                    header?.jokerTierBar
                )
            }
        }
    }

    /**
     * This class's onActivityResult override does not call super, so the presenter uses this
     * method when the base class should see a result.
     */
    public override fun superActivityResult(instanceWrapper: ShopDetailActivityResultWrapper) {
        super.onActivityResult(
            instanceWrapper.requestCode,
            instanceWrapper.resultCode,
            instanceWrapper.intent
        )
    }

    /**
     * Only replaces the stored intent, so later getIntent reads see the new extras. Nothing is
     * reloaded here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(newIntent: Intent) {
        setIntent(newIntent)
    }

    /**
     * Starts a fresh instance of this screen with an intent that carries no extras, then finishes
     * the current one.
     */
    override fun onNotDeliver() {
        val thisIntent = Intent(this, ShopDetailActivity::class.java)
        startActivity(thisIntent)
        finish()
    }

    /**
     * The soft keyboard is kept hidden on resume. When joker offers exist and the joker flow has
     * finished, this is treated as a finish event and the joker is not restarted. Otherwise the
     * joker is restarted, but only once a header exists.
     */
    override fun onResume() {
        super.onResume()
        shopDetailPresenter.onResume()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        if (session.jokerOffersResult.notNull() && JokerFlow.isFinished) {
            onJokerEvent(JokerEvent(JokerFlow.isFinished))
            return
        }
        if (header.notNull()) {
            jokerHandler.startJoker(
                findViewById<LinearLayout>(R.id.jokerContainer),
                header?.jokerContainer,
                jokerTimeBar,
                header?.jokerTierBar
            )
        }
    }

    override fun onBack() {
        onBackPressed()
    }

    /**
     * Shelves are tracked before the back click, and the back click is tracked with the current
     * native flag. The flag is then reset to true, so the next system back counts as native. The
     * actual navigation is left to presenter.goBack, and the base onBackPressed is not called
     * here.
     */
    override fun onBackPressed() {
        trackShelves()
        shopDetailPresenter.trackBackButtonClicked(isNativeBack)
        if (!isNativeBack) {
            isNativeBack = true
        }
        shopDetailPresenter.goBack()
    }

    override fun onStart() {
        super.onStart()
        shopDetailPresenter.onStart()
        onPause = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            shopDetailPresenter.onHomeSelected()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        onPause = true
    }

    /**
     * Only the request code and the grant results reach the presenter. The permission names are
     * not passed on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        shopDetailPresenter.requestPermissions(requestCode, grantResults)
    }

    /**
     * Reads the first fragment, so the list must not be empty. It returns true when that
     * fragment's tag contains BUMPTECH and false when the tag is null.
     */
    private fun assertGlideAdded(): Boolean {
        val fragments = supportFragmentManager.fragments

        val firstFragment = fragments[FIRST_POSITION]
        return firstFragment.tag?.contains(BUMPTECH) ?: false
    }

    /**
     * Shelves are tracked while the fragment is still alive. The scope is closed before
     * super.onDestroy, which releases the scoped presenter and header creator.
     */
    override fun onDestroy() {
        trackShelves()
        notificationToastManger.clear()
        currentState.requestOrigin = String.empty()
        closeScope()
        super.onDestroy()
    }

    /**
     * The isInitialized check is needed because fragment is lateinit. The flag is set even when
     * the fragment is the grid, so that case is not retried either.
     */
    private fun trackShelves() {
        if (!isTrackedSchelves && ::fragment.isInitialized) {
            fragment.takeIf { it.notNull() }?.let {
                isTrackedSchelves = true
                (it as? MenuFragment)?.trackShelves()
            }
        }
    }

    /**
     * Injects this activity through the UI component taken from ContextUtils.
     */
    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    /**
     * The dialog's retry action starts the cart service again and its other action closes the
     * screen. The dialog is tracked each time it is shown.
     */
    override fun errorStartCart() {
        CartServiceDialog.showDialog(supportFragmentManager, R.string.cartdialogservice_generic_title, R.string.cartdialogservice_description, {
            shopDetailPresenter.startCartService()
        }, {
            finish()
        })
        shopDetailPresenter.trackCartServiceDialog()
    }

    /**
     * The nav arg built from the search data has its hidePrices value replaced by the flag passed
     * in before the shelf screen opens.
     */
    override fun onSearchTap(hidePrices: Boolean, searchData: SearchData) {
        val navArg = searchData.asNavArg()
        navArg.hidePrices = hidePrices
        onStartShelveDetail(navArg)
    }

    /**
     * The slide animation is applied right after the view model starts the shelf screen.
     */
    override fun onStartShelveDetail(data: ShelveDetailNavArg) {
        groceriesShopDetailViewModel.onStartShelveDetail(this, data)
        overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    /**
     * The note view is hidden first. The product detail starts with request code 9, which
     * onActivityResult uses to refresh the current product and header info.
     */
    override fun onStartProductDetail(
        menuProduct: MenuProduct,
        cartItemData: CartItemData,
        featuredProduct: Boolean,
        clickedPosition: Int,
        productClickedSection: ProductClickedSection?,
        reorder: Boolean?,
        filterText: String?
    ) {
        gotoProductDetail()
        val intent = Intent(this, ProductDetailActivity::class.java).apply {
            putExtra("extra_menu_product", menuProduct)
            putExtra("cart.item.data", cartItemData)
            putExtra("featured_product", featuredProduct)
            putExtra("productIndex", clickedPosition)
            putExtra("menu_section_type", productClickedSection)
            putExtra("modifying_product_repeat_detail", reorder)
            putExtra("filter_string", filterText)
        }
        startActivityForResult(intent, 9)
    }

    /**
     * Only hides the note view. The product detail itself is launched by onStartProductDetail.
     */
    override fun gotoProductDetail() {
        val noteView = findViewById<CustomViewNote>(R.id.customViewNote)
        noteView.visibility = View.GONE
    }

    fun onSeeMyOrderClick(v: View) {
        shopDetailPresenter.onSeeMyOrderClicked()
    }

    /**
     * Goes through onBackPressed, so shelf and back tracking run and the presenter decides where
     * to go.
     */
    override fun gotoShopList() = onBackPressed()

    /**
     * Opens the shop list with the reverse slide animation.
     */
    override fun gotoShopListLeftToRight() {
        navigationUtils.gotoShopList(this)
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }

    /**
     * The header's tooltip is posted with a delay of TOOLTIP_DELAY ms. If no header exists when it
     * runs, nothing is shown.
     */
    override fun showTooltipOnlinePayment() {
        Handler().postDelayed({
            header?.showTooltipOnlinePayment()
        }, TOOLTIP_DELAY)
    }

    /**
     * All handlers are passed to the header as given, and nothing happens while there is no
     * header.
     */
    override fun loadNavigationSection(
        onClickSearch: () -> Unit,
        onClickSection: (NavigationSection) -> Unit,
        sectionNavigationList: ArrayList<NavigationSection>,
        onClick: (View) -> Unit,
        showMenuButton: Boolean) {
        header?.setNavigationSection(onClickSearch, onClickSection, sectionNavigationList, onClick, showMenuButton)
    }

    override fun menuFragmentSearchClicked() {
        callback?.menuSearchClicked()
    }

    override fun updateNavigationSection(sectionNavigationList: ArrayList<NavigationSection>) {
        header?.updateNavigationSection(sectionNavigationList)
    }

    /**
     * The presenter runs the age validation, and its result reaches only a MenuFragment.
     */
    override fun refreshFragmentShop() {
        fragment.let {
            shopDetailPresenter.initAgeValidation{
                (fragment as? MenuFragment)?.initAgeValidation(it)
            }
        }
    }

    private fun updateFavoriteIcon(isVisible: Boolean, isFavorite: Boolean) {
        header?.updateFavoriteIcon(isVisible, isFavorite)
    }

    /**
     * The result comes back in onActivityResult under MENU_OPTIONS_CODE.
     */
    override fun showMenuOptionsFragment(values: ArrayList<NavigationSection>) {
        startActivityForResult(
            MenuOptionsActivity.createIntent(this, values),
            MENU_OPTIONS_CODE
        )
    }

    override fun setFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
    }

    override fun setShowSortingHeader(showSortingHeader: Boolean) {
        (fragment as? MenuFragment)?.setShowSortingHeader(showSortingHeader)
    }

    override fun hidePrices(hide: Boolean) {
        (fragment as? MenuFragment)?.hidePrices(hide)
    }

    override fun closeKeyboard() {
        header?.forceCloseKeyBoard()
    }

    override fun backPressed() {
        onBackPressed()
    }

    /**
     * Turns a one-click cart update into see-my-order button information.
     */
    private fun updateCart(cartState: OneClickAction.UpdateCart) {
        showButtonSeeOrderAnimator(cartState.asInformation())
    }

    /**
     * Each showGrid emission chooses the fragment. True slides in a new ShopDetailFragment. False
     * reuses or creates a MenuFragment, gives it menuHeader and sets the header's layout params.
     * Every emission, grid or not, then asks the presenter to load shop details.
     */
    override fun initMenu(navArg: MenuFragmentNavArg) {
        shopDetailViewModel.apply {
            initViewModel(navArg.shopId)
            showGrid.observe(this@ShopDetailActivity, {
                val isMenuToShow = it as Boolean
                if (isMenuToShow) {
                    fragment = ShopDetailFragment.getInstance()
                    ActivityUtils.slideFragmentToActivity(
                        supportFragmentManager,
                        fragment,
                        R.id.frame_tab_view
                    )
                } else {
                    when {
                        // With no fragments, or with only one fragment whose tag contains
                        // BUMPTECH, a new MenuFragment is created.
                        supportFragmentManager.fragments.size == 0 -> createMenuFragment(navArg)
                        supportFragmentManager.fragments.size == 1 && assertGlideAdded() -> createMenuFragment(navArg)
                        else -> {
                            // With two or more fragments, one tagged MENU_TAG is expected to
                            // exist. The non-null cast fails otherwise.
                            fragment =
                                supportFragmentManager.findFragmentByTag(MENU_TAG) as MenuFragment
                            if (fragment is MenuFragment) callback = fragment as MenuFragment
                        }
                    }
                    (fragment as? MenuFragment)?.setHeaderView(menuHeader)
                    // The header spans the full width, wraps its height and gets only a bottom
                    // margin of dimen_10dp.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val defaultMargin = resources.getDimensionPixelSize(R.dimen.dimen_10dp)
                    params.apply {
                        marginStart = 0
                        topMargin = 0
                        marginEnd = 0
                        bottomMargin = defaultMargin
                    }
                    menuHeader.layoutParams = params
                }

                shopDetailPresenter.loadShopDetails()
            })
        }
    }

    /**
     * The vertical text comes from the shop's business type, and a null type is looked up as an
     * empty string. The header is rendered again on every max-quantity emission, with a freshly
     * built delivery-by tag each time.
     */
    override fun initNewHeader(headerRendererUIModel: HeaderRendererUiModel) {
        val businessTypeId = headerRendererUIModel.shop.businessTypeId
        val verticalText = verticalTextManager.getVerticalText(businessTypeId ?: "", VerticalType.THIS)
        groceriesShopDetailViewModel.getMaxShopQuantityData(this, headerRendererUIModel, verticalText)
            .observe(this, Observer { maxShopQuantity ->
                headerViewModel.renderHeader(this, headerRendererUIModel, maxShopQuantity, verticalText, getDeliveryByTag())
            })
    }

    /**
     * The button is shown only when at least one item is in the cart. For example, itemsQuantity 0
     * gives show = false and hides it.
     */
    private fun OneClickAction.UpdateCart.asInformation(): ShopDetailHelper.ButtonSeeOrderInformation {
        return ShopDetailHelper.ButtonSeeOrderInformation(
            totalAmountText,
            itemsQuantity > 0,
            total,
            itemsQuantity
        )
    }

    /**
     * The activity's discount list, channel name, category id and search value are copied into the
     * nav arg before the fragment is built. The fragment is added under MENU_TAG so initMenu can
     * find it later. commitAllowingStateLoss keeps the commit from throwing after state has been
     * saved.
     */
    private fun createMenuFragment(navArg: MenuFragmentNavArg) {
        navArg.apply {
            discountViewModelList = this@ShopDetailActivity.discountViewModelList
            channelName = this@ShopDetailActivity.channelName
            categoryId = this@ShopDetailActivity.categoryId
            searchValue = this@ShopDetailActivity.searchValue
        }
        fragment = MenuFragment.newInstance(navArg)
        if (fragment is MenuFragment) callback = fragment as MenuFragment
        supportFragmentManager.beginTransaction()
            .add(R.id.frame_tab_view, fragment, MENU_TAG)
            .commitAllowingStateLoss()
    }

    override fun onShopDetailFetchSuccess() {
        initializeSaveCartViewModel()
    }

    /**
     * The cart always opens. This screen is finished only when the navigation did not come from
     * shop detail.
     */
    override fun navigateToCart(shop: Shop, isReOrder: Boolean, fromShopDetail: Boolean) {
        navigationUtils.gotoCartActivity(this, isReOrder, fromShopDetail)
        finish(fromShopDetail.not())
    }

    /**
     * A private overload that calls finish() only when its argument is true.
     */
    private  fun finish(finish: Boolean) {
        if (finish) {
            finish()
        }
    }

    /**
     * Returns true after closing this screen and opening the shop list, but only when no shop is
     * selected and the session deep link has the default type. Otherwise it returns false and
     * changes nothing.
     */
    override fun validateCheckoutNotEmpty(): Boolean {
        if (checkoutStateRepository.selectedShop == null && session.deepLink.type == DeepLinkType.DEEPLINK_DEFAULT) {
            finish()
            navigationUtils.gotoShopList(this)
            return true
        }
        return false
    }

    /**
     * Returns true only when a shared-element enter transition exists and the listener was
     * attached. A missing transition or any exception returns false, and onCreate then reveals the
     * menu itself. The menu container is hidden when the transition starts.
     */
    private fun addTransitionListener() = try {
        window.sharedElementEnterTransition?.let { sharedElementEnterTransition ->
            sharedElementEnterTransition.addListener(
                object : Transition.TransitionListener {
                    var loaded: Boolean = false
                    override fun onTransitionStart(transition: Transition) {
                        ViewUtils.hide(findViewById<FrameLayout>(R.id.frame_tab_view))
                    }

                    // The loaded flag makes transitionFinished run once, even if the transition
                    // ends more than once.
                    override fun onTransitionEnd(transition: Transition) {
                        if (!loaded) {
                            loaded = true
                            transitionFinished()
                        }
                    }

                    // A cancelled transition removes this listener, so the listener will not call
                    // transitionFinished afterwards.
                    override fun onTransitionCancel(transition: Transition) {
                        transition.removeListener(this)
                    }
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            true
        } ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * Tells the presenter that the transition has ended and shows the menu container that the
     * transition start hid.
     */
    private fun transitionFinished() {
        shopDetailPresenter.onTransitionEnd()
        findViewById<FrameLayout>(R.id.frame_tab_view).apply { visibility = View.VISIBLE }
    }

    /**
     * Opens the shop information screen and tracks the click with the same shop id.
     */
    override fun showInformation(shopId: Long) {
        ShopInformationActivity.startInformation(this, shopId)
        shopDetailPresenter.trackInformationClicked(shopId)
    }

    /**
     * The general score and valid review count are made non-null before the reviews screen is
     * opened, while food, service and speed are passed as they are.
     */
    override fun showReviews(shop: Shop, unifiedRatingEnabled: Boolean) {
        val ratingShopData = RatingShopData(shop.generalScore.toNotNullable(),
            shop.food,
            shop.service,
            shop.speed,
            shop.validReviewsCount.toNotNullable())
        ShopInformationActivity.startReviews(this, shop.id, ratingShopData, unifiedRatingEnabled)
    }

    /**
     * Only notifies the presenter; the presenter decides whether reviews open.
     */
    fun startReviewsActivity(view: View) {
        shopDetailPresenter.showReviewsClicked()
    }

    /**
     * Toasts are anchored to the coordinator, last LENGTH_LONG and carry a close button.
     */
    override fun showMessageTooltip(message: String, toastType: PeyaToast.ToastType) {
        PeyaToast.show(
            findViewById<CoordinatorLayout>(R.id.restaurantDetailCoordinatorLayout),
            message, toastType, PeyaToast.Duration.LENGTH_LONG, PeyaToast.ToastActionType.ToastWithCLoseButton(),
            R.dimen.space_16
        )
    }

    /**
     * The age-validation message goes through showMessageTooltip.
     */
    override fun showProductNotAdded() {
        val message = resources.getString(R.string.age_validation_product_not_added)
        showMessageTooltip(message)
    }

    /**
     * The shop argument is not read. The rating container and the review count both open reviews
     * through the presenter.
     */
    override fun drawProfile(shop: Shop) {
        menuHeader.apply {
            findViewById<LinearLayout>(R.id.ratingViewsContainer).setOnClickListener {
                shopDetailPresenter.showReviewsClicked()
            }
            findViewById<PeyaButton>(R.id.textViewReviewCount).setOnClickListener {
                shopDetailPresenter.showReviewsClicked()
            }
        }
    }

    /**
     * The "rating" configuration flag defaults to true. When it is false, the rating container is
     * hidden and no ratings are set.
     */
    override fun showRatingViews(speedRating: Double, foodRating: Double, serviceRating: Double, unifiedRatingEnabled: Boolean) {
        if (configurationRepository.enabled("rating", true)) {
            menuHeader.findViewById<LinearLayout>(R.id.ratingViewsContainer).setVisible(true)

            ShopDetailUtils.setUnifiedRating(menuHeader.findViewById(R.id.rv_speed_rating), speedRating, unifiedRatingEnabled)
            ShopDetailUtils.setUnifiedRating(menuHeader.findViewById(R.id.rv_food_rating), foodRating, unifiedRatingEnabled)
            ShopDetailUtils.setUnifiedRating(menuHeader.findViewById(R.id.rv_service_rating), serviceRating, unifiedRatingEnabled)
        } else {
            menuHeader.findViewById<LinearLayout>(R.id.ratingViewsContainer).setVisible(false)
        }
    }

    override fun showPromotionPizzaPizzaItem(shopId: Long) {
        onShowPizzaPizzaPromotions(shopId, true)
    }

    /**
     * Each header-item method makes its container visible and lets the scoped HeaderItemCreator
     * fill it.
     */
    override fun showDiscountItem(shop: Shop) {
        menuHeader.findViewById<RelativeLayout>(R.id.relativeHeaderDiscountVariation).setVisible()
        headerItemCreator.createHeaderDiscountItem(
            menuHeader.findViewById(R.id.relativeHeaderDiscountVariation),
            shop
        )
    }

    override fun showZeroShippingCost(textToShow: String) {
        menuHeader.findViewById<RelativeLayout>(R.id.relativeHeaderZeroShipping).setVisible()
        headerItemCreator.createHeaderZeroShippingItem(
            menuHeader.findViewById(R.id.relativeHeaderZeroShipping),
            textToShow
        )
    }

    /**
     * The closed, no-delivery and closed-or-deleted items all use relativeHeaderClosed, so the
     * last of them to be called decides what it shows.
     */
    override fun showShopClosedItem(@StringRes message: Int) {
        menuHeader.findViewById<RelativeLayout>(R.id.relativeHeaderClosed).setVisible()
        headerItemCreator.createHeaderClosedItem(
            menuHeader.findViewById(R.id.relativeHeaderClosed),
            message
        )
    }

    override fun showShopOpensLaterItem(acceptsPreOrder: Boolean, openHours: Array<String>) {
        menuHeader.findViewById<RelativeLayout>(R.id.relativeHeaderOpensLater).setVisible()
        headerItemCreator.createHeaderOpensLaterItem(
            menuHeader.findViewById(R.id.relativeHeaderOpensLater),
            acceptsPreOrder,
            openHours
        )
    }

    override fun showShopMenuLayout() {
        menuHeader.findViewById<LinearLayout>(R.id.relativeLayoutShopMenu).setVisibility(View.VISIBLE)
    }

    /**
     * With unified rating, 5 reviews gives the unified plural filled with 5, and 0 gives the
     * zero-comment string. Otherwise the text is the count followed by the plural text, for
     * example "5 <plural>". With 0 reviews it is the no-review string followed by the plural text
     * for 0.
     */
    override fun showShopInfo(shop: Shop, unifiedRatingEnabled: Boolean) {
        if (unifiedRatingEnabled) {
            menuHeader.findViewById<PeyaButton>(R.id.textViewReviewCount).text = if (shop.validReviewsCount > 0)
                resources.getQuantityString(
                    R.plurals.profile_review_resto_unified_rating,
                    shop.validReviewsCount,
                    shop.validReviewsCount
                )
            else
                resources.getString(R.string.profile_review_resto_unified_rating_zero_comment)
        } else {
            val reviewText = resources.getQuantityText(R.plurals.profile_review_resto_comment, shop.validReviewsCount)
            menuHeader.findViewById<PeyaButton>(R.id.textViewReviewCount).text = if (shop.validReviewsCount > 0)
                "${shop.validReviewsCount} $reviewText"
            else
                "${resources.getString(R.string.profile_no_review)} $reviewText"
        }
    }

    override fun showShopNoDeliveryItem() {
        menuHeader.findViewById<RelativeLayout>(R.id.relativeHeaderClosed).setVisible()
        headerItemCreator.createHeaderNoDeliveryItem(menuHeader.findViewById(R.id.relativeHeaderClosed))
    }

    override fun showShopClosedOrDeletedItem() {
        menuHeader.findViewById<RelativeLayout>(R.id.relativeHeaderClosed).setVisible()
        headerItemCreator.createHeaderClosedOrDeletedItem(menuHeader.findViewById(R.id.relativeHeaderClosed))
    }

    override fun showMenu(shop: Shop) {
        (fragment as? MenuFragment)?.onShopLoaded(shop)
    }

    /**
     * The dialog is shown under the tag "75". The cart-deleting tracking is sent on every call.
     */
    override fun showCartDialog(type: BusinessType) {
        if (cartDeletingDialog == null) {
            cartDeletingDialog = CartDeletingDialog.newInstance(type)
        }

        cartDeletingDialog?.show(supportFragmentManager, 75.toString())

        shopDetailPresenter.trackCartDeletingDialog()
    }

    /**
     * Runs as a task. If a saved cart exists, its events are observed before the restore starts,
     * so the outcome is not missed. Otherwise the presenter starts the cart service directly. Any
     * thrown error also falls back to starting the cart service.
     */
    override fun startCartService() {
        launchTask(
            onError = ::handleRestoreCartException
        ) {
            if (saveCartViewModel.thereIsSavedCart()) {
                listenOnRestoredSavedCart()
                saveCartViewModel.restoreSavedCart()
            } else {
                shopDetailPresenter.startCartService()
            }
        }
    }

    /**
     * Builds the new or the old header. Any header already at index 0 of the coordinator is
     * replaced, interactions and data are bound, and the joker is loaded or its data cleared.
     * Finally the splash loader is cancelled.
     */
    override fun initExtendedHeader(restaurantHeaderUiModel: RestaurantHeaderUiModel, newHeaderEnabled: Boolean) {
        val headerMainView = if(newHeaderEnabled)RestaurantNewShopHeader(this)else RestaurantShopHeader(this)
        this.header = headerMainView

        // Only a BaseShopHeader at index 0 is removed, so any other first child stays and the new
        // header is inserted before it.
        if (findViewById<CoordinatorLayout>(R.id.restaurantDetailCoordinatorLayout).getChildAt(FIRST_POSITION) is BaseShopHeader) {
            findViewById<CoordinatorLayout>(R.id.restaurantDetailCoordinatorLayout).removeViewAt(FIRST_POSITION)
        }
        findViewById<CoordinatorLayout>(R.id.restaurantDetailCoordinatorLayout).run {
            addView(headerMainView, FIRST_POSITION)
        }
        header?.addHeaderInteraction(object : BaseShopHeader.OnHeaderInteraction {
            override fun onSearchClick() {
                callback?.menuSearchClicked()
            }

            override fun onFocusSearchBar(focus: Boolean) {
                callback?.apply {
                    onFocusSearchBar(focus)
                }
            }

            override fun onShareClick() {
                callback?.menuShareClicked()
            }

            override fun onFilter(text: String) {
                callback?.menuSearchTextChange(text)
            }

            override fun onInformationClick(shopId: Long) {
                showInformation(shopId)
            }

            override fun onNavigationClick() {
                // Marks this back as non-native before going through onBackPressed.
                isNativeBack = false
                this@ShopDetailActivity.onBackPressed()
            }

            override fun onFavoriteClick(isVisible: Boolean) {
                // Taps before the menu has loaded are ignored. After that, each tap flips the
                // local flag, redraws the icon and tells the menu.
                if (headerLoaded) {
                    isFavorite = !isFavorite
                    updateFavoriteIcon(isVisible, isFavorite)
                    callback?.menuFavoriteClicked()
                }
            }

            override fun onMoveScrollToPosition(position: Int) {
                if (fragment is MenuFragment) (fragment as MenuFragment).moveScrollToPosition(position)
            }
        })
        // The image URL is worked out from the shop before binding, so the header shows it.
        restaurantHeaderUiModel.imageUrl = shopHeaderHelper.getHeaderImage(restaurantHeaderUiModel.shop)
        this.restaurantHeaderUiModel = restaurantHeaderUiModel

        header?.bind(restaurantHeaderUiModel)

        // With joker available, the joker loads only when the joker flow's shop id matches this
        // header's shop id. Otherwise the joker data is cleared. For example, a flow for shop 12
        // opened on shop 15 clears it.
        if (session.isJokerAvailable) {
            val shopId = JokerFlow.shopId
            val headerShopId = restaurantHeaderUiModel.shopId

            if (shopId != null && shopId == headerShopId) {
                loadJoker()
            } else {
                jokerHelper.clearData()
            }
        }

        setUIHeader()

        findViewById<PeyaLoaderSplash>(R.id.peyaLoader).cancelLoader()
    }

    override fun showMaxSkuWarning(max: Int, businessType:String) {
        header?.showMaxQuantityWarning(max, businessType)
    }

    /**
     * The saved cart is deleted before the presenter is told that the dialog finished.
     */
    override fun onFinishCartDeletingDialog() {
        saveCartViewModel.deleteLastSavedCart()
        shopDetailPresenter.onFinishCartDeletingDialog()
    }

    /**
     * The feature flag is always passed on. The progress value object is built only when the
     * feature is enabled and a shop is given, and a null currency symbol becomes an empty string.
     */
    override fun applyFeatureFreeDeliveryCountdown(
        enable: Boolean,
        currencySymbol: String?,
        shop: Shop?
    ) {
        groceriesShopDetailViewModel.apply {
            updateFlagStatusFreeDeliveryProgress(enable)
            if (enable && shop != null) {
                FreeDeliveryVo(
                    currencySymbol ?: "",
                    shop.enableFreeDelivery(),
                    shop.getAmountForFreeShipping()
                ).also {
                    updateShop(ShopUiModel(shop.id, shop.businessTypeId))
                    validateVisibilityFreeDeliveryProgress(it)
                }
            }
        }
    }

    /**
     * The tooltip sits above cardView with no tip. It slides in over DURATION_NOTE ms, fades out
     * over the same time, and closes after START_TIME_NOTE_DELIVERY ms rather than on touch. The
     * message is then tracked as a toast.
     */
    override fun showNoteFreeDelivery(description: String) {
        Tooltip(this).apply {
            anchor(findViewById<PeyaCard>(R.id.cardView), Tooltip.Position.TOP)
                .content(description)
                .animateIn(Tooltip.Animation.SLIDE_UP, DURATION_NOTE)
                .animateOut(Tooltip.Animation.FADE, DURATION_NOTE)
                .dismissAfter(START_TIME_NOTE_DELIVERY)
                .dismissOnTouch(false)
                .applyPaddingOnTip(true)
                .noTip()
                .show()
        }
        shopDetailPresenter.addMessageShowToTracking(ShownMessageType.FREE_DELIVERY_BASKET_SIZE, ShownMessageOrigin.TOAST)
    }

    /**
     * The branded-campaign message is handled first. When the button shows, the free-delivery
     * progress gets the cart total and the joker bar gets a bottom margin to clear the button.
     * When it hides, the margin returns to 0. The button's values and click listener are set again
     * on every call.
     */
    override fun showButtonSeeOrderAnimator(seeOrderInformation: ShopDetailHelper.ButtonSeeOrderInformation) {
        val show = seeOrderInformation.show
        showBrandedCampaignMessage(seeOrderInformation.brandCampaign)
        val jokerTimeBar = this.jokerTimeBar as View?
        if (show) {
            groceriesShopDetailViewModel.onUpdateFreeDeliveryProgress(seeOrderInformation.totalAmount)
            val dim = resources.getDimension(R.dimen.dimen_less_standard_size)
            jokerTimeBar?.apply {
                val params = layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    0,
                    0,
                    0,
                    dim.toInt()
                )
                layoutParams = params
            }
        } else {
            jokerTimeBar?.apply {
                val params = layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    0,
                    0,
                    0,
                    0
                )
                layoutParams = params
            }
        }

        findViewById<CustomViewButtonAnimator>(R.id.buttonSeeMyOrderAnimator).apply {
            setValues(seeOrderInformation.quantityProduct, seeOrderInformation.text)
            setVisible(show)
            // The cart state is saved before the presenter handles the click.
            setOnClickListener {
                restaurantShopDetailViewModel.saveCartState()
                shopDetailPresenter.onSeeMyOrderClicked()
            }
        }
    }

    /**
     * An Apply campaign shows a positive toast and tracks it as added. A Removed campaign shows an
     * info toast and tracks it as deleted. Any other value shows and tracks nothing.
     */
    private fun showBrandedCampaignMessage(brandCampaign: BrandCampaign) {
        when (brandCampaign) {
            is BrandCampaign.Apply -> cartTrackingManager.trackToastShownAdded(SHOP_DETAILS).also {
                showMessageTooltip(brandCampaign.message, PeyaToast.ToastType.TYPE_POSITIVE)
            }

            is BrandCampaign.Removed -> cartTrackingManager.trackToastShownDeleted(SHOP_DETAILS).also {
                showMessageTooltip(brandCampaign.message, PeyaToast.ToastType.TYPE_INFO)
            }
            else -> return
        }
    }

    override fun showShopDemand(showShopDemand: Boolean) {
        (fragment as? MenuFragment)?.showShopDemand(showShopDemand)
    }

    /**
     * Observes on the main dispatcher. Each event hides the loader. The lambda yields true for
     * UpdateCart and ShowToastMessage and false for any other event.
     */
    private suspend fun listenOnRestoredSavedCart() {
        withContext(Dispatchers.Main) {
            saveCartViewModel.cartEvent
                .observeUntil(this@ShopDetailActivity) { cartEvent ->
                    loader.hideUnblocking()
                    return@observeUntil when (cartEvent) {
                        is CartEvent.UpdateCart -> {
                            // The presenter records the successful restore, then a dialog reports
                            // the removed items. Confirming that dialog starts the cart service.
                            shopDetailPresenter.successRestoreCart()
                            CartServiceDialog.showRestoredCartDialog(
                                supportFragmentManager,
                                getRestoreCartModifiedItemsMessage(cartEvent.data)) {
                                shopDetailPresenter.startCartService()
                            }
                            true
                        }
                        is CartEvent.ShowToastMessage -> {
                            showMessageTooltip(
                                cartEvent.message,
                                PeyaToast.ToastType.TYPE_NEGATIVE
                            )
                            // After the negative toast, the cart service starts TOAST_DELAY ms
                            // later.
                            Handler().postDelayed({
                                shopDetailPresenter.startCartService()
                            }, TOAST_DELAY)
                            true
                        }
                        else -> false
                    }
                }
        }
    }

    /**
     * Any failure while checking for or restoring a saved cart falls back to starting the cart
     * service. The throwable is not inspected.
     */
    private fun handleRestoreCartException(throwable: Throwable) {
        shopDetailPresenter.startCartService()
    }

    /**
     * Builds the vertical deeplink from the businessType stored by checkCapacity.
     */
    override fun onDialogAction() {
        navigation.launchDeeplink(this, DeeplinkUtils.buildVerticalDeeplink(businessType, "domicilios"))
    }

    override fun onGetShopSuccess(shopId: Long?, bannerId: String?, origin: String?, isReOrder: Boolean) {
        checkCapacity(shopId, bannerId, origin, isReOrder)
    }

    /**
     * When no modal is needed, the branded-banner deeplink is evaluated. Otherwise the business
     * type is stored for onDialogAction, and the full-capacity message is shown only if one is
     * present.
     */
    private fun checkCapacity(shopId: Long?, bannerId: String?, origin: String?, isReOrder: Boolean) {
        groceriesShopDetailViewModel.checkDeliveryTimeCapacity{
            if (it.showModal.not()){
                evaluateBrandedDeeplink(shopId, bannerId, origin, isReOrder)
            } else {
                this.businessType = it.businessTypeId
                it.message?.apply {
                    DeliveryTimeUiMessageHelper.showFullCapacityMessage(this@ShopDetailActivity, supportFragmentManager, title.toString(), description, false)
                }
            }
        }
    }

    /**
     * Both the banner id and the shop id must be non-null. The origin is kept only when it is
     * "shop_list" or "deeplink" and becomes "shop_menu" otherwise. For example, a null origin or
     * "search" becomes "shop_menu".
     */
    private fun evaluateBrandedDeeplink(shopId: Long?, bannerId: String?, origin: String?, isReOrder: Boolean) {
        if (bannerId != null && shopId != null) {
            brandedBannerFlows.gotoBrandedBanner(this, shopId, bannerId, origin.takeIf { "shop_list" == it || "deeplink" == it } ?: "shop_menu", isReOrder)
        }
    }

    /**
     * The cart's shipping amount, minimum order amount and delivery time are written into the
     * shared selected-shop object. The header's shop info is rebuilt even when there is no cart
     * result, and the deep-link flag defaults through toNotNullable when no header model exists.
     */
    override fun updateShopInfoFromCart() {
        val shop = checkoutStateRepository.selectedShop
        checkoutStateRepository.cartResult?.let {
            shop?.apply {
                shippingAmount = it.shippingAmount
                minDeliveryAmount = it.minDeliveryAmount
                deliveryTime = it.deliveryTime.description
                deliveryTimeMinMinutes = it.deliveryTime.minMinutes
                deliveryTimeMaxMinutes = it.deliveryTime.maxMinutes
            }
        }
        header?.setShopInfo(shopHeaderHelper.getShopInfo(this, shop, restaurantHeaderUiModel?.isDeepLink.toNotNullable(), restaurantHeaderUiModel?.distanceText))
    }

    /**
     * Delivered on the main thread by EventBus. Only finish events act: they open the joker exit,
     * hide every joker view and restore the header's default dimensions.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onJokerEvent(event: JokerEvent) {
        if (event.finish) {
            navigationUtils.gotoJokerExit(this, true, ShopDetailActivity::class.java.simpleName)
            jokerHandler.hideJoker(
                findViewById<LinearLayout>(R.id.jokerContainer),
                header?.jokerContainer,
                jokerTimeBar,
                header?.jokerTierBar
            )
            setUIHeader()
        }
    }

    /**
     * The delays below are in milliseconds for postDelayed and the Tooltip builder.
     */
    companion object {
        private const val SHOP_DETAILS = "shop_details"
        /**
         * The tag under which createMenuFragment adds the MenuFragment and under which initMenu
         * looks it up.
         */
        const val MENU_TAG = "menu_fragment"
        private const val FIRST_POSITION = 0
        private const val BUMPTECH = "bumptech"
        private const val TOAST_DELAY: Long = 70
        private const val TOOLTIP_DELAY: Long = 1000
        private const val START_TIME_NOTE_DELIVERY: Long = 5000
        private const val DURATION_NOTE: Long = 500
        /**
         * The request code that onActivityResult handles separately for the menu options screen.
         */
        private const val MENU_OPTIONS_CODE = 133

        /**
         * The full nav arg is added under one key. Each optional field is added only when it is
         * non-null, so getIntentValues' containsKey checks see missing values as absent rather
         * than as defaults.
         */
        fun createIntent(context: Context, arg: ShopDetailNavArg): Intent =
            Intent(context, ShopDetailActivity::class.java).apply {
                putExtra("shop_detail_nav_arg", arg)
                // The screen reads each value under its own key.
                putExtra("extra_shop_id", arg.shopId)
                putExtra("extra_business_type", arg.businessType)
                putExtra("fromreorder", arg.isReorder)
                putExtra("is_only_for_pickup", arg.isPickUp)
                putExtra("origin", arg.origin)
                putExtra("is_from_channel", arg.fromChannel)
                putExtra("channels_name", arg.channelName)
                arg.bannerId?.let { putExtra("banner_id", it) }
                arg.productId?.let { putExtra("featured_product_id", it) }
                arg.categoryId?.let { putExtra("categoryId", it) }
                arg.searchValue?.let { putExtra("search_value", it) }
            }

        @JvmStatic
        fun getIntent(sourceActivity: Activity, isFeaturedProductDeeplinking: Boolean, fromReorder: Boolean): Intent =
            Intent(sourceActivity, ShopDetailActivity::class.java).apply {
                putExtra("feature_product_deeplinking", isFeaturedProductDeeplinking)
                putExtra("fromreorder", fromReorder)
            }

        @JvmStatic
        fun getIntent(sourceActivity: Activity, menuLink: String): Intent =
            Intent(sourceActivity, ShopDetailActivity::class.java).apply {
                putExtra("restaurant_menu_deeplinking", true)
                putExtra("restaurant_name_deeplinking", menuLink)
                // Starts the screen as the only activity of a new task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        @JvmStatic
        fun getIntent(sourceActivity: Activity, isInfoRestaurantDeeplinking: Boolean, restaurantName: String): Intent =
            Intent(sourceActivity, ShopDetailActivity::class.java).apply {
                putExtra("restaurant_name_deeplinking", restaurantName)
                // When the info flag is false, the intent asks for reviews instead.
                if (isInfoRestaurantDeeplinking) {
                    putExtra("info_restaurant_deeplinking", isInfoRestaurantDeeplinking)
                } else {
                    putExtra("reviews_restaurant_deeplinking", true)
                }
            }

        /**
         * Starts the screen with the intent from createIntent.
         */
        fun start(context: Context, arg: ShopDetailNavArg) {
            context.run { startActivity(createIntent(context, arg)) }
        }
    }
}
