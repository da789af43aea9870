/*
 * Lists loyalty documents by name and gives the one matching the view model's selectedDocument a
 * different text style. setDocuments fills the list, and onCreateViewHolder inflates a data-bound
 * row that shares the adapter's view model. ViewHolder.bind then sets each row's text, binding
 * variables and style.
 */
package com.renretix.loyalties.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.databinding.DocumentsAllianceItemBinding
import com.renretix.loyalties.viewmodels.AlliancesDocumentsViewModel
import com.renretix.models.models.loyalty.LoyaltyDocument

class DocumentsAdapter(val viewModel: AlliancesDocumentsViewModel) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

    private val documentsList = mutableListOf<LoyaltyDocument>()

    override fun getItemCount(): Int {
        return documentsList.size
    }

    fun setDocuments(documents: List<LoyaltyDocument>) {
        // Adds to the rows already held instead of replacing them. For example, a second call with
        // the same three documents leaves six rows, each name shown twice.
        documentsList.addAll(documents)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(documentsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = DataBindingUtil.inflate<DocumentsAllianceItemBinding>(inflater, R.layout.documents_alliance_item, parent, false)

        return ViewHolder(binding, viewModel)
    }

    class ViewHolder(private val binding: DocumentsAllianceItemBinding, val viewModel: AlliancesDocumentsViewModel)
        : RecyclerView.ViewHolder(binding.root) {

        @Suppress("DEPRECATION")
        private fun setSelectedStatusStyle(@StyleRes resId: Int) {
            // setTextAppearance(int) exists only from API 23 (M). Older versions need the overload
            // that takes a Context, which is deprecated on newer ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemView.findViewById<TextView>(R.id.alliances_document_item).setTextAppearance(resId)
            } else {
                itemView.findViewById<TextView>(R.id.alliances_document_item).setTextAppearance(itemView.context, resId)
            }
        }

        fun bind(doc: LoyaltyDocument) {
            binding.apply {
                this.viewModel = this@ViewHolder.viewModel
                // The name is written straight to the view as well as passed through the binding
                // variables below.
                itemView.findViewById<TextView>(R.id.alliances_document_item).text = doc.documentName
                // binding variable ids for the document and the view model
                setVariable(23, doc)
                setVariable(134, this@ViewHolder.viewModel)
                executePendingBindings()
            }
            // Both branches set a style because a recycled row may still carry the selected style
            // from an earlier document. Matching is by name, so all documents sharing the selected
            // name are styled as selected.
            if (viewModel.selectedDocument == doc.documentName) {
                setSelectedStatusStyle(R.style.LatoLeft14PxSelected)
            } else {
                setSelectedStatusStyle(R.style.LatoLeft14PxRegular)
            }
        }
    }
}
