package com.renretix.presenters.usernotification;

import com.renretix.baseui.deprecated.view.BaseView;

/**
 * The order notification preferences: push notifications on the phone and, where the country
 * sends them, SMS with the number they go to.
 */
public interface UserNotificationContract {

    interface Presenter {

        void start(View view, boolean fromOnboarding);

        String[] getSMSOptions();

        void onPhoneAdded(String phoneNumber);

        void onSMSOptionSelected(int optionSelected);

        void executeUpdate(boolean selectedNotificationsEnabled);

        void stop();
    }

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showView();

        void showError();

        void showNotificationSMSOption(boolean enabled);

        void showConfigureSMSCell(String phoneNumber, String option);

        void hideConfigureSMSCell();

        void updateSMS(String phoneNumber, String option);

        void showPhoneNumberForSMSDialog(String phoneNumber);

        void setSMSCellAsLastCell();

        void setPhoneNotificationCellAsLastCell();

        void navigateToPreviousScreen();
    }
}
