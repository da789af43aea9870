/*
 * Binds one local search suggestion row by putting the suggestion's query text and icon into the
 * inflated binding, and wiring the row's click back to the same item.
 */
package com.renretix.detail.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.detail.databinding.ItemLocalSuggestionBinding
import com.renretix.detail.entities.ui.shelve.LocalSuggestionUiModel

class SuggestionViewHolder private constructor(private val binding: ItemLocalSuggestionBinding) :
    ItemViewHolder<LocalSuggestionUiModel>(binding) {

    override fun bind(item: LocalSuggestionUiModel, searchQuery: String, onClick: (LocalSuggestionUiModel) -> Unit) {
        binding.run {
            text = item.searchQuery
            image = item.icon
            // The lambda captures item, so a click reports the model most recently bound to this
            // holder.
            this.onClick = { onClick(item) }
        }
    }

    companion object {
        fun from(parent: ViewGroup): SuggestionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)

            // Inflated without attaching to parent because the RecyclerView attaches holder views
            // itself.
            return SuggestionViewHolder(ItemLocalSuggestionBinding.inflate(layoutInflater, parent, false))
        }
    }
}
