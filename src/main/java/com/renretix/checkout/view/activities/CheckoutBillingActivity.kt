/*
 * Shows a billing form whose fields come from a configuration that the view model fetches for the
 * country and partner ids in the launching intent. onCreate binds the layout, registers the
 * observers and only then requests the configuration. When a FORM component arrives, a form view
 * is built into billingContainer and prefilled from stored billing data or from the session user's
 * company details. Input widgets are always found by tag, using the view model's mandatory field
 * names as tags. Validation runs through view model flags: blank mandatory inputs get marked,
 * values are sent to a check service, and the result either closes the screen or puts service
 * errors on fields.
 */
package com.renretix.checkout.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.checkout.R
import com.renretix.checkout.databinding.CheckoutDynamicFormBinding
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.utils.DynamicComponentTypeEnum
import com.renretix.checkout.view.customviews.dialogs.SomethingWentWrongDialog
import com.renretix.checkout.view.customviews.dynamic.BillingViews
import com.renretix.checkout.view.customviews.dynamic.DynamicView
import com.renretix.checkout.view.customviews.dynamic.InputTextDynamicView
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.models.Session
import org.koin.core.inject

@Suppress("TooManyFunctions")
class CheckoutBillingActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick,
    PeyaKoinComponent {

    /**
     * BillingViews builds the form view, the repository holds billing values entered earlier, and
     * the session gives the logged-in user used as a fallback for prefilling.
     */
    private val billingViews by inject<BillingViews>()
    private val checkoutStateRepository by inject<CheckoutStateRepository>()
    private val session by inject<Session>()
    /**
     * Assigned in initViewModel and read by every observer, so it must be set before onCreate
     * reaches initObservers, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var checkoutBillingViewModel: CheckoutBillingViewModel
    private lateinit var binding: CheckoutDynamicFormBinding

    /**
     * Stored billing data takes priority: if the stored map has any entry, every mandatory field
     * is overwritten from it, and a key missing from the map writes an empty string. Only when
     * nothing is stored does it fall back to the user's company fields. Each mandatory name must
     * match a view tag inside billingContainer.
     */
    private fun fillBillingInfoIfUserHave() {
        val userBillingInfo = checkoutStateRepository.getDynamicUserBilling()
        val fieldsListToValidate = checkoutBillingViewModel.getMandatoryFieldListByEditTextName()

        if (userBillingInfo.isNotEmpty()) {
            for (field in fieldsListToValidate) {
                val billingWidget = binding.billingContainer.findViewWithTag<InputTextDynamicView>(field)
                billingWidget.setEditTextValue(userBillingInfo[field] ?: String.empty())
            }
        } else if (session.getUser() != null && !session.getUser()?.companyName.isNullOrEmpty()) {
            for (field in fieldsListToValidate) {
                val billingWidget = binding.billingContainer.findViewWithTag<InputTextDynamicView>(field)
                // Matching is a case-insensitive substring test, so a tag such as
                // "billing_CompanyName" also gets the company name.
                if (field.contains("companyName", ignoreCase = true)) {
                    billingWidget.setEditTextValue(session.getUser()?.companyName ?: String.empty())
                }
                if (field.contains("companyNumber", ignoreCase = true)) {
                    billingWidget.setEditTextValue(session.getUser()?.companyNumber ?: String.empty())
                }
            }
        }
    }

    /**
     * Only the FORM component type builds anything; other types are ignored. Prefilling runs after
     * initForm because the tagged widgets must already be in the container.
     */
    private fun initDynamicViews(dynamicComponent: DynamicComponent) {
        when (dynamicComponent.componentType) {
            DynamicComponentTypeEnum.FORM.getComponentType() -> {
                val billingFormView: DynamicView = billingViews.getBillingFormView(getActivity())

                billingFormView.initForm(dynamicComponent, binding, checkoutBillingViewModel, true)

                // Fill user billing information if exists
                fillBillingInfoIfUserHave()
            }
        }
    }

    private fun initObservers() {
        observeScreenErrors()

        // A null configuration is skipped.
        checkoutBillingViewModel.configuration.observe(this, Observer {
            it?.apply {
                initDynamicViews(this)
            }
        })

        observeMandatoryFields()

        observeFieldsValidationOnService()
    }

    private fun observeFieldsValidationOnService() {
        // The payload is keyed by each widget's edit text name, not by its tag. The flag is reset
        // after the call so that LiveData's redelivery of its last value to a new observer, for
        // example after recreation, does not send the request again.
        checkoutBillingViewModel.callServiceToCheckFields.observe(this, Observer { doTheMagicCall ->
            if (doTheMagicCall == true) {
                val billingDataMap: MutableMap<String, String> = mutableMapOf()

                checkoutBillingViewModel.getMandatoryFieldListByEditTextName().forEach {
                    val billingInputWidget = binding.billingContainer.findViewWithTag<InputTextDynamicView>(it)
                    billingDataMap[billingInputWidget.getEditTextName()] = billingInputWidget.getEditTextValue()
                }

                checkoutBillingViewModel.callCheckFieldsService(billingDataMap)

                checkoutBillingViewModel.callServiceToCheckFieldsDone()
            }
        })

        // Null means no result yet. On success the flag is reset before finish so a redelivered
        // true does not close a later instance of this screen.
        checkoutBillingViewModel.fieldsValidationPassed.observe(this, Observer { fieldsValidationPassed ->
            if (fieldsValidationPassed != null) {
                if (fieldsValidationPassed) {
                    checkoutBillingViewModel.billingValidationPassedDone()
                    finish()
                } else {
                    // Show service errors on fields that requires it
                    showServiceErrorsOnInvalidFields()
                }
            }
        })
    }

    private fun observeMandatoryFields() {
        /**
         * This observer is watching to checkMandatoryFields from viewModel
         * then check if the fields which are mandatory from the list is empty or not
         * showing error if is empty
         */
        checkoutBillingViewModel.checkMandatoryFields.observe(this, Observer {
            // isBlank treats whitespace-only input as empty. Each blank field reports to the view
            // model separately, and the flag is reset after the loop.
            if (it == true) {
                checkoutBillingViewModel.getMandatoryFieldListByEditTextName().forEach {
                    val billingInputWidget = binding.billingContainer.findViewWithTag<InputTextDynamicView>(it)
                    if (billingInputWidget.getEditTextValue().isBlank()) {
                        billingInputWidget.showInputTextError(String.empty())
                        checkoutBillingViewModel.haveMandatoryErrorToShow()
                    } else {
                        billingInputWidget.clearInputTextError()
                    }
                }
                checkoutBillingViewModel.checkMandatoryFieldsDone()
            }
        })
    }

    private fun observeScreenErrors() {
        checkoutBillingViewModel.errorVisibility.observe(this, Observer { serviceResult ->
            when ((serviceResult ?: return@Observer).result) {
                // EMPTY shows the connection error view and puts a close icon on the action bar,
                // which is the error view's toolbar set in onCreate.
                BaseViewModel.RESULT.EMPTY -> {
                    setBillingContainerVisibility(View.GONE)
                    setBillingCoordinatorLayoutVisibility(View.GONE)
                    setCloseButton()
                    setConnectionErrorContainerVisibility(View.VISIBLE)
                }
                // FAIL hides all content and relies on the dialog alone.
                BaseViewModel.RESULT.FAIL -> {
                    setConnectionErrorContainerVisibility(View.GONE)
                    setBillingContainerVisibility(View.GONE)
                    setBillingCoordinatorLayoutVisibility(View.GONE)

                    showGenericErrorDialog()
                }
                BaseViewModel.RESULT.SUCCESS -> {
                    setConnectionErrorContainerVisibility(View.GONE)
                    setBillingContainerVisibility(View.VISIBLE)
                    setBillingCoordinatorLayoutVisibility(View.VISIBLE)
                }
            }
        })
    }

    private fun setBillingContainerVisibility(visibility: Int) {
        binding.billingContainer.visibility = visibility
    }

    private fun setBillingCoordinatorLayoutVisibility(visibility: Int) {
        binding.billingCoordinatorLayout.visibility = visibility
    }

    private fun setCloseButton() {
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)

            val drawable = ContextCompat.getDrawable(this, R.drawable.circle_close_icon)
            val dimen3dp = resources.getDimensionPixelSize(R.dimen.dimen_3dp)
            val dimen32dp = resources.getDimensionPixelSize(R.dimen.dimen_32dp)
            // Bounds run from 3dp to 32dp horizontally and from 0 to 32dp vertically, so the icon
            // is drawn 29dp wide and 32dp tall in pixels, offset 3dp from the left.
            drawable?.setBounds(dimen3dp, 0, dimen32dp, dimen32dp)
            actionBar.setHomeAsUpIndicator(drawable)
        }
    }

    private fun setConnectionErrorContainerVisibility(visibility: Int) {
        binding.noInternetView.connectionErrorContainer.visibility = visibility
    }

    private fun showGenericErrorDialog() {
        val somethingWentWrongDialog = SomethingWentWrongDialog()
        somethingWentWrongDialog.show(supportFragmentManager, SomethingWentWrongDialog::class.java.simpleName)
    }

    /**
     * Errors are matched to widgets by field name; a field with no matching entry keeps whatever
     * error it showed before.
     */
    private fun showServiceErrorsOnInvalidFields() {
        val errorList = checkoutBillingViewModel.errorLisFromService

        for (field in checkoutBillingViewModel.getMandatoryFieldListByEditTextName()) {
            val currentField = binding.billingContainer.findViewWithTag<InputTextDynamicView>(field)
            // Only the first error for a field is used, and null list entries never match because
            // of the safe call.
            val serviceError = errorList.firstOrNull { data -> data?.getField() == currentField.getEditTextName() }

            serviceError?.let { currentField.showInputTextError(it.getError()) }
        }
    }

    override fun initViewModel() {
        checkoutBillingViewModel = getViewModelKoin(CheckoutBillingViewModel::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields 0, which is passed on to the configuration request unchanged.
        val countryId = getActivity().intent.getLongExtra(COUNTRY_ID, 0L)
        val partnerId = getActivity().intent.getLongExtra(PARTNER_ID, 0L)

        // The binding must exist before initObservers, since every observer callback reads views
        // from it.
        binding = DataBindingUtil.setContentView(this, R.layout.checkout_dynamic_form)
        binding.lifecycleOwner = this

        binding.customPrimaryToolbar.setNavigationClickListener(this)

        initObservers()

        // The error view's toolbar becomes the support action bar, so setCloseButton and the home
        // item in onOptionsItemSelected act on it, while the primary toolbar's navigation icon is
        // handled by onNavigationIconClick.
        setSupportActionBar(binding.noInternetView.toolbar)

        // Requested last so the observers are already registered when the configuration and error
        // results are posted.
        checkoutBillingViewModel.getConfiguration(countryId, partnerId)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The home item, shown as the close icon on the error screen, finishes the activity
            // instead of going back.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    companion object {

        private const val PARTNER_ID = "partnerId"
        private const val COUNTRY_ID = "countryId"

        /**
         * The extra keys are private, so this is the way to build an intent that onCreate can
         * read; both ids are stored as Long to match getLongExtra.
         */
        internal fun getIntent(activity: Activity, countryId: Long, partnerId: Long): Intent {
            val intent = Intent(activity, CheckoutBillingActivity::class.java)

            intent.putExtra(PARTNER_ID, partnerId)
            intent.putExtra(COUNTRY_ID, countryId)

            return intent
        }
    }
}
