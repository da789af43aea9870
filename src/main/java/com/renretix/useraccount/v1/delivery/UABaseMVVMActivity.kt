package com.renretix.useraccount.v1.delivery

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.renretix.baseui.components.views.snackbar.SnackbarBuilder
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity

abstract class UABaseMVVMActivity : BaseMVVMActivity() {

    protected abstract fun getProgressBar(): ProgressBar?
    protected abstract fun getVM(): UABaseViewModel

    protected open fun handleState(state: UABaseViewModel.State) {
        // The bar is optional, so screens without one ignore the loading flag.
        getProgressBar()?.setVisible(state.isLoading)
    }

    protected abstract fun handleStatus(status: UABaseViewModel.Status)

    private fun observeVm() {
        // Observers are tied to this activity's lifecycle, so state and status updates stop once
        // it is destroyed.
        getVM().state.observe(this) { handleState(it) }
        getVM().status.observe(this) { handleStatus(it) }
        // A view model that comes from getVM, not from BaseMVVMActivity.getViewModel(Koin), has no
        // navigation observer yet: it is observed here (once, or each event would be handled twice).
        if (!getVM().navigation.hasObservers()) getVM().navigation.observe(this) { navigation(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeVm()
    }

    protected fun showSnackbar(color: Int, text: String, view: View) {
        SnackbarBuilder(view, color, fontsUtil.regular).show(text)
    }

}
