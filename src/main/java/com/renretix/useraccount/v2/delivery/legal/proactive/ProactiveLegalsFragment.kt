/*
 * Shows the legal terms acceptance screen: tapping the accept button hands the login method to the
 * view model, which publishes the acceptance and then emits CLOSE, upon which the fragment pops
 * itself off the back stack. The login method arrives as a serialized argument set by newInstance
 * and is read back only when the button is tapped. On view creation the fragment registers its
 * observers and listeners, restyles the host activity's toolbar and container, and finally calls
 * onViewStarted so the view model emits whether the disclaimer is shown.
 */
package com.renretix.useraccount.v2.delivery.legal.proactive

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.extensions.setDarkNavigationIcon
import com.renretix.useraccount.extensions.setSingleClickListener
import com.renretix.useraccount.v2.delivery.login.LoginMethod

@Instrumented
class ProactiveLegalsFragment : Fragment(R.layout.fragment_proactive_legals), TraceFieldInterface {
    companion object {
        /**
         * Build through this factory so the origin argument is present; without it origin reads
         * null and tapping accept publishes nothing and leaves the screen open.
         */
        fun newInstance(loginMethod: LoginMethod): ProactiveLegalsFragment = ProactiveLegalsFragment().apply {
            arguments = Bundle().apply { putSerializable(ORIGIN, loginMethod) }
        }

        private const val ORIGIN = "origin"
    }

    /**
     * Holds the trace that _nr_setTrace receives through TraceFieldInterface.
     */
    @JvmField
    var _nr_trace: Trace? = null

    /**
     * Resolved from Koin on first access without synchronization, so it must only be touched from
     * the main thread.
     */
    private val viewModel: ProactiveLegalsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ProactiveLegalsViewModel>()
    }

    /**
     * Observers are registered before onViewStarted pushes the disclaimer flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeNavigation()
        setupListeners()
        configureToolbar()
        observeDisclaimerText()
        viewModel.onViewStarted()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun configureToolbar() {
        // The container and toolbar belong to the host activity, so these changes affect views
        // outside this fragment and are skipped silently when either is absent.
        activity?.findViewById<CoordinatorLayout>(R.id.parentContainer)?.setBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.white, null)
        )
        toolbar?.setDarkNavigationIcon()
        showToolbar()
        toolbar?.setNavigationOnClickListener { close() }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    private fun observeNavigation() {
        // Only CLOSE leads to an action; any other value is ignored.
        onChange(viewModel.navigation) {
            when (it) {
                ProactiveLegalsViewModel.Navigation.CLOSE -> close()
                else -> Unit
            }
        }
    }

    private fun setupListeners() {
        // Passes the origin read from arguments, which may be null.
        requireView().findViewById<PeyaButton>(R.id.acceptLegalsButton).setSingleClickListener {
            viewModel.onLegalsAccepted(origin)
        }
    }

    private fun close() {
        // Leaves the screen by popping the top back stack entry of the parent fragment manager.
        parentFragmentManager.popBackStack()
    }

    /**
     * Read on each access; a missing argument or one that is not a LoginMethod yields null.
     */
    private val origin get() = arguments?.getSerializable(ORIGIN) as? LoginMethod

    private val toolbar get() = activity?.findViewById<Toolbar>(R.id.irlToolbar)

    private fun showToolbar() {
        toolbar?.visibility = View.VISIBLE
    }

    private fun observeDisclaimerText() {
        onChange(viewModel.showDisclaimerText) { shouldShow ->
            if (shouldShow) {
                // GONE rather than INVISIBLE, so a hidden disclaimer takes no space in the layout.
                requireView().findViewById<TextView>(R.id.legalNamesDisclaimer).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.legalNamesDisclaimer).visibility = View.GONE
            }
        }
    }
}
