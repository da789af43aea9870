package com.renretix.access.walkthrough

import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel

/**
 * Shared by WalkthroughActivity and its pages. The page buttons are bound to it, and each click
 * becomes a navigation event the activity handles: code 1 advances from the current page, code 0
 * skips to the last page.
 */
class WalkthroughViewModel : BaseViewModel() {

    fun onActionClick() {
        navigation.value = NavigationEvent(NAVIGATION_NEXT_PAGE)
    }

    fun onSkipClick() {
        navigation.value = NavigationEvent(NAVIGATION_LAST_PAGE)
    }

    companion object {
        const val NAVIGATION_LAST_PAGE = 0
        const val NAVIGATION_NEXT_PAGE = 1
    }
}
