/*
 * Lets the user pick one loyalty document type from a list and hands it back to the activity that
 * launched it. onCreate takes the document list and the current selection from saved state or from
 * the extras built by getIntent, and passes them to AlliancesDocumentsViewModel for the bound
 * RecyclerView. When the view model emits NAVIGATION_DOC_SELECTED, the chosen document is returned
 * with RESULT_OK and the screen closes. The caller therefore has to start it for a result and read
 * the "program_doc_type_selected" extra.
 */
package com.renretix.loyalties.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.databinding.LoyaltySubscriptionDocumentActivityBinding
import com.renretix.extensions.getUiComponent
import com.renretix.loyalties.viewmodels.AlliancesDocumentsViewModel
import com.renretix.models.models.loyalty.LoyaltyDocument

class SubscriptionDocumentActivity : BaseMVVMActivity(),
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    private lateinit var docsList: ArrayList<LoyaltyDocument>
    private lateinit var docType: LoyaltyDocument
    private lateinit var viewModel: AlliancesDocumentsViewModel

    /**
     * The result uses the same key as the incoming selection, so the caller reads both with one
     * name.
     */
    private fun goBackToValidation(docSelected: LoyaltyDocument) {
        val resultIntent = Intent()
        resultIntent.putExtra("program_doc_type_selected", docSelected)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_up)
    }

    override fun initViewModel() {
        viewModel = getViewModel(AlliancesDocumentsViewModel::class.java)
    }

    override fun initializeInjector() {
        getUiComponent().inject(this)
    }

    override fun navigation(event: NavigationEvent<*>) {
        // Returns the selected document to the caller
        when (event.code) {
            AlliancesDocumentsViewModel.NAVIGATION_DOC_SELECTED -> goBackToValidation(event.data as LoyaltyDocument)
        }
    }

    /**
     * Backing out sets no result, so the caller receives RESULT_CANCELED and keeps its previous
     * selection.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_up)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the launch intent; both the list and the selection are expected to
        // be present.
        docsList = savedInstanceState?.getParcelableArrayList(
            "program_docs"
        ) ?: intent.getParcelableArrayListExtra("program_docs")
        docType = savedInstanceState?.getParcelable(
            "program_doc_type_selected"
        ) ?: intent.getParcelableExtra("program_doc_type_selected")
        val binding =
            DataBindingUtil.setContentView<LoyaltySubscriptionDocumentActivityBinding>(this, R.layout.loyalty_subscription_document_activity)
        binding.viewModel = viewModel
        binding.alliancesDocumentsList.layoutManager = LinearLayoutManager(this@SubscriptionDocumentActivity)
        binding.customPrimaryToolbar.setNavigationClickListener(this)
        // Only the selected document's name is passed, so the current choice is matched by
        // documentName.
        viewModel.setDocuments(docsList, docType.documentName)
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    companion object {
        @JvmStatic
        fun getIntent(sourceActivity: Activity, items: List<LoyaltyDocument>, selectedDocType: LoyaltyDocument): Intent {
            val intent = Intent(sourceActivity, SubscriptionDocumentActivity::class.java).apply {
                // putParcelableArrayListExtra accepts only an ArrayList, so any List is wrapped
                // first.
                val arrayList = ArrayList<LoyaltyDocument>(items)
                putParcelableArrayListExtra("program_docs", arrayList)
                putExtra("program_doc_type_selected", selectedDocType)
            }
            return intent
        }
    }
}
