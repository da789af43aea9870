/*
 * Hosts the add-card form screen, which reads its mode flags from the launching intent and swaps
 * in a CardFormFragment whenever the container view model reports the validation state. The view
 * model drives the screen through two callbacks: one rebuilds the fragment, and one acts when the
 * user continues. Every exit path (toolbar icon, home item, back key) goes through onBackPressed,
 * which returns RESULT_CANCELED. getIntent writes the extras that onCreate reads back.
 */
package com.renretix.checkout.cardform

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.checkout.cardform.viewmodel.CardContainerViewModel
import com.renretix.databinding.ActivityCardFormBinding
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.getKoin
import com.renretix.extensions.ContextUtils
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.paymentmethods.presenter.PaymentMethodsTracking
import kotlin.LazyThreadSafetyMode

@Suppress("TooManyFunctions")
class CardFormActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick, PeyaKoinComponent {
    /**
     * isPlus switches the toolbar title, and both isPlus and isRejected are passed into every
     * fragment that replaceFragment builds.
     */
    private var isPlus: Boolean = false
    private var isRejected: Boolean = false
    /**
     * Picks what replaceEndPoint does and whether a passed payment method reaches the view model.
     */
    private var isWalletTopUp: Boolean = false

    // Resolved from the root scope of the Koin instance bound to this component
    private val tracking: PaymentMethodsTracking by lazy(LazyThreadSafetyMode.NONE) {
        (this as ComponentCallbacks).getKoin()._scopeRegistry.rootScope
            .get<PaymentMethodsTracking>(PaymentMethodsTracking::class, null, null)
    }

    /**
     * Set only by replaceFragment and points at the latest fragment; replaceEndPoint assumes it is
     * already set.
     */
    private lateinit var cardFormFragment: CardFormFragment
    private lateinit var cardContainerViewModel: CardContainerViewModel
    private lateinit var cardFormBinding: ActivityCardFormBinding

    override fun initViewModel() {
        cardContainerViewModel = getViewModel(CardContainerViewModel::class.java)
        // Hands over both callbacks; the view model decides when replaceFragment and
        // replaceEndPoint run.
        cardContainerViewModel.startViewModel(::replaceFragment, ::replaceEndPoint)
    }

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.closeKeyboard(this)
        setResult(Activity.RESULT_CANCELED, Intent())
        // The fragment may not exist yet if the view model never called replaceFragment, so it is
        // only told about the cancel when it does.
        if (::cardFormFragment.isInitialized) cardFormFragment.onBackNavigation("cancel")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate: its initViewModel builds the form's fragment (with isPlus and
        // isRejected) as soon as the Luhn flag answers, which can be at once.
        isPlus = intent.getBooleanExtra("is_payment_plus", false)
        isRejected = intent.getBooleanExtra("rejected.card", false)
        isWalletTopUp = intent.getBooleanExtra("is_wallet_topup", false)
        super.onCreate(savedInstanceState)
        cardFormBinding = DataBindingUtil.setContentView(this, R.layout.activity_card_form)
        // Relies on initViewModel having set cardContainerViewModel during super.onCreate.
        cardFormBinding.viewModel = cardContainerViewModel
        cardFormBinding.customPrimaryToolbar.setTitle(getString(if (isPlus) R.string.plus_add_card else R.string.add_card_form))
        cardFormBinding.customPrimaryToolbar.setNavigationClickListener(this)
        // Lets the binding observe lifecycle-aware values in the view model.
        cardFormBinding.lifecycleOwner = this
        val paymentMethod = intent.getSerializableExtra("card_form_payment_method")
        // The method is applied only for a wallet top-up. getIntent omits it for Plus, so a Plus
        // top-up never sets one.
        if (paymentMethod != null && isWalletTopUp)
            cardContainerViewModel.setPaymentMethod(paymentMethod as PaymentMethod)
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home item takes the same cancel path as the toolbar icon.
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun replaceFragment(dataValidated: Boolean) {
        // Each call discards the previous fragment and rebuilds it with the new dataValidated
        // value.
        cardFormFragment = CardFormFragment.getFragment(isPlus, isRejected, dataValidated)
        supportFragmentManager.beginTransaction()
            .replace(R.id.cardFormContainer, cardFormFragment)
            .commit()
    }

    internal fun cardFormValidated(validated: Boolean) {
        // Forwards form validity so the view model can enable or disable Continue.
        cardContainerViewModel.enableContinueButton(validated)
    }

    private fun replaceEndPoint() {
        // A top-up sets the card result and records the tracking event; any other flow asks the
        // fragment to validate.
        if (isWalletTopUp) {
            cardFormFragment.setCardFormResult()
            tracking.topUpAddCard()
        } else {
            cardFormFragment.validate()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            activity: Activity,
            paymentMethod: PaymentMethod? = null,
            isPaymentPlus: Boolean = false,
            isRejectedCard: Boolean = false,
            isWalletTopUp: Boolean = false
        ): Intent {
            return Intent(activity, CardFormActivity::class.java).apply {
                putExtra("rejected.card", isRejectedCard)
                putExtra("is_payment_plus", isPaymentPlus)
                putExtra("is_wallet_topup", isWalletTopUp)
                // Example: isPaymentPlus = true with a non-null paymentMethod leaves the extra
                // out, so onCreate reads null.
                if (paymentMethod != null && !isPaymentPlus)
                    putExtra("card_form_payment_method", paymentMethod)
            }
        }
    }
}
