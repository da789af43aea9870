package com.renretix.models.tracking

import java.io.Serializable

/**
 * An order's live tracking as the legacy order service answers it (OrderStatusInterface,
 * OrderStatusTrackingTask); the live map of the order status module reads its own model.
 */
class OrderStatusTracking : Serializable
