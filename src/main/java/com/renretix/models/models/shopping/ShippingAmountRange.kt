package com.renretix.models.models.shopping

import java.io.Serializable

/**
 * A shipping cost that applies to a range of order amounts (the shop keeps them; nothing reads
 * them yet).
 */
class ShippingAmountRange : Serializable
