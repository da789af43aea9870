/*
 * Hosts the checkout coupon picker. onCreate inflates the layout and adds CheckoutCouponFragment
 * with the ORIGIN extra, but only on first creation. initViewModel observes the view model's
 * showNewCards flag and then calls loadFlags, so each value of the flag sets the toolbar action
 * text and may replace the fragment. Toolbar navigation goes back, and finish plays a
 * left-to-right exit animation.
 */
package com.renretix.vouchers.delivery.checkout

import android.os.Bundle
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.vouchers.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckoutCouponsActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    /**
     * Resolved lazily through Koin's viewModel delegate and scoped to this activity, so it
     * survives recreation together with its LiveData.
     */
    val vm: CheckoutCouponsStateViewModel by viewModel()

    private fun setUpInitFragment() {
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            CheckoutCouponFragment.getInstance(intent.getStringExtra(ORIGIN)),
            R.id.fragment_container
        )
    }

    /**
     * Both branches pass the same flag to showNewCheckoutFragment: true labels the action "add"
     * and may slide in the new fragment, while false labels it "restore" and leaves the fragment
     * alone.
     */
    private fun showNewCards(showNewCards: Boolean) {
        if (showNewCards) {
            findViewById<CustomPrimaryToolbar>(R.id.toolbar).setActionButtonText(getString(R.string.add))
        } else {
            findViewById<CustomPrimaryToolbar>(R.id.toolbar).setActionButtonText(getString(R.string.str_restore))
        }
        showNewCheckoutFragment(showNewCards)
    }

    private fun showNewCheckoutFragment(showNewCards: Boolean) {
        // When the flag is off, the fragment added in onCreate stays in place. Only the new
        // variant is slid over it, once: a recreated screen keeps the one it restored.
        if (showNewCards && supportFragmentManager.findFragmentById(R.id.fragment_container) !is NewCheckoutCouponFragment) {
            ActivityUtils.slideFragmentToActivity(
                supportFragmentManager,
                NewCheckoutCouponFragment.getInstance(intent.getStringExtra(ORIGIN)),
                R.id.fragment_container,
                false,
                false
            )
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-out animation replaces the default exit transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }

    override fun initViewModel() {
        super.initViewModel()
        vm.showNewCards.observe(this) { showNewCards(it) }
        vm.loadFlags()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_coupons)
        // After recreation the fragment manager restores the previous fragment, so adding here
        // again would stack a second one.
        if (savedInstanceState == null) {
            setUpInitFragment()
        }
        findViewById<CustomPrimaryToolbar>(R.id.toolbar).setNavigationClickListener(this)
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    companion object {
        /**
         * Intent extra key read for both fragment variants; a missing extra passes null to
         * getInstance.
         */
        const val ORIGIN = "origin"
    }
}
