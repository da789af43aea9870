/*
 * Runs the loyalty-program subscription flow. onCreate reads a program list, an optional single
 * program and an origin, taking saved state first and the launching intent second, then hands them
 * to the view model and shows the alliances fragment. After that the view model drives the screen:
 * navigation handles its navigation events, and observers set up in onCreate react to its title,
 * toolbar, keyboard and error events. The flow ends either on back, which sets a cancelled or
 * reload result, or on confirmation success, which returns the program name with RESULT_OK. The
 * two getIntent factories write the same extra keys that onCreate reads.
 */
package com.renretix.loyalties.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.extensions.getUiComponent
import com.renretix.loyalties.fragments.AccountAlliancesFragment
import com.renretix.loyalties.fragments.AccountSubscribedFragment
import com.renretix.loyalties.fragments.AccountValidationFragment
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.models.enums.Origin
import com.renretix.models.models.loyalty.LoyaltyDocument
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.results.ProgramSubscriptionResult
import kotlinx.android.synthetic.main.subscription_activity.*

class SubscriptionsActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    // Must be assigned through initViewModel before onCreate uses it, because every observer and
    // navigation branch goes through it.
    private lateinit var viewModel: AccountAlliancesViewModel
    private var subscriptionItem: ProgramSubscriptionResult? = null
    private var subscriptionItems: MutableList<ProgramSubscriptionResult>? = null
    private var pushed: Boolean = false
    // Default only; onCreate always overwrites it from saved state or the intent.
    private var origin: Origin = Origin.MY_ACCOUNT

    override fun initViewModel() {
        viewModel = getViewModel(AccountAlliancesViewModel::class.java)
    }

    override fun initializeInjector() {
        getUiComponent().inject(this)
    }

    // The cast on data must match the code: both program codes carry a LoyaltyProgram, the
    // confirmation success a String.
    // Unknown codes are ignored.
    override fun navigation(event: NavigationEvent<*>) {
        when (event.code) {
            // Both program codes open the same fragment and differ only in the boolean passed.
            AccountAlliancesViewModel.NAVIGATION_PROGRAM -> ActivityUtils.slideFragmentToActivity(
                supportFragmentManager,
                AccountValidationFragment.newInstance(
                    event.data as LoyaltyProgram,
                    false,
                    Origin.MY_ACCOUNT
                ),
                R.id.fragment_container,
                true,
                true
            )
            AccountAlliancesViewModel.NAVIGATION_PROGRAM_DEEPLINK -> ActivityUtils.slideFragmentToActivity(
                supportFragmentManager,
                AccountValidationFragment.newInstance(
                    event.data as LoyaltyProgram,
                    true,
                    Origin.MY_ACCOUNT
                ),
                R.id.fragment_container,
                true,
                true
            )
            AccountAlliancesViewModel.NAVIGATION_CONFIRMATION_BACK -> onBackPressed()
            AccountAlliancesViewModel.UNAVAILABLE_SERVICE -> viewModel.navigationUtils.gotoUnavailableServicePage(this)
            AccountAlliancesViewModel.NAVIGATION_CONFIRMATION_SUCCESS -> goToMyAccount(event.data as String)
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_activity)

        custom_primary_toolbar.setNavigationClickListener(this)
        // Saved state wins over the intent, so a recreated activity reads back the same keys it
        // was launched with.
        subscriptionItems =
                savedInstanceState?.getParcelableArrayList("program_list") ?: intent.getParcelableArrayListExtra(
                    "program_list"
                )
        subscriptionItem =
                savedInstanceState?.getParcelable("program_info") ?: intent.getParcelableExtra("program_info")
        // The intent fallback casts to a non-null Origin, so a launch without "program_origin" and
        // without saved state throws here.
        origin = savedInstanceState?.getSerializable("program_origin") as Origin?
                ?: intent.getSerializableExtra("program_origin") as Origin
        // Without a list, the view model gets neither the list nor the origin, and no fragment is
        // added here.
        if (subscriptionItems != null) {
            viewModel.setAlliancesList(subscriptionItems as MutableList<ProgramSubscriptionResult>)
            viewModel.origin = origin
            viewModel.goToAlliancesList()
            // After recreation the fragment manager restores the existing fragment, so adding it
            // again would stack a duplicate.
            if (savedInstanceState == null) {
                ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    AccountAlliancesFragment.newInstance(Origin.MY_ACCOUNT),
                    R.id.fragment_container
                )
            }
        }

        hideKeyboard()
        titleObserver()
        titleBehaviour()
        errorDialog()

        // Runs only on first creation, so a rotation does not open program validation a second
        // time.
        if (savedInstanceState == null) {
            subscriptionItem?.program?.let {
                viewModel.goToProgramValidationDeeplink(it)
            }
        }
    }

    private fun hideKeyboard() {
        viewModel.keyboardEvent.observe(
            this,
            Observer {
                KeyboardUtils.forceCloseKeyboard(this, fragment_container.windowToken)
            }
        )
    }

    private fun titleObserver() {
        viewModel.title.observe(
            this,
            Observer {
                custom_primary_toolbar.setTitle(it)
            }
        )
    }

    private fun titleBehaviour() {
        viewModel.titleBehaviour.observe(
            this,
            Observer {
                // The !! throws if the LiveData ever carries null; true collapses the toolbar and
                // false expands it.
                when (it!!) {
                    true -> custom_primary_toolbar.collapseToolbar()
                    else -> custom_primary_toolbar.expandToolbar()
                }
            }
        )
    }

    private fun errorDialog() {
        viewModel.errorDialogEvent.observe(
            this,
            Observer {
                // The event payload is ignored, so every emission opens the dialog.
                loadErrorDialog(true)
            }
        )
    }

    // The caller reads the chosen program from the "program_name" extra of the RESULT_OK intent.
    private fun goToMyAccount(programName: String) {
        val intent = Intent()
        intent.putExtra("program_name", programName)
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.out_to_right)
    }

    override fun onBackPressed() {
        // Compares class names of the last fragment in the manager's list, so tracking fires only
        // when the subscribed-confirmation screen is on top.
        if (supportFragmentManager.fragments.isNotEmpty() &&
            supportFragmentManager.fragments.last().javaClass.toString() == AccountSubscribedFragment::class.java.toString()
        ) {
            viewModel.trackConfirmationBack()
        }
        // The result is set before super.onBackPressed, because super may finish the activity and
        // the result must already be in place.
        if (viewModel.invalidateDataOnResult) {
            // Result code 1 tells the caller to reload its data
            setResult(1)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.out_to_right)
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only RESULT_OK results are handled. For request code 154, the !! throws if the data
            // or its "program_doc_type_selected" extra is missing.
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                // Document type chosen by the user
                154 ->
                    viewModel.changeSelectedDocType(data?.getParcelableExtra<LoyaltyDocument>("program_doc_type_selected")!!)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(
            sourceActivity: Activity,
            isPush: Boolean,
            items: List<ProgramSubscriptionResult>,
            origin: Origin
        ): Intent {
            val intent = Intent(sourceActivity, SubscriptionsActivity::class.java)
            intent.putExtra("program_origin", origin)
            // The cast requires items to be a java.util.ArrayList at runtime; any other List
            // implementation throws ClassCastException here.
            intent.putParcelableArrayListExtra("program_list", items as ArrayList<ProgramSubscriptionResult>)
            if (isPush) {
                // With isPush, the activity starts as the root of a fresh task, and any existing
                // task is cleared.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            return intent
        }

        /**
         * Same as the first factory, but it also stores "program_info". On first creation,
         * onCreate starts deeplink validation for that item's program when the program is
         * non-null.
         */
        @JvmStatic
        fun getIntent(
            sourceActivity: Activity,
            isPush: Boolean,
            items: List<ProgramSubscriptionResult>,
            item: ProgramSubscriptionResult,
            origin: Origin
        ): Intent {
            val intent = Intent(sourceActivity, SubscriptionsActivity::class.java)
            intent.putExtra("program_info", item)
            intent.putExtra("program_origin", origin)
            intent.putParcelableArrayListExtra("program_list", items as ArrayList<ProgramSubscriptionResult>)
            if (isPush) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            return intent
        }
    }
}
