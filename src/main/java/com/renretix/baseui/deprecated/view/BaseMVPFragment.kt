package com.renretix.baseui.deprecated.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.views.BaseInitializedActivity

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

    /** The host screen's progress and error dialogs, for the presenters that show them. */
    fun showProgressDialog() {
        (activity as? BaseInitializedActivity)?.showProgressDialog()
    }

    fun cancelProgressDialog() {
        (activity as? BaseInitializedActivity)?.cancelProgressDialog()
    }

    fun showErrorDialog() {
        (activity as? BaseInitializedActivity)?.showErrorDialog()
    }

    /** The screens that show the service's unavailability override this. */
    override fun processUnavailableError() {}

    override fun onDestroyView() {
        getPresenter()?.dropView()
        super.onDestroyView()
    }
}
