/*
 * Lists the wallet's expirations. The adapter asks the view model for further pages through
 * LoadExpirationsFunction, and each change in liveExpirations replaces the adapter's items with a
 * copy of viewModel.expirations.
 */
package com.renretix.wallet.delivery.expirations

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R

/** The balance's expirations, page after page as the list is scrolled. */
class ExpirationsActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy { ExpirationsActivityViewModelProvider(this, null, null)() as ExpirationsViewModel }
    /**
     * lazy takes the provider itself as its initializer, so the tracker is built on first use.
     */
    private val tracking by lazy(ExpirationsActivityTrackingProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_wallet)
        findViewById<TextView>(R.id.walletListTitle).setText(R.string.wallet_expirations_title)
        val adapter = ExpirationsAdapter(
            loader = LoadExpirationsFunction(viewModel),
            movementsRequestState = viewModel.expirationsRequestState
        )
        findViewById<RecyclerView>(R.id.walletList).apply {
            layoutManager = LinearLayoutManager(this@ExpirationsActivity)
            this.adapter = adapter
        }
        viewModel.liveExpirations.observe(this) {
            // toList copies the list, so later changes to the view model's list don't reach the
            // adapter until the next emission.
            adapter.items = viewModel.expirations.toList()
            adapter.notifyDataSetChanged()
        }
        viewModel.loadExpirations()
        tracking.trackExpirationsLoaded()
    }
}
