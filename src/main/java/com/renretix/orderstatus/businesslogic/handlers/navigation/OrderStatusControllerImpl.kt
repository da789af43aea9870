/*
 * Replaces the container's current fragment. commitAllowingStateLoss lets the commit run after the
 * host has saved its state, though the change can then be lost on restore.
 */
package com.renretix.orderstatus.businesslogic.handlers.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment replaces whatever the container held.
 */
class OrderStatusControllerImpl : OrderStatusController {
    override fun loadOrderStatusFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }
}
