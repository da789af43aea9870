/*
 * Serves payment provider configuration values from a map of PaymentDataItem keyed by provider
 * name. Callers must supply that map through setPaymentDataItems before the lookups return
 * anything. Until then, and for any missing key, each value getter returns an empty string. The
 * include-payment-methods preference is handled separately: it is delegated straight to the
 * preferences repository and never stored in the map.
 */
package com.renretix.payment.services.repositories

import com.renretix.models.extensions.notNull
import com.renretix.models.models.payment.PaymentDataItem
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.payment.utils.SpreedlyUtils

class PaymentDataRepositoryImpl(
    private val preferencesRepository: PreferencesRepository
) : PaymentDataRepository {

    /**
     * Held only in memory in this instance, and null until the first setPaymentDataItems call.
     */
    private var paymentDataItems: Map<String, PaymentDataItem>? = null

    override fun getCreditelItemValue(): String =
        getPaymentDataItem("creditel")?.value ?: ""

    override fun getDecisionManagerItemValue(): String =
        getPaymentDataItem("decision_manager")?.value ?: ""

    override fun getEdenredItemValue(): String =
        getPaymentDataItem("edenred")?.value ?: ""

    override fun getMasterCardItemValue(): String =
        getPaymentDataItem("mastercardUy")?.value ?: ""

    override fun getMercadoPagoItemValue(): String =
        getPaymentDataItem("mp")?.value ?: ""

    override fun getOCAItemValue(): String =
        getPaymentDataItem("oca")?.value ?: ""

    override fun getPaymentDataItems(): Map<String, PaymentDataItem>? = paymentDataItems

    override fun getRavelinItemValue(): String =
        getPaymentDataItem("ravelin")?.value ?: ""

    override fun getSavedPreferencesDataItems(): String? = preferencesRepository.findIncludePaymentMethods()

    override fun getSpreedlyDataItemValue(countryCode: String): String =
        getPaymentDataItem(SpreedlyUtils.getPaymentMethodSpreedlyByCountry(countryCode))?.value ?: ""

    override fun getVisaNetItemValue(): String =
        getPaymentDataItem("visanet")?.value ?: ""

    override fun hasAntiFraudDecisionManager(): Boolean =
        getPaymentDataItem("decision_manager").notNull()

    override fun hasAntiFraudRavelin(): Boolean =
        getPaymentDataItem("ravelin").notNull()

    override fun setPaymentDataItems(paymentDataItems: Map<String, PaymentDataItem>) {
        // Replaces the whole map; earlier entries are not merged in.
        this.paymentDataItems = paymentDataItems
    }

    override fun setPreferencesDataItems(includePaymentMethods: String?) =
        preferencesRepository.setIncludePaymentMethods(includePaymentMethods)

    /**
     * A null map and a missing key both give null.
     */
    private fun getPaymentDataItem(key: String): PaymentDataItem? =
        paymentDataItems?.get(key)
}
