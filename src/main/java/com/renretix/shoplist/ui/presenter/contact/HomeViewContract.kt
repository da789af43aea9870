/*
 * Pairs a View the presenter drives (navigation, header background, news feed icon, menu, email
 * validation messages) with a Presenter bound to it through PresenterContract that reacts to
 * header taps.
 */
package com.renretix.shoplist.ui.presenter.contact

import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.deprecated.view.BaseView
import com.renretix.models.fwf.FwfResult

/**
 * Contract between the home screen (the launcher activity and its header) and its presenter.
 */
interface HomeViewContract {

    interface View : BaseView {
        fun gotoHeaderLocation()
        fun goToNewsFeed()
        fun showNotificationWidget()
        fun showNewsFeedIcon()
        fun updateNewsFeedIcon()
        fun changeBackgroundHeader()
        fun loadMenu()
        fun showEmailValidationErrorMessage()
        fun showEmailValidationSuccessMessage()
        /**
         * The flag result may be null.
         */
        fun initRepeatProductViewModel(fwfResult: FwfResult?)
    }

    interface Presenter : PresenterContract<View> {
        fun onClickHeaderLocation()
        fun setHeaderExternalView()
    }
}
