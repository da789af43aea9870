/*
 * Custom view that inflates the home balance layout into itself and renders a BalanceViewModel's
 * state. init attaches observers for request state, balance text and the logo flag, then starts
 * loadBalance and sets the click to open wallet home and track it. The one-argument init takes its
 * LifecycleOwner from the view's Context. Koin-backed dependencies are resolved lazily on first
 * use.
 */
package com.renretix.wallet.delivery.balance

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.CountryEnum
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.wallet.R
import com.renretix.wallet.domain.tracking.HomeTracking
import com.renretix.wallet.domain.tracking.WalletTracking
import com.renretix.wallet.infrastructure.FlavourManager
import com.renretix.wallet.infrastructure.WalletNavigation
import com.renretix.wallet.infrastructure.services.RequestState

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads

class HomeBalanceWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), PeyaKoinComponent {
    /**
     * Resolved lazily without locking; they are read only from LiveData observers and the click
     * listener, which run on the main thread.
     */
    private val location: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LocationDataRepository>()
    }
    private val tracking: WalletTracking by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<WalletTracking>()
    }

    init {
        inflate(context, R.layout.home_balance_widget, this)
    }

    /**
     * Requires the Context to be a LifecycleOwner; otherwise lifecycleOwner throws
     * ClassCastException before any observer is added.
     */
    fun init(vm: BalanceViewModel) {
        init(vm, lifecycleOwner)
    }

    /**
     * Each call adds another set of observers and triggers a new loadBalance, so calling it twice
     * on one widget duplicates observation.
     */
    fun init(vm: BalanceViewModel, lifecycleOwner: LifecycleOwner) {
        vm.widgetRequestState.observe(lifecycleOwner, renderModeObserver)
        // The formatted amount loses its first character through removeRange(0, 1) before it is
        // shown.
        vm.walletBalance.observe(lifecycleOwner) { walletBalance ->
            findViewById<TextView>(R.id.walletBalanceAmount).text =
                walletBalance.availableBalance.toFormatted("$##.##", ',', ',').removeRange(0, 1)
        }

        vm.walletLogo.observe(lifecycleOwner, { walletLogoNew ->
            if (walletLogoNew) {
                FlavourManager.setDrawable(findViewById(R.id.walletLogoNew), "ic_wallet_logo_new")
                findViewById<ImageView>(R.id.walletLogoNew).setVisible()
            } else {
                FlavourManager.setDrawable(findViewById(R.id.walletLogoOld), "ic_wallet")
                findViewById<ImageView>(R.id.walletLogoOld).setVisible()
                findViewById<TextView>(R.id.walletLogoTextOld).setVisible()

                // The old-logo label is replaced only for Bolivia's country code; other countries
                // keep the layout's default text.
                if (CountryEnum.BOLIVIA.code == location.getCountryCode()) {
                    findViewById<TextView>(R.id.walletLogoTextOld).text =
                        resources.getString(R.string.my_wallet_bo)
                }
            }
        })

        vm.loadBalance()

        setOnClickListener {
            WalletNavigation.goToWalletHomeActivity(it.context, HomeTracking.ORIGIN.widget.name)
            tracking.trackWalletHomeWidget()
        }
    }

    /**
     * A getter, so each access builds a new Observer. Loading shows the progress bar, Loaded hides
     * it, and any other state, such as Error, hides the whole widget; a later Loaded hides only
     * the progress bar and does not show the widget again.
     */
    private val renderModeObserver
        get() = Observer<RequestState> { requestState ->
            when (requestState) {
                RequestState.Loading -> findViewById<ProgressBar>(R.id.balanceProgressBar).setVisible()
                RequestState.Loaded -> findViewById<ProgressBar>(R.id.balanceProgressBar).setGone()
                else -> setGone()
            }
        }

    private val lifecycleOwner: LifecycleOwner
        get() = try {
            getContext() as LifecycleOwner
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent is not LifeCycleOwner")
        }
}
