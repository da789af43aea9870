/*
 * Shows how a top-up ended, using two intent extras: a success flag and the amount loaded. The
 * title combines the success or failure message with the formatted amount, and the only button
 * returns to the wallet home. The button tells the home whether the top-up succeeded or failed,
 * clears the activities above the home and then closes this screen.
 */
package com.renretix.wallet.delivery.top_up

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.wallet.R
import com.renretix.wallet.domain.tracking.HomeTracking
import com.renretix.wallet.infrastructure.WalletNavigation

/** How the top-up ended; back to the wallet's home, whose balance is loaded again. */
class TopUpCongratsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_wallet)
        // A missing flag reads as false, so an intent without it shows the failure message.
        val success = intent.getBooleanExtra(SUCCESS_EXTRA, false)
        // A missing amount reads as 0; the Float is widened to Double before toFormatted applies
        // the pattern with comma separators.
        val amount = intent.getFloatExtra(AMOUNT_EXTRA, 0f).toDouble().toFormatted("$##.##", ',', ',')
        findViewById<TextView>(R.id.walletMessageTitle).text =
            getString(if (success) R.string.wallet_top_up_success else R.string.wallet_top_up_failure, amount)
        findViewById<Button>(R.id.walletMessageAction).apply {
            setText(R.string.wallet_back_to_wallet)
            setOnClickListener {
                val origin = if (success) HomeTracking.ORIGIN.topup_success else HomeTracking.ORIGIN.topup_error
                WalletNavigation.goToWalletHomeActivity(this@TopUpCongratsActivity, origin.name, true, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Finishing after starting the home keeps this screen out of the back stack.
                finish()
            }
        }
    }

    companion object {
        const val SUCCESS_EXTRA = "top_up_success"
        const val AMOUNT_EXTRA = "top_up_amount"
    }
}
