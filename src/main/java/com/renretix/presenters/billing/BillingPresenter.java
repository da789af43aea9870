/*
 * Runs the billing-details screen. start binds the view, fills it from the session user and
 * enables the fields when checkout state already holds billing values. Accepting with billing on
 * validates the name and number, checking the number with a strategy picked for the selected
 * country. Unchanged values are saved straight into checkout state and the session user; changed
 * ones first go through an update-user request and are saved only on success. Accepting with
 * billing off empties the checkout billing map. start must run before the other view calls, and
 * dropView releases the view and the scheduled tasks.
 */
package com.renretix.presenters.billing;

import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.model.utils.CountryEnum;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.profile.User;
import com.renretix.models.models.profile.UserBilling;
import com.renretix.models.results.RegisterUpdateUserResult;
import com.renretix.models.utils.StringUtils;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.billing.task.PutUpdateUserTask;
import com.renretix.presenters.billing.task.PutUpdateUserTaskCallback;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.utils.documentvalidate.DocumentValidateStrategy;
import com.renretix.utils.documentvalidate.DocumentValidateStrategyInterface;

import java.util.HashMap;
import java.util.Map;

public class BillingPresenter extends BasePresenter implements BillingContract.Presenter<BillingContract.View>, PutUpdateUserTaskCallback {

    private CheckoutStateRepository checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    private PutUpdateUserTask putUpdateUserTask = PeyaKoinJavaComponent.get(PutUpdateUserTask.class);
    /**
     * Chosen once in the constructor from the selected country's code, so it keeps validating for
     * that country for the presenter's lifetime.
     */
    private DocumentValidateStrategyInterface validateStrategy;
    private BillingContract.View view;
    /**
     * The billing being edited: set by start from the session user and again on a valid accept,
     * then read by onSuccessUpdateUser when the server confirms the update.
     */
    private UserBilling userBilling;

    //******************************************************************************************************************
    //CONSTRUCTORS
    //******************************************************************************************************************
    public BillingPresenter (final Session session, final TaskScheduler taskScheduler) {
        super(session, taskScheduler);

        DocumentValidateStrategy documentValidateStrategy = PeyaKoinJavaComponent.inject(DocumentValidateStrategy.class).getValue();
        validateStrategy = documentValidateStrategy.getStrategy(locationDataRepository.getSelectedCountry().getCode());
    }

    //******************************************************************************************************************
    //METHODS
    //******************************************************************************************************************
    @Override
    public void checkBoxBillingStateChange (final boolean enabled) {
        view.setEnableOrDisableFields(enabled);
        // Errors are cleared only on disable, since disabled fields are no longer validated.
        if (!enabled) {
            view.cleanErrors();
        }
    }

