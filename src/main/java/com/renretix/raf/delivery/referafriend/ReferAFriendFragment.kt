/*
 * Renders the refer-a-friend data held by the activity's shared view model and sends user taps
 * back to it. initViewModel attaches four observers. The model fills the texts and toggles the
 * sections, messages become toasts, status strings open an error dialog or the rules and terms
 * screens, and loading visibility toggles a progress dialog. onViewCreated forwards the share,
 * terms, rules and code-copy taps to the view model, which answers through those same streams. Two
 * flags make sure rafLoaded is reported once per fragment instance, after the observers are
 * attached and a model exists.
 */
package com.renretix.raf.delivery.referafriend

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.baseui.views.PeyaToast
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.raf.R
import com.renretix.raf.commons.RafNavigation
import com.renretix.raf.databinding.FragmentReferafriendBinding
import com.renretix.raf.domain.entities.RafUIModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class ReferAFriendFragment : BaseMVVMFragment<FragmentReferafriendBinding>(), PeyaKoinComponent {

    /**
     * Resolves to the activity's instance, the same one ReferAFriendActivity loads data into.
     */
    val viewModel: ReferAFriendViewModel by sharedViewModel()

    /**
     * Set only at the end of initViewModel, so sendRafLoaded cannot report before every observer
     * is attached.
     */
    private var observersRegistered = false
    /**
     * Once true, later model updates do not report rafLoaded again.
     */
    private var rafLoadedSent = false

    override fun getLayout(): Int {
        return R.layout.fragment_referafriend
    }

    override fun initializeInjector() {
    }

    override fun initViewModel() {
        // These observers follow the activity's lifecycle, not the fragment view's.
        viewModel.rafUIModel.observe(requireActivity(), Observer {
            handleResult(it)
            // This covers a model that arrives after registration.
            sendRafLoaded()
        })
        viewModel.message.observe(requireActivity(), Observer {
            showToast(it)
        })
        viewModel.status.observe(requireActivity(), Observer {
            handleStatus(it)
        })
        viewModel.loadingVisibility.observe(requireActivity(), Observer {
            showLoading(it)
        })
        // Called once a model is present and every observer above is registered.
        observersRegistered = true
        // This covers a model that is already present when registration ends; rafLoadedSent stops
        // the observer path from reporting it a second time.
        sendRafLoaded()
    }

    private fun sendRafLoaded() {
        // Example: while the model is null nothing happens; the first call that finds a model
        // reports once, and any later model emission skips because rafLoadedSent is already true.
        if (observersRegistered && !rafLoadedSent && viewModel.rafUIModel.value != null) {
            rafLoadedSent = true
            viewModel.rafLoaded()
        }
    }

    private fun handleResult(rafUIModel: RafUIModel) {
        val receiver = rafUIModel.advocate
        requireView().findViewById<TextView>(R.id.text_description).text = receiver.description
        requireView().findViewById<TextView>(R.id.textTitle).text = receiver.title
        requireView().findViewById<TextView>(R.id.textCode).text = receiver.giftCode
        // The code container is hidden when giftCode is null or "".
        requireView().findViewById<ConstraintLayout>(R.id.viewCodeContainer).setVisible(receiver.giftCode.isNullOrEmpty().not())
        requireView().findViewById<PeyaButton>(R.id.buttonShare).setText(rafUIModel.buttonTitleResId)

        requireView().findViewById<LinearLayout>(R.id.viewRules).setVisible(receiver.rules.isNullOrEmpty().not())
        // Terms are shown only when there are no rules. With no rules but some terms, the terms
        // row shows and the spacer stays hidden. With neither, only the spacer shows.
        requireView().findViewById<LinearLayout>(R.id.viewTermsConditions).setVisible(receiver.rules.isNullOrEmpty()
            && receiver.termsAndConditions.isNullOrEmpty().not())
        // this view is for add an especial space between code and button
        // when the view with rules and the one with terms & condition are both gone
        requireView().findViewById<View>(R.id.noTermsConditionsAndNoRulesSpace).setVisible(
            receiver.termsAndConditions.isNullOrEmpty() && receiver.rules.isNullOrEmpty()
        )
    }

    private fun handleStatus(status: String?) {
        // Each status is acted on once, so a recreated screen's new observer does not replay it.
        if (status != null) viewModel.status.value = null
        when (status) {
            "SHOW_ERROR" -> {
                val dialog = NetworkErrorDialog()
                dialog.show(requireFragmentManager(), "ERROR_DIALOG")
            }
            "SHOW_RULES" -> {
                // A tap is ignored unless a model with a non-null rules list is already loaded;
                // the terms branch below works the same way.
                viewModel.rafUIModel.value?.let { uiModel ->
                    uiModel.advocate?.rules?.let {
                        RafNavigation.gotoReferAFriendRules(requireActivity(), it)
                    }
                }
            }
            "SHOW_TERMS_CONDITIONS" -> {
                viewModel.rafUIModel.value?.let { uiModel ->
                    uiModel.advocate?.termsAndConditions?.let {
                        RafNavigation.gotoReferAFriendTermsConditions(requireActivity(), it)
                    }
                }
            }
        }
    }

    /**
     * Any value other than VISIBLE, including null, dismisses the progress dialog.
     */
    private fun showLoading(visibility: Int?) {
        if (visibility == View.VISIBLE) {
            showProgressDialog()
        } else {
            cancelProgressDialog()
        }
    }

    private fun showToast(resIdTitle: Int) {
        // No toast is shown when the fragment has no view at that moment.
        view?.let { view ->
            PeyaToast.show(view, getString(resIdTitle),
                PeyaToast.ToastType.TYPE_POSITIVE, PeyaToast.Duration.LENGTH_LONG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<PeyaButton>(R.id.buttonShare).setOnClickListener {
            // Share and copy both receive the hosting activity from the view model.
            viewModel.callShare(requireActivity())
        }

        requireView().findViewById<LinearLayout>(R.id.viewTermsConditions).setOnClickListener {
            viewModel.showTermsConditions()
        }

        requireView().findViewById<LinearLayout>(R.id.viewRules).setOnClickListener {
            viewModel.showRules()
        }

        requireView().findViewById<ConstraintLayout>(R.id.viewCodeContainer).setOnClickListener {
            viewModel.copyCode(requireActivity())
        }
    }
}
