/*
 * Shows the alliance programs the user has joined in a vertical RecyclerView backed by the view
 * model's alliancesJoinedListAdapter. onCreateView wires the binding, registers this fragment as
 * the adapter's click listener and switches between the list and an empty state according to
 * subscribedAllianceVisibility. onViewCreated then calls setAlliancesJoined. A delete click opens
 * a confirmation dialog whose buttons call back into the view model, and a row click navigates to
 * the subscribed alliance screen with the view model's origin.
 */
package com.renretix.loyalties.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.R
import com.renretix.baseui.dialogs.CustomDialogButton
import com.renretix.baseui.dialogs.CustomDialogButtonListener
import com.renretix.baseui.dialogs.CustomDialogButtonOrientation
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.databinding.AccountAlliancesJoinedFragmentBinding
import com.renretix.extensions.ContextUtils
import com.renretix.loyalties.adapters.LoyaltiesAdapter
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.models.enums.Origin
import com.renretix.models.results.ProgramSubscriptionResult

class AccountAlliancesJoinedFragment : BaseMVVMFragment<AccountAlliancesJoinedFragmentBinding>(), LoyaltiesAdapter.OnItemClickListener {

    private lateinit var viewModel: AccountAlliancesViewModel

    override fun getLayout(): Int {
        return R.layout.account_alliances_joined_fragment
    }

    override fun initViewModel() {
        activity?.let {
            viewModel = getViewModel(AccountAlliancesViewModel::class.java, true)
                ?: throw Exception(getString(R.string.invalid_activity))
        } ?: throw Exception(getString(R.string.invalid_activity))
    }

    override fun initializeInjector() {
        activity?.let {
            ContextUtils.getUiComponent(it)?.inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the adapter listener and the visibility observer are
        // already in place when setAlliancesJoined runs.
        viewModel.setAlliancesJoined()
    }
    override fun onDeleteClick(programId: String) {
        // The dialog is configured as not cancelable, which leaves the two buttons from
        // confirmDeleteButtons as the way to close it.
        CustomDialogFragment.newInstance(
            CustomDialogConfiguration()
                .setTitle(getString(R.string.delete_alliance_program))
                .setMessage(getString(R.string.delete_alliance_program_description))
                .setCancelable(false)
                .setButtons(confirmDeleteButtons(programId))
                .setOrientation(CustomDialogButtonOrientation.HORIZONTAL)
        ).show(childFragmentManager, CustomDialogFragment::class.java.name)
        // This tracking call runs right after the dialog show is requested, whichever button is
        // pressed later.
        viewModel.showDeleteModalTracking(programId)
    }

    override fun onAllianceClicked(program: ProgramSubscriptionResult) {
        viewModel.navigationUtils.gotoSubscribedAllianceActivity(activity, program, viewModel.origin)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super.onCreateView must run first, because binding is used right after it. viewModel
        // must also be assigned by now, or the lateinit access throws.
        super.onCreateView(inflater, container, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.alliancesJoinedRecycler.layoutManager = layoutManager
        binding.viewModel = viewModel
        // The adapter is held by the view model, so the listener is pointed back at this fragment
        // each time the view is created.
        viewModel.alliancesJoinedListAdapter.setListener(this@AccountAlliancesJoinedFragment)

        // LiveData delivers only while this fragment's view is at least started, which is after the
        // view exists, so requireView() inside has a view.
        viewModel.subscribedAllianceVisibility.observe(
            viewLifecycleOwner,
            Observer { visible ->
                if (visible) {
                    // A true value hides the list container and shows the empty icon and text. A
                    // false value does the reverse.
                    requireView().findViewById<NestedScrollView>(R.id.alliances_container).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.empty_alliance_icon).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.empty_alliance_text).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<NestedScrollView>(R.id.alliances_container).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.empty_alliance_icon).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.empty_alliance_text).visibility = View.GONE
                }
            }
        )

        return binding.root
    }

    private fun confirmDeleteButtons(programId: String): List<CustomDialogButton> {
        val listButtons = ArrayList<CustomDialogButton>()
        listButtons.add(CustomDialogButton(getString(R.string.answer_keep), object : CustomDialogButtonListener {
            override fun onDialogButtonClick() {
                // Keep only sends tracking, and the program stays.
                viewModel.dontDeleteModalTracking(programId)
            }
        }))

        listButtons.add(CustomDialogButton(getString(R.string.yes_delete), object : CustomDialogButtonListener {
            override fun onDialogButtonClick() {
                // Deletion is requested before the confirmation tracking call.
                viewModel.deleteProgram(programId)
                viewModel.yesDeleteModalTracking(programId)
            }
        }))
        return listButtons
    }

    companion object {
        const val PARAM_PROGRAMS = "programs"

        @JvmStatic
        fun newInstance(origin: Origin) = AccountAlliancesJoinedFragment().apply {
            arguments = Bundle().apply {
                putSerializable("program_origin", origin)
            }
        }
    }
}
