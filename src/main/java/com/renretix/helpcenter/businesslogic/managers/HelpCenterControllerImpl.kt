/*
 * Implements the controller by delegating the intent and start paths to HelpCenterWebActivity and
 * the in-place path to HelpCenterWebFragment.
 */
package com.renretix.helpcenter.businesslogic.managers

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.renretix.helpcenter.view.activities.helpcenter.HelpCenterWebActivity
import com.renretix.helpcenter.view.fragments.HelpCenterWebFragment

class HelpCenterControllerImpl : HelpCenterController {

    override fun getHelpCenterIntent(context: Context, orderId: Long): Intent {
        return HelpCenterWebActivity.getIntent(context, orderId)
    }

    override fun showHelpCenter(context: Context, orderId: Long) {
        HelpCenterWebActivity.newInstance(context, orderId)
    }

    /**
     * Replaces any fragment already in viewId. It commits asynchronously with commit(), which
     * throws if called after the host has saved its state.
     */
    override fun showHelpCenterFragment(fragmentManager: FragmentManager, viewId: Int, orderId: Long) {
        fragmentManager.beginTransaction()
                .replace(viewId, HelpCenterWebFragment.newInstance(orderId))
                .commit()
    }
}
