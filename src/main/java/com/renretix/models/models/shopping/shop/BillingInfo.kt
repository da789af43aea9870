package com.renretix.models.models.shopping.shop

import java.io.Serializable

/**
 * The billing data a shop asks for (the shop keeps it; nothing reads it yet).
 */
class BillingInfo : Serializable
