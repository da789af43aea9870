/*
 * Sample screen that hosts two tip widgets from the layout and, on back, reports what the injected
 * TipCheckoutHelper currently holds. onCreate inflates the binding, makes the activity its
 * lifecycle owner and calls init on each widget; onBackPressed reads the helper's configuration id
 * and tip amount into a short toast before leaving.
 */
package com.renretix.tips.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.di.ext.inject
import com.renretix.tips.R
import com.renretix.tips.databinding.ActivityCheckoutSampleBinding

class CheckoutSampleActivity : BaseMVVMActivity() {

    private lateinit var binding: ActivityCheckoutSampleBinding
    private val tipCheckoutHelper: TipCheckoutHelper by inject()

    companion object {
        internal fun getIntent(activity: Activity) = Intent(activity, CheckoutSampleActivity::class.java)
    }

    /**
     * The toast is shown before super.onBackPressed so the helper's values are read while the
     * activity is still open.
     */
    override fun onBackPressed() {
        Toast.makeText(
            this,
            "ID: ${tipCheckoutHelper.configurationId} - Amount: ${tipCheckoutHelper.tipAmount}",
            Toast.LENGTH_SHORT
        ).show()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout_sample)
        binding.lifecycleOwner = this
        // Each widget is initialised only after the binding's lifecycle owner has been set.
        binding.widgetView.init()
        binding.widgetTotalTipAmount.init()
    }
}
