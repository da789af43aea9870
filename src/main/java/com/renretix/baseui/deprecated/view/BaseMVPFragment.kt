package com.renretix.baseui.deprecated.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renretix.baseui.deprecated.presenter.PresenterContract

/**
 * An older MVP fragment: injected when it is created; its presenter lets the view go with it.
 */
abstract class BaseMVPFragment : Fragment(), BaseView {

    abstract fun initializeInjector()

    protected abstract fun getPresenter(): PresenterContract<*>?

    override fun onCreate(savedInstanceState: Bundle?) {
        initializeInjector()
        super.onCreate(savedInstanceState)
    }

    /** The screens that show the service's unavailability override this. */
    override fun processUnavailableError() {}

    override fun onDestroyView() {
        getPresenter()?.dropView()
        super.onDestroyView()
    }
}
