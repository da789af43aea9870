/*
 * Declares the two sides of the account screen's contract. View lists what the screen can be told
 * to show: progress, header and form data, the subscriptions section, dialogs and logout results.
 * Presenter lists what the screen reports to it, from text changes and a picked or cropped photo
 * to saving, tracking and logging out. The interfaces hold no state or code, and the
 * implementations decide the order of calls.
 */
package com.renretix.loyalties.contracts;

import android.graphics.Bitmap;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.enums.Origin;
import com.renretix.models.results.ProgramSubscriptionResult;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Contract of the account screen: the user's data and photo, the subscriptions section, and the
 * logouts.
 */
public interface MyAccountFormContract {

    interface View extends BaseView {
        void showProgressDialog();

        void cancelProgressDialog();

        void setHeaderImage(Bitmap bitmap);

        void updateHeader(String userFirstName, String userLastName, String userEmail);

        void updateData(String userFirstName, String userLastName, String userAlias, String profileImage);

        void hideMySubscriptionsSection();

        void showMySubscriptionsSection(List<ProgramSubscriptionResult> userSubscriptions, String bannerURL);

        void showCustomViewNote(String subscriptionName, String programName);

        void fromSubscriptionSuccess(String subscriptionName);

        void deeplinkListSubscription(List<ProgramSubscriptionResult> userSubscriptions);

        void deeplinkSubscription(List<ProgramSubscriptionResult> userSubscriptions, ProgramSubscriptionResult subscription);

        void hideSaveChangesButton();

        void showSaveChangesButton();

        void showResetPasswordOption();

        void showLogoutAllDevicesButton();

        void startCropImage();

        void showIncompleteDataDialog();

        void showLogoutError();

        void showLogoutFromAllDeviceSucceed();

        void proceedLogout();

        void finish();
    }

    /**
     * Generic over the view type and bounded only by BaseView, so through PresenterContract an
     * implementation can be paired with any BaseView.
     */
    interface Presenter<T extends BaseView> extends PresenterContract<T> {
        void initView();

        void getUserSubscriptions(String programId, Origin pushOrigin);

        void setProgramNameSuccess(String programName);

        void processImageFromGallery(InputStream inputStream, File userImageFile);

        void imageCropped(String urlImage);

        void textChange(String oldText, String newText);

        void textChangeName(String userName);

        void textChangeLastName(String userLastName);

        void textChangeAlias(String userName);

        void validateData(String userName, String userLastName, String userNickName, boolean allowRemoteUpdate);

        /**
         * Two overloads: this one takes the name, last name and alias, and the next takes only the
         * remote update flag.
         */
        void updateUserData(String userName, String userLastName, String userNickName, boolean allowRemoteUpdate);

        void updateUserData(boolean allowRemoteUpdate);

        void trackFormLoaded();

        /**
         * Overload of trackFormLoaded that also takes the subscriptions.
         */
        void trackFormLoaded(List<ProgramSubscriptionResult> subscriptions);

        void logoutFromThisDevice();

        void logoutFromAllDevices();

        void processUnavailableError();
    }
}
