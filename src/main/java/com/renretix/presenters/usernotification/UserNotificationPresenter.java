/*
 * Backs a settings screen for order notifications: it reads the push and SMS preferences from the
 * Session, lets the view pick an SMS option and a phone number, and saves changes through
 * UserNotificationManager. start must be called first, because every other path uses the view it
 * stores. Choices made on screen stay in fields such as smsOptionSelected, smsOptionSelectedAux
 * and phoneNumber until executeUpdate sends them. The Session itself is written only in
 * userUpdateDidSuccess. The SMS cell is shown only when checkIsCountryEnableSMS reports true.
 */
package com.renretix.presenters.usernotification;

import com.renretix.R;
import com.renretix.access.AppInitManager;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.country.CheckIsCountryEnableSMS;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.managers.UserNotificationManager;
import com.renretix.models.models.Session;
import com.renretix.models.models.profile.NotificationSmsType;
import com.renretix.repository.ResourceProvider;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Provides the functionality to communicate the controllers
 */
public class UserNotificationPresenter extends BasePresenter implements UserNotificationContract.Presenter, UserNotificationManager.UserUpdateCallback {

    private UserNotificationContract.View view;
    private AppInitManager appInitManager;
    private UserNotificationManager userNotificationManager;
    /**
     * The SMS option that will be saved. It starts from the session, or WEB while the session
     * still has its default SMS configuration, and is replaced by onSMSOptionSelected or
     * onPhoneAdded.
     */
    private NotificationSmsType smsOptionSelected;
    /**
     * Index into the getSMSOptions array of the option last picked on screen, or -1 while none has
     * been picked. Index i maps to NotificationSmsType.values()[i + 1], so option 0 becomes the
     * second enum constant.
     */
    private int smsOptionSelectedAux = -1;
    /**
     * Number sent with the update; it is cleared to an empty string when the first or last option
     * is picked.
     */
    private String phoneNumber;
    private CompositeDisposable subscriptions;
    /**
     * Kept from executeUpdate so that userUpdateDidSuccess can write the chosen push setting into
     * the session.
     */
    private boolean selectedPhoneNotificationsEnabled = false;
    private final CheckIsCountryEnableSMS checkIsCountryEnableSMS = PeyaKoinJavaComponent.get(CheckIsCountryEnableSMS.class);

    public UserNotificationPresenter(TaskScheduler scheduler, Session session) {
        super(session, scheduler);
        phoneNumber = session.getUserMobile();
        appInitManager = PeyaKoinJavaComponent.get(AppInitManager.class);
        userNotificationManager = PeyaKoinJavaComponent.get(UserNotificationManager.class);
        subscriptions = new CompositeDisposable();
        if (session.userHasDefaultSMSConfiguration()) {
            smsOptionSelected = NotificationSmsType.WEB;
        } else {
            smsOptionSelected = session.getUserOrderNotificationSMS();
        }
    }

    @Override
    public void start(UserNotificationContract.View view, boolean fromOnboarding) {
        // The view must be stored before updateView runs, since every step there calls it.
        this.view = view;
        view.showLoading();
        updateView();
    }

    private void updateView() {
        initPhoneNotificationComponent();
        initSMSOptionComponent();
        configureLastCell();
        view.showView();
        view.hideLoading();
    }

    private void configureLastCell() {
        if (shouldShowSMSOption()) {
            view.setSMSCellAsLastCell();
        } else {
            view.setPhoneNotificationCellAsLastCell();
        }
    }

    @Override
    public String[] getSMSOptions() {
        return ResourceProvider.INSTANCE.getResource().getStringArray(R.array.orders_notifications_sms_options);
    }

    @Override
    public void onPhoneAdded(String phoneNumber) {
        String[] smsOptions = getSMSOptions();
        this.phoneNumber = phoneNumber;

        if (smsOptionSelectedAux > -1) {
            // The type is resolved only here, because picking a middle option leaves
            // smsOptionSelected unchanged until a phone number arrives.
            smsOptionSelected = NotificationSmsType.values()[smsOptionSelectedAux + 1];
            if (selectedNotificationSMSPreferenceRequiresPhoneNumber()) {
                view.updateSMS(getPhoneNumberToShow(phoneNumber), smsOptions[smsOptionSelectedAux]);
            }
        } else {
            // With no option picked on screen, the cell text comes from the session rather than
            // from the in-memory choice.
            if (selectedNotificationSMSPreferenceRequiresPhoneNumber()) {
                view.updateSMS(getPhoneNumberToShow(phoneNumber), getSMSTextValue());
            }
        }
    }

    private boolean selectedNotificationSMSPreferenceRequiresPhoneNumber() {
        return smsOptionSelected == NotificationSmsType.ALWAYS || smsOptionSelected == NotificationSmsType.MOBILE;
    }

