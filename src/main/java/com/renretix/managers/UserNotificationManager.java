/*
 * Sends a user's notification settings to the server. A User is assembled from the current Session
 * plus the chosen SMS type, mobile number and push order confirmation flag, then passed with the
 * country id to the notification configuration connection manager. The reply is adapted through a
 * ConnectionCallbackWrapper into one of two outcomes on UserUpdateCallback, success or failure.
 * Nothing is kept between calls besides the two collaborators set in the constructor.
 */
package com.renretix.managers;

import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.profile.NotificationSmsType;
import com.renretix.models.models.profile.User;
import com.renretix.models.results.RegisterUpdateUserResult;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.Task;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.usernotificationconfiguration.UserNotificationConfigurationConnectionManager;

import io.reactivex.disposables.Disposable;

public class UserNotificationManager {
    private UserNotificationConfigurationConnectionManager userNotificationConfigurationConnectionManager;
    private LocationDataRepository locationDataRepository;

    public UserNotificationManager(ConnectionManagerProvider connectionManagerProvider,
                                   LocationDataRepository locationDataRepository) {
        // The connection manager is taken from the provider once, here, and reused for every
        // update.
        userNotificationConfigurationConnectionManager = connectionManagerProvider.getUserNotificationManager();
        this.locationDataRepository = locationDataRepository;
    }

    /**
     * Every profile field except the notification inputs is copied from the session, so the
     * request carries the whole current profile and only the SMS type, possibly the mobile, and
     * the push confirmation flag change.
     */
    private User createUserForUpdateOperation(Session session, NotificationSmsType smsBuyRequest, String mobile,
                                              boolean receivesPushOrderConfirmation) {
        User user = new User();
        user.setName(session.getUserName());
        // The new mobile is used only for ALWAYS or MOBILE; for any other type, including null,
        // the session's stored mobile is sent and the mobile argument is ignored.
        if (smsBuyRequest == NotificationSmsType.ALWAYS
            || smsBuyRequest == NotificationSmsType.MOBILE) {
            user.setMobile(mobile);
        } else {
            user.setMobile(session.getUserMobile());
        }
        user.setAvatar(session.getUserAvatar());
        user.setLastName(session.getUserLastName());
        user.setNickname(session.getUserNickname());
        user.setIdentityCard(session.getUserIdentityCard());
        user.setReceivesNewsletter(session.isUserReceivesNewsletter());
        user.setReceivesReviewReminder(session.isUserReceivesReviewReminder());
        user.setReceivesPushNewsletter(session.isUserReceivesPushNewsletter());
        user.setReceivesPushReviewReminder(session.isUserReceivesPushReviewReminder());
        user.setReceiveSMS(session.isUserReceiveSMS());
        user.setFacebookAutoShare(session.isUserFacebookAutoShare());
        user.setOrderNotificationSMS(smsBuyRequest);
        user.setReceivesPushOrderConfirmation(receivesPushOrderConfirmation);
        return user;
    }

    private ConnectionCallbackWrapper<RegisterUpdateUserResult> getUserUpdateConnectionWrapper(UserUpdateCallback callback) {
        return new ConnectionCallbackWrapper<RegisterUpdateUserResult>(callback) {
            @Override
            public void serviceDidFail(ConnectionError error) {
                callback.userUpdateDidFail();
            }

            @Override
            public void serviceDidSuccess(RegisterUpdateUserResult result) {
                // A call that succeeds with a null body is reported as a failure, so callers see
                // success only when a result object came back.
                if (result != null) {
                    callback.userUpdateDidSuccess();
                } else {
                    callback.userUpdateDidFail();
                }
            }
        };
    }

    public Disposable updateUserInformation(Session session, NotificationSmsType smsBuyRequest, String mobile,
                                            boolean receivesPushOrderConfirmation, UserUpdateCallback callback) {
        User user = createUserForUpdateOperation(session, smsBuyRequest, mobile, receivesPushOrderConfirmation);
        // The country id from the location repository is sent as its decimal string; the returned
        // Disposable lets the caller cancel the pending request.
        return userNotificationConfigurationConnectionManager.updateUser(user,
                                                                         String.valueOf(locationDataRepository.getCountryId())
                , getUserUpdateConnectionWrapper(callback));
    }

    /**
     * Callers implement both outcome methods; each wrapper event above calls exactly one of them.
     */
    public interface UserUpdateCallback extends BaseErrorCallback, Task.TaskCallback {
        void userUpdateDidFail();

        void userUpdateDidSuccess();
    }
}
