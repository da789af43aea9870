/*
 * Builds the wallet's home from four view models: the balance, the movements, the expirations and
 * the top-up. onCreate wires every observer and click first and only then starts the balance,
 * expirations-balance and movements loads, whose answers fill the screen as they arrive. Each time
 * the movements view model's fwf LiveData posts, its flags decide which home buttons appear and
 * whether the cards widget and the identity-verification row are shown. The home is tracked once,
 * with the origin, when the first balance arrives, and the cards screen's result refreshes the
 * cards widget.
 */
package com.renretix.wallet.delivery.movements

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import com.renretix.wallet.delivery.cards.CardsActivity
import com.renretix.wallet.delivery.deeplinks.WalletHomeDeepLinkHandler
import com.renretix.wallet.domain.tracking.HomeTracking
import com.renretix.wallet.infrastructure.WalletNavigation

/**
 * The wallet's home: the balance (old or redesigned, as the flags say), what of it expires, the
 * top-up and services buttons, the user's cards, the last movements (paged), the identity
 * verification while its flag is on and the wallet's help.
 */
class MovementsActivity : AppCompatActivity(), PeyaKoinComponent {

    internal val balanceViewModel by lazy(MovementsActivityBalanceViewModelProvider(this))
    private val movementsViewModel by lazy(MovementsActivityMovementsViewModelProvider(this))
    private val expirationsViewModel by lazy(MovementsActivityExpirationsViewModelProvider(this))
    private val topUpViewModel by lazy(MovementsActivityTopUpViewModelProvider(this))
    private val homeTracking by lazy(MovementsActivityHomeTrackingProvider(this))
    private val topUpTracking by lazy(MovementsActivityTopUpTrackingProvider(this))
    internal val location by lazy(MovementsActivityLocationRepositoryProvider(this))

    private lateinit var movementsAdapter: MovementsAdapter
    /**
     * Set with the first balance, so a later balance update does not track the home again.
     */
    private var homeTracked = false

    /** Where the user came from, as the wallet's deep link was opened (the widget by default). */
    private val origin: String
        get() = intent.getBundleExtra(WalletHomeDeepLinkHandler.BUNDLE_EXTRA)?.getString(ORIGIN_EXTRA)
            ?: intent.getStringExtra(ORIGIN_EXTRA)
            ?: HomeTracking.ORIGIN.widget.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movements_wallet)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        title = getString(R.string.wallet_home_title)

        balanceViewModel.fwfBalance.observe(this, MovementsActivityBalanceObserver(this))
        balanceViewModel.walletBalance.observe(this) { walletBalance ->
            val formatted = walletBalance.availableBalance.toFormatted("$##.##", ',', ',')
            // The same formatted text goes to the old balance view and to the redesigned widget,
            // so whichever one is visible shows it.
            findViewById<TextView>(R.id.walletBalanceAmount).text = formatted
            findViewById<BalanceRedesignWidget>(R.id.new_wallet_balance).loadBalance(formatted)
            if (!homeTracked) {
                homeTracked = true
                homeTracking.trackHomeLoaded(origin)
            }
        }
        // Expirations are drawn with the balance view model's currentBalance as it stands at the
        // moment they arrive.
        expirationsViewModel.expirationsBalance.observe(this) { expirationsBalance ->
            findViewById<BalanceRedesignWidget>(R.id.new_wallet_balance)
                .renderExpirations(expirationsBalance, balanceViewModel.currentBalance)
        }
        findViewById<View>(R.id.walletExpirations).setOnClickListener {
            WalletNavigation.goToExpirationsActivity(this)
        }
        findViewById<View>(R.id.allMovements).setOnClickListener {
            WalletNavigation.goToAllMovementsActivity(this)
        }
        findViewById<View>(R.id.walletHelp).setOnClickListener {
            // True only when walletLogo has posted true; no value yet counts as false.
            WalletNavigation.goToHelpActivity(this, balanceViewModel.walletLogo.value == true)
        }
        findViewById<View>(R.id.walletKyc).setOnClickListener {
            WalletNavigation.goToKycWelcome(this)
        }

        movementsAdapter = MovementsAdapter(
            loader = LoadMovementsFunction(movementsViewModel),
            movementsRequestState = movementsViewModel.movementsRequestState
        )
        findViewById<RecyclerView>(R.id.rvMovements).apply {
            layoutManager = LinearLayoutManager(this@MovementsActivity)
            adapter = movementsAdapter
        }
        movementsViewModel.liveMovements.observe(this) {
            // Each page replaces the adapter's items with a copy of all movements so far and
            // redraws the whole list.
            movementsAdapter.items = movementsViewModel.movements.toList()
            movementsAdapter.notifyDataSetChanged()
        }
        // The buttons are rebuilt from the flags every time fwf posts; the posted value itself is
        // not read.
        movementsViewModel.fwf.observe(this, Observer { renderButtons() })

        // The loads start last, after every observer above is registered.
        balanceViewModel.loadBalance()
        expirationsViewModel.loadExpirationsBalance()
        movementsViewModel.loadMovements()
    }

    /**
     * Builds the home buttons in order, top-up before services, and passes a fresh list to the
     * widget. The identity row and the cards widget are only made visible here, never hidden.
     */
    private fun renderButtons() {
        val buttons = mutableListOf<ButtonType>()
        if (movementsViewModel.fwfTopUp) buttons += ButtonType.TopUpButton(this, MovementsActivityTopUpOnClick(this))
        if (movementsViewModel.fwfHomeBillsEntryPoint) buttons += ButtonType.ServicesButton(this)
        findViewById<HomeButtonsWidget>(R.id.homeButtonsWidget).init(buttons)
        if (movementsViewModel.showKycFlow) findViewById<View>(R.id.walletKyc).setVisible()
        if (movementsViewModel.fwfHomeCardsWidget) {
            // The cards widget is shown before init receives the top-up view model and this
            // activity.
            findViewById<HomeCardsWidget>(R.id.homeCardsWidget).also { it.setVisible() }.init(topUpViewModel, this)
        }
    }

    /** The cards screen (request 210, from the cards widget) answers with the cards left after a delete. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 210 with RESULT_OK counts; with no data, the widget's setUpView receives
        // null.
        if (requestCode == CARDS_REQUEST && resultCode == Activity.RESULT_OK) {
            findViewById<HomeCardsWidget>(R.id.homeCardsWidget)
                .setUpView(data?.getParcelableArrayListExtra(CardsActivity.CARDS_EXTRA), this)
        }
    }

    internal fun hideOldBalance() {
        // Hides the old balance view; the redesigned widget is left as it is.
        findViewById<View>(R.id.wallet_balance).setGone()
    }

    internal fun topUpOnClick() {
        // Tracks the click before opening the top-up screen.
        topUpTracking.topUpClicked()
        WalletNavigation.goToTopUpActivity(this, false)
    }

    companion object {
        /**
         * Key of the origin, read from the deep link's bundle first and from the intent itself
         * second.
         */
        const val ORIGIN_EXTRA = "origin"
        private const val CARDS_REQUEST = 210
    }
}
