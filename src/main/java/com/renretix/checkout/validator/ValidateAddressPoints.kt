/*
 * Asks the shipping cost service whether the given points are deliverable from the checkout's
 * shop, and reports valid, out of delivery or the error to a callback; a deliverable result is
 * also stored on the selected shop.
 */
package com.renretix.checkout.validator

import com.renretix.location_core.businesslogic.actions.ValidatePointsResult
import com.renretix.models.apidata.ShippingCostRequest
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.ValidateCoordinatesResult
import com.renretix.services.restaurantmanager.ShippingCostRepository

class ValidateAddressPoints(private val shippingCostRepository: ShippingCostRepository,
    private val checkoutStateRepository: CheckoutStateRepository) {

    fun execute(points: String, continuation: (ValidatePointsResult) -> Unit) {
        // The shop id is read from checkout state on each call, so it follows whichever shop is
        // current when execute runs.
        val request = ShippingCostRequest(checkoutStateRepository.getShopId(), points, null)

        shippingCostRepository.getShippingCost(request, onSuccess = {
            handleGetShippingCostSuccess(it, continuation)
        }, onError = {
            continuation(ValidatePointsResult.OnError(it))
        })
    }

    private fun handleGetShippingCostSuccess(coordinates: ValidateCoordinatesResult, continuation: (ValidatePointsResult) -> Unit) {
        if (coordinates.isDeliver) {
            // Runs before the continuation so a caller reacting to IsValid already finds the
            // result on the selected shop.
            updateSelectedShopData(coordinates)
            continuation(ValidatePointsResult.IsValid)
        } else {
            continuation(ValidatePointsResult.OutOfDelivery)
        }
    }

    private fun updateSelectedShopData(result: ValidateCoordinatesResult) {
        val selectedShop: Shop? = checkoutStateRepository.getSelectedShop()
        // With no selected shop, apply is skipped and null is stored back.
        selectedShop?.apply {
            isDeliversToCoordinates = true
            validateCoordinatesObject = result
        }
        checkoutStateRepository.setSelectedShop(selectedShop)
    }
}
