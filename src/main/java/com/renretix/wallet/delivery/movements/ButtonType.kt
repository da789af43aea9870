/*
 * Describes home buttons by logo, title, subtitle and click action. ServicesButton keeps a boolean
 * preference, "wallet_bills_regular_user_key", that picks its subtitle. Its click sets that flag,
 * sends a "services_pay_clicked" event and routes a deeplink built from host "bills" and path
 * "home". TopUpButton only loads its texts and logo and runs the click action its caller supplies.
 * All displayed values are loaded lazily from the given context on first read.
 */
package com.renretix.wallet.delivery.movements

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event
import com.renretix.wallet.R
import kotlin.LazyThreadSafetyMode

sealed class ButtonType (
    open val logo: Drawable? = null,
    open val title: String = String.empty(),
    open val subTitle: String = String.empty(),
    open val onClick: () -> Unit = {}
) {
    // As a data class, equality and hashCode use only context, so two ServicesButtons built on the
    // same context are equal.
    data class ServicesButton(val context: Context) :
        ButtonType(), PeyaKoinComponent {

        /**
         * The router is fetched from Koin on the first click, not at construction, and the NONE
         * mode does no locking, so first access should stay on one thread.
         */
        private val deepLinkRouter by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get<DeeplinkRouter>()
        }

        private val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        override val logo: Drawable? by lazy {
            ContextCompat.getDrawable(context, R.drawable.ic_bills_button)
        }

        override val title: String by lazy {
            context?.getString(R.string.pay_services) ?: ""
        }

        /**
         * Evaluated once per instance, so the flag set by a click changes only the subtitle of
         * instances whose subTitle is first read afterwards.
         */
        override val subTitle: String by lazy {
            retrieveSubtitle()
        }

        /**
         * A function reference replaces the base class's empty default, so clicks run
         * serviceOnClick.
         */
        override val onClick = ::serviceOnClick

        private fun registerRegularUser() {
            sharedPreferences.edit().putBoolean("wallet_bills_regular_user_key", true).apply()
        }

        private fun retrieveSubtitle(): String {
            val regularUser = sharedPreferences.getBoolean("wallet_bills_regular_user_key", false)
            return context?.getString(
                if (regularUser) {
                    R.string.bills_entrypoint_regular_user_label
                } else {
                    R.string.bills_entrypoint_new_user_label
                }
            ) ?: String.empty()
        }

        /**
         * The flag is written before routing, so instances built after leaving the screen show the
         * regular-user label.
         */
        private fun serviceOnClick(){
            registerRegularUser()
            trackWalletServicePayClicked()
            // The context must be an Activity here, otherwise the cast throws.
            deepLinkRouter.resolveDeeplink(context as Activity, DeeplinkBuilder().host("bills").path("home").build(false), false)
        }

        private fun trackWalletServicePayClicked() {
            TrackingManager.createEvent("services_pay_clicked").send()
        }
    }

    // The caller's onClick is both passed up and overridden, so the click action comes entirely
    // from the caller.
    data class TopUpButton(val context: Context, override val onClick: () -> Unit) :
        ButtonType(onClick = onClick) {

        override val logo: Drawable? by lazy {
            ContextCompat.getDrawable(context, R.drawable.ic_charge_money)
        }

        override val title: String by lazy {
            context?.getString(R.string.money_charge) ?: ""
        }

        override val subTitle: String by lazy {
            context?.getString(R.string.all_your_cards) ?: ""
        }

    }

}
