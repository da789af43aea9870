/*
 * Copies a delivery date request into a new one with the same asap and date.
 */
package com.renretix.cart.service.extension

import com.renretix.cart.service.repository.models.DeliveryDateRequest

fun DeliveryDateRequest.asNewNetworkModel() = DeliveryDateRequest(
    asap = this.asap,
    date = this.date,
)
