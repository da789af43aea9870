/*
 * Opens the wallet screens from any Context through one companion object. That object also
 * implements WalletFLows, so the home entry point can be reached through the interface. Most
 * screens are started by explicit activity class, with extras under string keys that the receiving
 * activity must read by the same names. The home screen is opened through an ACTION_VIEW deep link
 * built from scheme. The cards screen is the only one started for a result, so it needs an
 * Activity.
 */
package com.renretix.wallet.infrastructure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renretix.commons.flows.WalletFLows
import com.renretix.wallet.delivery.cards.CardsActivity
import com.renretix.wallet.delivery.expirations.ExpirationsActivity
import com.renretix.wallet.delivery.help.HelpActivity
import com.renretix.wallet.delivery.kyc.KycDocumentationWelcomeActivity
import com.renretix.wallet.delivery.kyc.KycWelcomeActivity
import com.renretix.wallet.delivery.movements.AllMovementsActivity
import com.renretix.wallet.delivery.top_up.TopUpActivity
import com.renretix.wallet.delivery.top_up.TopUpConfirmationActivity
import com.renretix.wallet.delivery.top_up.TopUpCongratsActivity
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.domain.entities.TopUpConfirmationData
import kotlin.jvm.JvmStatic

class WalletNavigation {

    companion object : WalletFLows {
        @JvmStatic
        fun goToTopUpActivity(context: Context, showCardChooser: Boolean, vararg flags: Int) {
            val intent = Intent(context, TopUpActivity::class.java)
            // REORDER_TO_FRONT brings an existing top-up screen forward instead of stacking a new
            // one. Caller flags are added afterwards and combine with it rather than replacing it.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("top_up_confirmation_show_chooser_extra", showCardChooser)
            flags.forEach { intent.addFlags(it) }
            context.startActivity(intent)
        }

        @JvmStatic
        override fun goToWalletHomeActivity(context: Context) {
            // This interface version adds no extras, so the home screen gets neither an origin nor
            // a reload request.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://wallet/home")))
        }

        /**
         * Because flags is a vararg after the defaulted reloadBalance, Kotlin callers must name
         * flags to pass any without also giving reloadBalance.
         */
        @JvmStatic
        fun goToWalletHomeActivity(
            context: Context,
            origin: String,
            reloadBalance: Boolean = false,
            vararg flags: Int
        ) {
            val walletIntent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://wallet/home"))
            walletIntent.putExtra("reload_balance_extra", reloadBalance)
            walletIntent.putExtra("origin", origin)
            flags.forEach { walletIntent.addFlags(it) }
            context.startActivity(walletIntent)
        }

        @JvmStatic
        fun goToTopUpConfirmation(context: Context, topUpConfirmationData: TopUpConfirmationData) {
            val intent = Intent(context, TopUpConfirmationActivity::class.java)
            // The data object goes in as a single extra, so TopUpConfirmationData must be
            // Parcelable or Serializable for putExtra to accept it.
            intent.putExtra("top_up_confirmation_data_extra", topUpConfirmationData)
            context.startActivity(intent)
        }

        @JvmStatic
        fun goToTopUpCongrats(context: Context, topUpAmmount: Float, success: Boolean) {
            val intent = Intent(context, TopUpCongratsActivity::class.java)
            intent.putExtra("top_up_success", success)
            // The amount is stored as a Float extra, so the receiver must read top_up_amount with
            // a Float getter.
            intent.putExtra("top_up_amount", topUpAmmount)
            context.startActivity(intent)
        }

        @JvmStatic
        fun goToKycWelcome(context: Context) {
            val intent = Intent(context, KycWelcomeActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun goToKycDocWelcome(context: Context) {
            val intent = Intent(context, KycDocumentationWelcomeActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun goToCardsActivity(activity: Activity, cards: ArrayList<Card>) {
            val intent = Intent(activity, CardsActivity::class.java)
            intent.putParcelableArrayListExtra("cards_extra", cards)
            // 210 is the request code that comes back in onActivityResult to identify the cards
            // screen's reply.
            activity.startActivityForResult(intent, 210)
        }

        @JvmStatic
        fun goToAllMovementsActivity(context: Context) {
            val intent = Intent(context, AllMovementsActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun goToHelpActivity(context: Context, newLogo: Boolean) {
            val intent = Intent(context, HelpActivity::class.java)
            intent.putExtra("new_logo_extra", newLogo)
            context.startActivity(intent)
        }

        @JvmStatic
        fun goToExpirationsActivity(context: Context) {
            val intent = Intent(context, ExpirationsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
