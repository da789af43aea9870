package com.renretix.listadapters.orderstatus.receipt.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of an order's receipt: it binds its model, and with viewLine whether it draws its
 * separator.
 */
abstract class BaseReceiptViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindView(viewModel: Any)

    abstract fun bindView(viewModel: Any, viewLine: Boolean)
}
