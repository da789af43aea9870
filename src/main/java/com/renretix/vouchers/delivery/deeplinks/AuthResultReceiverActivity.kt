package com.renretix.vouchers.delivery.deeplinks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renretix.di.core.PeyaKoinComponent

/**
 * A screen with no views: a coupon link opened by a logged-out user comes here, the login runs
 * (its result comes back with request code [LOGIN_REQUEST_CODE]), and then My Coupons opens with
 * the link's coupon code, or the home when the login was left.
 */
class AuthResultReceiverActivity : AppCompatActivity(), PeyaKoinComponent {

    private val userActivationFlows by lazy(UserActivationFlowsProvider(this, null, null))
    private val voucherFlows by lazy(VoucherFlowsProvider(this, null, null))
    private val applicationFlows by lazy(ApplicationFlowsProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created after a process death the login is already under way.
        if (savedInstanceState == null) {
            userActivationFlows.goToAuthentication(this, LOGIN_ORIGIN, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                voucherFlows.gotoMyCoupons(this, intent.getStringExtra(EXTRA_COUPON_CODE).orEmpty())
            } else {
                applicationFlows.gotoHome(this)
            }
            finish()
        }
    }

    companion object {
        private const val EXTRA_COUPON_CODE = "couponCode"
        private const val LOGIN_ORIGIN = "deeplink"
        /** The request code UserActivationFlows starts the login screens with. */
        private const val LOGIN_REQUEST_CODE = 10

        fun retrieveAuthentication(source: Activity, couponCode: String) {
            source.startActivity(
                Intent(source, AuthResultReceiverActivity::class.java).putExtra(EXTRA_COUPON_CODE, couponCode)
            )
        }
    }
}
