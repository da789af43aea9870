package com.renretix.shoplist.alchemist.core.adapters

import androidx.recyclerview.widget.DiffUtil
import com.renretix.shoplist.alchemist.core.component.data.Component

/** How a list of components tells an item that moved from one that changed. */
object DiffComponent {
    fun <M : Component> diffUtil(): DiffUtil.ItemCallback<M> = object : DiffUtil.ItemCallback<M>() {
        override fun areItemsTheSame(oldItem: M, newItem: M): Boolean =
            oldItem.id == newItem.id && oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: M, newItem: M): Boolean = oldItem.areContentsTheSame(newItem)
    }
}
