/*
 * Makes address points validation depend on the user address state. Only in the checkout state is
 * the points string passed to ValidateAddressPoints; every other state reports IsValid straight
 * away.
 */
package com.renretix.handlers

import com.renretix.checkout.validator.ValidateAddressPoints
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.location_core.businesslogic.actions.ValidatePointsByUserAddressState
import com.renretix.location_core.businesslogic.actions.ValidatePointsResult
import com.renretix.models.enums.UserAddressState

public class ValidatePointsByUserAddressStateImpl(
    private val validateAddressPoints: ValidateAddressPoints
): ValidatePointsByUserAddressState, PeyaKoinComponent {

    override fun invoke(userAddressState: UserAddressState, points: String, continuation: (ValidatePointsResult) -> Unit) {
        if (userAddressState == UserAddressState.CHECKOUT) {
            validateAddressPoints.execute(points, continuation)
        } else {
            // Outside checkout, the continuation is called synchronously, before invoke returns.
            continuation(ValidatePointsResult.IsValid)
        }
    }
}
