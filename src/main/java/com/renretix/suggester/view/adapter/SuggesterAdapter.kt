/*
 * Shows suggestion keywords in a RecyclerView, giving each row the typed input together with its
 * keyword. setData replaces the whole list and redraws every row. Clicks go to one callback set
 * with setOnClickListener, along with the input, the row position and the full list.
 */
package com.renretix.suggester.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.models.extensions.empty
import com.renretix.suggester.R
import com.renretix.suggester.services.dtos.Suggestion
import com.renretix.suggester.view.viewholders.SuggestionViewHolder

class SuggesterAdapter : RecyclerView.Adapter<SuggestionViewHolder>() {

    private var onSuggestionClickedCallback: ((input: String, suggestion: String, position: Int, items: List<Suggestion>) -> Unit)? = null

    /**
     * Stays empty until setData is first called; all rows are bound with this same input.
     */
    private var input: String = String.empty()
    private val items = ArrayList<Suggestion>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(input: String, items: List<Suggestion>) {
        this.input = input
        this.items.clear()
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list don't show until setData is called again.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnClickListener(onSuggestionClicked: (input: String, suggestion: String, position: Int, items: List<Suggestion>) -> Unit) {
        this.onSuggestionClickedCallback = onSuggestionClicked
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bindView(input, items[position].keyword) {
            // The callback is looked up on click, so a listener set after binding still fires;
            // with none set, clicks do nothing.
            onSuggestionClickedCallback?.invoke(input, it, position, items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_suggested_item, parent, false)
        return SuggestionViewHolder(view)
    }

}
