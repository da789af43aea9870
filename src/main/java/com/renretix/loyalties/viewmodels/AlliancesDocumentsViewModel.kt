/*
 * Keeps a list of loyalty documents and the selected document type. The list is passed to a
 * DocumentsAdapter that is built with this view model. A click on an item becomes a navigation
 * event that carries the clicked document.
 */
package com.renretix.loyalties.viewmodels

import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.loyalties.adapters.DocumentsAdapter
import com.renretix.models.extensions.empty
import com.renretix.models.models.loyalty.LoyaltyDocument

class AlliancesDocumentsViewModel : BaseViewModel() {

    var documentsList: List<LoyaltyDocument> = emptyList()
    var documentsListAdapter: DocumentsAdapter = DocumentsAdapter(this)
    var selectedDocument: String = String.empty()

    fun onItemClick(doc: LoyaltyDocument) {
        navigation.value = NavigationEvent(NAVIGATION_DOC_SELECTED, doc)
    }

    /**
     * Stores the list and also gives it to the adapter, so the two stay in step.
     */
    fun setDocuments(documents: List<LoyaltyDocument>, selectedDocType: String) {
        documentsList = documents
        documentsListAdapter.setDocuments(documents)
        selectedDocument = selectedDocType
    }


    companion object {
        const val NAVIGATION_DOC_SELECTED = 1

    }
}
