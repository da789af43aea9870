/*
 * Turns side-menu taps into navigation: each menuClick method hands a lambda to execute. execute
 * closes the drawer, records an analytics event when one is given, and defers the lambda 450 ms
 * onto the main thread. Most handlers first run the optional hook stored by executeBefore, so the
 * hook must be set before taps for it to fire. Collaborators come from Koin, and the host Activity
 * supplies the nullable interaction callbacks and drawer.
 */
package com.renretix.homerefactor.menu

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.WalletFLows
import com.renretix.commons.flows.WebViewFlows
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.commons.flows.vouchers.VoucherFlows
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.components.shake.ShakeManager
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.MenuOptionClicked
import com.renretix.models.enums.UserAddressState
import com.renretix.models.models.Session
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.servicecore.internal.providers.MWebUrlProvider
import com.renretix.shoplist.wrappers.HomeViewContextWrapper
import org.koin.core.inject

/**
 * Every navigation call receives the Activity passed here, and a null drawer or interaction turns
 * those steps into no-ops.
 */
class HomeMenuController(
    private val context: Activity,
    private val homeMenuInteraction: HomeMenuInteraction?,
    private val drawer: DrawerLayout?
) : PeyaKoinComponent {

    /**
     * Implemented by the host for the two options the controller cannot open itself; both
     * callbacks run inside the deferred action, after the drawer has started closing.
     */
    interface HomeMenuInteraction {
        fun searchCloseToYou()
        fun showLegal()
    }

    private val contextWrapper by inject<HomeViewContextWrapper>()
    private val session by inject<Session>()
    private val command by inject<NavigationCommandI>()
    private val deeplinkRouter by inject<DeeplinkRouter>()
    /**
     * Unlike the lazy inject delegates, this is resolved when the controller is built, and
     * getOrNull yields null when there is no binding, which makes menuClickShowLogs open nothing.
     */
    private val shakeManager: ShakeManager? = getKoin().getOrNull<ShakeManager>()
    private val voucherFlows by inject<VoucherFlows>()
    private val walletFlows by inject<WalletFLows>()
    private val userActivationFlows by inject<UserActivationFlows>()
    private val webViewFlows by inject<WebViewFlows>()
    private val mwebUrlProvider by inject<MWebUrlProvider>()

    /**
     * Holds a single hook that is called synchronously, before the drawer closes and before the
     * delay starts.
     */
    private var beforeAction: (() -> Unit)? = null

    fun menuClickCloseToYou() {
        beforeAction?.invoke()
        // The location analytics and the session cleanup run at tap time, not after the 450 ms
        // delay.
        contextWrapper.analyticsGpsLocation()
        session.cleanDeepLinkData()
        execute({
            homeMenuInteraction?.searchCloseToYou()
        }, trackEvent = MenuOptionClicked.HOME)
    }

    fun menuClickFavorites() {
        beforeAction?.invoke()
        execute({
            command.gotoFavorites(context, "sidemenu")
        }, trackEvent = MenuOptionClicked.FAVORITE)
    }

    fun menuClickNewsfeed() {
        beforeAction?.invoke()
        execute({
            command.gotoNewsfeed(context, false)
        }, trackEvent = MenuOptionClicked.NEW_FEED)
    }

    fun menuClickNewRaf() {
        beforeAction?.invoke()
        execute({
            // Routes through a built deeplink with host "raf" rather than a direct screen call. No
            // trackEvent is passed, so nothing is recorded.
            deeplinkRouter.resolveDeeplink(context, DeeplinkBuilder().host("raf").build(false), false)
        })
    }

    fun menuClickCoupons() {
        beforeAction?.invoke()
        execute({
            voucherFlows.gotoMyCoupons(context)
        }, trackEvent = MenuOptionClicked.COUPONS)
    }

    fun menuClickStamps() {
        beforeAction?.invoke()
        execute({
            command.gotoStamps(context, false)
        }, trackEvent = MenuOptionClicked.STAMPS)
    }

    fun menuClickAddresses() {
        beforeAction?.invoke()
        execute({
            command.gotoUserAddresses(context, UserAddressState.HOME, MapTrackingOrigin.ACCOUNT)
        }, trackEvent = MenuOptionClicked.ADDRESS)
    }

    fun menuClickOrders() {
        beforeAction?.invoke()
        execute({
            command.gotoOrders(context, false)
        }, trackEvent = MenuOptionClicked.ORDERS)
    }

    fun menuClickTermsAndConditions() {
        beforeAction?.invoke()
        execute({
            command.gotoTermsAndConditions(context)
        }, trackEvent = MenuOptionClicked.LOGIN)
    }

    fun menuClickPlus() {
        beforeAction?.invoke()
        execute({
            command.gotoPlusStatusActivity(context, "menu")
        }, trackEvent = MenuOptionClicked.PLUS)
    }

    fun menuClickUserInfo() {
        beforeAction?.invoke()
        execute({
            command.gotoAccount(context, false)
        }, trackEvent = MenuOptionClicked.DATA)
    }

    /**
     * Skips the beforeAction hook; the title is passed unchanged to the web view, with the
     * suggestions URL from the provider.
     */
    fun menuClickRegisterNewPartner(title: String) {
        execute({
            webViewFlows.goToWebViewActivity(context, title, mwebUrlProvider.getSuggestionsUrl())
        }, trackEvent = MenuOptionClicked.REGISTER_NEW_PARTNER)
    }

    fun menuClickHelp() {
        beforeAction?.invoke()
        // Sends its own help tracking with the session, in addition to the HELP option event
        // recorded inside execute.
        contextWrapper.trackOpenHelpOption(session)
        execute({
            command.gotoHelpChat(context, null, false)
        }, trackEvent = MenuOptionClicked.HELP)
    }

    fun menuClickLegalInfo() {
        execute({
            homeMenuInteraction?.showLegal()
        })
    }

    fun menuClickShowLogs() {
        execute({
            // Without a ShakeManager the drawer still closes, but the deferred action does
            // nothing.
            shakeManager?.onShake()
        })
    }

    fun menuClickLogin() {
        execute({
            userActivationFlows.goToAuthentication(context, "home", false)
        }, trackEvent = MenuOptionClicked.LOGIN)
    }

    fun menuClickWallet() {
        execute({
            walletFlows.goToWalletHomeActivity(context)
        })
    }

    /**
     * A later call replaces the earlier hook; it is never cleared.
     */
    fun executeBefore(action: () -> Unit) {
        beforeAction = action
    }

    fun closeMenu() {
        drawer?.closeDrawers()
    }

    fun lockMenu(lock: Boolean) {
        // Locking uses the locked-closed mode, so the drawer cannot be opened by the user until it
        // is unlocked again.
        drawer?.setDrawerLockMode(if (lock) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    // Closes the drawer, tracks the option and runs the action after a 450 ms delay.
    private fun execute(
        action: () -> Unit,
        closeDrawer: Boolean = true,
        trackEvent: MenuOptionClicked? = null
    ) {
        // Every caller here uses the default, so the drawer is always asked to close.
        if (closeDrawer) {
            closeMenu()
        }
        // A null event skips tracking; the wallet, legal, logs and raf options take this path.
        trackEvent?.let {
            contextWrapper.trackMenuOptionClicked(it)
        }
        // Only the action is deferred, and it runs on the main thread (it opens screens and
        // sheets). Closing the drawer and tracking have already happened by this point.
        launchTask(450, DispatcherType.MAIN) {
            action()
        }
    }
}
