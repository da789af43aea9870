/*
 * Edits the order's billing data in a checkbox and two text fields, acting as the passive view of
 * BillingPresenter. The presenter is built from the Koin session and task scheduler and started at
 * the end of onCreate. From then on it drives the screen: it fills the fields, enables or disables
 * them, sets validation errors, rewrites the company-number text and shows loading or retriable
 * errors. Accept hands the current values to the presenter, and its gotoCheckout closes the screen
 * with RESULT_OK.
 */
package com.renretix.activities.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.renretix.R;
import com.renretix.activities.dialogs.RetriableErrorDialog;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.Session;
import com.renretix.models.models.profile.UserBilling;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.billing.BillingContract;
import com.renretix.presenters.billing.BillingPresenter;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;

/**
 * The order's billing data (legacy form, request code 117): billed to a company or not, with the
 * company's name and number. Accepting goes back to checkout.
 */
public class BillingActivity extends BaseMVPActivity implements BillingContract.View {

    private BillingPresenter presenter;
    private CheckBox billingCheckBox;
    private EditText companyName;
    private EditText companyNumber;

    public static Intent getIntent(Activity activity) {
        return new Intent(activity, BillingActivity.class);
    }

    @Override
    public void initializeInjector() {
        presenter = new BillingPresenter(PeyaKoinJavaComponent.get(Session.class),
                PeyaKoinJavaComponent.get(TaskScheduler.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        billingCheckBox = findViewById(R.id.check_box_billing);
        companyName = findViewById(R.id.edit_text_company_name);
        companyNumber = findViewById(R.id.edit_text_company_number);
        Button accept = findViewById(R.id.button_billing_accept);
        // This fires for user taps and also for the setChecked call in setEnableOrDisableFields
        // whenever the state actually changes, so the presenter hears its own toggles too.
        billingCheckBox.setOnCheckedChangeListener((button, checked) -> presenter.checkBoxBillingStateChange(checked));
        companyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the company number reaches the presenter, whether typed or set from
                // code, and the presenter may answer through clearDocumentText.
                presenter.clearText(s);
            }
        });
        // The values are read at tap time as plain strings together with the checkbox state, and
        // validation is left to the presenter.
        accept.setOnClickListener(v -> presenter.onClickButtonAccept(companyName.getText().toString(),
                companyNumber.getText().toString(), billingCheckBox.isChecked()));
        // Started last, so the presenter's first calls, such as loadFields, find the views and
        // listeners already in place.
        presenter.start(this);
    }

    @Override
    public void loadFields(UserBilling userBilling) {
        companyName.setText(userBilling.getCompanyName());
        companyNumber.setText(userBilling.getCompanyNumber());
    }

    @Override
    public void setEnableOrDisableFields(boolean enabled) {
        billingCheckBox.setChecked(enabled);
        companyName.setEnabled(enabled);
        companyNumber.setEnabled(enabled);
    }

    @Override
    public void cleanErrors() {
        companyName.setError(null);
        companyNumber.setError(null);
    }

    @Override
    public void clearDocumentText(String number) {
        // Setting the text fires the watcher again, so presenter.clearText runs on the new value;
        // the selection then puts the cursor at the end, e.g. after the eighth character for an
        // eight-character number.
        companyNumber.setText(number);
        companyNumber.setSelection(number.length());
    }

    @Override
    public void errorValidationCompanyName() {
        companyName.setError(getString(R.string.billing_error_company_name));
    }

    @Override
    public void errorValidationCompanyNumber(int message) {
        // The presenter chooses the message, passing a string resource id.
        companyNumber.setError(getString(message));
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        cancelProgressDialog();
    }

    @Override
    public void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable) {
        RetriableErrorDialog dialog = RetriableErrorDialog.newInstance(errorDialogConfiguration);
        dialog.setRetriable(retriable);
        dialog.show(getSupportFragmentManager(), "billing_error");
    }

    @Override
    public void gotoCheckout() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void processUnavailableError() {
        // Only the progress dialog is dismissed, and the form stays open.
        hideLoading();
    }

    @Override
    protected PresenterContract<?> getPresenter() {
        return presenter;
    }
}
