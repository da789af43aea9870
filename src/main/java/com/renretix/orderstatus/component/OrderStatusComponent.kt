/*
 * Registers a Koin factory for the home order status card type, which builds
 * OrderStatusCardComponent from the passed container and attach flag.
 */
package com.renretix.orderstatus.component

import android.view.ViewGroup
import com.renretix.core.extensions.component
import org.koin.dsl.module

val orderStatusComponents = module() {
    component(OrderStatusComponentTypes.HOME_ORDER_STATUS_CARD) { (container: ViewGroup, attachToRoot: Boolean) ->
        OrderStatusCardComponent(container = container, attachToRoot = attachToRoot)
    }
}
