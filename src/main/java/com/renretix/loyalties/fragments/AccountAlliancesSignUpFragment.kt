/*
 * Shows the user's alliances as a vertical list bound to AccountAlliancesViewModel and swaps that
 * list for an empty-state icon and text whenever the view model's alliancesViewVisibility LiveData
 * emits true. initViewModel must assign the lateinit viewModel before onCreateView, which wires it
 * into the data binding and registers the observer. On resume the fragment sets the subscription
 * title and, only for the MY_ACCOUNT origin, calls changeToolbar(false). newInstance passes the
 * Origin in the arguments under "program_origin".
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
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.databinding.AccountAlliancesBinding
import com.renretix.extensions.ContextUtils
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.models.enums.Origin

class AccountAlliancesSignUpFragment : BaseMVVMFragment<AccountAlliancesBinding>() {

    //region Properties
    private lateinit var viewModel: AccountAlliancesViewModel
    //endregion

    //region Inherits
    override fun initViewModel() {
        // Fails fast: a null activity or a null result from getViewModel both throw with the same
        // invalid_activity message, so every later use of viewModel can assume it is set.
        activity?.let {
            viewModel = getViewModel(AccountAlliancesViewModel::class.java, true)
                    ?: throw Exception(getString(R.string.invalid_activity))
        } ?: run {
            throw Exception(getString(R.string.invalid_activity))
        }
    }

    override fun initializeInjector() {
        activity?.let {
            val uiComponent = ContextUtils.getUiComponent(it)
            // When no UI component is found, injection is skipped without an error.
            uiComponent?.inject(this)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The returned view is discarded. The binding is used only after this call.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.alliancesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.viewModel = this.viewModel

        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle. Updates are
        // delivered only while that view is at least started, so requireView() below returns the
        // view this method produced.
        viewModel.alliancesViewVisibility.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isEmpty: Boolean) {
                // A true emission means the list is empty. The scroll container is hidden and the
                // empty icon and text are shown, and false reverses all three.
                if (isEmpty) {
                    requireView().findViewById<NestedScrollView>(R.id.alliances_container).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.empty_alliance_icon).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.empty_alliance_text).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<NestedScrollView>(R.id.alliances_container).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.empty_alliance_icon).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.empty_alliance_text).visibility = View.GONE
                }
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.changeTitle(getString(R.string.my_account_subscription_title))
        // For any other origin the toolbar is left as it is.
        if (viewModel.origin == Origin.MY_ACCOUNT) {
            viewModel.changeToolbar(false)
        }
    }

    override fun getLayout() = R.layout.account_alliances

    /**
     * Navigation events are ignored here.
     */
    override fun navigation(event: NavigationEvent<*>) {
        //Nothing
    }
    //endregion

    companion object {
        const val PARAM_PROGRAMS = "programs"

        @JvmStatic
        fun newInstance(origin: Origin) = AccountAlliancesSignUpFragment().apply {
            val bundle = Bundle()
            // The literal key "program_origin" is the same one
            // AccountSubscribedFragment.newInstance uses.
            bundle.putSerializable("program_origin", origin)
            arguments = bundle
        }
    }
}
