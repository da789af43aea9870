package com.renretix.wallet.delivery.deeplinks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.delivery.corporate.CorporateEmailWebViewActivity

/**
 * A screen with no views: a corporate e-mail link opened by a logged-out user comes here, the
 * login runs, and then the link's confirmation page opens, or nothing when the login was left.
 */
class AuthResultCorporateActivity : AppCompatActivity(), PeyaKoinComponent {

    private val userActivationFlows by lazy { getKoin().get<UserActivationFlows>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            userActivationFlows.goToAuthentication(this, LOGIN_ORIGIN, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startActivity(
                    Intent(this, CorporateEmailWebViewActivity::class.java)
                        .putExtra(CorporateEmailDeepLinkHandler.SECRET, intent.getStringExtra(CorporateEmailDeepLinkHandler.SECRET))
                )
            }
            finish()
        }
    }

    companion object {
        private const val LOGIN_ORIGIN = "deeplink"
        /** The request code UserActivationFlows starts the login screens with. */
        private const val LOGIN_REQUEST_CODE = 10

        fun retrieveAuthentication(source: Activity, uri: String) {
            source.startActivity(
                Intent(source, AuthResultCorporateActivity::class.java).putExtra(CorporateEmailDeepLinkHandler.SECRET, uri)
            )
        }
    }
}
