/*
 * Declares the component types this module provides; HOME_ORDER_STATUS_CARD uses name
 * "order_status" and leaves contentClazz at its null default.
 */
package com.renretix.orderstatus.component

import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.entities.dtos.Content
import kotlin.reflect.KClass

internal enum class OrderStatusComponentTypes(
    override val nameType: String,
    override val contentClazz: KClass<out Content>? = null
) : ComponentType {
    HOME_ORDER_STATUS_CARD(nameType = "order_status")
}
