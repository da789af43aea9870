/*
 * Runs the confirmation request, then marks top-up confirmation as Loaded.
 */
package com.renretix.wallet.delivery.top_up

import com.renretix.wallet.domain.entities.TopUpConfirmationBody
import com.renretix.wallet.infrastructure.services.RequestState

internal suspend fun confirmTopUpOnSuccess(callback: ConfirmTopUpCallback, topUpConfirmationBody: TopUpConfirmationBody) {
    callback.viewModel.postTopUpConfirmation.invoke(topUpConfirmationBody)
    // This line is reached only if the invoke above returns, since a thrown exception skips
    // Loaded.
    callback.viewModel._confirmTopUp.postValue(RequestState.Loaded)
}
