/*
 * Handles a vertical chosen during onboarding. It records the close and the clicked vertical on
 * the fragment's view model, then navigates with the ONBOARDING_LAUNCHER origin.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.filter.shops.Vertical

private class VerticalSelectionHandler(private val observer: VerticalDataObserver): (Vertical) -> Unit {
    override fun invoke(vertical: Vertical) {
        observer.fragment.onboardingViewModel.closeActivity(true)
        observer.fragment.onboardingViewModel.saveClickVertical(vertical)
        observer.fragment.navigationUtils.gotoVertical(observer.fragment.requireActivity(), vertical, OpenOrigin.ONBOARDING_LAUNCHER)
        // Finishing comes last so that requireActivity above still has an attached activity.
        observer.fragment.finishActivity()
    }
}
