/*
 * Shows the wallet's help message on the shared message layout with its action button hidden, and
 * tracks the screen as loaded. The title is chosen from the NEW_LOGO_EXTRA flag first and the
 * user's country second.
 */
package com.renretix.wallet.delivery.help

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.baseui.extensions.setGone
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.CountryEnum
import com.renretix.wallet.R
import com.renretix.wallet.infrastructure.FlavourManager

/** How the wallet works, under the wallet's name (the Bolivian one there, the new one when asked). */
class HelpActivity : AppCompatActivity(), PeyaKoinComponent {

    private val tracking by lazy(HelpTrackingProvider(this, null, null))
    private val location by lazy(LocationDataRepositoryProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_wallet)
        val newLogo = intent.getBooleanExtra(NEW_LOGO_EXTRA, false)
        // The new-logo extra wins over the country: a Bolivian user opened with the extra set to
        // true still sees the wallet's name. Without the extra, the flag defaults to false.
        findViewById<TextView>(R.id.walletMessageTitle).text = when {
            newLogo -> FlavourManager.getWalletName()
            CountryEnum.BOLIVIA.code == location.countryCode -> getString(R.string.my_wallet_bo)
            else -> getString(R.string.wallet_help_title)
        }
        findViewById<TextView>(R.id.walletMessageBody).setText(R.string.wallet_help_body)
        findViewById<Button>(R.id.walletMessageAction).setGone()
        // Runs on every onCreate, so a recreated screen is tracked again.
        tracking.trackHelpLoaded()
    }

    companion object {
        const val NEW_LOGO_EXTRA = "new_logo_extra"
    }
}
