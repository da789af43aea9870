/*
 * Shows a fixed list of terms entries in a RecyclerView, one row per entry with its title and
 * description. The list is given at construction and never changed, so the item count and binding
 * index the same list; rows are inflated from item_terms_conditions and the holder fills them.
 */
package com.renretix.raf.delivery.termsconditions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.utils.ui.LayoutInflaterHelper
import com.renretix.raf.R
import com.renretix.raf.domain.entities.TermsAndConditions

class TermsAndConditionAdapter(private val termsAndConditions: List<TermsAndConditions> = emptyList()) :
        RecyclerView.Adapter<TermsAndConditionAdapter.TermsAndConditionViewHolder>() {

    private val layoutInflaterHelper: LayoutInflaterHelper = LayoutInflaterHelper()

    /**
     * With the default empty list the adapter reports zero rows and never binds.
     */
    override fun getItemCount(): Int = termsAndConditions.size

    override fun onBindViewHolder(holder: TermsAndConditionViewHolder, position: Int) {
        holder.bindView(termsAndConditions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsAndConditionViewHolder {
        return TermsAndConditionViewHolder(layoutInflaterHelper.inflate(R.layout.item_terms_conditions, parent, false))
    }

    class TermsAndConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(termsAndCondition: TermsAndConditions) {
            // The safe call skips setting the text when the row layout lacks that view id.
            itemView.findViewById<TextView>(R.id.textViewTitle)?.text = termsAndCondition.title
            itemView.findViewById<TextView>(R.id.textViewDescription)?.text =
                    termsAndCondition.description
        }
    }
}
