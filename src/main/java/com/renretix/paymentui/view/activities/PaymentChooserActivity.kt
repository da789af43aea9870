/*
 * Shows a list of payment methods and sends the chosen one down one of three routes: a WebPay One
 * Click process run by the view model, the card form for Spreedly-type methods, or the payment
 * gateway. A progress dialog is shown when a method is picked and stays up until the view model's
 * LiveData or a returned activity result ends the step. WebPay data emitted by the view model
 * reopens the gateway with the stored selection. An OK result finishes the screen, and back or the
 * toolbar icon finishes it with a cancelled result.
 */
package com.renretix.paymentui.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.flows.pdk.CardFormFlow
import com.renretix.commons.flows.pdk.PaymentGatewayFlow
import com.renretix.di.ext.getKoin
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.WebpayData
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentui.R
import com.renretix.paymentui.businesslogic.viewmodels.PaymentChooserViewModel
import com.renretix.paymentui.databinding.ActivityPaymentChooserBinding
import com.renretix.paymentui.view.adapter.PaymentChooserAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PaymentChooserActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    private lateinit var binding: ActivityPaymentChooserBinding
    private lateinit var paymentChooserAdapter: PaymentChooserAdapter
    /**
     * Set in selectionCompleted before any routing, and read in goToPaymentGateway, so WebPay data
     * has to arrive only after a method was chosen or this lateinit throws.
     */
    private lateinit var selectedPaymentMethod: PaymentMethod

    /**
     * NONE skips synchronization, so this and the Koin lookups below must be read only on the main
     * thread.
     */
    private val paymentChooserViewModel: PaymentChooserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PaymentChooserViewModel>()
    }
    /**
     * Each flow and the repository is taken from Koin's root scope on first use, not from an
     * activity scope.
     */
    private val paymentGatewayFlow: PaymentGatewayFlow by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<PaymentGatewayFlow>()
    }
    private val cardFormFlow: CardFormFlow by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<CardFormFlow>()
    }
    private val paymentStateRepository: PaymentStateRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<PaymentStateRepository>()
    }

    companion object {
        internal fun getIntent(activity: Activity): Intent {
            return Intent(activity, PaymentChooserActivity::class.java)
        }
    }

    /**
     * Ends the One Click path after the view model signals it finished, closing the dialog opened
     * for it.
     */
    private fun completeRequestWebPayOnePlusCard() {
        cancelProgressDialog()
        finish()
    }

    /**
     * One Click is checked first, so a method flagged as both One Click and Spreedly takes the One
     * Click path.
     */
    private fun goToAddCard(paymentMethod: PaymentMethod) {
        showProgressDialog()

        if (paymentMethod.isWebPayOneClick) {
            paymentChooserViewModel.initWebPayOneClickProcess()
        } else if (paymentMethod.isSpreedlyType) {
            // the module's card form takes the brands it accepts from the payment state's supported methods
            paymentStateRepository.paymentState.supportedPaymentMethods = listOf(paymentMethod)
            cardFormFlow.goToCardForm(this, paymentMethod)
        } else {
            paymentGatewayFlow.goToPaymentGateway(this, paymentMethod)
        }
    }

    /**
     * Closes the dialog opened at selection time before leaving for the gateway, and passes the
     * view model's data, which may be null.
     */
    private fun goToPaymentGateway(webpayData: WebpayData?) {
        cancelProgressDialog()
        paymentGatewayFlow.goToPaymentGateway(this, selectedPaymentMethod, webpayData)
    }

    private fun initObservers() {
        with(paymentChooserViewModel) {
            // Both observers are bound to this activity's lifecycle, so emissions only arrive
            // while it is at least started.
            getWebPayData().observe(this@PaymentChooserActivity, Observer {
                goToPaymentGateway(it)
            })
            getFinishOneClick().observe(this@PaymentChooserActivity, Observer {
                completeRequestWebPayOnePlusCard()
            })
        }
    }

    private fun initPaymentMethodsList() {
        // The adapter's click callback feeds selectionCompleted, and the info panel stays visible
        // only if no listed method is One Click.
        with(paymentChooserViewModel.getPaymentMethods()) {
            paymentChooserAdapter = PaymentChooserAdapter(
                paymentMethods = this
            ) {
                selectionCompleted(it)
            }
            if (this.any { it.isWebPayOneClick }) {
                binding.llPaymentChooserInfo.setVisible(false)
            }
        }
    }

    private fun selectionCompleted(paymentMethod: PaymentMethod) {
        // Tracking is sent before the selection is stored and routing begins.
        paymentChooserViewModel.sendPaymentChooserTracking(paymentMethod)
        selectedPaymentMethod = paymentMethod
        goToAddCard(paymentMethod)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK closes the chooser, and any other unmatched code only dismisses the progress
        // dialog so the user can pick again.
        when (resultCode) {
            Activity.RESULT_OK -> finish()
            // WebPay One Click result: the card registration has to be completed
            105 -> {
                showProgressDialog()
                paymentChooserViewModel.finishWebPayOneClickProcess()
            }
            else -> cancelProgressDialog()
        }
    }

    override fun onBackPressed() {
        // Returns an empty Intent with RESULT_CANCELED instead of calling super, so the caller
        // always gets a result.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_chooser)
        binding.lifecycleOwner = this
        with(binding) {
            customPrimaryToolbar.setNavigationClickListener(this@PaymentChooserActivity)
            customPrimaryToolbar.setTitle(getString(R.string.payment_chooser_title))
        }

        // initPaymentMethodsList must run before the adapter is assigned below, since
        // paymentChooserAdapter is lateinit.
        initObservers()
        initPaymentMethodsList()
        binding.rvPaymentChooser.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PaymentChooserActivity.paymentChooserAdapter
        }
        binding.viewModel = paymentChooserViewModel
    }

    override fun onNavigationIconClick() {
        // The toolbar's navigation icon reuses the back behaviour and its cancelled result.
        onBackPressed()
    }
}
