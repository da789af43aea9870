/*
 * Restarts the app after a crash. The screen's one button sends the user to the splash flow with
 * the task cleared and then closes this screen. intent builds the launch and can clear the current
 * task.
 */
package com.renretix.logger.view.crash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.logger.R
import org.koin.android.ext.android.inject

/**
 * Shown after an uncaught exception: tells the app stopped and starts it again from the splash.
 */
class CrashActivity : AppCompatActivity() {

    /**
     * Resolved lazily from Koin on first use, which is the button tap.
     */
    private val applicationFlows: ApplicationFlows by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logger_crash_activity)
        findViewById<View>(R.id.loggerCrashRestart).setOnClickListener {
            // Opens the splash flow first; finish() then removes this screen.
            applicationFlows.gotoSplashWithClearTaskFlag(this)
            finish()
        }
    }

    companion object {
        fun intent(context: Context, clearTask: Boolean): Intent {
            // NEW_TASK lets a context that is not an activity, such as the application, start this
            // screen.
            val intent = Intent(context, CrashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With clearTask true, the activities already in the task are removed before this one
            // starts, so back can't return to the crashed screen.
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }
    }
}
