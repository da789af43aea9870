/*
 * Registers the country-dependent flag lookups on a MultiFwfBuilder. Each get names a flag, says
 * whether its response is tracked and gives a block to run with the result; the named calls
 * default to true. Most blocks wrap this instance in a dedicated callback, so the callback can
 * reach manager, and run it on the result. The two launcher flags instead write their enabled
 * value straight into manager.launcherSupportFlagManager. PlusSideMenuShownCallback is passed
 * last.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.home.enums.RestaurantLauncherFlags
import com.renretix.launcher.businesslogic.entities.fwf.LauncherFlags

/**
 * Implements the function type, so callers pass an instance wherever a builder-configuring
 * function is expected.
 */
internal class CountryDependantFeaturesCallback(val manager: ShopListFwfManager, val after: () -> Unit) :
    (MultiFwfBuilder) -> Unit {
    @Suppress("LongMethod")
    override fun invoke(builder: MultiFwfBuilder) {
        builder.apply {
            get("android-raf", trackResponse = true, defaultValue = true) {
                // The callback is built around this instance, not the builder, and is run at once
                // on the block's receiver.
                RafEnabledCallback(this@CountryDependantFeaturesCallback)(this)
            }
            get(Features.SIDE_MENU_PLUS.value, trackResponse = false, defaultValue = true) {
                PlusSideMenuEnabledCallback(this@CountryDependantFeaturesCallback)(this)
            }
            get(Features.SPREEDLY.value, trackResponse = true, defaultValue = true) {
                SpreedlySessionCallback(this@CountryDependantFeaturesCallback)(this)
            }
            get(RestaurantLauncherFlags.REGISTER_NEW_PARTNER.flagName, trackResponse = true, defaultValue = true) {
                RegisterNewPartnerCallback(this@CountryDependantFeaturesCallback)(this)
            }
            get(RestaurantLauncherFlags.PRODUCT_LIST.flagName, trackResponse = true, defaultValue = true) {
                ProductListEnableCallback(this@CountryDependantFeaturesCallback)(this)
            }
            get(Features.AND_PLUS_SUBSCRIPTION_DISABLED.value, trackResponse = false, defaultValue = true) {
                DisableSubscriptionPlusCallback(this@CountryDependantFeaturesCallback)(this)
            }
            get(Features.WEBPAY.value, trackResponse = true, defaultValue = true) {
                WebpayCallback(this@CountryDependantFeaturesCallback)(this)
            }
            get(LauncherFlags.REST_LAUNCHER_BANDOLIER_SHOPS.value, false, true, true) {
                manager.launcherSupportFlagManager.addEnableValue(name, isEnabled)
            }
            // Kept in a local so the stored key is this flag name rather than the receiver's name,
            // as the block above uses.
            val flagHomePlaceOrdered = LauncherFlags.REST_HOME_PLACE_ORDERED.value
            get(flagHomePlaceOrdered, false, true, true) {
                manager.launcherSupportFlagManager.addEnableValue(flagHomePlaceOrdered, isEnabled)
            }
            after(PlusSideMenuShownCallback(this@CountryDependantFeaturesCallback))
        }
    }
}
