package com.renretix.baseui.deprecated.view

import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.views.BaseInitializedActivity

/**
 * An older MVP screen: injected before it is created (BaseInitializedActivity.onCreate); its presenter lets the screen go when the
 * screen is destroyed.
 */
abstract class BaseMVPActivity : BaseInitializedActivity() {

    abstract override fun initializeInjector()

    protected abstract fun getPresenter(): PresenterContract<*>?

    override fun onDestroy() {
        getPresenter()?.dropView()
        super.onDestroy()
    }
}
