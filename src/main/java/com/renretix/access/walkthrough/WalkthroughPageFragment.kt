/*
 * Shows one walkthrough page by filling a shared layout with the title, message, illustration,
 * button text and skip button visibility for an int page type passed in its arguments. The page
 * type is read in onCreate, and the view model is bound to the layout in onCreateView. The content
 * is filled in and a screen view is tracked in onActivityCreated, after the view exists. The same
 * page type selects both the content branch and the tracked page name.
 */
package com.renretix.access.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.databinding.FragmentWalktroughPageBinding
import com.renretix.extensions.ContextUtils
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler

class WalkthroughPageFragment : BaseMVVMFragment<FragmentWalktroughPageBinding>() {

    private lateinit var viewModel: WalkthroughViewModel

    override fun getLayout(): Int {
        return R.layout.fragment_walktrough_page
    }

    /**
     * Holds 0, 1 or 2, matching the PAGE_TYPE constants.
     */
    private var pageType = 0

    private fun initUiContent() {
        when (pageType) {
            PAGE_TYPE_VALUE_PROPOSITION -> {
                requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.walkthrough_value_proposition_title)
                requireView().findViewById<TextView>(R.id.tv_message).setText(R.string.walkthrough_value_proposition_message)
                requireView().findViewById<ImageView>(R.id.iv_illustration).setImageResource(R.drawable.walkthrouhg_value_proposition)
                requireView().findViewById<PeyaButton>(R.id.btn_action).setText(R.string.walkthrough_start_now)
                // INVISIBLE hides the skip button but keeps its space, so the layout does not
                // shift.
                requireView().findViewById<PeyaButton>(R.id.btn_skip).visibility = View.INVISIBLE
            }
            PAGE_TYPE_LOCATOR -> {
                requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.walkthrough_locator_title)
                requireView().findViewById<TextView>(R.id.tv_message).setText(R.string.walkthrough_locator_title_message)
                requireView().findViewById<ImageView>(R.id.iv_illustration).setImageResource(R.drawable.walkthrouhg_locator)
                requireView().findViewById<PeyaButton>(R.id.btn_action).setText(R.string.walkthrough_active_location)
                requireView().findViewById<PeyaButton>(R.id.btn_skip).visibility = View.VISIBLE
            }
            PAGE_TYPE_LAST_STEP -> {
                requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.walkthrough_finish_title)
                // The last page has no message, and GONE removes that view from the layout.
                requireView().findViewById<TextView>(R.id.tv_message).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_illustration).setImageResource(R.drawable.walkthrouhg_last_step)
                requireView().findViewById<PeyaButton>(R.id.btn_action).setText(R.string.walkthrough_done)
                requireView().findViewById<PeyaButton>(R.id.btn_skip).visibility = View.INVISIBLE
            }
        }
    }

    override fun initViewModel() {
        // Throws with the invalid_activity message when the fragment is not attached to an
        // activity.
        viewModel = this.activity?.let {
            getViewModel(WalkthroughViewModel::class.java, true)
        } ?: throw Exception(getString(R.string.invalid_activity))
    }


    override fun initializeInjector() {
        // Injection is skipped without error when there is no activity.
        this.activity?.let {
            ContextUtils.getUiComponent(it)?.inject(this)
        }
    }

    override fun navigation(event: NavigationEvent<*>) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the view, so it runs here, after onCreateView, instead of in onCreate.
        initUiContent()
        // PAGE_NAMES is indexed by pageType, so its order must follow the PAGE_TYPE constants, and
        // a value outside 0 to 2 throws here.
        GenericEventsGTMHandler.getInstance().screenView(PAGE_NAMES[pageType], SCREEN_TYPE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle falls back to the first page, and a missing key also reads as 0.
        pageType = arguments?.getInt(PAGE_TYPE) ?: PAGE_TYPE_VALUE_PROPOSITION
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Gives the layout binding the same view model that initViewModel obtained.
        binding.viewModel = viewModel
        return binding.root
    }

    companion object {
        private const val PAGE_TYPE = "page_type"
        private const val SCREEN_TYPE = "onboarding"
        private val PAGE_NAMES = arrayListOf(
                "OnboardingStarts",
                "OnboardingLocationPermission",
                "OnboardingEnds"
        )

        const val PAGE_TYPE_VALUE_PROPOSITION = 0
        const val PAGE_TYPE_LOCATOR = 1
        const val PAGE_TYPE_LAST_STEP = 2

        /**
         * The page type goes into the arguments bundle, which onCreate reads, and Android keeps
         * arguments when it recreates the fragment.
         */
        fun getInstance(pageType: Int): WalkthroughPageFragment {
            return WalkthroughPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_TYPE, pageType)
                }
            }
        }
    }
}
