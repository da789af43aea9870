/*
 * Declares three ways to reach the help center for an order: build an Intent, start it from a
 * Context, or place it into a FragmentManager container.
 */
package com.renretix.helpcenter.businesslogic.managers

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

interface HelpCenterController {
    fun getHelpCenterIntent(context: Context, orderId: Long): Intent
    fun showHelpCenter(context: Context, orderId: Long)
    fun showHelpCenterFragment(fragmentManager: FragmentManager, @IdRes viewId: Int, orderId: Long)
}
