/*
 * Converts cart and menu models into the request bodies for cart operations: placing an order,
 * adding, updating and removing items, starting a cart and setting offline or online payment. The
 * add and update converters walk option groups the same way: each chosen detail becomes an Options
 * entry, and groups with nothing chosen are left out. Item notes go through appendNotes and are
 * joined with the commaSpace separator.
 */
package com.renretix.cart.service.extension

import com.renretix.cart.service.repository.models.AddItemToCartRequest
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.CartOrderData
import com.renretix.cart.service.repository.models.CartToOrderRequest
import com.renretix.cart.service.repository.models.OptionGroupsRequest
import com.renretix.cart.service.repository.models.Options
import com.renretix.cart.service.repository.models.PaymentInfo
import com.renretix.cart.service.repository.models.RemoveItemFromCartRequest
import com.renretix.cart.service.repository.models.StartCartRequest
import com.renretix.cart.service.repository.models.TipData
import com.renretix.cart.service.repository.models.UpdateCartRequest
import com.renretix.cart.service.repository.models.UpdateItemIntoCartRequest
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.appendStrings
import com.renretix.models.extensions.commaSpace
import com.renretix.models.extensions.default
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Online orders carry paymentInfo and an optional tip but no paymentAmount; offline orders carry
 * paymentAmount but neither paymentInfo nor tip. Both results then go through addCapacityControl
 * with controlCapacity.
 */
internal fun CartOrderData.convertCartToOrder() = (
    if (isOnline) {
        // isQrPayment is sent as the string "true" when set, and null otherwise.
        CartToOrderRequest(
            cartGuid = cartGuid,
            paymentId = paymentId,
            isOnline = isOnline,
            paymentInfo = PaymentInfo(
                cardDT = cardDT,
                ravelinData = ravelinData,
                deviceFingerPrint = deviceFingerprint,
                paymentToken = paymentToken,
                ip = ipAddress,
                isQrPayment = if (isQrPayment) true.toString() else null,
                paymentIntent = paymentIntent
            ),
            tip = getTipData(
                tipConfiguration = tipConfiguration,
                tipAmount = tipAmount
            ),
            userBilling = if (userBilling.isNull()) null else userBilling,
            applicationVersion = applicationVersion,
            userIdentityCard = userIdentityCard
        )
    } else {
        CartToOrderRequest(
            cartGuid = cartGuid,
            paymentId = paymentId,
            isOnline = isOnline,
            paymentAmount = paymentAmount,
            userBilling = if (userBilling.isNull()) null else userBilling,
            applicationVersion = applicationVersion,
            userIdentityCard = userIdentityCard
        )
    }
)
    .addCapacityControl(
        capacityControl = controlCapacity
    )

internal fun MenuProduct.convertToAddItemRequest(): AddItemToCartRequest {
    val optionGroupsRequest = mutableListOf<OptionGroupsRequest>()
    // The outer option is a group; the inner lambda reuses the name for each detail, so inside it
    // option means the detail.
    options.forEach { option ->
        val optionsRequest = mutableListOf<com.renretix.cart.service.repository.models.Options>()
        option.details.forEach { option ->
            when {
                // A selected detail is added once and stops the when, even if its quantitySelected
                // is also above the default.
                option.isSelected -> {
                    optionsRequest.add(
                        com.renretix.cart.service.repository.models.Options(
                            id = option.id.toInt()
                        )
                    )
                }

                // Quantity-based details repeat the same id, so a quantitySelected of 3 adds three
                // identical Options entries.
                option.quantitySelected > Int.default() -> {
                    addOptions(
                        times = option.quantitySelected
                    ) {
                        optionsRequest.add(
                            com.renretix.cart.service.repository.models.Options(
                                id = option.id.toInt()
                            )
                        )
                    }
                }
            }
        }

        // The inner lambda has ended here, so option.id is the group id.
        if (optionsRequest.isNotEmpty()) {
            optionGroupsRequest.add(
                OptionGroupsRequest(
                    id = option.id.toInt()
                ).apply {
                    this.options = optionsRequest
                }
            )
        }
    }
    // With notes "no ice" and a substitution note "any brand", both strings are joined with the
    // commaSpace separator; a null or empty substitution note leaves only notes.
    val sliceNotes = appendNotes(this.notes, this.substitutionNote)
    return AddItemToCartRequest(
        id = id.toInt(),
        quantity = count,
        optionGroups = optionGroupsRequest,
        notes = String.appendStrings(String.commaSpace(), arrayOf<String?>(*sliceNotes))
    )
}

