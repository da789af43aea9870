/*
 * Hosts the home screen fragment and finishes itself once the flow is over. onCreate reuses the
 * fragment already in fragment_container, as after recreation, or creates and adds a new one. The
 * activity closes on an OK result for request code 162, or when it returns to the foreground after
 * JokerFlow.isFinished is set.
 */
package com.renretix.joker.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.joker.R
import com.renretix.joker.view.fragments.JokerHomeFragment
import com.renretix.models.models.joker.JokerFlow

class JokerHomeActivity : BaseMVVMActivity() {

    private lateinit var jokerHomeFragment: JokerHomeFragment

    companion object {
        fun getIntent(sourceActivity: Activity): Intent {
            return Intent(sourceActivity, JokerHomeActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_joker_home)

        val fragmentManager = supportFragmentManager
        // The safe cast gives null for an empty container or a fragment of another type, and only
        // then is a new fragment created.
        jokerHomeFragment = fragmentManager.findFragmentById(R.id.fragment_container) as? JokerHomeFragment
            ?: JokerHomeFragment.getInstance().also {
                ActivityUtils.addFragmentToActivity(fragmentManager, it, R.id.fragment_container)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 162) {
            finish()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when the activity comes back from the stopped state, for example
        // after another screen was shown on top of it.
        if (JokerFlow.isFinished) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Super is not called, so the fragment's onClickClose decides whether the screen closes.
        jokerHomeFragment.onClickClose()
    }
}
