/*
 * Diff callback for Component lists: two entries are the same item when type and id match, and
 * their contents are compared by the component's own areContentsTheSame.
 */
package com.renretix.core.backendframework.adapter

import androidx.recyclerview.widget.DiffUtil
import com.renretix.core.backendframework.entities.domain.Component

class DiffComponent<M : Component> private constructor() : DiffUtil.ItemCallback<M>() {

    /**
     * Both type and id must match, so two components with the same id but different types count as
     * different items.
     */
    override fun areItemsTheSame(oldItem: M, newItem: M): Boolean = oldItem.type == newItem.type && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: M, newItem: M): Boolean = oldItem.areContentsTheSame(newItem)

    companion object {
        fun <M : Component> diffUtil() = DiffComponent<M>()
    }
}
