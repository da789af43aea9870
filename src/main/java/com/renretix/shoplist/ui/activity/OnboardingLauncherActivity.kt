/*
 * Shows the onboarding launcher screen: it inflates its layout and adds a new
 * OnboardingLauncherFragment to the fragment container, and back presses are ignored.
 */
package com.renretix.shoplist.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.renretix.R
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.extensions.getUiComponent
import com.renretix.shoplist.ui.fragment.OnboardingLauncherFragment

class OnboardingLauncherActivity : BaseInitializedActivity() {
    override fun initializeInjector() {
        this.getUiComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_onboarding_launcher)
        // The container id comes from a different R class than the imported one used for the
        // layout.
        ActivityUtils.addFragmentToActivity(
            this.supportFragmentManager,
            OnboardingLauncherFragment.getInstance(),
            com.clickdelivery.android.domiciliosbogota.R.id.fragment_container
        )
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}

    companion object {
        /**
         * Returns an explicit intent with no extras, and the caller starts it.
         */
        fun getIntent(sourceActivity: Activity): Intent {
            return Intent(sourceActivity, OnboardingLauncherActivity::class.java)
        }
    }
}