    @Override
    public void onSMSOptionSelected(int optionSelected) {
        String[] smsOptions = getSMSOptions();
        smsOptionSelectedAux = optionSelected;

        // Example with four options: indexes 1 and 2 open the phone dialog and defer the type
        // change to onPhoneAdded, while 0 and 3 clear the phone number and apply the type at once.
        // An index outside 0..3 matches neither branch.
        if (optionSelected > 0 && optionSelected < smsOptions.length - 1) {
            view.showPhoneNumberForSMSDialog(phoneNumber);
        } else {
            if (optionSelected == smsOptions.length - 1 || optionSelected == 0) {
                phoneNumber = "";
                view.updateSMS("", smsOptions[optionSelected]);
                smsOptionSelected = NotificationSmsType.values()[smsOptionSelectedAux + 1];
            }
        }
    }

    private void initPhoneNotificationComponent() {
        view.showNotificationSMSOption(isPhoneNotificationsEnabled());
    }

    private void initSMSOptionComponent() {
        if (shouldShowSMSOption()) {
            view.showConfigureSMSCell(getSMSTextPhoneNumber(), getSMSTextValue());
        } else {
            view.hideConfigureSMSCell();
        }
    }

    @Override
    public void stop() {
        // CompositeDisposable.clear disposes every pending request but leaves the container
        // usable, so a later executeUpdate can add to it again.
        subscriptions.clear();
    }

    private String getSMSTextValue() {
        String value = "";
        String[] smsOptions = getSMSOptions();

        // The default configuration always shows the first option. Otherwise the enum position is
        // shifted down by one to index the array, mirroring the +1 used when an index becomes a
        // type.
        if (getSession().userHasDefaultSMSConfiguration()) {
            value = smsOptions[0];
        } else {
            value = smsOptions[NotificationSmsType.getEnumPosition(getSession().getUserOrderNotificationSMS()) - 1];
        }

        return value;
    }

    private String getSMSTextPhoneNumber() {
        if (getSession().userHasDefaultSMSConfiguration()) {
            return "";
        }

        // The phone number appears only when the session is not on defaults and the user accepts
        // SMS.
        if (getSession().userAcceptsSMS()) {
            return getPhoneNumberToShow(phoneNumber);
        }

        return "";
    }

    private String getPhoneNumberToShow(String phoneNumber) {
        // For example "5551234" becomes "(5551234)", and null or empty input gives an empty
        // string.
        return phoneNumber != null && !phoneNumber.isEmpty() ? "(" + phoneNumber + ")" : "";
    }

    private boolean shouldShowSMSOption() {
        return checkIsCountryEnableSMS.invoke();
    }

    private boolean isPhoneNotificationsEnabled() {
        return getSession().isUserReceivesPushOrderConfirmation();
    }

    private boolean mustUpdateUserNotificationPreferences(boolean selectedNotificationsEnabled) {
        return isPhoneNotificationsEnabled() != selectedNotificationsEnabled;
    }

    private boolean mustUpdateUserSmsOption() {
        // A session still on its default configuration is always saved once SMS is enabled for the
        // country, even when the chosen type matches the stored one.
        return this.checkIsCountryEnableSMS.invoke() && (smsOptionSelected != getSession().getUserOrderNotificationSMS() || getSession().userHasDefaultSMSConfiguration());
    }

    @Override
    public void executeUpdate(boolean selectedNotificationsEnabled) {
        this.selectedPhoneNotificationsEnabled = selectedNotificationsEnabled;
        boolean mustUpdateUserNotificationPreferences = mustUpdateUserNotificationPreferences(selectedNotificationsEnabled);
        boolean mustUpdateUserSmsOption = mustUpdateUserSmsOption();
        boolean updateUserInformation = false;

        // The request's result arrives through this presenter's UserUpdateCallback methods. When
        // nothing needs to change, the screen closes at once and no request is sent.
        if (mustUpdateUserNotificationPreferences || mustUpdateUserSmsOption) {
            updateUserInformation = true;
            view.showLoading();
            // Added to subscriptions so that stop can dispose of it.
            subscriptions.add(userNotificationManager.updateUserInformation(getSession(), smsOptionSelected,
                    phoneNumber, selectedNotificationsEnabled, this));
        }

        if (!updateUserInformation) {
            view.navigateToPreviousScreen();
        }
    }

    private void updateUserSession() {
        getSession().setUserOrderNotificationSMS(smsOptionSelected);
        getSession().setUserReceivesPushOrderConfirmation(selectedPhoneNotificationsEnabled);
        // The phone number is written only for the types that use it, the same pair checked by
        // selectedNotificationSMSPreferenceRequiresPhoneNumber.
        if (smsOptionSelected == NotificationSmsType.ALWAYS || smsOptionSelected == NotificationSmsType.MOBILE) {
            getSession().setUserMobile(phoneNumber);
        }
        appInitManager.clearCache();
    }

    @Override
    public void userUpdateDidSuccess() {
        // The session changes only after the update succeeds; on failure it keeps its earlier
        // values.
        updateUserSession();
        view.hideLoading();
        view.navigateToPreviousScreen();
    }

    @Override
    public void userUpdateDidFail() {
        view.hideLoading();
        // The screen stays open with the on-screen choices still held in fields, so executeUpdate
        // can be called again.
        view.showError();
    }

    @Override
    public void processUnavailableError() {
        // Only hides loading: no error is shown and the screen does not navigate away.
        view.hideLoading();
    }
}
