/*
 * A passive view driven by UserNotificationPresenter. onCreate binds the views, builds the
 * presenter with TaskScheduler and Session, and starts it with this view. The presenter then calls
 * back the show, hide and update methods below. The SMS cell opens a list of options supplied by
 * the presenter, and choices and phone numbers from SmsDialog go back to it. The back press does
 * not finish by itself: it asks the presenter to save the switch state, and the screen closes when
 * the presenter calls navigateToPreviousScreen.
 */
package com.renretix.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.renretix.R;
import com.renretix.activities.dialogs.SmsDialog;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.enums.UserAddressState;
import com.renretix.models.models.Session;
import com.renretix.presenters.usernotification.UserNotificationContract;
import com.renretix.presenters.usernotification.UserNotificationPresenter;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;

/**
 * The order notification preferences (from the settings, request code 117, or from checkout with
 * the address state). Leaving the screen saves what changed, then goes back.
 */
public class UserNotificationsActivity extends BaseInitializedActivity implements UserNotificationContract.View, SmsDialog.SmsDialogListener {

    public static final String USER_ADDRESS_STATE = "user_address_state";

    private UserNotificationPresenter presenter;
    private SwitchCompat phoneNotificationsSwitch;
    private View smsCell;
    private TextView smsOption;
    private TextView smsPhoneNumber;
    private View progress;
    private View content;

    public static Intent getIntentFromCheckOut(Activity activity, UserAddressState userAddressState) {
        Intent intent = new Intent(activity, UserNotificationsActivity.class);
        intent.putExtra(USER_ADDRESS_STATE, userAddressState);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notifications);
        phoneNotificationsSwitch = findViewById(R.id.switch_phone_notifications);
        smsCell = findViewById(R.id.sms_cell);
        smsOption = findViewById(R.id.text_sms_option);
        smsPhoneNumber = findViewById(R.id.text_sms_phone_number);
        progress = findViewById(R.id.progress_user_notifications);
        content = findViewById(R.id.content_user_notifications);
        smsCell.setOnClickListener(v -> showSMSOptions());
        // The presenter is started only after all views are bound, because its callbacks use them.
        presenter = new UserNotificationPresenter(PeyaKoinJavaComponent.get(TaskScheduler.class),
                PeyaKoinJavaComponent.get(Session.class));
        presenter.start(this, false);
    }

    private void showSMSOptions() {
        new AlertDialog.Builder(this)
                .setItems(presenter.getSMSOptions(), (dialog, which) -> presenter.onSMSOptionSelected(which))
                .show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing depends on the presenter calling
        // navigateToPreviousScreen after the update.
        presenter.executeUpdate(phoneNotificationsSwitch.isChecked());
    }

    @Override
    protected void onStop() {
        // Stops the presenter whenever the screen leaves the foreground.
        presenter.stop();
        super.onStop();
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.user_notifications_update_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNotificationSMSOption(boolean enabled) {
        phoneNotificationsSwitch.setChecked(enabled);
    }

    @Override
    public void showConfigureSMSCell(String phoneNumber, String option) {
        smsCell.setVisibility(View.VISIBLE);
        // Shows the cell and fills in its texts in one step.
        updateSMS(phoneNumber, option);
    }

    @Override
    public void hideConfigureSMSCell() {
        smsCell.setVisibility(View.GONE);
    }

    @Override
    public void updateSMS(String phoneNumber, String option) {
        smsOption.setText(option);
        smsPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void showPhoneNumberForSMSDialog(String phoneNumber) {
        // The dialog reports back through the SmsDialogListener methods this activity implements.
        SmsDialog.newInstance(phoneNumber, true).show(getSupportFragmentManager(), "sms_dialog");
    }

    @Override
    public void onFinishSmsDialog(String smsNumber) {
        // A null number means nothing was entered, so the presenter is not told.
        if (smsNumber != null) {
            presenter.onPhoneAdded(smsNumber);
        }
    }

    @Override
    public void onCancelSmsDialog() {
        // The option stays as it was.
    }

    @Override
    public void setSMSCellAsLastCell() {
        // Hides the divider under the SMS cell when it is the last visible cell.
        findViewById(R.id.divider_sms_cell).setVisibility(View.GONE);
    }

    @Override
    public void setPhoneNotificationCellAsLastCell() {
        // Hides the divider under the phone notification cell when it is the last visible cell.
        findViewById(R.id.divider_phone_notifications).setVisibility(View.GONE);
    }

    @Override
    public void navigateToPreviousScreen() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void processUnavailableError() {
        // An unavailable service only hides the spinner; the content stays as it is.
        hideLoading();
    }
}