/**
 * Each cart item maps to its productGuid in list order, and an empty list gives an empty items
 * list.
 */
internal fun List<CartItemData>.convertToRemoveItemRequest() = RemoveItemFromCartRequest(
    items = map {
        it.productGuid
    }
)

/**
 * The passed coordinates are used only as a pair; if either is null, both lat and lng come from
 * the repository's current location.
 */
internal inline fun convertToStartCartRequest(
    checkoutStateRepository: CheckoutStateRepository,
    locationDataRepository: LocationDataRepository,
    jokerToken: String? = null,
    lat: Double?,
    lon: Double?,
    fromOrderId: Int? = null,
) =
    StartCartRequest(
        branchId = checkoutStateRepository.shopId?.toInt() ?: DEFAULT_SHOP_ID,
        lat = if (lat != null && lon != null) {
            lat
        } else {
            locationDataRepository.currentLatitude
        },
        lng = if (lat != null && lon != null) {
            lon
        } else {
            locationDataRepository.currentLongitude
        },
        userAddressId = if ((lat ?: 0.0) > 0.0 && (lon ?: 0.0) > 0.0) {
            locationDataRepository.getHomeAddress()?.id?.toInt()
        } else {
            0
        },
        fromOrderId = fromOrderId,
        jokerToken = jokerToken
    )

/**
 * Builds options and notes the same way as convertToAddItemRequest, but sends the cart line guid
 * as id and the product id as productId.
 */
internal fun MenuProduct.convertToUpdateItemRequest(guid: String): UpdateItemIntoCartRequest {
    val optionGroupsRequest = mutableListOf<OptionGroupsRequest>()
    options.forEach { option ->
        val optionsRequest = mutableListOf<Options>()
        option.details.forEach { option ->
            when {
                option.isSelected -> {
                    optionsRequest.add(
                        Options(
                            id = option.id.toInt()
                        )
                    )
                }

                option.quantitySelected > Int.default() -> {
                    addOptions(
                        times = option.quantitySelected
                    ) {
                        optionsRequest.add(
                            Options(
                                id = option.id.toInt()
                            )
                        )
                    }
                }
            }
        }

        if (optionsRequest.isNotEmpty()) {
            optionGroupsRequest.add(
                OptionGroupsRequest(
                    id = option.id.toInt()
                ).apply {
                    this.options = optionsRequest
                }
            )
        }
    }
    val sliceNotes = appendNotes(this.notes, this.substitutionNote)
    return UpdateItemIntoCartRequest(
        id = guid,
        productId = id.toInt(),
        quantity = count,
        optionGroups = optionGroupsRequest,
        notes = String.appendStrings(String.commaSpace(), arrayOf<String?>(*sliceNotes))
    )
}

/**
 * Sends no tip when the configuration is null or blank, or when the amount is null or not above
 * Double.default().
 */
private fun getTipData(
    tipConfiguration: String?,
    tipAmount: Double?
) = if (tipConfiguration.isNullOrBlank() || tipAmount == null || tipAmount <= Double.default()) null
else TipData(
    amount = tipAmount,
    tipConfiguration = tipConfiguration
)

// The substitution note is only appended when it is present and not empty
private fun appendNotes(
    notes: String,
    substitutionNote: String?,
): Array<String> {
    // notes is always the first element, whatever the substitution note is.
    val currentNotes = arrayOf(notes)
    return substitutionNote?.let {
        if (it.isNotEmpty()) {
            arrayOf(notes, it)
        } else {
            currentNotes
        }
    } ?: currentNotes
}

private fun addOptions(times: Int, block: () -> Unit) {
    // The range is empty when times is zero or negative, so block never runs.
    for (i in 0..<times) {
        block()
    }
}

const val DEFAULT_SHOP_ID = -1

/**
 * A null payment method gives a null paymentMethod and Double.default() as the amount, and
 * paymentNotes is always set to an empty string.
 */
internal fun PaymentMethod?.transformToOfflinePayment() = UpdateCartRequest().apply {
    paymentMethod = this@transformToOfflinePayment?.id?.toInt()
    paymentAmount = this@transformToOfflinePayment?.amount ?: Double.default()
    paymentNotes = String.empty()
}

/**
 * paymentInfo holds only cardBin, which is an empty string when no card or bin is selected.
 */
internal fun PaymentMethod?.transformToOnlinePayment(paymentState: PaymentState) = UpdateCartRequest().apply {
    this.paymentMethod = this@transformToOnlinePayment?.id?.toInt()
    paymentInfo = mapOf(
        "cardBin" to (paymentState.selectedCreditCard?.bin.orEmpty())
    )
}
