/*
 * Lists all of the wallet's movements in a RecyclerView. The adapter is given a loader bound to
 * the view model and that view model's request state, and each time a page arrives the whole
 * accumulated list is handed to the adapter.
 */
package com.renretix.wallet.delivery.movements

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R

/** Every movement of the wallet, page after page as the list is scrolled. */
class AllMovementsActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy(MovementsViewModelProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_wallet)
        findViewById<TextView>(R.id.walletListTitle).setText(R.string.wallet_movements_title)
        val adapter = MovementsAdapter(loader = LoadMovementsFunction(viewModel), movementsRequestState = viewModel.movementsRequestState)
        findViewById<RecyclerView>(R.id.walletList).apply {
            layoutManager = LinearLayoutManager(this@AllMovementsActivity)
            this.adapter = adapter
        }
        viewModel.liveMovements.observe(this) {
            // A copy of every movement so far, not just the new page, replaces the adapter's
            // items, and the whole list is redrawn.
            adapter.items = viewModel.movements.toList()
            adapter.notifyDataSetChanged()
        }
        // Asks for the first page; later pages are left to the loader given to the adapter.
        viewModel.loadMovements()
    }
}
