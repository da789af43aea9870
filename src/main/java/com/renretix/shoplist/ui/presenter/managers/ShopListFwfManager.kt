/*
 * Coordinates feature-flag requests for the shop list. Most request methods first set user
 * attributes such as city, country or business type on the flag manager, then ask the executor for
 * features with a callback that writes results into the shared CurrentState or Session. Callers
 * pass an after continuation, which is handed to the callback or run directly when no request is
 * made. The internal fields are read by the callback classes in this package, for example
 * currentState, session and rafConfiguration. plusSideMenuShown narrows the Plus side-menu flag
 * with a subscription lookup before it continues.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.launcher.businesslogic.managers.LauncherSupportFlagManager
import com.renretix.models.errors.ConnectionError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.plus.Subscription
import com.renretix.models.models.plus.SubscriptionResult
import com.renretix.models.models.shopping.CurrentState
import com.renretix.plus.PlusServiceHelper
import com.renretix.raf.domain.entities.RafConfiguration
import com.renretix.shoplist.businesslogic.entities.ShopListFlags
import com.renretix.shoplist.businesslogic.managers.ShopListSupportFlagManager
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import com.renretix.wallet.domain.actions.GetWalletBalance
import com.renretix.wallet.infrastructure.WalletConfiguration

class ShopListFwfManager(
    internal val launcherSupportFlagManager: LauncherSupportFlagManager,
    internal val shopListSupportFlagManager: ShopListSupportFlagManager,
    private val cacheDataSource: ShopListFwfCacheDataSource,
    internal val walletConfiguration: WalletConfiguration,
    internal val rafConfiguration: RafConfiguration,
    private val plusServiceHelper: PlusServiceHelper,
    internal val locationDataRepository: LocationDataRepository,
    internal val getWalletBalance: GetWalletBalance,
    private val fwfExecutor: FwfExecutor,
    internal val currentState: CurrentState,
    internal val session: Session,
    private val fwfManager: FwfManagerInterface
) {
    var pickupShown: Boolean = false
        internal set

    /**
     * Returns true whenever fwfDisableSubscriptionPlus is off. When that flag is on, it returns
     * true only for a non-null, non-empty list, so a null list gives false.
     */
    private fun checkIfExistSubscriptions(subscriptions: List<Subscription>?) =
        if (currentState.fwfDisableSubscriptionPlus) {
            subscriptions?.isEmpty() == false
        } else {
            true
        }


    private val city: String
        get() = locationDataRepository.cityName

    internal fun plusSideMenuShown(after: () -> Unit) {
        // The subscription lookup runs only when the flag is already on, the session has a user
        // hash and a country is selected; in every other case after runs at once.
        if (currentState.fwfPlusSideMenu && session.hasUserHash() && locationDataRepository.getSelectedCountry() != null) {
            // Setting this listener replaces any listener already on the helper. The continuation
            // is tied to executing(false), not to success or error.
            plusServiceHelper.getSubscriptionListener = object :
                PlusServiceHelper.GetSubscriptionListener {
                override fun executing(isExecuting: Boolean) {
                    if (!isExecuting) {
                        after()
                    }
                }

                override fun success(subscriptionResult: SubscriptionResult) {
                    // Example: a subscribed user gives false. An unsubscribed user with
                    // fwfDisableSubscriptionPlus off gives true. An unsubscribed user with that
                    // flag on and an empty list gives false.
                    currentState.fwfPlusSideMenu =
                        !subscriptionResult.isSubscribed && checkIfExistSubscriptions(
                            subscriptionResult.subscriptions
                        )
                }

                // On error the side-menu flag keeps the value it had before the lookup.
                override fun error(error: Throwable, connectionError: ConnectionError) {
                    // nothing
                }
            }

            plusServiceHelper.getSubscription(
                session.userId,
                locationDataRepository.countryId, true
            )
        } else {
            after()
        }
    }

    /**
     * The delivery tag is tracked only when the cached running-partner flag is enabled; otherwise
     * nothing is sent.
     */
    internal fun sendTrackingFlags() {

        //Running Partner
        val isRunningPartnerEnable = cacheDataSource
            .isEnableFlag(ShopListFlags.OX_SHOP_LIST_DELIVERY_BY_PEYA.flagName)
        if (isRunningPartnerEnable) {
            shopListSupportFlagManager.trackResult(ShopListFlags.OX_SHOP_LIST_TAG_DELIVERY)
        }

    }

    fun requestBSShopListFlag(after: () -> Unit) {

        // The city attribute is set before the request so the flags are evaluated for the current
        // city.
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_CITY.value, city)

        fwfExecutor.getFeatures(
            {
                // The bottom-sheet flag defaults to false. The continuation is wrapped in
                // RequestBSShopListFlagAfter together with this manager.
                it.get(Features.SHOPLIST_BOTTOMSHET.value, false, true) { fwfResult ->
                    currentState.fwfShopListBottomSheet = fwfResult.isEnabled
                }
                it.after(RequestBSShopListFlagAfter(this@ShopListFwfManager, after))
            }
        )
    }


    fun requestCountryDependantFeatures(after: () -> Unit) {
        // A request is made only when the stored city attribute differs from the current city and
        // the state already holds flag values. With an unchanged city, or with no values yet,
        // after runs immediately and no request is made.
        if (!fwfManager.hasUserValue(FwfContextAttributes.ATTR_CITY.value, city) && currentState.hasFwfValues()) {
            fwfManager.setUserAttribute(FwfContextAttributes.ATTR_CITY.value, city)
            fwfExecutor.getFeatures(
                CountryDependantFeaturesCallback(this, after)
            )
        } else {
            after()
        }
    }

    fun requestFeatures(resolveStrategy: Int, after: () -> Unit) {
        // The resolve strategy is stored before the request. The country attribute is set only
        // when a country code is available.
        currentState.resolveFwfResponse = resolveStrategy
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_CITY.value, city)
        locationDataRepository.getCountryCode()?.let {
            fwfManager.setUserAttribute(FwfContextAttributes.ATTR_COUNTRY.value, it)
        }

        fwfExecutor.getFeatures(RequestFeaturesCallback(this, after))
    }

    fun requestFeedbackButtonOptions() {
        // The request is forced, and the whole FwfResult is stored rather than only its enabled
        // state.
        fwfExecutor.getFeature(FLAG_FEEDBACK_BUTTON_OPTIONS, false, false,
            forceRequest = true,
            onResponse = { fwfResult ->
                currentState.fwfShopDetailButtonOptions = fwfResult
            })
    }

    @Deprecated("move to shop list")
    fun requestFwfCurrentBusinessType(businessType: String, onResponse: () -> Unit) {
        // The business-type attribute is set before the forced request. The callback receives the
        // business type and onResponse.
        var attributeToSet = mapOf(FwfContextAttributes.ATTR_BUSINESS_TYPE.value to businessType)

        fwfManager.setUserAttributes(attributeToSet)

        fwfExecutor.getFeatures(
            forceRequest = true,
            onBuild = RequestFwfCurrentBusinessTypeCallback(
        this,
        businessType,
        onResponse
    ))
    }

    @Deprecated("move to shop list")
    fun requestFwfOnlyVerticalCurrentBusinessType(businessType: String, onResponse: () -> Unit) {
        // Same sequence as the method above, but it uses the only-vertical callback.
        var attributeToSet = mapOf(FwfContextAttributes.ATTR_BUSINESS_TYPE.value to businessType)
        fwfManager.setUserAttributes(attributeToSet)
        fwfExecutor.getFeatures(
            forceRequest = true,
            onBuild = RequestFwfOnlyVerticalCurrentBusinessTypeCallback(
                this,
                businessType,
                onResponse
            )
        )
    }

    companion object {
        private const val FLAG_FEEDBACK_BUTTON_OPTIONS = "shop_detail_feedback_button_options"
        private const val FLAG_RESTAURANTS_FEATURED_PRODUCT = "and-restaurants-featureproduct"
        private const val FLAG_LAUNCHER_FEATURED_PRODUCT = "and-launcher-featureproduct"
    }
}
