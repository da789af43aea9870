package com.renretix.models.models.discounts

import java.io.Serializable

/**
 * A discount applied to an order (the order carries them; nothing reads them yet).
 */
class DiscountModel : Serializable
