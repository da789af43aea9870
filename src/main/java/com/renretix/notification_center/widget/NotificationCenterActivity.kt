/*
 * Shows a tab strip over a pager with a single page, the promotions fragment, with its title read
 * from resources.
 */
package com.renretix.notification_center.widget

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.renretix.notification_center.R
import com.renretix.notification_center.databinding.ActivityNotificationCenterBinding
import com.renretix.notification_center.promotions.PromotionsFragment

/** The notification center: the promotions of the user's area (the news feed). */
class NotificationCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.notification_center_title)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. getItem runs only
        // when the fragment manager holds no fragment for that position, so a restored fragment is
        // reused.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = PromotionsFragment()

            override fun getPageTitle(position: Int): CharSequence = getString(R.string.notification_center_promotions)
        }
        // Tabs take their labels from getPageTitle, so the single tab shows the promotions string.
        binding.tabs.setupWithViewPager(binding.viewPager)
    }
}
