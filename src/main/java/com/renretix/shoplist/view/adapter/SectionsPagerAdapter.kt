/*
 * Supplies the search tabs, one per entry in searchBusinessTypes, each a
 * ShopListVerticalSearchFragment built for that business type. Page titles and the page count read
 * the same array, so positions 0 and 1 map to RESTAURANT and GROCERIES.
 */
package com.renretix.shoplist.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.shoplist.view.fragments.ShopListVerticalSearchFragment

class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    private val searchBusinessTypes = arrayOf(
        TabbedSearchBusinessType.RESTAURANT,
        TabbedSearchBusinessType.GROCERIES
    )

    /**
     * Caches fragments by tab position, so repeated getItem calls for one position return the same
     * instance.
     */
    private val fragments = LinkedHashMap<Int, ShopListVerticalSearchFragment>()

    private fun getFragmentInternal(position: Int): ShopListVerticalSearchFragment {
        var fragment: ShopListVerticalSearchFragment? = fragments[position]
        if (fragment == null) {
            // A position outside the array, such as 2, throws before anything is cached.
            fragment = ShopListVerticalSearchFragment.createInstance(searchBusinessTypes[position].businessType.toNotNullable())
            fragments[position] = fragment
        }
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        return getFragmentInternal(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return searchBusinessTypes[position].displayName
    }

    override fun getCount(): Int {
        return searchBusinessTypes.size
    }
}
