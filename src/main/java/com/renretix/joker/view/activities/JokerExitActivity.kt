/*
 * Hosts the exit screen fragment. A caller builds the launch intent with one of the companion
 * getIntent overloads, and onCreate reads the close flag and screen type back from its extras,
 * builds the fragment with them and places it in fragment_container. Back presses go to the
 * fragment's onClickClose, so the fragment decides how the screen closes.
 */
package com.renretix.joker.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.joker.R
import com.renretix.joker.utils.ExtrasKey
import com.renretix.joker.view.fragments.JokerExitFragment
import kotlin.jvm.JvmStatic

class JokerExitActivity : BaseMVVMActivity() {

    private lateinit var jokerExitFragment: JokerExitFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_joker_exit)

        // Defaults to false when the caller used the overload that puts no extras.
        val fromList = intent.getBooleanExtra(ExtrasKey.JOKER_EXIT, false)
        // Without a screen type extra (the overload that takes only the source) it is empty.
        val screenType: String = intent.getStringExtra(ExtrasKey.JOKER_SCREEN_TYPE).orEmpty()

        jokerExitFragment = JokerExitFragment.newInstance(fromList, screenType)
        val fragmentManager = supportFragmentManager
        ActivityUtils.addFragmentToActivity(fragmentManager, jokerExitFragment, R.id.fragment_container)
    }

    companion object {
        fun getIntent(sourceActivity: Activity, ): Intent {
            return Intent(sourceActivity, JokerExitActivity::class.java)
        }
        @JvmStatic
        fun getIntent(sourceActivity: Activity, close: Boolean, screenType: String): Intent {
            return Intent(sourceActivity, JokerExitActivity::class.java).apply {
                putExtra(ExtrasKey.JOKER_EXIT, close)
                putExtra(ExtrasKey.JOKER_SCREEN_TYPE, screenType)
            }
        }
    }

    override fun onBackPressed() {
        // Super is not called, so back does not finish the activity by itself; closing is left to
        // the fragment.
        jokerExitFragment.onClickClose()
    }
}
