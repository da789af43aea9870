package com.renretix.shoplist.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.customercomms.newsfeed.NewsFeedIcon
import com.renretix.home_bdui.view.fragments.HomeFragment
import com.renretix.legal.LegalInfoBottomSheetFragment
import com.renretix.models.enums.OpenOrigin
import com.renretix.notification_center.commons.NotificationFlows
import com.renretix.notifications.appboy.configuration.InAppConfiguration
import com.renretix.notifications.businesslogic.widget.EntryPointWidget
import com.renretix.notifications.businesslogic.widget.NotificationCenterViewModel
import com.renretix.shoplist.ui.fragment.LauncherFragment
import com.renretix.di.ext.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home screen: the shop list (or, under the new home experiment, the server-driven home) for the
 * current address, with the location header and the side menu of BaseLauncherActivity.
 */
class LauncherActivity : BaseLauncherActivity() {

    private val launcherActivityViewModel: LauncherActivityViewModel by viewModel()
    private val notificationCenterViewModel: NotificationCenterViewModel by viewModel()
    private val notificationFlows: NotificationFlows by inject()

    private lateinit var fragment: Fragment

    companion object {
        @JvmStatic
        fun getIntent(sourceActivity: Activity, openOrigin: OpenOrigin): Intent {
            // The extra key must match the one BaseLauncherActivity reads in onCreate.
            return Intent(sourceActivity, LauncherActivity::class.java).putExtra("open_origin", openOrigin)
        }
    }

    override fun currentFragment(): Fragment = fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        isLauncher = true
        super.onCreate(savedInstanceState)
        // The location header's widgets: the notifications entry point and the news feed icon.
        notificationWidget = EntryPointWidget(this).apply {
            init(notificationCenterViewModel)
            setOnClickListener { notificationFlows.openNotificationsCenter(this@LauncherActivity) }
        }
        newsFeedIcon = NewsFeedIcon(this).apply { setOnClickListener { goToNewsFeed() } }

        if (savedInstanceState == null) {
            // The experiment flag decides which home is shown; it is read before the fragment is added.
            launcherActivityViewModel.checkNewExperimentFlag {
                // The shop list's flags for the address (the order status among them) are read before the home starts.
                launcherActivityViewModel.locationChanged {
                    val newHomeExperiment = currentState.isNewHomeExperiment
                    fragment = if (newHomeExperiment) {
                        HomeFragment()
                    } else {
                        LauncherFragment.newInstance(true, null, null, deeplink, origin)
                    }
                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        fragment,
                        com.clickdelivery.android.domiciliosbogota.R.id.fragment_container
                    )
                    // Attached before the set-up, whose app bar asks the home whether it is loading.
                    supportFragmentManager.executePendingTransactions()
                    launcherSetup(newHomeExperiment)
                    // The side menu was loaded before the flags and the Plus check answered: again, with them.
                    loadMenu()
                }
            }
        } else {
            // The fragment manager restores the fragment added on first creation.
            fragment = supportFragmentManager.fragments[0]
            launcherSetup(currentState.isNewHomeExperiment)
        }
    }

    override fun onResume() {
        super.onResume()
        isLauncher = true
        // The home is up: the in-app messages held back since the start may show on it.
        getKoin().get<InAppConfiguration>().delayMessages = false
        AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()
    }

    override fun onError() {
        // The launcher shows the location header, which has no collapsing toolbar to fold on an error.
    }

    override fun searchCloseToYou() {
        // "Close to you" is the launcher itself: back to the top of the list.
        scrollToTop()
        homeSetupInteraction.smoothScrollTop()
    }

    override fun showLegal() {
        LegalInfoBottomSheetFragment.newInstance().show(supportFragmentManager)
    }
}
