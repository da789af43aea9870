/*
 * Lets the user edit drop-off notes for an address passed in the launching intent, with a view
 * model driving the layout through data binding. The activity observes two view-model streams:
 * loading visibility shows or hides a progress dialog, and navigation events carry integer codes
 * that pick the exit or error path. Exits handled here go through finishWithResult, so the caller
 * gets RESULT_OK or RESULT_CANCELED with an empty intent. Accepting the error dialog asks the view
 * model to try again.
 */
package com.renretix.location.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.activities.dialogs.RetriableErrorDialog
import com.renretix.activities.dialogs.RetriableErrorDialogListener
import com.renretix.baseui.components.mvvm.ViewModelAccessor
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.databinding.ActivityDropOffNotesBinding
import com.renretix.di.ext.getKoin
import com.renretix.models.models.location.Address
import com.renretix.presenters.base.ErrorDialogConfiguration
import kotlin.LazyThreadSafetyMode

class DropOffNotesActivity : BaseInitializedActivity(), ViewModelAccessor,
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    override val lifecycleOwner: LifecycleOwner = this
    private lateinit var binding: ActivityDropOffNotesBinding

    // Resolved lazily from the Koin root scope
    private val dropOffNotesViewModel: DropOffNotesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Fetched with no qualifier or parameters; NONE skips lazy synchronization, so this is
        // only read from one thread.
        getKoin()._scopeRegistry.rootScope.get<DropOffNotesViewModel>(DropOffNotesViewModel::class, null, null)
    }

    companion object {
        const val EXTRA_ADDRESS = "extra_address"

        /**
         * JvmStatic lets Java callers use DropOffNotesActivity.getIntent directly; onCreate reads
         * the address back as a Serializable under the same key.
         */
        @JvmOverloads
        @JvmStatic
        fun getIntent(activity: Activity, address: Address): Intent =
            Intent(activity, DropOffNotesActivity::class.java).apply { putExtra(EXTRA_ADDRESS, address) }
    }

    /**
     * The result intent carries no extras, so callers learn only the result code; the keyboard is
     * closed before the window goes away.
     */
    private fun finishWithResult(result: Int) {
        KeyboardUtils.closeKeyboard(this)
        setResult(result, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved-state address takes precedence over the intent extra; if neither holds one,
        // start is never called.
        val address: Address? = savedInstanceState?.getSerializable(EXTRA_ADDRESS) as Address?
            ?: intent.getSerializableExtra(EXTRA_ADDRESS) as Address?
        address?.let { dropOffNotesViewModel.start(it) }

        // Binding happens after start, so the layout attaches to a view model that already has the
        // address.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drop_off_notes)
        binding.viewModel = dropOffNotesViewModel
        binding.lifecycleOwner = this

        initView()
        initObservers()
    }

    private fun initView() {
        findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar)
            .setNavigationClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
                override fun onNavigationIconClick() {
                    onBackPressed()
                }
            })
    }

    private fun initObservers() {
        dropOffNotesViewModel.loadingVisibility.observe(this@DropOffNotesActivity, Observer {
            // Values other than VISIBLE and GONE, such as INVISIBLE, leave the progress dialog
            // unchanged.
            when (it) {
                View.VISIBLE -> showProgressDialog()
                View.GONE -> cancelProgressDialog()
            }
        })
        dropOffNotesViewModel.navigation.observe(this@DropOffNotesActivity, Observer {
            navigation(it)
        })
    }

    // Codes: 0 back, 1 update success, 2 show error, 3 cancel
    fun navigation(event: NavigationEvent<*>) {
        when (event.code) {
            0 -> onBackPressed()
            1 -> {
                onAddressNoteUpdateSuccess()
            }
            2 -> showErrorDialog()
            3 -> finishAndCancel()
        }
    }

    /**
     * Default back handling runs first, then the view model is told, then the cancelled result is
     * set and the activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dropOffNotesViewModel.onBackPressed()
        finishAndCancel()
    }

    private fun onAddressNoteUpdateSuccess() = finishWithResult(RESULT_OK)

    private fun finishAndCancel() = finishWithResult(RESULT_CANCELED)

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    /**
     * The dialog is registered under the class's simple name as its fragment tag.
     */
    override fun showErrorDialog() {
        RetriableErrorDialog
            .newInstance(ErrorDialogConfiguration.DROP_OFF_UPDATE_ERROR)
            .apply {
                listener = object : RetriableErrorDialogListener {
                    override fun onClickAcceptButton() {
                        this@DropOffNotesActivity.retry()
                    }
                }
            }
            .show(supportFragmentManager, RetriableErrorDialog::class.java.simpleName)
    }

    private fun retry() {
        dropOffNotesViewModel.onAcceptClick()
    }
}
