/*
 * Welcome screen of the know-your-customer flow on the shared message layout; its button opens the
 * documentation screen and closes this one.
 */
package com.renretix.wallet.delivery.kyc

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.wallet.R
import com.renretix.wallet.infrastructure.WalletNavigation

/** The know-your-customer flow's welcome: why the details are asked, and the way on. */
class KycWelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_wallet)
        findViewById<TextView>(R.id.walletMessageTitle).setText(R.string.wallet_kyc_welcome_title)
        findViewById<TextView>(R.id.walletMessageBody).setText(R.string.wallet_kyc_welcome_body)
        findViewById<Button>(R.id.walletMessageAction).apply {
            setText(R.string.wallet_kyc_start)
            setOnClickListener {
                WalletNavigation.goToKycDocWelcome(this@KycWelcomeActivity)
                // Finishing here keeps this welcome out of the back stack, so going back from the
                // documentation screen skips it.
                finish()
            }
        }
    }
}
