/*
 * Builds each row of the checkout list as a top-level function that reads the cart's costs, the
 * checkout state or the payment state and returns a row configuration, or null where the row has
 * no place. Ticket rows all pass through currency, amount and ticketRow, so every amount is
 * formatted the same way. Actionable rows pass through actionable, which fixes their action text.
 * Labels come from the Context that the getter fetches from Koin on each read. Builders that
 * consult a CheckoutSupportFwfManager flag are suspend, and getPositionItemType places one row
 * within a list of actionable rows.
 */
package com.renretix.checkout.utils

import android.content.Context
import androidx.annotation.StringRes
import com.renretix.R
import com.renretix.cart.service.repository.models.CartCostDescription
import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures
import com.renretix.checkout.services.repositories.CheckoutSupportFwfManager
import com.renretix.checkout.view.extensions.CheckoutContextWrapper
import com.renretix.checkout.view.uimodels.ActionableItemConfiguration
import com.renretix.checkout.view.uimodels.ClickableString
import com.renretix.checkout.view.uimodels.ContactLessItemConfiguration
import com.renretix.checkout.view.uimodels.DonationItemConfiguration
import com.renretix.checkout.view.uimodels.InputItemConfiguration
import com.renretix.checkout.view.uimodels.PaymentMethodItemConfiguration
import com.renretix.checkout.view.uimodels.TermsAndConditionsItemConfiguration
import com.renretix.checkout.view.uimodels.TipsItemConfiguration
import com.renretix.checkout.view.customviews.TipsTotalAmountItemConfiguration
import com.renretix.checkout.view.uimodels.TitleItemConfiguration
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.BillingTypes
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.orderui.view.uimodels.AddVoucherItemConfiguration
import com.renretix.orderui.view.uimodels.ItemConfiguration
import com.renretix.orderui.view.uimodels.TicketItemConfiguration
import com.renretix.servicecore.repositories.VerticalTextRepository
import com.renretix.utils.DoubleHelper

/*
 * The rows of the new checkout's list, built from the checkout state: the ticket (each amount of
 * the order; a discount or charge of 0 has no row), the widgets, and the actionable rows (a row the
 * order doesn't need is left out, returning null).
 */

private val context: Context
    get() = PeyaKoinJavaComponent.get(Context::class.java)

/**
 * The cart's own currency wins. Without one, the selected country's currency is used, and with no
 * country either the result is an empty string.
 */
private fun currency(costs: CartCostDescription, locationDataRepository: LocationDataRepository): String =
    costs.currentCurrency ?: locationDataRepository.selectedCountry?.currency.orEmpty()

/**
 * The minus prefix is added outside trim, so only the currency-and-value part is trimmed. When the
 * currency is empty, trim drops the space the template would otherwise leave before the value. For
 * example, currency "$" with discount true gives "- $ " followed by the DoubleHelper-formatted
 * value.
 */
private fun amount(currency: String, value: Double, discount: Boolean = false): String =
    (if (discount) "- " else "") + "$currency ${DoubleHelper.getDoubleWithTwoDecimalsString(value)}".trim()

/**
 * Shared by every ticket row. The action stays null unless the caller passes one, and only the
 * voucher discount does so here.
 */
private fun ticketRow(description: String, amountText: String, action: (() -> Unit)? = null): ItemConfiguration =
    TicketItemConfiguration.build {
        this.description = description
        this.amountText = amountText
        this.actionFunction = action
    }

/**
 * Only a strictly positive value makes a row: 0.0, or any negative value, returns null, so a zero
 * charge or discount never shows. The label comes from the string resource, and the amount uses
 * the cost's currency, with the minus prefix when discount is true.
 */
private fun ticketRowIfAny(
    @StringRes description: Int,
    value: Double,
    costs: CartCostDescription,
    locationDataRepository: LocationDataRepository,
    discount: Boolean
): ItemConfiguration? =
    if (value > 0.0) ticketRow(context.getString(description), amount(currency(costs, locationDataRepository), value, discount)) else null

/**
 * Always returns a row, even when the subtotal is 0.0, unlike the optional amounts below.
 */
