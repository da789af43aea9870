package com.renretix.checkout.businesslogic.entities

import com.renretix.models.models.shopping.DeliveryDate

/**
 * One row of a delivery-time list: the delivery date and whether it is the one chosen.
 */
class DeliveryItem(val isSelected: Boolean, val deliveryDate: DeliveryDate)
