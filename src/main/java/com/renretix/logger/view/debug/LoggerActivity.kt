/*
 * Hosts the logger's debug menu and swaps one log screen at a time into a container over it. Each
 * menu entry builds its fragment, gives it this activity as back listener and shows it through
 * show, which adds it to the back stack. Back from a fragment comes to onBack, which pops that
 * fragment and restores the menu's title, or closes the activity when no fragment is shown.
 */
package com.renretix.logger.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.renretix.logger.R

/**
 * The logger's debug screen, opened by shaking the device: a menu of the logs (requests, tracking
 * events, flags, exceptions, strict mode, performance traces, deep links), each shown over it.
 */
class LoggerActivity : AppCompatActivity(), FragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logger_activity)
        supportActionBar?.setTitle(R.string.logger_title)
        findViewById<View>(R.id.loggerRequests).setOnClickListener { showRequestFragment() }
        findViewById<View>(R.id.loggerTracking).setOnClickListener { showGtmTrackingFragment() }
        findViewById<View>(R.id.loggerFwf).setOnClickListener { showFwfFragment() }
        findViewById<View>(R.id.loggerExceptions).setOnClickListener { showExceptionFragment() }
        findViewById<View>(R.id.loggerStrictMode).setOnClickListener { showStrictModeFragment() }
        findViewById<View>(R.id.loggerPerformance).setOnClickListener { showPerformanceTraceFragment() }
        findViewById<View>(R.id.loggerDeeplinks).setOnClickListener { showDeeplinkFragment() }
    }

    /**
     * replace drops whichever log screen was shown before; the back stack entry, named by the
     * fragment's class, lets popBackStack return to the previous state.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.loggerContainer, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * Called by the shown fragment. With one entry or more, pops the top one and sets the title
     * back to the logger's own; with none, only the menu is showing, so the activity closes.
     */
    override fun onBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            supportActionBar?.setTitle(R.string.logger_title)
        } else {
            finish()
        }
    }

    /**
     * Each show method builds a fresh fragment and sets this activity as its onBackListener before
     * it is shown.
     */
    override fun showFwfFragment() = show(FwfFragment.newInstance().also { it.onBackListener = this })

    override fun showRequestFragment() = show(RequestFragment.newInstance().also { it.onBackListener = this })

    override fun showDeeplinkFragment() = show(DeeplinkFragment.newInstance().also { it.onBackListener = this })

    override fun showGtmTrackingFragment() = show(TrackingFragment.newInstance().also { it.onBackListener = this })

    override fun showExceptionFragment() = show(ExceptionFragment.newInstance().also { it.onBackListener = this })

    override fun showStrictModeFragment() = show(StrictModeFragment.newInstance().also { it.onBackListener = this })

    override fun showPerformanceTraceFragment() =
        show(PerformanceTraceFragment.newInstance().also { it.onBackListener = this })

    companion object {
        // NEW_TASK lets a context that is not an activity, such as the application, start this
        // screen.
        fun intent(context: Context): Intent =
            Intent(context, LoggerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
