/*
 * Header view that shows either a search bar or a title, plus a wallet balance widget. At
 * construction it inflates its layout and picks search bar or title from a flag in CurrentState.
 * update() then sets the title from the user's alias and login state and decides wallet widget
 * visibility from login, balance and wallet configuration. It then initialises the widget only if
 * the widget ended up visible.
 */
package com.renretix.shoplist.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.extensions.isVisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaSearchView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.models.models.shopping.CurrentState
import com.renretix.wallet.delivery.balance.BalanceViewModel
import com.renretix.wallet.delivery.balance.HomeBalanceWidget
import com.renretix.wallet.infrastructure.WalletConfiguration
import org.koin.core.inject

class SearchLauncherView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), PeyaKoinComponent {
    /**
     * Koin's inject is lazy, so each dependency resolves on first access.
     */
    private val currentState: CurrentState by inject()
    private val walletViewModel: BalanceViewModel by inject()
    private val walletConfiguration: WalletConfiguration by inject()

    init {
        ContextUtils.getUiComponent(context).inject(this)
        tag = TAG
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Inflating with this as root attaches the children, so every findViewById below depends
        // on this running first.
        View.inflate(context, R.layout.layout_search_launcher, this)
        setVisibility()
    }

    private fun setVisibility() {
        // The flag is read once here, and the search bar and title always get opposite visibility.
        val fwfLauncherSearchBar = currentState.fwfLauncherSearchBar

        findViewById<PeyaSearchView>(R.id.customSearchBar)
                .setVisible(fwfLauncherSearchBar)

        findViewById<TextView>(R.id.verticals_title)
                .setVisible(!fwfLauncherSearchBar)
    }

    private fun updateTitle(alias: String?, isLogged: Boolean) {
        // The personal greeting needs a logged-in user and a non-empty alias; a logged-in user
        // with "" gets the generic title.
        if (isLogged && alias != null && alias.isNotEmpty()) {
            findViewById<TextView>(R.id.verticals_title).text = resources.getString(com.renretix.shoplist.R.string.verticals_title_user, alias)
        } else {
            findViewById<TextView>(R.id.verticals_title).setText(com.renretix.shoplist.R.string.verticals_title)
        }
    }

    fun initWalletWidget() {
        // A hidden widget is never given the view model.
        if (findViewById<HomeBalanceWidget>(R.id.homeWalletWidget).isVisible()) {
            findViewById<HomeBalanceWidget>(R.id.homeWalletWidget)
                    .init(walletViewModel)
        }
    }

    fun setOnSearchBarClicked(searchBarClicked: () -> Unit) {
        findViewById<PeyaSearchView>(R.id.customSearchBar)
                .setOnClickListener {
                    searchBarClicked.invoke()
                }
    }

    fun update(userAlias: String?, isLogged: Boolean) {
        updateTitle(userAlias, isLogged)
        // Visible only when logged in and either a balance exists or top-up is enabled; for
        // example, logged in with no balance but top-up enabled gives true.
        val canWalletBeVisible = isLogged && (currentState.hasWalletBalance() || walletConfiguration.isTopUpEnabled)

        // In the A/B test, Variation1 shows the widget to any logged-in user. Other variations
        // require a balance and ignore top-up.
        if (walletConfiguration.isWalletHomeAbTest) {
            if ("Variation1" == walletConfiguration.walletHomeAbTestVariation) {
                findViewById<HomeBalanceWidget>(R.id.homeWalletWidget).setVisible(isLogged)
            } else {
                findViewById<HomeBalanceWidget>(R.id.homeWalletWidget).setVisible(isLogged && currentState.hasWalletBalance())
            }
        } else {
            findViewById<HomeBalanceWidget>(R.id.homeWalletWidget).setVisible(canWalletBeVisible)
        }

        // Runs after visibility is set, so initialisation matches the new visibility.
        initWalletWidget()
    }

    companion object {
        const val TAG = "SearchLauncherViewTag"
    }
}
