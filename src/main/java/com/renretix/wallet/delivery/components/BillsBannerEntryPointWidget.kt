/*
 * Banner that opens the bills page through a deep link. On creation it inflates its layout and
 * reads a preferences flag, which picks the label text and shows the "new" badge only when the
 * flag is unset. A click sets the flag, sends a tracking event, then routes to the bills link. The
 * flag is read only in init, so the label changes only when the widget is created again.
 */
package com.renretix.wallet.delivery.components

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.tracking.TrackingManager
import com.renretix.wallet.R

internal class BillsBannerEntryPointWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), PeyaKoinComponent {

    /**
     * Resolved from Koin on first access, which happens in a click. NONE skips synchronization, so
     * access has to stay on one thread.
     */
    private val deepLinkRouter: DeeplinkRouter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<DeeplinkRouter>() }
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    init {
        FrameLayout.inflate(context, R.layout.bills_entrypoint_layout, this)
        setContent()
    }

    private fun onWidgetClick() {
        registerRegularUser()
        trackWalletServicePayClicked()
        // Requires the view's context to be an Activity, otherwise the cast throws
        // ClassCastException.
        deepLinkRouter.resolveDeeplink(context as Activity, BILLS_DEEP_LINK_URL, false)
    }

    private fun registerRegularUser() {
        // The same key is read in setContent. apply writes in the background without reporting
        // failure.
        sharedPreferences.edit().putBoolean("wallet_bills_regular_user_key", true).apply()
    }

    private fun setContent() {
        val isRegularUser = sharedPreferences.getBoolean("wallet_bills_regular_user_key", false)
        findViewById<TextView>(R.id.bills_entrypoint_label).apply {
            text = resources.getString(when (isRegularUser) {
                true -> R.string.bills_entrypoint_regular_user_label
                false -> R.string.bills_entrypoint_new_user_label
            })
        }
        findViewById<TextView>(R.id.bills_entrypoint_new_label).setVisible(!isRegularUser)
        setOnClickListener { onWidgetClick() }
    }

    private fun trackWalletServicePayClicked() {
        TrackingManager.createEvent("services_pay_clicked").send()
    }

    companion object {
        /** The bills page's link, under the app's own scheme. */
        val BILLS_DEEP_LINK_URL: String get() = DeeplinkBuilder().host("bills").path("home").build(false)
    }
}
