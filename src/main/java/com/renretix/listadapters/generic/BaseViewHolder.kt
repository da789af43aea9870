package com.renretix.listadapters.generic

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A row of an ItemAdapter: shows one item and reports its taps to the listener. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, listener: ItemClickListener, position: Int)

    /** Builds the rows of an ItemAdapter. */
    interface Factory<VH : BaseViewHolder<*>> {
        fun createViewHolder(parent: ViewGroup, viewType: Int): VH
    }
}
