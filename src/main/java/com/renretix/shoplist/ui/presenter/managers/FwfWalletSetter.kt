package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class FwfWalletSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    /**
     * Stores the wallet flag, then fetches the balance only when the flag is on.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfWallet = result.isEnabled
        // When the flag is off, the balance (and so hasWalletBalance) keeps whatever value it already had.
        if (result.isEnabled) {
            // Subscribed on the io scheduler, so onSuccess writes the balance hasWalletBalance reads from a
            // background thread, after invoke has returned.
            owner.manager.getWalletBalance.invokeRx()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = {
                        owner.manager
                            .currentState
                            .walletBalance =
                            it.availableBalance
                    },
                    // On failure the balance keeps whatever value it already had.
                    onError = { },
                )
        }
    }
}
