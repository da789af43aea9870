package com.renretix.shoplist.ui.presenter

import com.renretix.models.models.shopping.CurrentState
import com.renretix.shoplist.ui.presenter.contact.HomeViewContract
import com.renretix.shoplist.wrappers.HomeViewContextWrapper

/**
 * The home screen's presenter: opens the expanded location header (tracking whether location is on)
 * and chooses what the header shows beside the address.
 */
class LauncherPresenter(
    private val contextWrapper: HomeViewContextWrapper,
    private val currentState: CurrentState,
) : HomeViewContract.Presenter {

    private var view: HomeViewContract.View? = null

    override fun start(view: HomeViewContract.View) {
        this.view = view
        // The side menu lists the user's items from the home's first layout.
        view.loadMenu()
    }

    override fun dropView() {
        view = null
    }

    override fun onClickHeaderLocation() {
        contextWrapper.trackHeaderLocationOpen(contextWrapper.locationIsEnabled())
        view?.gotoHeaderLocation()
    }

    /**
     * The header carries the notifications bell and, with the shop-list newsfeed flag on, the newsfeed icon in its
     * current state.
     */
    override fun setHeaderExternalView() {
        val view = view ?: return
        view.showNotificationWidget()
        if (currentState.fwfShopListNewsFeed == true) {
            view.showNewsFeedIcon()
            view.updateNewsFeedIcon()
        }
    }
}
