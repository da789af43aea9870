/*
 * Drives the account screen, keeping the user's name fields, photo, subscription list and logout
 * buttons in step with the view it controls. Call start first to attach the view, because most
 * methods use it without a null check; dropView detaches it and clears the task scheduler.
 * Subscriptions load in a chain: getUserSubscriptions shows progress, a two-flag lookup decides
 * whether to fetch subscriptions for the current country, and the result is filtered to active
 * programs before it is shown, with an optional deep link opened. Profile edits and photo uploads
 * run as scheduled tasks whose results come back through the callbacks implemented here, and those
 * callbacks write the confirmed values into the session. Logout either clears local data directly
 * or asks the backend first, depending on a feature flag, and it ends by requesting a fresh app
 * token before the view proceeds.
 */
package com.renretix.loyalties.presenters;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.common.base.Strings;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.renretix.access.AppInitManager;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.commons.flows.chat.ChatFlows;
import com.renretix.configuration.ConfigMigration;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.loyalties.callbacks.UploadUserPhotoCallback;
import com.renretix.loyalties.contracts.MyAccountFormContract;
import com.renretix.loyalties.tasks.UploadUserPhotoTask;
import com.renretix.loyalties.tracking.handlers.MyAccountTrackingHandler;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.enums.Origin;
import com.renretix.models.errors.ConnectionError;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.profile.User;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.results.ProgramSubscriptionResult;
import com.renretix.models.results.RegisterUpdateUserResult;
import com.renretix.models.results.SubscriptionsResult;
import com.renretix.models.results.TokenRefreshResult;
import com.renretix.models.utils.StringUtils;
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.billing.task.PutUpdateUserTask;
import com.renretix.presenters.billing.task.PutUpdateUserTaskCallback;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.servicecore.repositories.AlliancesRepository;
import com.renretix.servicecore.repositories.AppInitRepository;
import com.renretix.utils.chat.OnlineHelpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@Instrumented
public class MyAccountPresenter extends BasePresenter implements MyAccountFormContract.Presenter<MyAccountFormContract
        .View>, PutUpdateUserTaskCallback, UploadUserPhotoCallback {

    /**
     * File-type label sent with every uploaded photo; it matches the JPEG format that
     * uploadUserPhoto compresses the bitmap into.
     */
    private static final String JPG = "jpg";

    private MyAccountTrackingHandler trackingHandler;
    /**
     * Last list of active subscriptions built by success. It stays null until the first
     * subscriptions response arrives, so getFilterList returns null before then.
     */
    private List<ProgramSubscriptionResult> filterList;
    /**
     * Set from the subscription-success flag only when the module flag is enabled; when true,
     * success shows the one-time subscription note.
     */
    private boolean enabledSubscriptionSuccess;
    /**
     * Program id from a deep link; processDeepLink compares it with each program's id to choose
     * which subscription to open.
     */
    private String deeplinkProgramId;
    /**
     * Name of a program just subscribed to, set by the view. showSubscriptionNote shows it once
     * and then resets it to an empty string, so the note is not shown again.
     */
    private String programName = null;
    /**
     * Pending values held between updateUserData and onSuccessUpdateUser; they are written into
     * the session only after the update request succeeds.
     */
    private String userName;
    private String userLastName;
    private String userNickName;
    /**
     * Defaults to MY_ACCOUNT and is overwritten by getUserSubscriptions; only
     * SUBSCRIPTION_DEEPLINK triggers deep-link handling in success.
     */
    private Origin origin = Origin.MY_ACCOUNT;
    private MyAccountFormContract.View view;
    /**
     * True while a name edit from updateUserData awaits its response. onSuccessUpdateUser copies
     * the pending fields into the session only when it is set, then clears it. The no-argument
     * updateUserData leaves it untouched.
     */
    private boolean updateSession;
    private final CurrentState currentState = PeyaKoinJavaComponent.get(CurrentState.class);
    private final FwfExecutor fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
    protected ChatFlows chatFlows = PeyaKoinJavaComponent.get(ChatFlows.class);
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    private AlliancesRepository allianceRepository;
    private AppInitRepository appInitRepository;
    private ConfigMigration configMigration;
    private CheckoutStateRepository checkoutStateRepository;
    private PaymentMethodsCCDataHelper paymentMethodsCCDataHelper;
    private LogoutActions logoutActions = PeyaKoinJavaComponent.get(LogoutActions.class);
    private PutUpdateUserTask updateUserTask = PeyaKoinJavaComponent.get(PutUpdateUserTask.class);
    private AppInitManager appInitManager;

    private UploadUserPhotoTask uploadUserPhotoTask = PeyaKoinJavaComponent.get(UploadUserPhotoTask.class);

    /**
     * Session, scheduler, tracking handler and config migration come in as arguments; the
     * remaining collaborators are pulled from the DI container here, so they exist before start is
     * called.
     */
    public MyAccountPresenter(final Session session, final TaskScheduler taskScheduler,
            final MyAccountTrackingHandler trackingHandler, final ConfigMigration configMigration) {
        super(session, taskScheduler);
        this.trackingHandler = trackingHandler;
        this.configMigration = configMigration;
        allianceRepository = PeyaKoinJavaComponent.get(AlliancesRepository.class);
        appInitRepository = PeyaKoinJavaComponent.get(AppInitRepository.class);
        checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
        paymentMethodsCCDataHelper = PeyaKoinJavaComponent.get(PaymentMethodsCCDataHelper.class);
        appInitManager = PeyaKoinJavaComponent.get(AppInitManager.class);
    }

    /**
     * Hides the save button and shows progress before scheduling the request, so the user cannot
     * submit twice while it runs; onSuccessUpdateUser dismisses the progress dialog.
     */
    private void callUpdateTask(final User user) {
        this.view.hideSaveChangesButton();
        this.view.showProgressDialog();
        PutUpdateUserTask.RequestValues requestValues =
                new PutUpdateUserTask.RequestValues(user);
        this.getTaskScheduler().add(updateUserTask.execute(requestValues, this));
    }

    /**
     * The logout-from-all-devices button is shown only when the flag is enabled. The disabled
     * branch does nothing, so the button keeps whatever default state the view gives it.
     */
    private void checkVisibilityOfLogoutFromAllDevicesButton(final MyAccountFormContract.View myAccountView) {
        String logoutFromDevicesFeature = "ab-and-my-account-logout-from-devices";

        evaluateFlag(logoutFromDevicesFeature, myAccountView::showLogoutAllDevicesButton, () -> {
        });
    }

    /**
     * Each holder is null-checked separately, so a missing one does not stop the others from being
     * cleared during logout.
     */
    private void clearData() {
        if (paymentMethodsCCDataHelper != null) {
            paymentMethodsCCDataHelper.clear();
        }
        if (currentState != null) {
            currentState.clear();
        }
        if (checkoutStateRepository != null) {
            checkoutStateRepository.clear();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Only bytesRead bytes are written, so a
     * short final read of, say, 300 bytes does not write leftover buffer content. Neither stream
     * is closed here; the caller owns both.
     */
    private void copyStream(final InputStream input, final OutputStream output) throws IOException {
        final int bufferLength = 1024;
        final byte[] buffer = new byte[bufferLength];
        int bytesRead;
        while (true) {
            bytesRead = input.read(buffer);
            final int endOfStream = -1;
            if (bytesRead == endOfStream) {
                break;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Wraps logoutFromBackend as a Runnable so evaluateFlag can run it in its enabled branch.
     */
    @NotNull
    private Runnable createLogoutFromBackendAction() {
        return this::logoutFromBackend;
    }

    /**
     * On backend success this logs out locally, and on failure onLogoutFromBackendError also logs
     * out locally, so the device ends logged out in both cases.
     */
    private void logoutFromBackend() {
        logoutActions.logoutFromThisDevice(this::logoutLocally, this::onLogoutFromBackendError);
    }

    /**
     * Adapts a single flag lookup, with a default of false, into two Runnables; exactly one of
     * them runs for each result delivered.
     */
    private void evaluateFlag(final String featureName, final Runnable onEnabled, final Runnable onDisabled) {
        Function1<FwfResult, Unit> action = new Function1<FwfResult, Unit>() {
            @Override
            public Unit invoke(final FwfResult result) {
                if (result.isEnabled()) {
                    onEnabled.run();
                } else {
                    onDisabled.run();
                }
                return null;
            }
        };

        fwfExecutor.getFeature(featureName, false, action);
    }

    /**
     * Both subscription flags are requested in one call, each with a default of false; the
     * combined map is passed on to onFwfResponse.
     */
    private void executeFwf() {
        List<FwfFeature> features = new ArrayList<>();
        features.add(new FwfFeature(Features.SUBSCRIPTION_MODULE.getValue(), false));
        features.add(new FwfFeature(Features.SUBSCRIPTION_SUCCESS.getValue(), false));

        fwfExecutor.getListFeatures(features, Boolean.TRUE, this::handleFwfResponse);
    }

    /**
     * Fetches subscriptions for the stored country. A result goes to success through
     * onSubscriptionsResult; an error only dismisses the progress dialog and leaves the section as
     * it was.
     */
    private void executeGetSubscriptions() {
        allianceRepository.getSubscriptions(locationDataRepository.getCountryId(),
                this::onSubscriptionsResult, this::onSubscriptionsError, null);
    }

    /**
     * Keeps only entries whose program exists and whose status is true. A null input yields an
     * empty list rather than null, so success can call size safely. Example: [active, inactive, no
     * program] gives [active].
     */
    private List<ProgramSubscriptionResult> filterKnowledgePrograms(final List<ProgramSubscriptionResult> subscriptions) {
        final List<ProgramSubscriptionResult> result = new ArrayList<>();
        if (null != subscriptions) {
            for (final ProgramSubscriptionResult subscription : subscriptions) {
                // Filter by status active
                if ((subscription.getProgram() != null) && subscription.getProgram().getStatus()) {
                    result.add(subscription);
                }
            }
        }
        return result;
    }

    /**
     * Both outcomes of the token request lead to proceedLogout, so a failed refresh does not block
     * logout.
     */
    private void getApplicationToken() {
        appInitRepository.getToken(this::onTokenRefreshed, this::onTokenRefreshError);
    }

    private Unit handleFwfResponse(final HashMap fwfResponse) {
        onFwfResponse(fwfResponse);
        return null;
    }

    private Unit onSubscriptionsResult(final SubscriptionsResult subscriptionsResult) {
        success(subscriptionsResult);
        return Unit.INSTANCE;
    }

    private Unit onSubscriptionsError(final Throwable throwable,
            final ConnectionError connectionError, final Boolean retry) {
        view.cancelProgressDialog();
        return Unit.INSTANCE;
    }

    /**
     * Chat logout and tracking run first, while the session still holds the user id. Location,
     * payment and checkout data are cleared next, then the user hash and login are dropped. A new
     * app token is requested last, and its callback tells the view to proceed. Online help cleanup
     * runs right after that request starts, not after it completes.
     */
    private Unit logoutLocally() {
        chatFlows.logoutEvent();
        trackingHandler.trackLogout(getSession().getUserId());
        locationDataRepository.clean();
        clearData();
        getSession().setUserHash(null);
        getSession().logout();
        getApplicationToken();
        OnlineHelpUtils.INSTANCE.cleanOnlineHelpData(true);
        return null;
    }

    private Unit onTokenRefreshed(final TokenRefreshResult result) {
        proceedLogout();
        return Unit.INSTANCE;
    }

    /**
     * The module flag must be present and enabled before subscriptions are fetched. The success
     * flag is read only in that case, so otherwise enabledSubscriptionSuccess keeps its earlier
     * value. When the module is off, the section is hidden and progress dismissed here, because no
     * subscriptions call follows to do it. The reset-password check runs in both cases.
     */
    private void onFwfResponse(@NotNull final HashMap<String, FwfResult> fwfResponse) {
        if (fwfResponse.containsKey(Features.SUBSCRIPTION_MODULE.getValue()) &&
                fwfResponse.get(Features.SUBSCRIPTION_MODULE.getValue()).isEnabled()) {
            if (fwfResponse.containsKey(Features.SUBSCRIPTION_SUCCESS.getValue())) {
                enabledSubscriptionSuccess = fwfResponse.get(Features.SUBSCRIPTION_SUCCESS.getValue()).isEnabled();
            }
            executeGetSubscriptions();
        } else {
            view.hideMySubscriptionsSection();
            view.cancelProgressDialog();
        }

        setHideResetPassword();
    }

    private Unit onTokenRefreshError(final Throwable throwable, final ConnectionError connectionError,
            final Boolean retry) {
        proceedLogout();
        return Unit.INSTANCE;
    }

    private void proceedLogout() {
        view.cancelProgressDialog();
        view.proceedLogout();
    }

    /**
     * With a deep-link origin and no program id, the whole list goes to the view. Otherwise the
     * first program whose id equals deeplinkProgramId and is not yet subscribed is opened, and
     * none is opened if nothing matches. Example: id "7" with program 7 already subscribed results
     * in no view call.
     */
    private void processDeepLink(final List<ProgramSubscriptionResult> subscriptions) {
        if (StringUtils.isNullOrEmptyString(deeplinkProgramId) && Origin.SUBSCRIPTION_DEEPLINK == origin) {
            view.deeplinkListSubscription(subscriptions);
        } else {
            for (final ProgramSubscriptionResult subscription : subscriptions) {
                if (subscription.getProgram().getId().equals(deeplinkProgramId) && !subscription.getSubscribed()) {
                    view.deeplinkSubscription(subscriptions, subscription);
                    break;
                }
            }
        }
    }

    private Unit onLogoutFromBackendError(final Throwable throwable) {
        logoutLocally();

        return null;
    }

    /**
     * The reset-password option is shown only when the migration reports hide as false; nothing
     * here hides it otherwise.
     */
    private void setHideResetPassword() {
        configMigration.hideResetPasswordOption(hide -> handleResetPasswordOption(hide));
    }

    private Unit showLogoutError(final Throwable throwable) {
        this.view.showLogoutError();
        return null;
    }

    private void showSubscriptionNote() {
        if (!StringUtils.isNullOrEmptyString(programName)) {
            view.showCustomViewNote(getSession().getUserName(), programName);
            programName = "";
        }
    }

    /**
     * A non-empty filtered list shows the section with the country banner, and an empty one hides
     * it. Progress is dismissed in both cases, before the optional note, which depends on
     * enabledSubscriptionSuccess from the flag response.
     */
    private void success(@NotNull final SubscriptionsResult subscriptions) {
        filterList = filterKnowledgePrograms(subscriptions.getSubscriptions());
        if (filterList.size() > 0) {
            view.showMySubscriptionsSection(filterList, subscriptions.getCountryBannerUrl());

            if (Origin.SUBSCRIPTION_DEEPLINK == origin) {
                processDeepLink(filterList);
            }
        } else {
            view.hideMySubscriptionsSection();
        }
        view.cancelProgressDialog();
        if (enabledSubscriptionSuccess) {
            showSubscriptionNote();
        }
    }

    private Unit handleResetPasswordOption(final Boolean hide) {
        if (!hide) {
            view.showResetPasswordOption();
        }
        return Unit.INSTANCE;
    }

    private Unit updateLogoutFeedback() {
        this.view.cancelProgressDialog();
        this.view.showLogoutFromAllDeviceSucceed();

        return null;
    }

    /**
     * Compresses the bitmap to JPEG at quality 100, Base64-encodes it with default flags and
     * schedules the upload. The outcome returns through onUploadSuccess or onUploadFailure.
     */
    private void uploadUserPhoto(final Bitmap bitmap) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        final int base64Flags = 0;
        final String encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), base64Flags);
        final UploadUserPhotoTask.RequestValues requestValues = new UploadUserPhotoTask.RequestValues(encodedImage, JPG);
        getTaskScheduler().add(uploadUserPhotoTask.execute(requestValues, this));
    }

    @Override
    public void dropView() {
        // After this the view is null, so start must run again before any method that uses the
        // view is called.
        this.view = null;
        this.getTaskScheduler().clear();
    }

    public List<ProgramSubscriptionResult> getFilterList() {
        // Returns null until a subscriptions result has been processed.
        return filterList;
    }

    @Override
    public void getUserSubscriptions(final String programId, final Origin pushOrigin) {
        // Deep-link id and origin are stored before the flag lookup because success reads them
        // later, when the asynchronous chain completes.
        this.deeplinkProgramId = programId;
        this.origin = pushOrigin;
        this.view.showProgressDialog();
        executeFwf();
    }

    @Override
    public void imageCropped(final String urlImage) {
        // Decodes the cropped file, shows it in the header right away and uploads it. Progress is
        // shown after the upload is scheduled and is closed by either upload callback.
        final Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(urlImage);
        view.setHeaderImage(bitmap);
        uploadUserPhoto(bitmap);
        view.showProgressDialog();
    }

    @Override
    public void initView() {
        this.view.updateHeader(getSession().getUserName(), getSession().getUserLastName(), getSession().getUserEmail());
        this.view.updateData(getSession().getUserName(), getSession().getUserLastName(), getSession().getUserNickname(),
                getSession().getUserAvatar());
    }

    @Override
    public void logoutFromAllDevices() {
        this.view.showProgressDialog();
        // updateLogoutFeedback handles success by dismissing progress and reporting it;
        // showLogoutError handles failure.
        this.logoutActions.logoutFromAllDevices(this::updateLogoutFeedback, this::showLogoutError);
    }

    @Override
    public void logoutFromThisDevice() {
        // With the flag enabled, the backend logout runs and then the local one; otherwise only
        // the local logout runs. The progress shown here is dismissed in proceedLogout once the
        // token request finishes.
        this.view.showProgressDialog();

        final String logoutFromDevicesFeature = "ab-and-my-account-auth-with-device";

        evaluateFlag(logoutFromDevicesFeature, createLogoutFromBackendAction(), this::logoutLocally);
    }

    @Override
    public void onError(final ErrorDialogConfiguration errorDialogConfiguration, final Retriable retriable) {
        this.view.hideMySubscriptionsSection();
        this.view.cancelProgressDialog();
    }

    @Override
    public void onPreRetry() {
        this.view.showProgressDialog();
    }

    @Override
    public void onSuccessUpdateUser(final RegisterUpdateUserResult registerUpdateUserResult) {
        // The session is changed only for a pending name edit, with the app init cache cleared.
        // The flag is reset so that a later update through the other path does not reapply these
        // names. The header shows the new names with the unchanged email.
        if (updateSession) {
            appInitManager.clearCache();
            updateSession = false;
            getSession().setUserName(userName);
            getSession().setUserLastName(userLastName);
            getSession().setUserNickname(userNickName);
            this.view.updateHeader(userName, userLastName, getSession().getUserEmail());
        }
        this.view.cancelProgressDialog();
    }

    @Override
    public void onUploadFailure() {
        this.view.cancelProgressDialog();
    }

    @Override
    public void onUploadSuccess(final String imagePath) {
        this.view.cancelProgressDialog();
        // Stores the returned path as the session avatar, so later profile updates send it.
        getSession().setUserAvatar(imagePath);
    }

    @Override
    public void processImageFromGallery(final InputStream inputStream, final File userImageFile) {
        // Copies the picked image into userImageFile. The input is closed in finally and the file
        // stream by try-with-resources. Cropping starts only if no exception occurs; any exception
        // is printed and the crop is skipped. A null input stream still creates the file and
        // starts the crop.
        try {
            try (final FileOutputStream fOutputStream = new FileOutputStream(userImageFile)) {
                if (null != inputStream) {
                    try {
                        copyStream(inputStream, fOutputStream);
                    } finally {
                        inputStream.close();
                    }
                }
            }
            this.view.startCropImage();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processUnavailableError() {
        this.view.processUnavailableError();
    }

    @Override
    public void setProgramNameSuccess(final String programName) {
        // Kept for showSubscriptionNote, which shows it after the next subscriptions result if the
        // success flag was enabled.
        this.programName = programName;
    }

    @Override
    public void textChange(final String oldText, final String newText) {
        // The save button is visible only while the text differs from the stored value. oldText
        // must be non-null because equals is called on it. Example: "Ana" against "Ana " differ,
        // so the button is shown.
        if (oldText.equals(newText)) {
            this.view.hideSaveChangesButton();
        } else {
            this.view.showSaveChangesButton();
        }
    }

    @Override
    public void textChangeAlias(final String userName) {
        // Compares the new text with the session alias.
        textChange(getSession().getUserAlias(), userName);
    }

    @Override
    public void textChangeLastName(final String userLastName) {
        textChange(getSession().getUserLastName(), userLastName);
    }

    @Override
    public void textChangeName(final String userName) {
        textChange(getSession().getUserName(), userName);
    }

    @Override
    public void trackFormLoaded(final List<ProgramSubscriptionResult> subscriptions) {
        trackingHandler.trackMyAccountLoaded(this.getSession().getUserId().longValue(), subscriptions);
    }

    @Override
    public void updateUserData(final String userName, final String userLastName, final String userNickName,
            final boolean allowRemoteUpdate) {
        // Builds a full User from the session, replacing name, last name and nickname with the new
        // values, which are also kept as pending for onSuccessUpdateUser. receiveSMS is true only
        // when a non-empty mobile is stored; for example, a mobile of "" gives false.
        this.updateSession = true;
        this.userName = userName;
        this.userLastName = userLastName;
        this.userNickName = userNickName;
        final User user = new User();
        user.setId(getSession().getUserId());
        user.setName(userName);
        user.setMobile(getSession().getUserMobile());
        user.setAvatar(getSession().getUserAvatar());
        user.setLastName(userLastName);
        user.setNickname(userNickName);
        user.setIdentityCard(getSession().getUserIdentityCard());
        user.setReceivesNewsletter(getSession().isUserReceivesNewsletter());
        user.setReceivesReviewReminder(getSession().isUserReceivesReviewReminder());
        user.setReceivesPushNewsletter(getSession().isUserReceivesPushNewsletter());
        user.setReceivesPushReviewReminder(getSession().isUserReceivesPushReviewReminder());
        user.setReceivesPushOrderConfirmation(getSession().isUserReceivesPushOrderConfirmation());
        user.setOrderNotificationSMS(getSession().getUserOrderNotificationSMS());
        if (getSession().getUserMobile() != null && !getSession().getUserMobile().equals("")) {
            user.setReceiveSMS(true);
        } else {
            user.setReceiveSMS(false);
        }
        if (getSession().isUserFacebookAutoShare()) {
            user.setFacebookAutoShare(true);
        } else {
            user.setFacebookAutoShare(false);
        }
        this.callUpdateTask(user);
    }

    @Override
    public void validateData(final String userName, final String userLastName, final String userNickName,
            final boolean allowRemoteUpdate) {
        // Name and last name are required and the nickname may be empty. Example: name "Ana" with
        // last name "" shows the incomplete-data dialog and sends no request.
        final boolean isUserNameNullOrEmpty = Strings.isNullOrEmpty(userName);
        final boolean isUserLastNameNullOrEmpty = Strings.isNullOrEmpty(userLastName);
        if (isUserNameNullOrEmpty || isUserLastNameNullOrEmpty) {
            this.view.showIncompleteDataDialog();
        } else {
            this.updateUserData(userName, userLastName, userNickName, allowRemoteUpdate);
        }
    }

    @Override
    public void start(final MyAccountFormContract.View view) {
        // Attaches the view; the flag check that follows needs it to show the button.
        this.view = view;
        checkVisibilityOfLogoutFromAllDevicesButton(view);
    }

    @Override
    public void trackFormLoaded() {
        // Tracks the screen load with only the user id, unlike the overload that also passes
        // subscriptions.
        trackingHandler.trackMyAccountLoaded(this.getSession().getUserId().longValue());
    }

    @Override
    public void updateUserData(final boolean allowRemoteUpdate) {
        // Resends the session's current profile unchanged. updateSession is not set here, so on
        // success only the progress dialog is dismissed, unless a name edit is still pending.
        final User user = new User();
        user.setId(getSession().getUserId());
        user.setName(getSession().getUserName());
        user.setMobile(getSession().getUserMobile());
        user.setAvatar(getSession().getUserAvatar());
        user.setLastName(getSession().getUserLastName());
        user.setNickname(getSession().getUserNickname());
        user.setIdentityCard(getSession().getUserIdentityCard());
        user.setReceivesNewsletter(getSession().isUserReceivesNewsletter());
        user.setReceivesReviewReminder(getSession().isUserReceivesReviewReminder());
        user.setReceivesPushNewsletter(getSession().isUserReceivesPushNewsletter());
        user.setReceivesPushReviewReminder(getSession().isUserReceivesPushReviewReminder());
        user.setReceivesPushOrderConfirmation(getSession().isUserReceivesPushOrderConfirmation());
        user.setOrderNotificationSMS(getSession().getUserOrderNotificationSMS());
        if (getSession().getUserMobile() != null && !getSession().getUserMobile().equals("")) {
            user.setReceiveSMS(true);
        } else {
            user.setReceiveSMS(false);
        }
        if (getSession().isUserFacebookAutoShare()) {
            user.setFacebookAutoShare(true);
        } else {
            user.setFacebookAutoShare(false);
        }
        this.callUpdateTask(user);
    }
}
