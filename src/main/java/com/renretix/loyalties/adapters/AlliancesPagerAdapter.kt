/*
 * Supplies the fragments for a tabbed pager in the order addFragment was called, with titles only
 * for the first two positions.
 */
package com.renretix.loyalties.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renretix.R

class AlliancesPagerAdapter(
        fragmentManager: FragmentManager,
        val context: Context?
) : FragmentPagerAdapter(fragmentManager) {

    private val mFragmentList = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        mFragmentList.add(fragment)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * Titles come from string resources, so they are null when no context was given. Any position
     * past 1 gets an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context?.getString(R.string.alliance_available_tab)
            1 -> context?.getString(R.string.alliance_associated_tab)
            else -> ""
        }
    }
}
