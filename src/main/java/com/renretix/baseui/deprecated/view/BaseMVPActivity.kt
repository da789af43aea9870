package com.renretix.baseui.deprecated.view

import android.os.Bundle
import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.views.BaseInitializedActivity

/**
 * An older MVP screen: injected before it is created; its presenter lets the screen go when the
 * screen is destroyed.
 */
abstract class BaseMVPActivity : BaseInitializedActivity() {

    abstract fun initializeInjector()

    protected abstract fun getPresenter(): PresenterContract<*>?

    override fun onCreate(savedInstanceState: Bundle?) {
        initializeInjector()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        getPresenter()?.dropView()
        super.onDestroy()
    }
}
