package com.renretix.paymentmethods.presenter

import com.renretix.BuildConfig
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.callbacks.BinCampaignCallback
import com.renretix.models.payments.callbacks.PaymentInstrumentsCallback
import com.renretix.models.payments.repositories.BinCampaignRepository
import com.renretix.models.payments.repositories.InstrumentsRepository
import com.renretix.payment.services.apiclient.PaymentsApi
import com.renretix.payment.services.dtos.BinCampaign
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM

/**
 * The user's saved cards for the selected shop, shared by the payment methods screens: fetched
 * from the instruments service (or the payments service's card list without that flag), kept
 * until cleared, and deleted one at a time. The card picked for deletion is removed from the
 * payment state too.
 */
class PaymentMethodsCCDataHelper(
    private val session: Session,
    private val paymentState: PaymentState,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository,
    private val instrumentsRepository: InstrumentsRepository,
    private val paymentsApi: PaymentsApi,
    private val binCampaignRepository: BinCampaignRepository<BinCampaign>
) {

    /** What the helper tells the screen that asked. */
    interface PaymentMethodsCCDataHelperCallback {
        fun onGetCreditCardsSuccess()
        fun onGetCreditCardsFail()
        fun onShopHasNoOnlinePayments()
        fun onDeleteCreditCardSuccess(selectedPaymentMethod: Boolean)
        fun onDeleteCreditCardFail()
        fun creditCardSelectedSuccessfully()
        fun cardRequiresCVV()
        fun onPmDiscountsResponse(binCampaignList: List<BinCampaign>?)
    }

    /** Null until the first fetch answers. */
    var creditCards: ArrayList<CreditCard>? = null
        private set

    private var creditCardToDelete: CreditCard? = null

    /** The screen that fetched the cards last. */
    private var cardsCallback: PaymentMethodsCCDataHelperCallback? = null

    /**
     * The shop's online methods decide which cards are kept: a card is kept when the shop takes
     * its method. A shop without online methods is told as such and nothing is fetched.
     */
    fun fetchCreditCards(callback: PaymentMethodsCCDataHelperCallback, changeExpirationLabel: Boolean, instrumentsFwf: Boolean) {
        cardsCallback = callback
        val shop = checkoutStateRepository.selectedShop
        val onlineMethodIds = shop?.paymentMethods.orEmpty().filter { it.isOnline }.map { it.id }.toSet()
        if (onlineMethodIds.isEmpty()) {
            callback.onShopHasNoOnlinePayments()
            return
        }
        val onCards: (List<CreditCard>?) -> Unit = { cards ->
            creditCards = ArrayList(cards.orEmpty().filter { it.paymentMethod?.id in onlineMethodIds }
                .onEach { it.setChangeExpirationLabel(changeExpirationLabel) })
            callback.onGetCreditCardsSuccess()
        }
        if (instrumentsFwf) {
            instrumentsRepository.getUserInstruments(
                session.userId, locationDataRepository.countryCode, paymentState.cartTotal, shop?.id, null,
                APPLICATION, BuildConfig.VERSION_NAME,
                object : PaymentInstrumentsCallback {
                    override fun onSuccess(purchaseIntentId: String?, creditCards: List<CreditCard>?) {
                        paymentState.paymentIntent = purchaseIntentId
                        onCards(creditCards)
                    }

                    override fun onFailure(message: String) = callback.onGetCreditCardsFail()
                })
        } else {
            paymentsApi.getUserCards(shop?.id, { onCards(it.filteredCards) }, { _, _, _ -> callback.onGetCreditCardsFail() })
        }
    }

    /**
     * The bank discounts the shop gives for the bins of the fetched cards, told to the screen that
     * fetched them; a failed request answers with no discounts.
     */
    fun fetchPmDiscounts() {
        val callback = cardsCallback ?: return
        val shop = checkoutStateRepository.selectedShop
        val iins = creditCards.orEmpty().mapNotNull { it.bin }.distinct().joinToString(",")
        binCampaignRepository.getBinDiscounts(
            locationDataRepository.countryId, locationDataRepository.selectedCity?.id ?: 0L, shop?.id ?: 0L,
            iins.ifEmpty { null }, INITIATIVE,
            object : BinCampaignCallback<BinCampaign> {
                override fun onSuccess(binCampaigns: List<BinCampaign>?) = callback.onPmDiscountsResponse(binCampaigns)
                override fun onError(message: String) = callback.onPmDiscountsResponse(null)
            })
    }

    /**
     * The row's card becomes the one to pay with; a card that needs its security code and has
     * none asks for it first.
     */
    fun payWithSelectedCreditCard(selected: PaymentMethodCCVM, callback: PaymentMethodsCCDataHelperCallback) {
        val card = selected.creditCard ?: return
        paymentState.selectedCreditCard = card
        paymentState.selectedPaymentMethod = card.paymentMethod
        if (card.requiresSecurityCode() && card.securityCode.isNullOrEmpty()) {
            callback.cardRequiresCVV()
        } else {
            callback.creditCardSelectedSuccessfully()
        }
    }

    fun onDeleteCreditCardClicked(creditCard: CreditCard?) {
        creditCardToDelete = creditCard
    }

    /**
     * A card not yet saved (no id) is only taken off the list. The callback tells whether the
     * deleted card was the one selected to pay with.
     */
    fun onConfirmDeleteCreditCard(callback: PaymentMethodsCCDataHelperCallback) {
        val card = creditCardToDelete ?: return
        val removed: () -> Unit = {
            creditCards?.remove(card)
            val wasSelected = paymentState.selectedCreditCard == card
            if (wasSelected) paymentState.selectedCreditCard = null
            if (paymentState.creditCardAdded == card) paymentState.creditCardAdded = null
            creditCardToDelete = null
            callback.onDeleteCreditCardSuccess(wasSelected)
        }
        val id = card.id
        if (id == null) removed() else paymentsApi.deleteUserCard(id.toString(), { removed() }, { _, _, _ -> callback.onDeleteCreditCardFail() })
    }

    /** Forgets the cards, as when the user's session ends. */
    fun clear() {
        creditCards = null
        creditCardToDelete = null
        cardsCallback = null
    }

    private companion object {
        const val APPLICATION = "android"
        const val INITIATIVE = "checkout"
    }
}
