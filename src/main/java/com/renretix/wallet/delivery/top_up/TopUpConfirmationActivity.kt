/*
 * Shows the top-up to confirm from the TopUpConfirmationData in DATA_EXTRA and sends it through
 * the view model when the button is pressed. The view model's confirmTopUp state drives the end:
 * Loaded or Error each track the outcome, open the congratulations screen with success true or
 * false, and finish, while any other state disables the button.
 */
package com.renretix.wallet.delivery.top_up

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.TopUpConfirmationData
import com.renretix.wallet.infrastructure.WalletNavigation
import com.renretix.wallet.infrastructure.services.RequestState

/** The top-up to confirm (amount and card); confirmed, it ends in its congratulations or failure. */
class TopUpConfirmationActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy { TopUpConfirmationViewModelProvider(this, null, null)() as TopUpViewModel }
    private val tracking by lazy(TopUpConfirmationTrackingProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_wallet)
        // Without the extra, the screen closes at once and nothing below runs.
        val data = intent.getParcelableExtra<TopUpConfirmationData>(DATA_EXTRA) ?: return finish()
        // This is a Float's text, so an amount of 500 reads 500.0 in the body and in tracking.
        val amountText = data.topUpAmount.toString()
        tracking.selectedCard = data.card
        findViewById<TextView>(R.id.walletMessageTitle).setText(R.string.wallet_top_up_confirm)
        findViewById<TextView>(R.id.walletMessageBody).text =
            getString(R.string.wallet_top_up_confirmation_detail, amountText, data.card?.suffix.orEmpty())
        // Any state besides Loaded and Error, such as Loading, disables the button until the
        // screen finishes.
        viewModel.confirmTopUp.observe(this) { state ->
            when (state) {
                RequestState.Loaded -> {
                    tracking.topUpSuccess(amountText)
                    WalletNavigation.goToTopUpCongrats(this, data.topUpAmount, true)
                    finish()
                }
                RequestState.Error -> {
                    tracking.topUpError(amountText)
                    WalletNavigation.goToTopUpCongrats(this, data.topUpAmount, false)
                    finish()
                }
                else -> findViewById<Button>(R.id.walletMessageAction).isEnabled = false
            }
        }
        findViewById<Button>(R.id.walletMessageAction).apply {
            setText(R.string.wallet_top_up_confirm)
            setOnClickListener {
                // Each click is tracked as an attempt, even a repeated one made before the state
                // arrives.
                tracking.topUpAttempt(amountText)
                viewModel.confirmTopUp(data)
            }
        }
        tracking.topUpConfirmation(amountText)
    }

    companion object {
        const val DATA_EXTRA = "top_up_confirmation_data_extra"
    }
}
