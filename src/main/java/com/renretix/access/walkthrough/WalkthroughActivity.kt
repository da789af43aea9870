/*
 * Runs a three-page onboarding flow, showing a new WalkthroughPageFragment for each page and
 * moving a shared progress bar forward one step per page. The currentPage field holds the flow's
 * state: navigation events from the pages call performAction, which reads currentPage to choose
 * the next step. The middle page goes through a location permission check, and the flow reaches
 * the last page whether or not permission is granted. Finishing the last page opens the shop list,
 * reports the onboarding time in seconds and closes the activity.
 */
package com.renretix.access.walkthrough

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.transitions.ProgressBarAnimationUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.extensions.ContextUtils
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.utils.Preferences

import java.util.Calendar

class WalkthroughActivity : BaseMVVMActivity() {

    /**
     * The same runnable instance is removed in onDestroy, so it is kept in a field rather than
     * created at each post.
     */
    private val introAnimationHandler = Handler()
    private val introAnimationRunnable: Runnable = Runnable {
        animateProgressBar(INITIAL_PROGRESS, PAGE_WELCOME_PROGRESS)
    }
    private lateinit var viewModel: WalkthroughViewModel

    /**
     * Starts on the first page, matching the page that replaceFragment(false) shows in onCreate.
     */
    private var currentPage = WalkthroughPageFragment.PAGE_TYPE_VALUE_PROPOSITION
    /**
     * Time in seconds when onCreate ran; the last page reads it to compute onboarding time.
     */
    private var startTime: Long = 0

    override fun initViewModel() {
        viewModel = getViewModel(WalkthroughViewModel::class.java)
    }

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this)?.inject(this)
    }

    /**
     * Code 0 runs the same steps as goToLastStep, code 1 advances from the current page, and any
     * other code is ignored.
     */
    override fun navigation(event: NavigationEvent<*>) {
        when (event.code) {
            // Jump straight to the last page
            0 -> {
                currentPage = WalkthroughPageFragment.PAGE_TYPE_LAST_STEP
                replaceFragment(true)
                animateProgressBar(PAGE_LOCATOR_PROGRESS, PAGE_LAST_PROGRESS)
            }
            // Advance from the current page
            1 -> {
                performAction()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)

        // A max of 300 gives three steps of 100, one for each page's progress constant.
        findViewById<ProgressBar>(R.id.progressBarWalkthrough).max = MAX_PROGRESS
        replaceFragment(false)

        // After 600 ms the bar animates from 0 to 100 to mark the first page.
        introAnimationHandler.postDelayed(introAnimationRunnable, PROGRESS_BAR_ANIMATION_DELAY)
        startTime = getCurrentTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable stops the intro animation from running after the activity
        // is destroyed.
        introAnimationHandler.removeCallbacks(introAnimationRunnable)
    }

    /**
     * Both branches continue to the last page; only the tracked modal action differs.
     */
    override fun onLocationPermissionResult(permissionGranted: Boolean, shouldShowRequestPermissionRationale: Boolean) {
        if (permissionGranted) {
            ModalsGTMHandler.getInstance().modalClosedEvent(MODAL_TYPE_LOCATION_SYSTEM, MODAL_ACTION_LOCATION_TURN_ON, MODAL_CLICK_LOCATION)
            goToLastStep()
        } else {
            ModalsGTMHandler.getInstance().modalClosedEvent(MODAL_TYPE_LOCATION_SYSTEM, MODAL_ACTION_LOCATION_NOT_TURN_ON, MODAL_CLICK_LOCATION)
            goToLastStep()
        }
    }

    private fun animateProgressBar(from: Float, to: Float) {
        val progressBarWalkthrough = findViewById<ProgressBar>(R.id.progressBarWalkthrough)
        val anim = ProgressBarAnimationUtils.getInstance(progressBarWalkthrough, from, to)
        findViewById<ProgressBar>(R.id.progressBarWalkthrough).startAnimation(anim)
    }

    /**
     * If fine location is already granted, the flow goes straight to the last page; otherwise the
     * next step waits for onLocationPermissionResult.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            goToLastStep()
        } else {
            Preferences.askedForLocationPermissions = true
            requestLocationPermissions()
            ModalsGTMHandler.getInstance().modalLoadedEvent(MODAL_TYPE_LOCATION_SYSTEM)
        }
    }

    /**
     * Integer division drops the milliseconds, so 12345 ms gives 12.
     */
    private fun getCurrentTime(): Long {
        return Calendar.getInstance().timeInMillis / 1000
    }

    private fun goToLastStep() {
        currentPage = WalkthroughPageFragment.PAGE_TYPE_LAST_STEP
        replaceFragment(true)
        animateProgressBar(PAGE_LOCATOR_PROGRESS, PAGE_LAST_PROGRESS)
    }

    private fun performAction() {
        when (currentPage) {
            WalkthroughPageFragment.PAGE_TYPE_VALUE_PROPOSITION -> {
                currentPage = WalkthroughPageFragment.PAGE_TYPE_LOCATOR
                replaceFragment(true)
                animateProgressBar(PAGE_WELCOME_PROGRESS, PAGE_LOCATOR_PROGRESS)
            }

            WalkthroughPageFragment.PAGE_TYPE_LOCATOR -> {
                checkLocationPermission()
            }

            WalkthroughPageFragment.PAGE_TYPE_LAST_STEP -> {
                viewModel.navigationUtils.gotoShopList(this)
                // Elapsed whole seconds; a start of 100 and a current time of 145 give 45.
                val time = getCurrentTime() - startTime
                GenericEventsGTMHandler.getInstance().onboardingTime(time)
                finish()
            }
        }
    }

    /**
     * animate is false only for the first page, which onCreate shows.
     */
    private fun replaceFragment(animate: Boolean) {
        val fragment = WalkthroughPageFragment.getInstance(currentPage)

        ActivityUtils.addFragmentToActivity(supportFragmentManager,
                fragment,
                R.id.fl_content,
                animate)
    }

    companion object {
        private const val INITIAL_PROGRESS = 0.0f

        private const val PAGE_WELCOME_PROGRESS = 100.0f
        private const val PAGE_LOCATOR_PROGRESS = 200.0f
        private const val PAGE_LAST_PROGRESS = 300.0f

        private const val PROGRESS_BAR_ANIMATION_DELAY = 600L
        private const val MAX_PROGRESS = 300

        private const val MODAL_TYPE_LOCATION_SYSTEM = "onboarding_turn_on_location_system"

        private const val MODAL_CLICK_LOCATION = "button"

        private const val MODAL_ACTION_LOCATION_TURN_ON = "location_turned_on"
        private const val MODAL_ACTION_LOCATION_NOT_TURN_ON = "location_not_turned_on"

        fun getIntent(activity: Activity): Intent = Intent(activity, WalkthroughActivity::class.java)

    }
}
