/*
 * Routes a returned screen's result, held in a ShopListInstanceWrapper, to up to three nullable
 * listeners. It picks a branch by request code and then by result code, account action or
 * deep-link flag. Each call starts by asking the launcher listener to load the menu. Unless the
 * fallback branch returns early, each call ends by passing any food category id to the legacy
 * listener.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.home_bdui.view.fragments.HomeResultListener
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.models.utils.StringUtils
import com.renretix.shoplist.wrappers.ShopListInstanceWrapper

class ActivityResultManager {
    /**
     * Resolved once at construction and read only by the fallback branch.
     */
    private val currentState: CurrentState = PeyaKoinJavaComponent.get(CurrentState::class.java)

    interface LauncherActivityResultListener {
        fun userAuthenticated(onComplete: () -> Unit)
        fun recreateView()
        fun loadMenu()
        fun userLogout()
    }

    interface LegacyHomeFragmentResultListener {
        fun resultGotoMyStamps()
        fun update(deeplink: Boolean)
        fun reload(resetDeeplink: Boolean)
        fun trackSwimlane(trackingSwimlane: TrackingSwimlane?)
        fun processFoodCategorySelected(selectedCategory: Long)
        fun reset()
    }

    fun manageActivityResult(
        wrapper: ShopListInstanceWrapper,
        legacyHomeFragmentResultListener: LegacyHomeFragmentResultListener?,
        homeFragmentResultListener: HomeResultListener?,
        launcherActivityResultListener: LauncherActivityResultListener?
    ) {
        // Runs before any dispatch, so a logout result under code 20 loads the menu twice.
        launcherActivityResultListener?.loadMenu()
        when (wrapper.requestCode) {
            // These codes share update(), which acts only on result code 0 with a deep link.
            8, 32, 131, 146, 163, 16 -> update(
                wrapper,
                legacyHomeFragmentResultListener
            )

            17 -> legacyHomeFragmentResultListener?.update(
                false
            )

            // The reloads happen only if the launcher listener runs onComplete, so with no
            // launcher listener nothing reloads; the legacy reset precedes its reload.
            10 -> launcherActivityResultListener?.userAuthenticated {
                homeFragmentResultListener?.reload()
                legacyHomeFragmentResultListener?.reset()
                legacyHomeFragmentResultListener?.reload(false)
            }

            // MyAddresses passes hasAnyAction but matches no inner branch, so it does nothing; any
            // other result code or action recreates the view.
            20 -> if (wrapper.resultCode == 0 && hasAnyAction(
                    wrapper
                )
            ) {
                when (wrapper.accountAction) {
                    "Logout" -> {
                        launcherActivityResultListener?.userLogout()
                        launcherActivityResultListener?.loadMenu()
                    }

                    "MyOrders" -> launcherActivityResultListener?.recreateView()
                }
            } else {
                launcherActivityResultListener?.recreateView()
            }

            148 -> if (-1 == wrapper.resultCode) legacyHomeFragmentResultListener?.reload(
                false
            )

            110 -> legacyHomeFragmentResultListener?.resultGotoMyStamps()
            // Result code 0 without a swimlane falls to update(), which then needs a deep link;
            // other result codes do nothing here.
            144 -> if (wrapper.resultCode == 0 && wrapper.trackingSwimlane != null) {
                    legacyHomeFragmentResultListener?.trackSwimlane(wrapper.trackingSwimlane)
                } else {
                    update(wrapper, legacyHomeFragmentResultListener)
                }

            else -> {
                // Nothing else is handled (not even the food category) while the last-address search is pending
                if (currentState.fwfLastAddressSearch && !currentState.fwfSearchedByLastAddressUsed) {
                    return
                }

                // Any non-empty action other than Logout recreates the view; the deep-link flag is
                // checked only when there is no action.
                if (!StringUtils.isNullOrEmptyString(wrapper.accountAction)) {
                    if (wrapper.accountAction == "Logout") {
                        launcherActivityResultListener?.userLogout()
                    } else {
                        launcherActivityResultListener?.recreateView()
                    }
                } else if (wrapper.isDeepLink && legacyHomeFragmentResultListener != null) {
                    legacyHomeFragmentResultListener.update(true)
                }
            }
        }

        if (wrapper.foodCategoryId != null) {
            legacyHomeFragmentResultListener?.processFoodCategorySelected(wrapper.foodCategoryId!!)
        }
    }

    /**
     * False for a null action or any action outside the three listed.
     */
    private fun hasAnyAction(wrapper: ShopListInstanceWrapper) =
        (wrapper.accountAction != null && (wrapper.accountAction == "Logout" || wrapper.accountAction == "MyOrders" || wrapper.accountAction == "MyAddresses"))

    private fun update(
        wrapper: ShopListInstanceWrapper,
        legacyHomeFragmentResultListener: LegacyHomeFragmentResultListener?
    ) {
        if (wrapper.resultCode == 0) {
            if (wrapper.isDeepLink && legacyHomeFragmentResultListener != null) {
                legacyHomeFragmentResultListener.update(true)
            }
        }
    }
}
