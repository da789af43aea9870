/*
 * Builds the app's side drawer: it inflates an inner navigation menu with a header and a
 * register/login footer button, then switches between a logged and an unlogged set of menu items.
 * A presenter, started in every constructor, pushes user data and visibility flags through the
 * view contract methods, and item taps are routed by id to a HomeMenuController that must be
 * supplied via setController. Most setters cache their white-label flag so loadLoggedMenu can
 * reapply the last known values. Items that exist in both menus are picked by showingLoggedMenu,
 * so that flag must be set before those setters run.
 */
package com.renretix.shoplist.component

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.renretix.R
import com.renretix.baseui.utils.ImageSvgUtils
import com.renretix.baseui.views.PeyaTag
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.ViewUtils
import com.renretix.homerefactor.menu.HomeMenuController
import com.renretix.model.utils.CountryEnum
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.CurrentState
import com.renretix.presenters.ontimeorfree.HomeNavigationContract
import com.renretix.presenters.ontimeorfree.HomeNavigationPresenter
import com.renretix.utils.imageloader.ImageLoader
import com.renretix.wallet.infrastructure.WalletConfiguration
import org.koin.core.inject

/**
 * Drawer view acting as the presenter's view; collaborators are resolved lazily with Koin on first
 * use, after each constructor's UI component injection.
 */
@Suppress("TooManyFunctions")
class HomeNavigationView : NavigationView, HomeNavigationContract.View, PeyaKoinComponent {

    /**
     * Stays null until setController is called; every click path uses a safe call, so taps made
     * before then do nothing.
     */
    private var homeMenuController: HomeMenuController? = null

    private val presenter: HomeNavigationPresenter by inject()
    private val imageLoader: ImageLoader by inject()
    private val currentState: CurrentState by inject()
    private val walletConfiguration: WalletConfiguration by inject()
    private val appProperties: AppProperties by inject()
    private val location: LocationDataRepository by inject()

    /**
     * Last white-label flags received for each item, all starting at true; loadLoggedMenu
     * reapplies them so a later menu switch keeps earlier presenter decisions.
     */
    private var myAddressesWhiteLabel = true
    private var plusStatusWhiteLabel = true
    private var myOrdersWhiteLabel = true
    private var myFavouritesWhiteLabel = true
    private var referralWhiteLabel = true
    private var myCouponsWhiteLabel = true
    private var myStampsWhiteLabel = true
    private var onlineHelpWhiteLabel = true
    private var onTimeOrFreeWhiteLabel = true
    private var myAccountWhiteLabel = true

    /**
     * Chooses between logged and unlogged item ids for help, legal info and register-new-partner;
     * updated at the start of each menu load.
     */
    private var showingLoggedMenu = false
    private var enableRegisterLocal = false

    private lateinit var headerTextView: TextView
    private lateinit var headerImageView: ImageView

    // Inner navigation view inflated from home_navigation_view
    private val navigationView: NavigationView
        get() = findViewById(R.id.navigationView)

    /**
     * Looked up on each access like navigationView, so it is only usable after the layout has been
     * inflated in the constructor.
     */
    private val registerLoginButton: Button
        get() = findViewById(R.id.registerLoginButton)

    /**
     * All three constructors run the same steps in the same order: injection and inflation must
     * come before the header lookup, and the header views must exist before presenter.start, which
     * may call back into the load methods.
     */
    constructor(context: Context) : super(context) {
        ContextUtils.getUiComponent(this.context).inject(this)
        inflate(this.context, R.layout.home_navigation_view, this)
        val headerView = navigationView.getHeaderView(0)
        headerTextView = headerView.findViewById<TextView>(R.id.header_text_view)
        headerImageView = headerView.findViewById<ImageView>(R.id.header_image_view)
        presenter.start(this)
        addFooterButtonsClickListener()
        addNavigationItemClick()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ContextUtils.getUiComponent(this.context).inject(this)
        inflate(this.context, R.layout.home_navigation_view, this)
        val headerView = navigationView.getHeaderView(0)
        headerTextView = headerView.findViewById<TextView>(R.id.header_text_view)
        headerImageView = headerView.findViewById<ImageView>(R.id.header_image_view)
        presenter.start(this)
        addFooterButtonsClickListener()
        addNavigationItemClick()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ContextUtils.getUiComponent(this.context).inject(this)
        inflate(this.context, R.layout.home_navigation_view, this)
        val headerView = navigationView.getHeaderView(0)
        headerTextView = headerView.findViewById<TextView>(R.id.header_text_view)
        headerImageView = headerView.findViewById<ImageView>(R.id.header_image_view)
        presenter.start(this)
        addFooterButtonsClickListener()
        addNavigationItemClick()
    }

