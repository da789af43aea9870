/*
 * Sends the user's country, city and new-install status to a feature-flag manager, then fetches a
 * batch of flags and copies each result into the stores that read them. The stores are
 * CurrentState, Session, WalletConfiguration, the launcher flag manager and several global holders
 * for order status, help center, stamps and chat. initialize sets the attributes first and then
 * awaits getFeatures, so the flag request runs with that context already in place. getFeatures
 * turns the executor's callback API into a suspend call that returns only once the executor's
 * after block has run.
 */
package com.renretix.services.core

import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.helpcenter.utils.HelpCenterFlagsRepository
import com.renretix.activities.StampsConfiguration
import com.renretix.launcher.businesslogic.managers.LauncherSupportFlagManager
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.orderstatus.utils.enums.OrderStatusFlag
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.payment.services.FwfFeatures
import com.renretix.utils.Preferences
import com.renretix.wallet.infrastructure.WalletConfiguration
import com.renretix.wallet.infrastructure.WalletFwfFeatures
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Receives the executor, flag manager and shared state objects through its constructor. Because
 * CurrentState and Session are public properties, callers can read the same instances this class
 * writes into.
 */
class FlagsInitialization(
    private val fwfExecutor: FwfExecutor,
    val currentState: CurrentState,
    val session: Session,
    private val fwfManager: FwfManagerInterface,
) {
    /**
     * Resolved through PeyaKoinJavaComponent's delegate rather than the constructor, so
     * WalletConfiguration must be registered in that component before this property is first read.
     * The same holds for the next three properties.
     */
    private val walletConfiguration: WalletConfiguration by PeyaKoinJavaComponent.inject(WalletConfiguration::class.java)
    private val launcherSupportFlagManager: LauncherSupportFlagManager by PeyaKoinJavaComponent.inject(LauncherSupportFlagManager::class.java)
    private val locationDataRepository: LocationDataRepository by PeyaKoinJavaComponent.inject(LocationDataRepository::class.java)
    private val chatFlagsRepository: ChatFlagsRepository by PeyaKoinJavaComponent.inject(ChatFlagsRepository::class.java)

    /**
     * Each get below registers a flag name, sometimes with a default, tracking or fetch option,
     * and a callback that writes the result somewhere. Nothing is returned; callers see results
     * only through the objects written.
     */
    private suspend fun getFeatures() {
        // Suspends the caller until continuation.resume runs in the after block. If the executor
        // never calls that block, initialize never returns.
        suspendCoroutine<Unit> { continuation ->
            var finished = false
            fwfExecutor.getFeatures {
                // The launcher manager stores the value under the result's own name, not a field
                // of CurrentState.
                it.get(Features.AND_LAUNCHER_COURIER_TOOLTIP.value, trackResponse = true, fetch = true) {
                    launcherSupportFlagManager.addEnableValue(it.name, it.isEnabled)
                }

                it.get(Features.NEWSFEED_ANDROID.value, trackResponse = true) { fwfResult ->
                    currentState.fwfNewsFeed = fwfResult.isEnabled
                }

                it.get(Features.AB_AND_OTHERS_NEWSFEED_BANNER_SERVICE.value) { fwfResult ->
                    currentState.fwfNewsfeedBannerService = fwfResult.isEnabled
                }

                it.get(Features.AB_AND_NEW_NEWS_FEED_ICON.value, trackResponse = true) { fwfResult ->
                    currentState.fwfShowNewNewsFeedIcon = fwfResult.isEnabled
                }

                it.get(Features.LAUNCHER_TOOLTIP.value, trackResponse = true) { fwfResult ->
                    currentState.fwfLauncherTooltip = fwfResult.isEnabled
                }

                it.get(Features.ORDER_STATUS_USER_ORDERS.value, trackResponse = true){ fwfResult ->
                    currentState.orderStatusUserOrders = fwfResult.isEnabled
                }

                // This flag and the wallet A/B flags pass three positional options instead of
                // named ones, so their meaning depends on the parameter order of get.
                it.get(Features.AND_NEW_HOME.value, false, true, true) { fwfResult ->
                    currentState.newHomeExperiment = fwfResult.isEnabled
                }

                it.get(Features.LAUNCHER_SEARCH_BAR.value, trackResponse = true) { fwfResult ->
                    currentState.fwfLauncherSearchBar = fwfResult.isEnabled
                }

                // Stores the whole result, not just isEnabled, so readers of fwfSwimlaneFavorite
                // can use its other fields. The same applies to the other flags assigned without
                // .isEnabled.
                it.get(Features.AND_AB_LAUNCHER_SWIMLANE_FAV.value) { fwfResult ->
                    currentState.fwfSwimlaneFavorite = fwfResult
                }

                it.get(Features.SHOPDETAIL_LASTORDERS.value) { fwfResult ->
                    currentState.fwfRepeatProduct = fwfResult
                }

                it.get(Features.SHOP_LIST_LAST_PARTNERS.value) { fwfResult ->
                    currentState.fwfLastShop = fwfResult
                }

                it.get(Features.AND_SHOW_LABEL_VARIABLE_SHIPPING_FEE.value, trackResponse = true) { fwfResult ->
                    currentState.fwfShippingfee = fwfResult
                }

                it.get(Features.AB_ONBOARDING_AND.value, trackResponse = true) { fwfResult ->
                    currentState.fwfShowWalkthrough = fwfResult.isEnabled
                }

                it.get(Features.APP_RATING_PROMPT.value) { fwfResult ->
                    currentState.fwfShowAppRatingPrompt = fwfResult.isEnabled
                }

                it.get(Features.FILTER_BEST_RATINGS.value) { fwfResult ->
                    currentState.fwfBestRatings = fwfResult
                }

                it.get(Features.AND_SUGGESTIONS_SEARCH_EXCLUDED.value) { fwfResult ->
                    currentState.fwfSuggestedSearchExcluded = fwfResult
                }

                it.get(Features.AND_REST_SHOPLIST_FILTER_HELP.value) { fwfResult ->
                    currentState.fwfFilterHelp = fwfResult
                }

                it.get(Features.RE_BRAND_PLUS.value) { fwfResult ->
                    currentState.fwfReBrandPlus = fwfResult.isEnabled
                }

                it.get(Features.AND_SHOP_DETAIL_FEEDBACK_BUTTON.value) { fwfResult ->
                    currentState.fwfAbTestFeedbackButton = fwfResult
                }

                // Written to Session, unlike the neighbouring flags, which go to CurrentState.
                it.get(Features.SPREEDLY.value, trackResponse = true) {
                    session.fwfSpreedly = it.isEnabled
                }

                it.get(Features.WEBPAY.value, trackResponse = true) { fwfResult ->
                    currentState.fwfWebpay = fwfResult.isEnabled
                }

                it.get(FwfFeatures.WEB_PAY_ONE_CLICK.value, trackResponse = true) { fwfResult ->
                    currentState.fwfWebpayOneClick = fwfResult.isEnabled
                }

                // Falls back to false, so the wallet stays off unless the flag explicitly enables
                // it.
                it.get(Features.WALLET_MVP.value, defaultValue = false, fetch = true) {
                    currentState.fwfWallet = it.isEnabled
                }

                it.get(WalletFwfFeatures.WALLET_LOGO.value, defaultValue = false, fetch = true) {
                    walletConfiguration.isNewLogoEnabled = it.isEnabled
                }

                // Keeps both the A/B test flag and its variation, so WalletConfiguration can tell
                // which arm the user is in. The variation can be null, as the handling in the CSAT
                // callback shows.
                it.get(WalletFwfFeatures.WALLET_HOME_WIDGET_AB_TEST.value, false, true, true) {
                    walletConfiguration.isWalletHomeAbTest = it.isAbTest
                    walletConfiguration.walletHomeAbTestVariation = it.variation
                }

                it.get(WalletFwfFeatures.WALLET_DEFAULT_ENABLED_AB_TEST.value, false, true, true) {
                    walletConfiguration.isDefaultEnabledAbTest = it.isAbTest
                    walletConfiguration.defaultEnabledVariation = it.variation
                }

                it.get(Features.AND_COURIER_ROLLOUT.value, fetch = true) { fwfResult ->
                    currentState.fwfCourierRollout = fwfResult.isEnabled
                }

                // These order-status flags default to true, so the module, map, cards and
                // connection-error features stay on unless the flag turns them off.
                it.get(OrderStatusFlag.AND_ORDERSTATUS_MODULE.value, defaultValue = true, fetch = true) {
                    OrderStatusFlagState.orderStatusModuleEnabled = it.isEnabled
                }

                it.get(OrderStatusFlag.AND_REDISE_OMAPA.value, defaultValue = true, fetch = true) {
                    OrderStatusFlagState.orderStatusMapEnabled = it.isEnabled
                }

                it.get(Features.AND_ORDER_STATUS_MODULE_CARDS.value, defaultValue = true, fetch = true) {
                    OrderStatusFlagState.orderStatusCardsEnabled = it.isEnabled
                }

                it.get(OrderStatusFlag.AND_ERROR_CONNECTION.value, defaultValue = true, fetch = true) {
                    OrderStatusFlagState.errorConnectionEnabled = it.isEnabled
                }

                // Written to a global holder rather than an injected instance, so the value is
                // visible anywhere HelpCenterFlagsRepository is read.
                it.get(Features.ANDROID_HELPCENTER_REFACTOR.value, false, true) { fwfResult ->
                    HelpCenterFlagsRepository.isHelpCenterRefactorEnable = fwfResult.isEnabled
                }

                it.get(Features.AND_MYSTAMPS_REFACTOR.value, defaultValue = false, fetch = true) { fwfResult ->
                    StampsConfiguration.refactorEnabled = fwfResult.isEnabled
                }

                it.get(Features.PICKUP_POINT.value, trackResponse = true) { fwfResult ->
                    currentState.fwfPickupPoint = fwfResult
                }

                // Besides the on/off state, this flag carries configuration in its variation
                // string, parsed below.
                it.get(Features.CSAT_SSF.value, true, true, true) { fwfResult ->
                    HelpCenterFlagsRepository.isSurveyEnabled = fwfResult.isEnabled

                    // Variation is ";"-separated: the first entry may hold the survey days ("<n>d"),
                    // every other entry is added to the invalid CRR list.
                    fwfResult.variation?.let {
                        // An empty variation changes neither the survey days nor the invalid list.
                        if (it.isNotEmpty()) {
                            val vars = it.split(";")
                            if (vars.isNotEmpty()) {
                                vars[0].let {
                                    if (it.contains("d")) {
                                        // Only the first entry is read for days, and every "d" is
                                        // stripped before parsing, so "7d" gives 7. A first entry
                                        // that still has other non-digit characters, such as
                                        // "7dx", leaves the survey days as they were.
                                        it.replace("d","").toIntOrNull()?.let { days ->
                                            HelpCenterFlagsRepository.showSurveyDays = days
                                        }
                                    }
                                }
                                // With "7d;A;B", the days become 7 and the list gains "A" and "B".
                                // Entries equal to the first one are skipped because the
                                // comparison is by value. An empty entry, as in "7d;;B", adds ""
                                // to the list.
                                for(rr in vars) {
                                    if (rr != vars[0]) {
                                        // The contains check keeps the list free of duplicates
                                        // across repeated calls. The list is only added to here
                                        // and never cleared.
                                        if (!HelpCenterFlagsRepository.invalidCRRList.contains(rr)) {
                                           HelpCenterFlagsRepository.invalidCRRList.add(rr)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Set through the ChatFlagsRepository type itself, while the next flag writes to
                // the injected chatFlagsRepository instance.
                it.get(Features.CHAT_NOTIFICATIONS_INTEACTIONS_ENABLED.value, false, true) { fwfResult ->
                    ChatFlagsRepository.pushResponseEnable = fwfResult.isEnabled
                }

                it.get(Features.P2P_CHAT_ANDROID.value, false, true) { fwfResult ->
                    chatFlagsRepository.dHChatEnable = fwfResult.isEnabled
                }

                // Resume the coroutine only once, even if the callback is delivered again.
                it.after {
                    // finished is a local shared by every run of this block. Locking on the
                    // continuation makes the check and the set happen as one step, so two
                    // concurrent calls cannot both resume it.
                    synchronized(continuation){
                        if(!finished){
                            finished = true
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must finish its three setUserAttribute calls before getFeatures, so the fetched flags are
     * evaluated for this country, city and install state.
     */
    suspend fun initialize(){
        // A missing country or city is sent as an empty string rather than skipped, so the
        // attribute is always set.
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_COUNTRY.value, locationDataRepository.getCountryCode() ?: "")
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_CITY.value, locationDataRepository.getCityName() ?: "")
        // Sends the stored new-install preference as is, with no null handling.
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_IS_NEW_USER.value, Preferences.isNewInstall)
        getFeatures()
    }

}
