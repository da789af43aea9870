/*
 * Shows the onboarding launcher screen, which has a close button and vertical data supplied by
 * OnboardingLauncherViewModel. initViewModel creates the view model, calls init and then
 * openActivity, and only then starts observing getOnboardingData through a VerticalDataObserver
 * bound to this fragment. Pressing close reports closeActivity to the view model before it
 * finishes the host activity. The adapter is injected through the UI component and the navigation
 * commands come from Koin.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import org.koin.android.ext.android.inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renretix.R
import com.renretix.baseui.views.BaseMVVMFragmentNotDataBinding
import com.renretix.extensions.ContextUtils
import com.renretix.shoplist.ui.adapter.OnboardingAdapter
import com.renretix.shoplist.ui.viewmodel.OnboardingLauncherViewModel
import javax.inject.Inject

class OnboardingLauncherFragment : BaseMVVMFragmentNotDataBinding() {

    @Inject
    lateinit var onboardingAdapter: OnboardingAdapter

    /**
     * Assigned only in initViewModel; the close listener and the observer both read it, so they
     * must not run before it is set.
     */
    internal lateinit var onboardingViewModel: OnboardingLauncherViewModel

    internal val navigationUtils: NavigationCommandI by inject()

    private val COLUMN_GRID = 2

    /**
     * If the fragment has no activity, or no UI component is found, injection is skipped and
     * onboardingAdapter stays uninitialized.
     */
    override fun initializeInjector() {
        activity?.let { context ->
            ContextUtils.getUiComponent(context)?.inject(this)
        }

    }

    companion object {

        fun getInstance(): OnboardingLauncherFragment {
            return OnboardingLauncherFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_launcher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val closeButton = view.findViewById<ImageView>(R.id.imageViewClose)
        closeButton.setOnClickListener {
            onboardingViewModel.closeActivity()
            finishActivity()
        }
    }

    internal fun finishActivity() {
        // The non-null assertion throws if the fragment is detached when this is called.
        activity!!.finish()
    }

    private fun observerVerticalData() {
        onboardingViewModel.getOnboardingData().observe(this, VerticalDataObserver(this))
    }

    override fun initViewModel() {
        onboardingViewModel = getViewModel(OnboardingLauncherViewModel::class.java, false)
        onboardingViewModel.init()
        onboardingViewModel.openActivity()
        observerVerticalData()
    }

}
