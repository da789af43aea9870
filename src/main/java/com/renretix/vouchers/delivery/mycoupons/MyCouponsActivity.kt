/*
 * Hosts the user's coupon screen: it places a MyCouponsFragment in the container, wires the
 * toolbar and reacts to LiveData from CouponsStateViewModel. The showNewCards flag switches the
 * toolbar action from opening help to opening AddCouponActivity. The loaded coupon list decides
 * whether that button shows the "add" text. Results coming back from AddCouponActivity go to the
 * fragment and then trigger a list reload.
 */
package com.renretix.vouchers.delivery.mycoupons

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.addcoupon.AddCouponActivity
import com.renretix.vouchers.delivery.help.StaticHelpActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyCouponsActivity : BaseMVVMActivity(),
    PeyaKoinComponent,
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick,
    CustomPrimaryToolbar.CustomPrimaryToolbarActionButtonClick {

    /**
     * Assigned in onCreate, either to the fragment the fragment manager restored or to a new one;
     * onActivityResult relies on it being set.
     */
    private lateinit var myCouponsFragment: MyCouponsFragment

    /**
     * Created on first access without synchronization, so it should only be touched from the main
     * thread, where the LiveData observers and click callbacks run.
     */
    val vm by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CouponsStateViewModel>()
    }

    private fun setActionButton(isListEmpty: Boolean) {
        // Changes the text only when the new UI is enabled; if showNewCards is false or unset, the
        // toolbar text stays as it was. An empty list gets empty text, a non-empty one the "add"
        // string.
        if (vm.showNewCards.value == true) {
            if (isListEmpty) {
                findViewById<CustomPrimaryToolbar>(R.id.toolbar).setActionButtonText("")
            } else {
                findViewById<CustomPrimaryToolbar>(R.id.toolbar).setActionButtonText(getString(R.string.add))
            }
        }
    }

    private fun setUpInitFragment(couponCode: String) {
        myCouponsFragment = MyCouponsFragment()
        myCouponsFragment.arguments = bundleOf(COUPON_CODE to couponCode)
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            myCouponsFragment,
            R.id.fragment_container)
    }

    private fun setUpToolbar() {
        findViewById<CustomPrimaryToolbar>(R.id.toolbar).setNavigationClickListener(this)
        findViewById<CustomPrimaryToolbar>(R.id.toolbar).setActionButtonClickListener(this)
    }

    private fun showNewUI(shouldShowNew: Boolean) {
        if (shouldShowNew) {
            // A list that has not loaded yet counts as empty, so the add text appears only once
            // coupons are known to exist.
            val isListEmpty = vm.userCoupons.value?.availableCoupons?.isEmpty() ?: true
            setActionButton(isListEmpty)
            // Replaces the help listener registered in setUpToolbar, so in the new UI the action
            // button opens AddCouponActivity instead of StaticHelpActivity.
            findViewById<CustomPrimaryToolbar>(R.id.toolbar).setActionButtonClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarActionButtonClick {
                override fun onActionButtonClick() {
                    val i = Intent(this@MyCouponsActivity, AddCouponActivity::class.java)
                    // Uses the fragment's request code so the fragment can match the result that
                    // onActivityResult forwards to it.
                    startActivityForResult(i, MyCouponsFragment.ADD_COUPON_REQUEST_CODE)
                }
            })
        }
    }

    private fun showTooltip(showTooltip: Boolean) {
        if (showTooltip) {
            // Anchored below the tooltipReference view and slides up over 300 ms; nothing is shown
            // when the flag is false.
            Tooltip(this).anchor(findViewById<View>(R.id.tooltipReference), Tooltip.Position.BOTTOM)
                .content(R.string.tooltip_add_voucher_button)
                .animateIn(Tooltip.Animation.SLIDE_UP, 300)
                .applyPaddingOnTip(true)
                .closeButton(true)
                .paddingRight(R.dimen.dimen_16dp)
                .paddingLeft(R.dimen.dimen_130dp)
                .show()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the left-to-right exit animation applies to this closing
        // activity.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }

    override fun initViewModel() {
        super.initViewModel()
        vm.showNewCards.observe(this, Observer {
            showNewUI(it)
        })
        vm.userCoupons.observe(this, Observer {
            setActionButton(it.availableCoupons.isEmpty())
        })
        vm.showTooltip.observe(this, Observer {
            showTooltip(it)
        })
        // Observers are attached before the loads start, so the values the loads produce reach
        // setActionButton, showNewUI and showTooltip.
        vm.updateList()
        vm.loadFlags()
    }

    override fun onActionButtonClick() {
        startActivity(Intent(this, StaticHelpActivity::class.java))
    }

    /**
     * Forwards every result, whatever its request code, to the fragment, then reloads the coupon
     * list.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        myCouponsFragment.onActivityResult(requestCode, resultCode, data)
        vm.updateList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupons)
        // Missing extras or a missing key give an empty code, which is still passed on to the
        // fragment.
        val couponCode = intent.extras?.getString(COUPON_CODE) ?: String.empty()
        // After a configuration change the fragment manager already holds the fragment, and
        // reusing it avoids adding a second copy to the container.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MyCouponsFragment
        if (restoredFragment != null) {
            myCouponsFragment = restoredFragment
        } else {
            setUpInitFragment(couponCode)
        }
        // Registers this activity for both toolbar clicks; showNewUI may later replace the action
        // listener.
        setUpToolbar()
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    companion object {
        const val COUPON_CODE = "couponCode"
    }
}