fun addSubTotal(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration =
    ticketRow(context.getString(R.string.checkout_ticket_subtotal), amount(currency(costs, locationDataRepository), costs.productSubTotal))

/**
 * Discount rows pass true so that their amount reads with the minus prefix.
 */
fun addJokerDiscount(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration? =
    ticketRowIfAny(R.string.checkout_ticket_joker_discount, costs.joker, costs, locationDataRepository, true)

/**
 * Shipping is a charge, so it gets no minus prefix. A delivery charge of 0.0 leaves no row.
 */
fun addShippingAmount(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration? =
    ticketRowIfAny(R.string.shipping, costs.deliveryCharge, costs, locationDataRepository, false)

fun addPlusReBrandDiscount(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration? =
    ticketRowIfAny(R.string.checkout_ticket_plus_discount, costs.plusAbsorbed, costs, locationDataRepository, true)

/**
 * Taxes, like shipping, are shown without the minus prefix.
 */
fun addTaxAmount(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration? =
    ticketRowIfAny(R.string.checkout_ticket_taxes, costs.taxes, costs, locationDataRepository, false)

fun addStampsDiscount(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration? =
    ticketRowIfAny(R.string.checkout_ticket_stamps_discount, costs.discountStamps, costs, locationDataRepository, true)

/**
 * Written out rather than through ticketRowIfAny because this row also carries the caller's
 * action. It is decided by the same appliedVoucher > 0.0 test, so it never shows together with
 * addVoucherButton, which needs appliedVoucher at or below 0.0.
 */
fun addVoucherDiscount(
    costs: CartCostDescription,
    locationDataRepository: LocationDataRepository,
    action: () -> Unit
): ItemConfiguration? =
    if (costs.appliedVoucher > 0.0) {
        ticketRow(
            context.getString(R.string.checkout_ticket_voucher_discount),
            amount(currency(costs, locationDataRepository), costs.appliedVoucher, true),
            action
        )
    } else {
        null
    }

/**
 * The label is the cost's binName rather than a string resource, and the amount is shown as a
 * discount.
 */
fun addBinDiscount(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration? =
    if (costs.binDiscount > 0.0) {
        ticketRow(costs.binName, amount(currency(costs, locationDataRepository), costs.binDiscount, true))
    } else {
        null
    }

/**
 * The button to add a voucher, while none is applied and the shop takes vouchers.
 */
fun addVoucherButton(costs: CartCostDescription, shopDataRepository: ShopDataRepository, action: () -> Unit): ItemConfiguration? =
    if (costs.appliedVoucher <= 0.0 && shopDataRepository.getSelectedShop()?.isAcceptingVouchers == true) {
        // A missing selected shop counts as not accepting vouchers, because the check compares the
        // flag with true.
        AddVoucherItemConfiguration.build {
            description = context.getString(R.string.checkout_ticket_add_voucher)
            actionFunction = action
        }
    } else {
        null
    }

/**
 * Like the subtotal, always a row, formatted without a minus prefix.
 */
fun addTotal(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration =
    ticketRow(context.getString(R.string.checkout_ticket_total), amount(currency(costs, locationDataRepository), costs.purchaseTotal))

/**
 * Cashback is labelled with costs.cashbackName and is formatted without the minus prefix, although
 * it is only shown when above 0.0.
 */
fun addCashBack(costs: CartCostDescription, locationDataRepository: LocationDataRepository): ItemConfiguration? =
    if (costs.cashback > 0.0) {
        ticketRow(costs.cashbackName, amount(currency(costs, locationDataRepository), costs.cashback))
    } else {
        null
    }

/**
 * These widget rows carry no data; each call makes a new, empty configuration.
 */
fun addTipTotalAmount(): TipsTotalAmountItemConfiguration = TipsTotalAmountItemConfiguration()

fun addTipsWidget(): TipsItemConfiguration = TipsItemConfiguration()

fun addDonationWidget(): DonationItemConfiguration = DonationItemConfiguration()

fun addShippingDetailTitle(): TitleItemConfiguration = TitleItemConfiguration(R.string.checkout_details_title)

/**
 * The payment row; with the wallet on, it shows how much of the total the wallet pays.
 */
fun addPaymentMethod(
    paymentState: PaymentState,
    paymentMethodDescription: String,
    paymentMethodLogo: String,
    editPayment: () -> Unit
): PaymentMethodItemConfiguration {
    // Null when no method is chosen. The row then reports no selection and not online.
    val paymentMethod = paymentState.selectedPaymentMethod
    val walletData = paymentState.paymentWalletData
    // The wallet counts as used only when it is both enabled and chosen. walletBalanceToUse is
    // passed as it is, whatever those two flags say.
    return PaymentMethodItemConfiguration(
        hasPaymentMethodSelected = paymentMethod != null,
        paymentMethodIsOnline = paymentMethod?.isOnline == true,
        paymentMethodDescription = paymentMethodDescription,
        paymentMethodLogo = paymentMethodLogo,
        cartTotal = paymentState.cartTotal,
        useWalletBalance = walletData.walletEnabled && walletData.useWalletBalance,
        walletBalanceToUse = walletData.walletBalanceToUse,
        walletNewLogo = walletData.isNewLogoEnabled,
        useQrCode = paymentState.useQrCode,
        editPayment = editPayment
    )
}

/**
 * Every actionable row goes through here. The action text is always the add string, and a null
 * subtitle becomes an empty string.
 */
private fun actionable(
    @StringRes title: Int,
    subtitle: String?,
    enabled: Boolean,
    action: () -> Unit
): ActionableItemConfiguration = ActionableItemConfiguration.build {
    this.title = title
    this.subtitle = subtitle.orEmpty()
    this.actionText = R.string.add
    this.isEnabled = enabled
    this.action = action
}

/**
 * The delivery type can be changed only where the shop offers both delivery and pick-up.
 */
fun addDeliveryTypeActionable(
    checkoutStateRepository: CheckoutStateRepository,
    checkoutContextWrapper: CheckoutContextWrapper,
    action: () -> Unit
): ActionableItemConfiguration? {
    // Without a selected shop there is no delivery-type row.
    val shop = checkoutStateRepository.selectedShop ?: return null
    // The row still shows when the type can't be changed; isEnabled is then false.
    return actionable(
        R.string.checkout_delivery_type_title,
        checkoutContextWrapper.getDeliveryType(),
        !shop.restaurantHasOnlyOneDeliveryType(),
        action
    )
}

fun addUserAddressActionable(checkoutStateRepository: CheckoutStateRepository, action: () -> Unit): ActionableItemConfiguration? =
    if (checkoutStateRepository.canShowAddress()) {
        // The subtitle is the selected address's toString, or empty when none is selected. The row
        // is enabled whenever it is shown.
        actionable(R.string.shipping_address, checkoutStateRepository.selectedAddress?.toString(), true, action)
    } else {
        null
    }

/**
 * For a pick-up, where the pick-up address experiment is on: the shop's address, which can't be
 * changed.
 */
suspend fun addShopAddressActionable(
    checkoutStateRepository: CheckoutStateRepository,
    checkoutFwfManager: CheckoutSupportFwfManager
): ActionableItemConfiguration? {
    // The flag check receives the pick-up state as its first argument. A null answer counts as
    // off, just as false does.
    val enabled = checkoutFwfManager.checkAndExecute(checkoutStateRepository.isPickUp, CheckoutFwfFeatures.AB_AND_CHECKOUT_PICKUP_ADDRESS)
    return if (enabled == true) {
        // Disabled, with an action that does nothing, and subtitled with the shop address's
        // toString, or empty when there is none.
        actionable(R.string.retirement_address, checkoutStateRepository.selectedShop?.shopAddress?.toString(), false) {}
    } else {
        null
    }
}

/**
 * Notes for the rider, where the shop tracks its orders live; they need an address first.
 */
fun addDropOffNotesActionable(checkoutStateRepository: CheckoutStateRepository, action: () -> Unit): ActionableItemConfiguration? =
    if (checkoutStateRepository.canShowAddress() && checkoutStateRepository.selectedShop?.isUseLiveOrderTracking == true) {
        // Enabled only once an address is selected. Its subtitle is that address's notes, empty
        // when absent.
        actionable(
            R.string.checkout_drop_off_notes_label,
            checkoutStateRepository.selectedAddress?.notes,
            checkoutStateRepository.selectedAddress != null,
            action
        )
    } else {
        null
    }

fun addUserPhoneActionable(checkoutStateRepository: CheckoutStateRepository, action: () -> Unit): ActionableItemConfiguration? =
    if (checkoutStateRepository.selectedDeliveryType == DeliveryType.PICK_UP) {
        // Only for pick-up orders; the subtitle is the stored phone number, empty when null.
        actionable(R.string.checkout_details_contact_phone_hint, checkoutStateRepository.selectedPhoneNumber, true, action)
    } else {
        null
    }

/**
 * The document, where the country or the shop asks for one.
 */
fun addUserDocumentActionable(
    checkoutStateRepository: CheckoutStateRepository,
    locationDataRepository: LocationDataRepository,
    action: () -> Unit
): ActionableItemConfiguration? {
    // Without a selected shop there is no document row.
    val shop = checkoutStateRepository.selectedShop ?: return null
    // A missing country, or a country without a behaviour, counts as 0, which asks for nothing.
    val countryAsks = locationDataRepository.selectedCountry?.identityCardBehaviourEnum?.value ?: 0
    // Any one of the three asks is enough. Example: country value 0, shop value 0 and
    // isMandatoryIdentityCard null give no row, while a shop value of 1 alone gives one.
    return if (countryAsks > 0 || shop.identityCardBehaviourEnum.value > 0 || shop.isMandatoryIdentityCard == true) {
        actionable(R.string.checkout_identifier_modal, checkoutStateRepository.selectedUserDocument, true, action)
    } else {
        null
    }
}

/**
 * The billing details, where the shop issues final documents in a country that bills companies.
 */
fun addUserBillingActionable(
    checkoutStateRepository: CheckoutStateRepository,
    locationDataRepository: LocationDataRepository,
    checkoutContextWrapper: CheckoutContextWrapper,
    action: () -> Unit
): ActionableItemConfiguration? =
    if (checkoutStateRepository.selectedShop?.generateFinalUserDocuments == true &&
        locationDataRepository.selectedCountry?.containsBillType(BillingTypes.COMPANY_NAME_AND_NUMBER) == true
    ) {
        // The subtitle is the billing info from the wrapper. A missing shop or country, or a null
        // flag, leaves no row.
        actionable(R.string.checkout_billing_title, checkoutContextWrapper.getBillingInfo(), true, action)
    } else {
        null
    }

/**
 * The delivery time can be chosen where the shop takes pre-orders and offers more than one time.
 */
fun addDeliveryTimeActionable(checkoutStateRepository: CheckoutStateRepository, action: () -> Unit): ActionableItemConfiguration? {
    // Without a selected shop there is no delivery-time row.
    val shop = checkoutStateRepository.selectedShop ?: return null
    // A null list of pre-order times counts as empty.
    val times = checkoutStateRepository.cartPreorderTimesResult.orEmpty()
    // Shown whenever there is a shop, but enabled only when the shop accepts pre-orders and at
    // least two times exist. Example: two times with pre-orders accepted gives an enabled row; one
    // time gives a disabled one.
    return actionable(
        R.string.checkout_delivery_time_title,
        checkoutStateRepository.selectedDeliveryTime?.scheduleToShow,
        shop.isAcceptsPreOrder && times.size > 1,
        action
    )
}

/**
 * Needs both an address that can be shown and the contact-less drop-off flag.
 */
fun addContactLessWidget(checkoutStateRepository: CheckoutStateRepository): ContactLessItemConfiguration? =
    if (checkoutStateRepository.canShowAddress() && checkoutStateRepository.isFwfContactLessDropOff) ContactLessItemConfiguration() else null

/**
 * The terms, once loaded without error; the user approves them unless the latest version already
 * is.
 */
fun addTermsAndConditions(
    checkoutStateRepository: CheckoutStateRepository,
    checkoutContextWrapper: CheckoutContextWrapper
): TermsAndConditionsItemConfiguration? {
    // No terms loaded means no row.
    val terms = checkoutStateRepository.termsAndConditions ?: return null
    // Any error text hides the row.
    if (terms.error.isNotEmpty()) return null
    // When the latest version is approved, the accepted-on text is paired with acceptedDate, which
    // is empty if null. Otherwise the accept text is paired with an empty date. The link's click
    // receives the activity and opens TERMS_URL through the wrapper under the terms title.
    return TermsAndConditionsItemConfiguration(
        termsAndConditionsTextToShow = if (terms.haveLatestVersionAproved) R.string.checkout_terms_accepted_on else R.string.checkout_terms_accept,
        termsAndConditionsClickableLinks = listOf(
            ClickableString(R.string.checkout_terms_link) { activity ->
                checkoutContextWrapper.openUrl(TERMS_URL, R.string.checkout_terms_and_conditions_title, activity)
            }
        ),
        acceptedDate = if (terms.haveLatestVersionAproved) terms.acceptedDate.orEmpty() else "",
        termsAndConditionsApproved = terms.haveLatestVersionAproved
    )
}

/**
 * The value passed to openUrl for the terms link.
 */
private const val TERMS_URL = "terms"

/**
 * Asks the same flag with the same arguments as addNotes. The title and the notes input therefore
 * hide together whenever the flag answers the same for both calls.
 */
suspend fun addDeliveryNotesTitle(checkoutFwfManager: CheckoutSupportFwfManager): TitleItemConfiguration? =
    if (checkoutFwfManager.checkAndExecute(true, CheckoutFwfFeatures.AND_REST_HIDE_CUSTOMERS_NOTES) == true) {
        null
    } else {
        TitleItemConfiguration(R.string.add_notes)
    }

/**
 * The notes for the shop, unless the experiment hides them; the hint names the shop's vertical.
 */
suspend fun addNotes(
    checkoutStateRepository: CheckoutStateRepository,
    verticalTextRepository: VerticalTextRepository,
    checkoutContextWrapper: CheckoutContextWrapper,
    checkoutFwfManager: CheckoutSupportFwfManager
): InputItemConfiguration? {
    // A true answer hides the input; false or null shows it.
    if (checkoutFwfManager.checkAndExecute(true, CheckoutFwfFeatures.AND_REST_HIDE_CUSTOMERS_NOTES) == true) return null
    // Takes the first vertical whose businessType matches the checkout's. If none matches, the
    // hint text is empty.
    val vertical = verticalTextRepository.getVerticals()
        .firstOrNull { it.businessType == checkoutStateRepository.businessType }
    // A female vertical takes the female article string and any other gender takes the male one;
    // either is combined with the singular name.
    val verticalText = vertical?.let {
        checkoutContextWrapper.getVerticalTextWithGender(
            if (it.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_the_lowercase_female else R.string.vertical_the_lowercase_male,
            it.singular
        )
    }.orEmpty()
    // The current notes prefill the input.
    return InputItemConfiguration(checkoutStateRepository.notes, R.string.checkout_notes_hint, verticalText)
}

/**
 * Where a row stands among the actionable rows: the first, the last, or between them.
 */
fun getPositionItemType(
    items: List<ActionableItemConfiguration>,
    predicate: (ActionableItemConfiguration) -> Boolean
): ListItemLocationType {
    // indexOfFirst gives -1 when no row matches, and takes the first match when several rows
    // match.
    val index = items.indexOfFirst(predicate)
    return when {
        // Both no match (-1) and index 0 give FIRST, so a lone row is FIRST, never LAST. Example:
        // in a list of three rows, indexes 0, 1 and 2 give FIRST, INTERMEDIATE and LAST.
        index <= 0 -> ListItemLocationType.FIRST
        index == items.lastIndex -> ListItemLocationType.LAST
        else -> ListItemLocationType.INTERMEDIATE
    }
}