    @Override
    public void clearText (final CharSequence charSequence) {
        final String string = charSequence.toString();

        // keeps everything up to and including the first dash, drops the remaining dashes
        int index = 0;
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == '-') {
                index = i + 1;
                break;
            }
        }
        final String clearText = string.substring(0, index);
        final String finalDocument = string.substring(index);
        // The view is updated only when a second dash exists. For example, "12-345-67" has its
        // first dash at 2, so index is 3, the prefix is "12-", the rest is "345-67", and the
        // result is "12-34567". With zero dashes (index 0) or one dash nothing is sent.
        if (finalDocument.contains("-")) {
            final String finalCompanyNumber = clearText + finalDocument.replace("-", "");
            view.clearDocumentText(finalCompanyNumber);
        }
    }

    @Override
    public void dropView () {
        view = null;
        // Also clears the scheduler that holds the update-user request added by
        // executePostUpdateUser.
        getTaskScheduler().clear();
    }

    public CountryEnum getSelectedCountry () {
        return CountryEnum.getEnum(locationDataRepository.getCountryCode());
    }

    @Override
    public void onClickButtonAccept (final String companyName, final String companyNumber, final boolean enabled) {

        // Enabled but invalid input falls through both branches, leaving the screen open with the
        // errors the validators just showed.
        if (enabled && validateData(companyName, companyNumber)) {

            // Assigned before the request so onSuccessUpdateUser saves exactly what was submitted.
            userBilling = loadUserBilling(companyName, companyNumber);

            // Values equal to the session user's need no server call and are saved locally at
            // once.
            if (comparePreviusUserBilling(companyName, companyNumber)) {
                setUserBillingInCheckoutStateAndUser(loadUserBilling(companyName, companyNumber));
                view.gotoCheckout();
            } else {
                callUpdateUser(companyName, companyNumber);
            }
        } else if (!enabled) {
            // Disabling billing discards any saved billing before returning to checkout.
            cleanUserBilling();
            view.gotoCheckout();
        }
    }

    @Override
    public void onError (final ErrorDialogConfiguration errorDialogConfiguration, final Retriable retriable) {
        view.hideLoading();
        view.onError(errorDialogConfiguration, retriable);
    }

    @Override
    public void onPreRetry () {
        view.showLoading();
    }

    @Override
    public void onSuccessUpdateUser (final RegisterUpdateUserResult registerUpdateUserResult) {
        view.hideLoading();
        setUserBillingInCheckoutStateAndUser(userBilling);
        view.gotoCheckout();
    }

    @Override
    public void processUnavailableError () {
        view.hideLoading();
    }

    @Override
    public void start (final BillingContract.View view) {
        this.view = view;
        view.loadFields(loadUserBilling(getSession().getUser()));
        setDefaultChecked();
    }

    private void callUpdateUser (final String companyName, final String companyNumber) {
        // The loading shown here is hidden by onSuccessUpdateUser, onError or
        // processUnavailableError.
        view.showLoading();
        executePostUpdateUser(loadUserBilling(companyName, companyNumber));
    }

    private void cleanUserBilling () {
        // An empty map is what setDefaultChecked later reads as billing turned off.
        checkoutStateRepository.setDynamicUserBilling(new HashMap<>());
    }

    private boolean comparePreviusUserBilling (final String companyName, final String companyNumber) {
        // Both stored values must be non-null and exactly equal, with case and spaces counted; a
        // stored "Acme" against a typed "Acme " counts as changed and triggers an update.
        return getSession().getUser().getCompanyName() != null && getSession().getUser().getCompanyName().equals(companyName) &&
                getSession().getUser().getCompanyNumber() != null && getSession().getUser().getCompanyNumber().equals(companyNumber);
    }

    private void executePostUpdateUser (final UserBilling userBilling) {
        User user = getUser(userBilling);
        PutUpdateUserTask.RequestValues values = new PutUpdateUserTask.RequestValues(user);
        // The presenter is the task callback, and the returned Disposable is kept in the scheduler
        // so dropView can clear it.
        getTaskScheduler().add(putUpdateUserTask.execute(values, this));
    }

    private User getUser (final UserBilling userBilling) {
        // The user sent for the update carries only the session user id and the two billing
        // fields.
        final User user = new User();
        user.setId(getSession().getUserId());
        user.setCompanyName(userBilling.getCompanyName());
        user.setCompanyNumber(userBilling.getCompanyNumber());
        return user;
    }

    private UserBilling loadUserBilling (final User user) {
        userBilling = new UserBilling(user.getCompanyName(), user.getCompanyNumber());
        return userBilling;
    }

    private UserBilling loadUserBilling (final String companyName, final String companyNumber) {
        return new UserBilling(companyName, companyNumber);
    }

    private void setDefaultChecked () {
        // The checkbox state is derived from checkout state: any stored billing entry turns the
        // fields on.
        if (!checkoutStateRepository.getDynamicUserBilling().isEmpty()) {
            view.setEnableOrDisableFields(true);
        } else {
            view.setEnableOrDisableFields(false);
        }
    }

    private void setUserBillingInCheckoutStateAndUser (final UserBilling userBilling) {
        // Checkout state and the session user are written together, so a later start and
        // comparePreviusUserBilling both see the saved values.
        final Map<String, String> billingValues = new HashMap<>();
        billingValues.put("companyNumber", userBilling.getCompanyNumber());
        billingValues.put("companyName", userBilling.getCompanyName());
        checkoutStateRepository.setDynamicUserBilling(billingValues);

        getSession().getUser().setCompanyNumber(userBilling.getCompanyNumber());
        getSession().getUser().setCompanyName(userBilling.getCompanyName());
    }

    private boolean validateCompanyName (final String companyName) {
        boolean isWrong = false;
        // Returns true when the name is wrong; whitespace-only names are rejected because the name
        // is trimmed before the empty check.
        if (StringUtils.isNullOrEmptyString(companyName.trim())) {
            view.errorValidationCompanyName();
            isWrong = true;
        }
        return isWrong;
    }

    /**
     * Takes the name result and returns true if either field is wrong; each check shows its own
     * error message.
     */
    private boolean validateCompanyNumber (final String companyNumber, final boolean isWrong) {

        boolean wrong = isWrong;

        if (StringUtils.isNullOrEmptyString(companyNumber)) {
            // An empty number gets the strategy's "empty" message, and a non-empty number that
            // fails the strategy gets its generic message.
            view.errorValidationCompanyNumber(validateStrategy.getErrorValidationCompanyNumberEmpty());
            wrong = true;
        } else if (validateStrategy == null || !validateStrategy.validate(companyNumber)) {

            view.errorValidationCompanyNumber(validateStrategy.getErrorValidationCompanyNumber());
            wrong = true;
        }

        return wrong;
    }

    private boolean validateData (final String companyName, final String companyNumber) {
        // Both validators always run, name first, so both errors can appear together. For a blank
        // name and a valid number, the name check returns true, the number check keeps true, and
        // the result is false.
        return !validateCompanyNumber(companyNumber, validateCompanyName(companyName));
    }
}
