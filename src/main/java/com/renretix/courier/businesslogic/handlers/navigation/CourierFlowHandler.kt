/*
 * Opens the courier web form from an Activity when courier is enabled, and otherwise shows an
 * outside-area dialog. For users who are not logged in, showLoginDialog sets
 * shouldNavigateToCourier before starting authentication. A later checkCourierFlow call consumes
 * that flag once and opens the form. isCourierFormOpen keeps the form from being launched twice.
 */
package com.renretix.courier.businesslogic.handlers.navigation

import android.app.Activity
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.commons.properties.UserProperties
import com.renretix.courier.R
import com.renretix.courier.view.activities.CourierWebFormActivity
import com.renretix.courier.view.customviews.CourierDialog
import com.renretix.models.enums.OpenOrigin

internal class CourierFlowHandler(
    private val userProperties: UserProperties,
    private val userActivationFlows: UserActivationFlows
) {
    companion object {
        private const val LOGIN_ORIGIN = "courier"
    }

    /**
     * Becomes true when the form is launched and stays true until setIsCourierFormOpen(false), so
     * any open request before then is ignored.
     */
    private var isCourierFormOpen = false
    private var shouldNavigateToCourier = false
    var courierOpenOrigin: String = OpenOrigin.LAUNCHER_VERTICAL_LOGO.origin

    fun setIsCourierFormOpen(isOpen: Boolean) {
        isCourierFormOpen = isOpen
    }

    fun setShouldNavigateToCourier(shouldNavigate: Boolean) {
        shouldNavigateToCourier = shouldNavigate
    }

    private fun openCourierForm(sourceActivity: Activity?) {
        if (!isCourierFormOpen) {
            isCourierFormOpen = true
            sourceActivity?.startActivityForResult(
                CourierWebFormActivity.getIntent(sourceActivity),
                10)
        }
    }

    private fun showOutsideAreaDialog(sourceActivity: Activity) {
        CourierDialog.Builder(sourceActivity)
            .dialogMode(1)
            .icon(R.drawable.ic_zone)
            .title(R.string.outside_area)
            .description(R.string.outside_city_message)
            .build().show()
    }

    fun checkCourierFlow(sourceActivity: Activity) {
        if (shouldNavigateToCourier) {
            // Cleared before opening so that repeated checks after one login open the form at most
            // once.
            shouldNavigateToCourier = false
            openCourierForm(sourceActivity)
        }
    }

    /**
     * The user counts as logged in only when the stored user hash is neither null nor empty.
     */
    internal fun isUserLogged(): Boolean = !userProperties.userHash().isNullOrEmpty()

    internal fun showLoginDialog(sourceActivity: Activity) {
        CourierDialog.Builder(sourceActivity)
            .dialogMode(2)
            .showCloseButton(false)
            .icon(R.drawable.ic_rider_bike)
            .title(R.string.login)
            .description(R.string.login_message)
            .generalButtonText(R.string.continue_text)
            .generalAction {
                // Set before leaving for authentication so that checkCourierFlow, when called
                // after the user returns, opens the form.
                shouldNavigateToCourier = true
                userActivationFlows.goToAuthentication(sourceActivity, LOGIN_ORIGIN, false)
            }
            .clickOutsideAction { sourceActivity.finish() }
            .build()
            .show()
    }

    fun startCourierFlow(
        sourceActivity: Activity,
        isCourierEnabled: Boolean
    ) =
        if (isCourierEnabled) {
            openCourierForm(sourceActivity)
        } else {
            showOutsideAreaDialog(sourceActivity)
        }
}
