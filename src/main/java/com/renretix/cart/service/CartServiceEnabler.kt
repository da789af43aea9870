/*
 * Decides whether the cart service is on from the session's cart-service settings and the selected
 * country, and runs supplied work.
 */
package com.renretix.cart.service

import com.renretix.cart.service.contract.CartServiceEnablerContract
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session

import javax.inject.Inject

@Deprecated(message = "Deprecated fwf cart-service")
class CartServiceEnabler @Inject constructor(
) : CartServiceEnablerContract, PeyaKoinComponent {

    /**
     * Both dependencies are resolved from Koin on first access; NONE mode puts no locking around
     * that first access.
     */
    private val session: Session by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * Runs the block directly, without checking whether the service is enabled.
     */
    override fun execute(serviceExecute: () -> Unit) {
        serviceExecute()
    }

    override fun isCartServiceEnableInAppInit(): Boolean {
        var isEnabled = false
        // The result stays false unless the cart-service data exists and its enabled flag is set.
        if (session.cartServiceData.notNull() && session.cartServiceData.enabled) {
            val enableCountries = session.cartServiceData.countries
            // With no selected country or no code, the fallback from String.empty() is looked up
            // in the country list instead.
            val countryCode = locationDataRepository.getSelectedCountry()?.code?:String.empty()
            isEnabled = enableCountries.contains(countryCode)
        }
        return isEnabled
    }

    /**
     * Gives the same answer as the app-init check; nothing is cached, so the settings are read
     * again on each call.
     */
    override fun isCartServiceEnabled() = isCartServiceEnableInAppInit()
}
