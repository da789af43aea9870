/*
 * Hosts the add-card screen. Callers build the launch intent through getIntent, and onCreate reads
 * those extras back. The form itself lives in CardFormUIFragment, which is created only once the
 * view model emits luhnEnabled. After that, formCompleted and back navigation both depend on that
 * fragment existing. The fragment reports validation back through cardFormValidated, which toggles
 * the continue button in the view model.
 */
package com.renretix.paymentui.cardform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.paymentui.R
import com.renretix.paymentui.cardform.tracking.CardFormTracking
import com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel
import com.renretix.paymentui.databinding.ActivityCardFormUiBinding
import org.koin.core.inject

class CardFormUIActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick, PeyaKoinComponent {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getIntent(activity: Activity, paymentMethod: PaymentMethod? = null, isPaymentPlus: Boolean = false, isRejectedCard: Boolean = false, isWalletTopUp: Boolean = false): Intent {
            val intent = Intent(activity, CardFormUIActivity::class.java)
            intent.putExtra("rejected.card", isRejectedCard)
            intent.putExtra("is_payment_plus", isPaymentPlus)
            intent.putExtra("is_wallet_topup", isWalletTopUp)

            // The payment method is attached only for non-payment-plus launches, and onCreate
            // applies it only when the launch is also a wallet top-up.
            if (paymentMethod != null && !isPaymentPlus) {
                intent.putExtra("card_form_payment_method", paymentMethod)
            }

            return intent
        }
    }

    private val tracking: CardFormTracking by inject()
    private lateinit var cardFormUIFragment: CardFormUIFragment
    private lateinit var cardContainerViewModel: CardContainerViewModel
    private lateinit var cardFormBinding: ActivityCardFormUiBinding
    private var isRejected: Boolean = false
    private var isWalletTopUp: Boolean = false

    /**
     * Each luhnEnabled emission builds a new fragment and replaces whatever is in
     * cardFormContainer, so any earlier fragment instance is discarded.
     */
    private fun initCardFormFragment(luhnEnabled: Boolean) {
        cardFormUIFragment = CardFormUIFragment.getFragment(isRejected, luhnEnabled)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.cardFormContainer,
                cardFormUIFragment
            )
            .commit()
    }

    override fun initViewModel() {
        cardContainerViewModel = getViewModel(CardContainerViewModel::class.java)
        initObservables()
        // Observers are registered before startViewModel, so the first values it produces reach
        // initCardFormFragment and validateActionButton.
        cardContainerViewModel.startViewModel()
    }

    private fun initObservables() {
        cardContainerViewModel.luhnEnabled.observe(this, Observer { luhnEnabled -> initCardFormFragment(luhnEnabled) })
        cardContainerViewModel.formCompleted.observe(this, Observer { validateActionButton() })
    }

    /**
     * Wallet top-ups return the card result and track the add-card event right away. Every other
     * flow asks the fragment to validate first.
     */
    private fun validateActionButton() {
        if (isWalletTopUp) {
            cardFormUIFragment.setCardFormResult()
            tracking.topUpAddCard()
        } else {
            cardFormUIFragment.validate()
        }
    }

    internal fun cardFormValidated(validated: Boolean) {
        cardContainerViewModel.enableContinueButton(validated)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardFormBinding = DataBindingUtil.setContentView(this, R.layout.activity_card_form_ui)
        cardFormBinding.lifecycleOwner = this

        isRejected = intent.getBooleanExtra("rejected.card", false)
        isWalletTopUp = intent.getBooleanExtra("is_wallet_topup", false)

        // This relies on initViewModel having already assigned cardContainerViewModel; otherwise
        // the lateinit access throws here.
        cardFormBinding.viewModel = cardContainerViewModel
        cardFormBinding.customPrimaryToolbar.title = getString(R.string.add_card_form)
        cardFormBinding.customPrimaryToolbar.setNavigationClickListener(this)
        val payMethod = intent.getSerializableExtra("card_form_payment_method")
        if (payMethod != null && isWalletTopUp) {
            cardContainerViewModel.setPaymentMethod(payMethod as PaymentMethod)
        }
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    /**
     * The toolbar home item takes the same cancel path as the custom navigation icon.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Closes the keyboard and reports RESULT_CANCELED with an empty intent. It then tells the
     * fragment the exit was a "cancel" before finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.closeKeyboard(this)
        setResult(Activity.RESULT_CANCELED, Intent())
        cardFormUIFragment.onBackNavigation("cancel")
        finish()
    }
}