    /**
     * Sets the sign-up icon at the start of the footer button and forwards its clicks to the
     * controller's login action.
     */
    private fun addFooterButtonsClickListener() {
        ImageSvgUtils.loadDrawable(context, R.drawable.ic_drawer_signup, registerLoginButton, ImageSvgUtils.ImageSvgUtilsPosition.START)
        registerLoginButton.setOnClickListener { homeMenuController?.menuClickLogin() }
    }

    /**
     * Returning false means the tapped item is not shown as selected; the title is passed on
     * because register-new-partner uses it.
     */
    private fun addNavigationItemClick() {
        navigationView.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.itemId == R.id.menu_wallet) {
                onMenuItemClick(menuItem.itemId, menuItem.actionView.findViewById<TextView>(R.id.menuItemTitle).toString())
            } else {
                onMenuItemClick(menuItem.itemId, menuItem.title.toString())
            }
            return@setNavigationItemSelectedListener false
        }
    }

    private fun loadDefaultImage() {
        ImageSvgUtils.loadDrawable(context, R.drawable.ic_drawer_header, headerImageView)
    }

    private fun loadDefaultText() {
        headerTextView.text = context.getString(com.renretix.shoplist.R.string.drawer_welcome)
    }

    /**
     * A null or blank avatar leaves whatever image the header already shows, rather than restoring
     * the default drawable.
     */
    private fun loadUserAvatar(avatar: String?) {
        if (!avatar.isNullOrBlank()) {
            imageLoader.load(avatar).into(headerImageView)
        }
    }

    /**
     * The nickname wins when present; otherwise first and last name are joined with a space, so
     * "Ana" and "Ruiz" show as "Ana Ruiz".
     */
    private fun loadUserName(name: String?, lastName: String?, nickName: String?) {
        if (nickName.isNullOrEmpty()) {
            headerTextView.text = String.format("%s %s", name, lastName)
        } else {
            headerTextView.text = nickName
        }
    }

    /**
     * Maps menu ids to controller actions; logged and unlogged twins of the same entry share one
     * branch, and unknown ids are ignored.
     */
    @Suppress("ComplexMethod", "LongMethod")
    private fun onMenuItemClick(itemId: Int, title: String) {
        when (itemId) {
            R.id.menu_logged_favorites -> homeMenuController?.menuClickFavorites()
            R.id.menu_logged_addresses -> homeMenuController?.menuClickAddresses()
            R.id.menu_wallet -> homeMenuController?.menuClickWallet()
            R.id.menu_logged_orders -> homeMenuController?.menuClickOrders()
            R.id.menu_logged_coupons -> homeMenuController?.menuClickCoupons()
            R.id.menu_logged_register_new_partner,
            R.id.menu_un_logged_register_new_partner -> homeMenuController?.menuClickRegisterNewPartner(title)

            R.id.menu_show_logs -> homeMenuController?.menuClickShowLogs()
            R.id.menu_logged_stamps -> homeMenuController?.menuClickStamps()
            R.id.menu_logged_new_raf -> homeMenuController?.menuClickNewRaf()
            R.id.menu_legal_info,
            R.id.menu_unlogged_legal_info -> homeMenuController?.menuClickLegalInfo()

            R.id.menu_logged_plus -> homeMenuController?.menuClickPlus()
            R.id.menu_logged_account -> homeMenuController?.menuClickUserInfo()
            R.id.menu_logged_terms -> homeMenuController?.menuClickTermsAndConditions()
            R.id.menu_logged_help,
            R.id.menu_unlogged_help -> homeMenuController?.menuClickHelp()

            R.id.menu_logged_home,
            R.id.menu_unlogged_home -> homeMenuController?.menuClickCloseToYou()

            else -> { }
        }
    }

    /**
     * Only the DOMI platform swaps the wallet icon; on other platforms the icon from the layout
     * stays.
     */
    private fun setIconByFlavour(menuItem: MenuItem) {
        if (appProperties.appPlatform == AppPlatform.DOMI) {
            menuItem.actionView.findViewById<ImageView>(R.id.menuItemImage).setImageResource(R.drawable.ic_wallet_drawer_domi)
        }
    }

    /**
     * The flag is set first because the help setter and the legal refresh pick their item ids from
     * it. The wallet visibility comes from currentState, the show-logs item from the debug
     * property, and the login button is hidden.
     */
    override fun loadLoggedMenu(
        name: String?,
        lastName: String?,
        nickName: String?,
        avatar: String?,
        enableOnTimeOrFree: Boolean,
        newRafEnabled: Boolean,
        fwfPlus: Boolean,
    ) {
        showingLoggedMenu = true
        navigationView.menu.setGroupVisible(R.id.group_unlogged, false)
        navigationView.menu.setGroupVisible(R.id.group_logged, true)

        loadUserName(name, lastName, nickName)
        loadUserAvatar(avatar)
        setMyAddressesVisibility(myAddressesWhiteLabel)
        setPlusStatusVisibility(plusStatusWhiteLabel, fwfPlus)
        setMyOrdersVisibility(myOrdersWhiteLabel)
        setFavouritesVisibility(myFavouritesWhiteLabel)
        setReferralVisibility(referralWhiteLabel, newRafEnabled)
        setMyCouponsVisibility(myCouponsWhiteLabel)
        setMyWalletVisibility(currentState.isFwfWallet)
        setMyStampsVisibility(myStampsWhiteLabel)
        setOnlineHelpVisibility(onlineHelpWhiteLabel)
        setOnTimeOrFreeVisibility(onTimeOrFreeWhiteLabel, enableOnTimeOrFree)
        setMyAccountVisibility(myAccountWhiteLabel)
        setShowLogsVisibility(appProperties.isAppDebug)
        ViewUtils.setGone(registerLoginButton)
        presenter.refreshLegalsVisibility()
    }

    /**
     * Clears the presenter's on-time-or-free flag before running its task.
     */
    fun loadOnTimeOrFree() {
        presenter.setEnabledOnTimeOrFree(false)
        presenter.executeOnTimeOrFreeTask()
    }

    /**
     * Restores the default header text and image and shows the login button; only help, show-logs
     * and legal entries are refreshed here, since the logged group is hidden anyway.
     */
    override fun loadUnloggedMenu() {
        showingLoggedMenu = false
        navigationView.menu.setGroupVisible(R.id.group_unlogged, true)
        navigationView.menu.setGroupVisible(R.id.group_logged, false)
        loadDefaultText()
        loadDefaultImage()
        setOnlineHelpVisibility(onlineHelpWhiteLabel)
        setShowLogsVisibility(appProperties.isAppDebug)
        ViewUtils.setVisible(registerLoginButton)
        presenter.refreshLegalsVisibility()
    }

    fun reloadMenu() {
        presenter.reloadMenu()
    }

    fun setController(controller: HomeMenuController) {
        this.homeMenuController = controller
    }

    override fun setFavouritesVisibility(myFavouritesWhiteLabel: Boolean) {
        this.myFavouritesWhiteLabel = myFavouritesWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_favorites).isVisible = myFavouritesWhiteLabel
    }

    /**
     * Targets the item of whichever menu is current, so calling it before a menu load hits the
     * unlogged item.
     */
    override fun setLegalInfoVisibility(isVisible: Boolean) {
        if (showingLoggedMenu) {
            navigationView.menu.findItem(R.id.menu_legal_info).isVisible = isVisible
        } else {
            navigationView.menu.findItem(R.id.menu_unlogged_legal_info).isVisible = isVisible
        }
    }

    override fun setMyAccountVisibility(myAccountWhiteLabel: Boolean) {
        this.myAccountWhiteLabel = myAccountWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_account).isVisible = myAccountWhiteLabel
    }

    override fun setMyAddressesVisibility(myAddressesWhiteLabel: Boolean) {
        this.myAddressesWhiteLabel = myAddressesWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_addresses).isVisible = myAddressesWhiteLabel
    }

    override fun setMyCouponsVisibility(myCouponsWhiteLabel: Boolean) {
        this.myCouponsWhiteLabel = myCouponsWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_coupons).isVisible = myCouponsWhiteLabel
    }

    override fun setMyOrdersVisibility(myOrdersWhiteLabel: Boolean) {
        this.myOrdersWhiteLabel = myOrdersWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_orders).isVisible = myOrdersWhiteLabel
    }

    override fun setMyStampsVisibility(myStampsWhiteLabel: Boolean) {
        this.myStampsWhiteLabel = myStampsWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_stamps).isVisible = myStampsWhiteLabel
    }

    /**
     * The title is set in steps: Bolivia gets its own text, and an enabled new logo then
     * overwrites it with the platform name and shows the new tag. Visibility is applied last and
     * does not undo these title changes.
     */
    override fun setMyWalletVisibility(myWalletVisibility: Boolean) {
        val drawerWalletOption = navigationView.menu.findItem(R.id.menu_wallet)
        if (CountryEnum.BOLIVIA.code == location.getCountryCode()) {
            drawerWalletOption.actionView.findViewById<TextView>(R.id.menuItemTitle).apply {
                text = resources.getString(R.string.drawer_my_wallet_bo)
            }
        }

        setIconByFlavour(drawerWalletOption)

        if (walletConfiguration.isNewLogoEnabled) {
            // App name without any parenthesised suffix
            val platformName = appProperties.appName.split("(")[0]
            drawerWalletOption.actionView.findViewById<TextView>(R.id.menuItemTitle).apply {
                text = resources.getString(R.string.drawer_my_wallet_new, platformName)
            }
            val newTag: PeyaTag = drawerWalletOption.actionView.findViewById(R.id.menuItemNewLabel)
            ViewUtils.setVisible(newTag)
        }

        drawerWalletOption.isVisible = myWalletVisibility
    }

    /**
     * Reuses the cached white-label flag so only the enabled state changes.
     */
    override fun setOnTimeOrFree(visible: Boolean) {
        setOnTimeOrFreeVisibility(onTimeOrFreeWhiteLabel, visible)
    }

    /**
     * Both flags must be true for the terms item to show; only the white-label flag is cached.
     */
    override fun setOnTimeOrFreeVisibility(onTimeOrFreeWhiteLabel: Boolean, enableOnTimeOrFree: Boolean) {
        this.onTimeOrFreeWhiteLabel = onTimeOrFreeWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_terms).isVisible = onTimeOrFreeWhiteLabel && enableOnTimeOrFree
    }

    override fun setOnlineHelpVisibility(onlineHelpWhiteLabel: Boolean) {
        this.onlineHelpWhiteLabel = onlineHelpWhiteLabel
        if (showingLoggedMenu) {
            navigationView.menu.findItem(R.id.menu_logged_help).isVisible = onlineHelpWhiteLabel
        } else {
            navigationView.menu.findItem(R.id.menu_unlogged_help).isVisible = onlineHelpWhiteLabel
        }
    }

    /**
     * The item needs both the white-label flag and the plus flag to be visible, while the icon is
     * chosen from the rebrand state either way.
     */
    override fun setPlusStatusVisibility(plusStatusWhiteLabel: Boolean, enabledPlus: Boolean) {
        this.plusStatusWhiteLabel = plusStatusWhiteLabel
        val plusMenuItem = navigationView.menu.findItem(R.id.menu_logged_plus)
        plusMenuItem.isVisible = plusStatusWhiteLabel && enabledPlus

        if (currentState.isFwfReBrandPlus) {
            plusMenuItem.setIcon(R.drawable.ic_drawer_plus_rebrand)
        } else {
            plusMenuItem.setIcon(R.drawable.ic_drawer_plus)
        }
    }

    /**
     * Shown only when the white-label flag and the new referral flag are both true.
     */
    override fun setReferralVisibility(referralWhiteLabel: Boolean, newRafEnabled: Boolean) {
        this.referralWhiteLabel = referralWhiteLabel
        navigationView.menu.findItem(R.id.menu_logged_new_raf).isVisible = referralWhiteLabel && newRafEnabled
    }

    /**
     * Affects only the item of the menu currently showing, so switching menus later does not carry
     * this value over to the other item.
     */
    override fun setRegisterNewPartnerVisibility(visible: Boolean) {
        enableRegisterLocal = visible
        val registerNewPartnerId =
            if (showingLoggedMenu) {
                R.id.menu_logged_register_new_partner
            } else {
                R.id.menu_un_logged_register_new_partner
            }
        navigationView.menu.findItem(registerNewPartnerId).isVisible = visible
    }

    /**
     * Not cached; each menu load resets it from the app's debug property.
     */
    override fun setShowLogsVisibility(isDebug: Boolean) {
        navigationView.menu.findItem(R.id.menu_show_logs).isVisible = isDebug
    }
}
