/*
 * Hosts a two-tab pager of alliance lists. setupViewPager adds the sign-up fragment first and the
 * joined fragment second to an AlliancesPagerAdapter, sets it on the ViewPager and binds the
 * TabLayout to it. Every tab selection or reselection sends the current position to the view
 * model's trackListLoaded. A NAVIGATION_SUBSCRIPTION_POSITION event switches tabs, and the
 * lateinit viewModel must be set by initViewModel before any tab event fires.
 */
package com.renretix.loyalties.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.databinding.AccountAlliancesFragmentBinding
import com.renretix.extensions.ContextUtils
import com.renretix.loyalties.adapters.AlliancesPagerAdapter
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.models.enums.Origin

class AccountAlliancesFragment : BaseMVVMFragment<AccountAlliancesFragmentBinding>() {
    private lateinit var viewModel: AccountAlliancesViewModel

    override fun getLayout(): Int {
        return R.layout.account_alliances_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    override fun navigation(event: NavigationEvent<*>) {
        // NAVIGATION_SUBSCRIPTION_POSITION asks to select the pager tab carried in the event data
        if (event.code == AccountAlliancesViewModel.NAVIGATION_SUBSCRIPTION_POSITION) {
            // The cast is unchecked, so event data that is not an Int throws ClassCastException. A
            // position outside 0..1 makes getTabAt return null, and then no tab changes.
            changePagerPosition(event.data as Int)
        }
    }

    private fun changePagerPosition(position: Int) {
        // The selection waits SMALL_DELAY (10 ms) through a Handler on the calling thread's looper
        // rather than running inside the navigation callback.
        Handler().postDelayed({
            val tab = requireView().findViewById<TabLayout>(R.id.alliances_pager_tab).getTabAt(position)
            tab?.select()
        }, SMALL_DELAY)
    }

    private fun setupViewPager() {
        // Both children get Origin.ACCOUNT here, whatever program_origin this fragment was created
        // with.
        val adapter = AlliancesPagerAdapter(childFragmentManager, context)
        val origin = Origin.ACCOUNT
        val jointFragment = AccountAlliancesSignUpFragment.newInstance(origin)
        val joinedFragment = AccountAlliancesJoinedFragment.newInstance(origin)
        // Insertion order fixes the tab positions used by NAVIGATION_SUBSCRIPTION_POSITION and
        // reported by trackListLoaded.
        adapter?.addFragment(jointFragment)
        adapter?.addFragment(joinedFragment)
        requireView().findViewById<ViewPager>(R.id.alliances_pager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.alliances_pager_tab).setupWithViewPager(requireView().findViewById(R.id.alliances_pager))
        requireView().findViewById<TabLayout>(R.id.alliances_pager_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab reports the same position again, so trackListLoaded
                // can fire more than once for one tab.
                viewModel.trackListLoaded(requireView().findViewById<TabLayout>(R.id.alliances_pager_tab).selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.trackListLoaded(requireView().findViewById<TabLayout>(R.id.alliances_pager_tab).selectedTabPosition)
            }
        })
    }

    override fun initViewModel() {
        activity?.let {
            // This throws if there is no activity or if getViewModel returns null. The outer elvis
            // only catches a missing activity, since the let block yields Unit.
            viewModel = getViewModel(AccountAlliancesViewModel::class.java, true) ?: throw Exception(getString(R.string.invalid_activity))
        } ?: throw Exception(getString(R.string.invalid_activity))
    }

    override fun initializeInjector() {
        activity?.let {
            ContextUtils.getUiComponent(it)?.inject(this)
        }
    }

    companion object {
        const val SMALL_DELAY = 10L

        @JvmStatic
        fun newInstance(origin: Origin) = AccountAlliancesFragment().apply {
            arguments = Bundle().apply {
                putSerializable("program_origin", origin)
            }
        }
    }
}
