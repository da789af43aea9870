/*
 * Extension functions on TabLayout that pass tab selections to a GroceriesHeaderAction and briefly
 * disable tabs to hold off repeated taps. addAction registers a listener that reports the selected
 * tab's TabTypes tag and then disables that tab for TAB_DELAY milliseconds. blockInitialTab
 * disables the second tab for INITIAL_TAB_DELAY milliseconds. Handler() binds to the calling
 * thread's looper, so both must run on a looper thread.
 */
package com.renretix.detail.views.component.header.groceries

import android.os.Handler
import com.google.android.material.tabs.TabLayout

const val INITIAL_TAB_DELAY = 3000L
const val TAB_DELAY = 1000L

internal fun TabLayout.addAction(action: GroceriesHeaderAction?) {
    addOnTabSelectedListener(setAction(action))
}

internal fun TabLayout.blockInitialTab() {
    // Index 1 is the second tab; with fewer tabs this is null and nothing is disabled.
    val tab = getTabAt(1)
    val view = tab?.view
    view?.isEnabled = false
    Handler().postDelayed(
        {
            view?.isEnabled = true
        },
        INITIAL_TAB_DELAY
    )
}

private fun TabLayout.setAction(action: GroceriesHeaderAction?) =
    object : TabLayout.OnTabSelectedListener {
        // Disables the selected tab and enables it again after [time] milliseconds.
        private fun blockTab(time: Long) {
            val tab = getTabAt(selectedTabPosition)
            val view = tab?.view
            view?.isEnabled = false
            Handler().postDelayed(
                {
                    view?.isEnabled = true
                },
                time
            )
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                (tab.tag as? TabTypes)?.let { tabTypes ->
                    action?.onTabSelected(tabTypes)
                }
                blockTab(TAB_DELAY)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // no op
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // no op
        }
    }
