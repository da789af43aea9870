package com.renretix.orderstatus.businesslogic.handlers.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts the order status screens' fragments (form, sheet, state screens, map) into their container.
 */
interface OrderStatusController {
    fun loadOrderStatusFragment(fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment)
}
