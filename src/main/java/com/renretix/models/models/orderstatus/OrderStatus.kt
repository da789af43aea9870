package com.renretix.models.models.orderstatus

import java.io.Serializable

/**
 * An order in process as the legacy order service answers it (OrderStatusInterface); the legacy
 * screens that read its fields are not in the app.
 */
class OrderStatus : Serializable
