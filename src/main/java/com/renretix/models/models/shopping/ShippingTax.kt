package com.renretix.models.models.shopping

import java.io.Serializable

/**
 * The tax on a shop's shipping (the shop keeps it; nothing reads it yet).
 */
class ShippingTax : Serializable
