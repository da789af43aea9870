/*
 * Hosts a payment web view and returns the outcome to the caller as an activity result. On
 * creation, restoreValues reads the payment method and WebPay strings from saved state or from the
 * launch intent, builds a WebPayUrlConfig, and hands it with the web view to the view model. The
 * view model drives the screen through navigation events that cancel, finish with the token, or
 * retitle the toolbar. A Calendar is given to the view model on a fresh start, on restore and on
 * save, and handleCalendar runs after a restore and on each resume.
 */
package com.renretix.activities.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.command.CustomPrimaryToolbarTitle
import com.renretix.command.PaymentGatewayNavigationEvent
import com.renretix.databinding.PaymentGatewayBinding
import com.renretix.extensions.ContextUtils
import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.payment.models.WebPayUrlConfig
import com.renretix.payment.utils.PaymentMethodsUtils
import com.renretix.paymentGateway.PaymentGatewayViewModel
import java.util.Calendar

class PaymentGatewayActivity : BaseMVVMActivity(),
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    private lateinit var paymentGatewayViewModel: PaymentGatewayViewModel

    private lateinit var binding: PaymentGatewayBinding

    lateinit var paymentMethod: PaymentMethod
    private lateinit var webPayUrlConfig: WebPayUrlConfig

    /**
     * Set by the first successful return so that later success events cannot set the result or
     * call finish a second time.
     */
    private var cardSuccessfullyAdded = false

    /**
     * These keep the raw strings as received, not the combined URL, so onSaveInstanceState can
     * store them and restoreValues can rebuild the same config.
     */
    private var savedWebPayUrl = String.empty()
    private var savedWebPayBaseInitUrl = String.empty()
    private var savedWebPayTransactionType = String.empty()

    private fun goBackSuccessfully(webPayToken: String, resultCode: Int) {
        if (!cardSuccessfullyAdded) {
            cardSuccessfullyAdded = true
            val myIntent = Intent()
            myIntent.putExtras(getWebPayBundle(webPayToken))
            setResult(resultCode, myIntent)
            finish()
        }
    }

    /**
     * The result bundle holds the token under one of two keys, picked by whether the payment
     * method is one-click, so the caller can tell the two flows apart.
     */
    private fun getWebPayBundle(webPayToken: String): Bundle {
        val webPayBundle = Bundle()
        if (paymentMethod.isWebPayOneClick) {
            webPayBundle.putString("webpay_one_click_pending_operation", webPayToken)
        } else {
            webPayBundle.putString("webpay_pending_operation", webPayToken)
        }
        return webPayBundle
    }

    /**
     * Saved state takes priority over the intent, so a recreated activity keeps the values it had
     * rather than rereading the launch extras. Any missing string becomes empty.
     */
    private fun restoreValues(savedInstanceState: Bundle?) {
        val webPayTransactionType: String
        val webPayUrl: String
        val webPayBaseInitUrl: String
        val webPayToken: String
        if (savedInstanceState != null) {
            // The cast does not allow null, so this key must be present in the saved state or in
            // the intent extras, or this line throws.
            paymentMethod = savedInstanceState.getSerializable("payment_method_online_selected") as PaymentMethod
            webPayUrl = savedInstanceState.getString("webpay_session_url") ?: String.empty()
            webPayBaseInitUrl = savedInstanceState.getString("webpay_base_init_url") ?: String.empty()
            webPayToken = savedInstanceState.getString("webpay_token") ?: String.empty()
            webPayTransactionType = savedInstanceState.getString("webpay_transaction_type") ?: String.empty()
            // On restore, the time saved in onSaveInstanceState is given back to the view model
            // and checked at once by handleCalendar; a fresh start only records the current time.
            paymentGatewayViewModel.setCalendar(savedInstanceState.getSerializable("calendar_timeout") as Calendar)
            paymentGatewayViewModel.handleCalendar()
        } else {
            paymentMethod = intent.getSerializableExtra("payment_method_online_selected") as PaymentMethod
            webPayUrl = intent?.extras?.getString("webpay_session_url") ?: String.empty()
            webPayBaseInitUrl = intent?.extras?.getString("webpay_base_init_url") ?: String.empty()
            webPayToken = intent?.extras?.getString("webpay_token") ?: String.empty()
            webPayTransactionType = intent?.extras?.getString("webpay_transaction_type") ?: String.empty()
            paymentGatewayViewModel.setCalendar(Calendar.getInstance())
        }
        savedWebPayUrl = webPayUrl
        savedWebPayBaseInitUrl = webPayBaseInitUrl
        savedWebPayTransactionType = webPayTransactionType
        // When buildWebPayUrl returns null, the URL falls back to an empty string while the token
        // and transaction type are still kept.
        webPayUrlConfig = WebPayUrlConfig(PaymentMethodsUtils.buildWebPayUrl(webPayBaseInitUrl, webPayUrl)
                ?: "", webPayToken, webPayTransactionType)
    }

    override fun initViewModel() {
        paymentGatewayViewModel = getViewModel(PaymentGatewayViewModel::class.java)
    }

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    override fun navigation(event: NavigationEvent<*>) {
        // Code 1 cancels, code 2 finishes with the current token and the result code carried in
        // the event, and code 3 sets the toolbar title.
        paymentGatewayViewModel.navigation.observe(this, Observer { response: NavigationEvent<*> ->
            when (response.code) {
                1 -> {
                    onBackPressed()
                }
                2 -> {
                    val data = response.data as PaymentGatewayNavigationEvent
                    goBackSuccessfully(webPayUrlConfig.webPayToken, data.result)
                }
                3 -> {
                    val title = response.data as CustomPrimaryToolbarTitle
                    binding.customPrimaryToolbar.setTitle(title.title)
                }
            }
        })
    }

    /**
     * Every exit path through back, the toolbar icon or Home ends here, returning RESULT_CANCELED
     * with an empty intent.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.payment_gateway)
        binding.customPrimaryToolbar.setNavigationClickListener(this)
        // restoreValues calls paymentGatewayViewModel, so initViewModel must already have set it.
        // It also sets paymentMethod and webPayUrlConfig, which the next line reads.
        restoreValues(savedInstanceState)
        paymentGatewayViewModel.initWebViewClient(paymentMethod, webPayUrlConfig, findViewById<WebView>(R.id.webViewGatewayCreditCard))
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, using whichever Calendar was last given to
        // the view model.
        paymentGatewayViewModel.handleCalendar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("payment_method_online_selected", paymentMethod)
        outState.putString("webpay_session_url", savedWebPayUrl)
        outState.putString("webpay_base_init_url", savedWebPayBaseInitUrl)
        // The token is read from webPayUrlConfig, which holds the same value that was restored or
        // received.
        outState.putString("webpay_token", webPayUrlConfig.webPayToken)
        outState.putString("webpay_transaction_type", savedWebPayTransactionType)
        // The moment of saving is stored for the next restore and is also given to the view model
        // now.
        val calendar = Calendar.getInstance()
        outState.putSerializable("calendar_timeout", calendar)
        paymentGatewayViewModel.setCalendar(calendar)
        super.onSaveInstanceState(outState)
    }

    companion object {
        @JvmStatic
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, PaymentGatewayActivity::class.java)
        }

    }

}
