/*
 * Hosts one of three account screens, chosen by an enum passed as a serializable Intent extra that
 * getIntent writes and onCreate reads back. onCreate resolves the fragment before super.onCreate
 * so the red theme is set ahead of view inflation. It then sets the layout, wires toolbar back
 * navigation and adds the fragment only on first creation. A missing or wrongly typed screen extra
 * ends in ScreenNotFoundException.
 */
package com.renretix.useraccount.v2.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.landing.v2.IRLLandingFragmentV2
import com.renretix.useraccount.v2.delivery.landing.v3.IRLLandingFragmentV3
import com.renretix.useraccount.v2.delivery.login.mail.LoginWithEmailFragment
import com.renretix.useraccount.v2.delivery.utils.replaceFragment
import java.io.Serializable

class IrlActivity : BaseInitializedActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    enum class IrlScreen : Serializable {
        LOGIN_WITH_EMAIL,
        LANDING,
        LANDING_V3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate because setTheme only affects views inflated afterwards;
        // a missing screen throws here and the activity never starts.
        val fragment = getFragmentOrThrow()
        applyRedThemeIfNeeded(fragment)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_phone_validation_v2)
        configureToolbar()

        // After recreation the fragment manager restores the earlier fragment, so only the first
        // creation installs the freshly built one.
        if (savedInstanceState == null) {
            replaceFragment(fragment)
        }
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    private fun applyRedThemeIfNeeded(fragment: Fragment) {
        // Only the two landing versions get the red theme; the email login keeps the default
        // theme.
        if (fragment is IRLLandingFragmentV2 || fragment is IRLLandingFragmentV3) {
            this.setTheme(R.style.RenreTixRedTheme)
        }
    }

    private fun configureToolbar() {
        findViewById<Toolbar>(R.id.irlToolbar).apply {
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun getFragmentOrThrow(): Fragment =
        resolveFragment() ?: throw ScreenNotFoundException()

    private fun resolveFragment(): Fragment? {
        val screen = getScreenFromIntent()
        return screen?.let {
            when (screen) {
                IrlScreen.LOGIN_WITH_EMAIL -> LoginWithEmailFragment.newInstance()
                // origin may be null, and isFromCart reads false when the extra is absent.
                IrlScreen.LANDING ->  IRLLandingFragmentV2.newInstance(getOrigin(), getFromCart())
                IrlScreen.LANDING_V3 ->  IRLLandingFragmentV3.newInstance(getOrigin(), getFromCart())
            }
        }
    }

    private fun getScreenFromIntent(): IrlScreen? =
        intent.getSerializableExtra(SCREEN) as? IrlScreen

    private fun getOrigin(): String? =
        intent.getStringExtra(ORIGIN)

    private fun getFromCart(): Boolean =
        intent.getBooleanExtra(IS_FROM_CART, false)

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.replaceFragment(fragment)
    }

    companion object {
        /**
         * isFromCart defaults to false, matching the default used when getFromCart reads the
         * extra.
         */
        fun getIntent(
            context: Context,
            screen: IrlScreen,
            origin: String?,
            isFromCart: Boolean = false
        ) =
            Intent(context, IrlActivity::class.java).apply {
                putExtra(SCREEN, screen)
                putExtra(ORIGIN, origin)
                putExtra(IS_FROM_CART, isFromCart)
            }

        private const val SCREEN = "irl_screen"
        private const val ORIGIN = "origin"
        private const val IS_FROM_CART = "is_from_cart"
    }
}
