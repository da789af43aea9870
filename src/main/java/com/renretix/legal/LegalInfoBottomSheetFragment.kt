/*
 * Shows a sheet whose two rows each ask the view model for that document's link. The sheet opens
 * whatever link the view model then publishes through legalUrl in the web view, titled to match
 * the link's type, and closes itself. The view model is obtained from Koin for this fragment, and
 * WebViewFlows is injected only on first use. Callers build the sheet with newInstance and display
 * it with show, which registers it under a fixed tag.
 */
package com.renretix.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.R
import com.renretix.commons.flows.WebViewFlows
import com.renretix.legal.LegalInfoViewModel.LegalType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sheet with the legal information of the current country: a tap on the terms and conditions or
 * the privacy policy opens that page in the app's web view.
 */
class LegalInfoBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModel<LegalInfoViewModel>()
    private val webViewFlows: WebViewFlows by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.legal_info_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.legal_info_terms).setOnClickListener {
            viewModel.onLegalButtonClick(LegalType.TERMS_AND_CONDITIONS)
        }
        view.findViewById<View>(R.id.legal_info_privacy).setOnClickListener {
            viewModel.onLegalButtonClick(LegalType.PRIVACY_POLICY)
        }
        // The observer is bound to the view's lifecycle, so links stop arriving once the sheet's
        // view is destroyed.
        viewModel.legalUrl.observe(viewLifecycleOwner, Observer { openLegalUrl(it) })
    }

    private fun openLegalUrl(legalUrl: LegalInfoViewModel.LegalUrl) {
        // This when has no else branch, so a new LegalType value must get a title here or the
        // expression stops compiling.
        val title = when (legalUrl.type) {
            LegalType.TERMS_AND_CONDITIONS -> getString(R.string.span_terms_and_conditions)
            LegalType.PRIVACY_POLICY -> getString(R.string.span_privacy_policy)
        }
        webViewFlows.goToWebViewActivity(requireContext(), title, legalUrl.url)
        // dismissAllowingStateLoss still closes the sheet after the host's state was saved, where
        // a plain dismiss would throw at that point.
        dismissAllowingStateLoss()
    }

    fun show(fragmentManager: FragmentManager) {
        // The constant tag lets the fragment manager find this sheet again by tag.
        show(fragmentManager, TAG)
    }

    companion object {
        private const val TAG = "LegalInfoBottomSheetFragment"

        fun newInstance(): LegalInfoBottomSheetFragment = LegalInfoBottomSheetFragment()
    }
}
