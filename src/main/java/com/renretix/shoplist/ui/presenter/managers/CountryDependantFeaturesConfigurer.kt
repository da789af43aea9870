package com.renretix.shoplist.ui.presenter.managers

import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.home.enums.RestaurantLauncherFlags
import com.renretix.launcher.businesslogic.entities.fwf.LauncherFlags

/**
 * Function object handed to a MultiFwfBuilder; each flag result is forwarded to the manager rather
 * than stored here.
 */
internal class CountryDependantFeaturesConfigurer(private val manager: ShopListFwfManager, private val after: () -> Unit) :
    (MultiFwfBuilder) -> Unit {
    @Suppress("LongMethod")
    override fun invoke(builder: MultiFwfBuilder) {
        builder.apply {
            get("android-raf", trackable = true, defaultValue = true) {
                manager.setAndroidRafEnableValue(isEnabled)
            }
            get(Features.SIDE_MENU_PLUS.value, false, defaultValue = true) {
                manager.setFwfPlusSideMenu(isEnabled)
            }
            get(Features.SPREEDLY.value, trackable = true, defaultValue = true) {
                manager.setFwfSpreedly(isEnabled)
            }
            get(RestaurantLauncherFlags.REGISTER_NEW_PARTNER.flagName, trackable = true, defaultValue = true) {
                manager.setFwfRegisterNewPartner(isEnabled)
            }
            get(RestaurantLauncherFlags.PRODUCT_LIST.flagName, trackable = true, defaultValue = true) {
                manager.setFwfProductNewLayout(isEnabled)
            }
            get(Features.AND_PLUS_SUBSCRIPTION_DISABLED.value, false, defaultValue = true) {
                manager.setFwfAndPlusSubscription(isEnabled)
            }
            get(Features.WEBPAY.value, trackable = true, defaultValue = true) {
                manager.setFwfWebpay(isEnabled)
            }
            get(LauncherFlags.REST_LAUNCHER_BANDOLIER_SHOPS.value, false, true, true) {
                manager.launcherSupportFlagManager.addEnableValue(name, isEnabled)
            }
            // Kept in a local so the callback stores the result under the same name it requested.
            val flagHomePlaceOrdered = LauncherFlags.REST_HOME_PLACE_ORDERED.value
            get(flagHomePlaceOrdered, false, true, true) {
                manager.launcherSupportFlagManager.addEnableValue(flagHomePlaceOrdered, isEnabled)
            }
            // Called last, once every flag request above has been registered on the builder.
            after(CountryDependantFeaturesAfter(this@CountryDependantFeaturesConfigurer))
        }
    }
}
