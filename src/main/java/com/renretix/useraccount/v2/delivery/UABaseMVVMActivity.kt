/*
 * Base activity that subscribes to the view model's state and status LiveData right after
 * super.onCreate, so VM must be available by then. State toggles the progress bar by default,
 * while subclasses must handle status themselves.
 */
package com.renretix.useraccount.v2.delivery

import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity

abstract class UABaseMVVMActivity : BaseMVVMActivity() {
    protected abstract val progressBar: ProgressBar?
    protected abstract val VM: UABaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeVm()
    }

    protected open fun handleState(state: UABaseViewModel.State) {
        progressBar?.setVisible(state.isLoading)
    }

    protected abstract fun handleStatus(status: UABaseViewModel.Status)

    private fun observeVm() {
        // Observers are tied to this activity's lifecycle and only deliver while it is started.
        VM.state.observe(this, Observer { state -> handleState(state) })
        VM.status.observe(this, Observer { status -> handleStatus(status) })
    }
}
