/*
 * Draws the landing from LandingViewModel's state and routes option taps. The two session links
 * log out here, and every other link goes to the view model's navigation. Only the Loaded state
 * changes the views; Loading and Error leave them as they are. The options are plain TextViews
 * built in code inside one container and rebuilt on each Loaded state.
 */
package com.renretix.my_account.landing.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.my_account.R
import com.renretix.my_account.extensions.launchCatching
import com.renretix.my_account.extensions.onChange
import com.renretix.my_account.landing.domain.model.ConfigurationGroup
import com.renretix.my_account.landing.presentation.LogoutGroupProvider
import com.renretix.my_account.landing.presentation.viewmodel.LandingViewModel
import com.renretix.useraccount.logout.Logout
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The account landing: who is logged in and the groups of options, the session's group last.
 */
class LandingActivity : AppCompatActivity() {

    private val viewModel: LandingViewModel by viewModel()
    private val logoutGroupProvider: LogoutGroupProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing_account)
        onChange(viewModel.state) { state ->
            if (state is LandingViewModel.State.Loaded) {
                findViewById<TextView>(R.id.myAccountUserName).text =
                    "${state.user.name.firstName} ${state.user.name.lastName}".trim()
                findViewById<TextView>(R.id.myAccountUserEmail).text = state.user.email.orEmpty()
                // Appending here keeps the session group last, whatever the configuration holds.
                showGroups(state.groups + logoutGroupProvider.get())
            }
        }
        // The user id is read from the repository at this moment and is used only for the loaded
        // event.
        viewModel.load(get<UserDataRepository>().getUserId())
    }

    private fun showGroups(groups: List<ConfigurationGroup>) {
        val container = findViewById<LinearLayout>(R.id.myAccountGroups)
        // Clearing first keeps a second Loaded state from duplicating the list.
        container.removeAllViews()
        groups.forEach { group ->
            container.addView(TextView(this).apply { text = group.title; setPadding(0, PADDING, 0, 0) })
            group.options.forEach { option ->
                container.addView(TextView(this).apply {
                    text = option.title
                    // PADDING is in pixels, since setPadding takes pixels. Group titles get only
                    // top padding, and options get top and bottom padding.
                    setPadding(0, PADDING, 0, PADDING)
                    setOnClickListener {
                        // Inside apply, this is the TextView, so the navigation call names the
                        // activity explicitly.
                        when (option.link) {
                            LogoutGroupProvider.LOGOUT_THIS_DEVICE -> logout { fromThisDevice() }
                            LogoutGroupProvider.LOGOUT_ALL_DEVICES -> logout { fromAllDevices() }
                            else -> viewModel.onOptionClicked(this@LandingActivity, option)
                        }
                    }
                })
            }
        }
    }

    private fun logout(action: suspend Logout.() -> Unit) {
        lifecycleScope.launchCatching({
            // Logout is looked up from Koin when the option is tapped. The screen finishes only
            // after the action completes, and the failure block shows a generic toast instead.
            get<Logout>().action()
            finish()
        }, {
            Toast.makeText(this@LandingActivity, R.string.error_generic, Toast.LENGTH_LONG).show()
        })
    }

    companion object {
        private const val PADDING = 24

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, LandingActivity::class.java)
    }
}
