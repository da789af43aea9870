/*
 * Supplies the two pages of the orders pager: position 0 builds the pending orders fragment and
 * any other position the confirmed one, with tab titles split the same way from string resources.
 */
package com.renretix.userorders.view.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renretix.R
import com.renretix.userorders.view.fragments.FragmentOrdersConfirmed
import com.renretix.userorders.view.fragments.FragmentOrdersPending

/**
 * @desc This adapter handles the fragments that are being used in the user orders viewPager
 */
class UserOrdersAdapter(private val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FragmentOrdersPending.newInstance()
            else -> FragmentOrdersConfirmed.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // This first value is always replaced by the when branch below.
        var ordersType = context.getString(R.string.tab_users_pending_orders_text)
        when (position) {
            0 -> ordersType = context.getString(R.string.tab_users_pending_orders_text)
            else -> ordersType = context.getString(R.string.tab_users_confirmed_orders_text)
        }
        return ordersType
    }

    override fun getCount(): Int {
        // Pages are only 0 and 1, so the else branches above serve position 1.
        return 2
    }
}
