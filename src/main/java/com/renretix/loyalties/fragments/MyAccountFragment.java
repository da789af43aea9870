/*
 * Shows the user's account screen: a header with photo, name and email, editable first name, last
 * name and alias fields, a loyalty subscriptions section, and buttons for settings, password
 * change and logout. The fragment is the View side of MyAccountFormContract; it forwards text
 * edits, clicks and activity results to MyAccountPresenter, and the presenter calls back methods
 * such as updateData, showMySubscriptionsSection or proceedLogout to change the screen. A photo
 * change starts in ImageSourceDialog and goes either to the gallery (request 44) or to the host
 * activity's photo permission request. pickFromCamera uses request 45, and both sources end in the
 * crop screen, sharing the file mFileTemp. Launch arguments read in onCreate decide deeplink
 * handling and whether closing opens the shop list or returns a result to the caller.
 */
package com.renretix.loyalties.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.activities.UserChangeEmailActivity;
import com.renretix.activities.UserSettingsActivity;
import com.renretix.activities.customviews.note.CustomViewNote;
import com.renretix.activities.customviews.note.CustomViewNoteCallback;
import com.renretix.activities.dialogs.WarningDialog;
import com.renretix.baseui.components.views.edittext.LabeledEditText;
import com.renretix.baseui.components.views.imageview.RoundedImageView;
import com.renretix.baseui.deprecated.view.BaseMVPFragment;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.loyalties.activities.MyAccountActivity;
import com.renretix.loyalties.contracts.MyAccountFormContract;
import com.renretix.loyalties.dialogs.ImageSourceDialog;
import com.renretix.loyalties.fragments.snackbar.FeedbackBar;
import com.renretix.loyalties.presenters.MyAccountPresenter;
import com.renretix.models.enums.Origin;
import com.renretix.models.results.ProgramSubscriptionResult;
import com.renretix.useracount.UserChangePasswordActivity;
import com.renretix.utils.InternalStorageContentProvider;
import com.renretix.utils.imageloader.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * User MyAccountFragment where you can edit your personal data, change your passwords and logout
 */
public class MyAccountFragment extends BaseMVPFragment implements MyAccountFormContract.View, ImageSourceDialog.ActionClickListener, LogoutDialogFragment.NoticeDialogListener, CustomViewNoteCallback {
    public static final String TAG = MyAccountFragment.class.getSimpleName();
    /**
     * Bounds in pixels per side for the cropped profile photo in startCropImage; the result is
     * kept between 200x200 and 1024x1024.
     */
    private static final int MIN_CROP_IMAGE = 200;
    private static final int MAX_CROP_IMAGE = 1024;

    @BindView(R.id.loyalty_banner_image)
    ImageView alliancesBanner;
    /**
     * Each constant is used as a dialog tag in showLogoutConfirmation, and onDialogPositiveClick
     * tells the two logouts apart by that tag; LOGOUT_ACTION is also the lastAction value reported
     * when the screen closes.
     */
    private static final String LOGOUT_ALL_DEVICES_ACTION = "Logout_all_devices";
    private static final String LOGOUT_ACTION = "Logout";

    /**
     * The same value for width and height gives a square crop frame, drawn as an oval.
     */
    private static final int ASPECT_CROP_IMAGE = 1;

    /**
     * Host callback set through setListener; onResume calls it to set the action bar title, so it
     * must be set before the fragment resumes.
     */
    private FragmentInteraction listener;
    /**
     * Read from the pushed_account argument; finishMyAccount uses it to choose between opening the
     * shop list and returning a result.
     */
    private boolean pushed;
    /**
     * Updated from each OK activity result that carries language_changed, and sent along whichever
     * way the screen closes.
     */
    private boolean languageChanged;

    @BindView(R.id.my_account_photo_header_ImageView)
    RoundedImageView headerPhoto;

    @BindView(R.id.my_account_name_header_text_view)
    TextView headerFullName;

    @BindView(R.id.my_account_email_header_text_view)
    TextView headerEmail;

    @BindView(R.id.my_account_loyalties_section)
    ConstraintLayout loyaltiesSection;

    @BindView(R.id.my_account_name_text_view)
    LabeledEditText userDataName;

    @BindView(R.id.my_account_lastname_text_view)
    LabeledEditText userDataLastName;

    @BindView(R.id.my_account_nickname_text_view)
    LabeledEditText userDataNickName;

    @BindView(R.id.my_account_configuration_button)
    TextView configurations;

    @BindView(R.id.my_account_change_password_button)
    TextView changePassword;

    @BindView(R.id.logout)
    ConstraintLayout logout;

    @BindView(R.id.logout_all_devices)
    ConstraintLayout logoutAllDevices;

    @BindView(R.id.my_account_save_changes_button)
    PeyaButton saveChanges;

    @BindView(R.id.saveChangesButtonContainer)
    FrameLayout saveChangesContainer;

    @BindView(R.id.my_account_customVieNote)
    CustomViewNote customViewNote;

    @BindView(R.id.my_account_container)
    ConstraintLayout myAccountContainer;

    /**
     * The subscription note timer runs 5000 ms with a tick every 1000 ms; ticks do nothing and
     * only the end hides the note.
     */
    private static final int START_TIME_NOTE = 5000;
    private static final int END_TIME_NOTE = 1000;

    private final MyAccountPresenter presenter = PeyaKoinJavaComponent.get(MyAccountPresenter.class);
    private final ImageLoader imageLoader = PeyaKoinJavaComponent.get(ImageLoader.class);
    /**
     * One scratch file in the app's external Pictures folder, reused by the camera capture, the
     * gallery copy and the crop source for every photo change.
     */
    private File mFileTemp;

    /**
     * Empty until proceedLogout sets LOGOUT_ACTION; passed to the shop list or put in the result
     * extras when the screen closes.
     */
    private String lastAction;
    /**
     * When true, onResume opens the settings screen once and clears the flag.
     */
    private boolean goToMySettings = false;
    private String programId = null;
    private Origin origin = Origin.MY_ACCOUNT;
    /**
     * Set by fromSubscriptionSuccess and handed to the presenter in onCreateView; null if that
     * callback has not run before the view is created.
     */
    private String programName = null;


    @Override
    protected MyAccountFormContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Creates a new instance of {@link MyAccountFragment} with the desired params.
     *
     * @param pushedAccount true if closing the screen should navigate to the shop list
     * @return A new non-null instance of fragment MyAccountFragment.
     */
    public static MyAccountFragment newInstance(boolean pushedAccount) {
        return newInstance(pushedAccount, null, Origin.MY_ACCOUNT, false);
    }

    /**
     * Stores the launch options under the keys onCreate reads back; deeplinksId may be null, and
     * the origin enum is stored as a Serializable.
     */
    public static MyAccountFragment newInstance(boolean pushedAccount, String deeplinksId, Origin origin, boolean goToSettings) {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle args = new Bundle();
        args.putBoolean("pushed_account", pushedAccount);
        args.putBoolean("go_to_my_settings", goToSettings);
        args.putString("program_deeplink_id", deeplinksId);
        args.putSerializable("program_origin", origin);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initializeInjector() {
        ((RenreTix) getActivity().getApplication()).getDaggerWrapper().getUiComponent().inject(this);
    }

    @Override
    public void canceled() {

    }

    @Override
    public void onDismissed() {

    }

    /**
     * Try to get the arguments from the bundle
     *
     * @param savedInstanceState Bundle containing the fragment state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the field defaults stay: not pushed, no settings jump, no program id
        // and Origin.MY_ACCOUNT.
        if (arguments != null) {
            pushed = arguments.getBoolean("pushed_account", false);
            goToMySettings = arguments.getBoolean("go_to_my_settings", false);
            programId = arguments.getString("program_deeplink_id", null);
            origin = (Origin) arguments.getSerializable("program_origin");
        }
        // The path is fixed, so the camera output URI in pickFromCamera and the crop source in
        // startCropImage name the same file.
        mFileTemp = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_photo.jpg");
        lastAction = "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        ButterKnife.bind(this, view);

        // Start and the subscription lookup come after binding, because presenter callbacks such
        // as showMySubscriptionsSection write to the bound views.
        getPresenter().start(this);
        getPresenter().getUserSubscriptions(programId, origin);

        // Text watchers are attached after the presenter has started, so field edits from here on
        // are reported to a live presenter.
        initUI();
        getPresenter().setProgramNameSuccess(programName);

        return view;
    }


    /**
     * Initializes the view and sets the click listeners
     *
     * @param view               root View of the fragment
     * @param savedInstanceState Bundle containing the fragment state
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().initView();

        headerPhoto.setOnClickListener(this::onHeaderPhotoClick);
        logout.setOnClickListener(this::onLogoutClick);
        logoutAllDevices.setOnClickListener(this::onLogoutAllDevicesClick);
        configurations.setOnClickListener(this::onConfigurationClick);
        changePassword.setOnClickListener(this::onChangePasswordClick);
    }

    /**
     * Activity results for activities started By MyAccountFragment
     *
     * @param requestCode The request code
     * @param resultCode  if the activity has finished with result OK
     * @param data        result data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including crop, settings and password
        // results.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery pick started by pickFromGallery: the chosen document is opened as a
                // stream and passed with mFileTemp to the presenter; if the URI cannot be opened,
                // only the exception is printed.
                case 44:
                    try {
                        InputStream inputStream = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(Objects.requireNonNull(data.getData()));
                        getPresenter().processImageFromGallery(inputStream, mFileTemp);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera capture started by pickFromCamera has written to mFileTemp's URI, so
                // cropping starts directly from that file.
                case 45:
                    startCropImage();
                    break;
                // The cropped image's local file path goes to the presenter; then execution
                // continues into the default branch.
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    getPresenter().imageCropped(result.getUri().getPath());
                    // fall through: the returned data is also checked for user data changes
                default:
                    // Reached for any other OK request code, such as settings (30) or password
                    // (42), and after a crop. languageChanged keeps its previous value when the
                    // extra is absent. For example, a result carrying somethingHasChanged=true and
                    // language_changed=true calls updateUserData(true).
                    boolean somethingHasChanged = data.getBooleanExtra("somethingHasChanged", false);
                    languageChanged = data.getBooleanExtra("language_changed", languageChanged);
                    if (somethingHasChanged) {
                        getPresenter().updateUserData(languageChanged);
                    }
                    break;
            }
        }
    }

    /**
     * Back presses use the same close path as logout, so the caller still receives lastAction and
     * languageChanged.
     */
    public void onBackPressed() {
        finishMyAccount();
    }

    @Override
    public void fromGallery() {
        pickFromGallery();
    }

    @Override
    public void fromCamera() {
        // The camera path goes through the host activity's photo permission request; the cast
        // requires the fragment to be hosted by MyAccountActivity.
        Objects.requireNonNull((MyAccountActivity) getActivity()).askPhotoPermissions();
    }

    @Override
    public void onCloseClick() {
        hideCustomViewNote();
    }

    public void setListener(FragmentInteraction listener) {
        this.listener = listener;
    }

    @Override
    public void setHeaderImage(Bitmap bitmap) {
        headerPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void hideMySubscriptionsSection() {
        loyaltiesSection.setVisibility(View.GONE);
        // Records the form-loaded event without subscriptions when the section is hidden.
        getPresenter().trackFormLoaded();
    }

    @Override
    public void showMySubscriptionsSection(List<ProgramSubscriptionResult> userSubscriptions, final String bannerURL) {

        loyaltiesSection.setVisibility(View.VISIBLE);

        // The placeholder banner is shown until the image at bannerURL loads; afterwards the load
        // event is tracked with the subscription list.
        imageLoader
                .load(bannerURL)
                .placeholder(R.drawable.ic_banner_alliances)
                .into(alliancesBanner);


        getPresenter().trackFormLoaded(userSubscriptions);
    }

    @Override
    public void showCustomViewNote(String subscriptionName, String programName) {
        customViewNote.setVisibility(View.VISIBLE);
        customViewNote.setDescription(String.format(getString(R.string.my_account_subscription_success), subscriptionName, programName));
        // Each call starts its own timer, and whichever timer finishes first hides the note.
        CountDownTimer customViewNoteCountDown = new CountDownTimer(START_TIME_NOTE, END_TIME_NOTE) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                hideCustomViewNote();
            }
        };
        customViewNoteCountDown.start();
    }

    @Override
    public void fromSubscriptionSuccess(String subscriptionName) {
        // Only stores the name; it reaches the presenter on the next onCreateView.
        programName = subscriptionName;

    }


    @Override
    public void deeplinkListSubscription(List<ProgramSubscriptionResult> userSubscriptions) {
        navigationUtils.gotoSubscriptionsActivity(getActivity(), userSubscriptions, origin);
    }

    @Override
    public void deeplinkSubscription(List<ProgramSubscriptionResult> userSubscriptions, ProgramSubscriptionResult subscription) {
        navigationUtils.gotoSubscriptionValidationActivity(getActivity(), userSubscriptions, subscription, origin);
    }

    @Override
    public void hideSaveChangesButton() {
        saveChangesContainer.setVisibility(View.GONE);
    }

    @Override
    public void showSaveChangesButton() {
        saveChangesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResetPasswordOption() {
        changePassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogoutAllDevicesButton() {
        logoutAllDevices.setVisibility(View.VISIBLE);
    }

    @Override
    public void startCropImage() {
        // Opens the crop screen on mFileTemp with this fragment as the result target, so the
        // result arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE. The crop is
        // fixed to a 1:1 oval without flipping or rotation.
        CropImage.activity(Uri.fromFile(mFileTemp))
                .setCropShape(CropImageView.CropShape.OVAL)
                .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                .setAllowFlipping(false)
                .setAllowRotation(false)
                .setFixAspectRatio(true)
                .setAspectRatio(ASPECT_CROP_IMAGE, ASPECT_CROP_IMAGE)
                .setMaxCropResultSize(MAX_CROP_IMAGE, MAX_CROP_IMAGE)
                .setMinCropResultSize(MIN_CROP_IMAGE, MIN_CROP_IMAGE)
                .setBorderLineColor(R.color.red)
                .setActivityTitle(getString(R.string.app_label))
                .setCropMenuCropButtonTitle(getString(R.string.accept))
                .start(Objects.requireNonNull(getContext()), this);
    }

    @Override
    public void updateData(String userFirstName, String userLastName, String userAlias, String profileImage) {
        userDataName.setText(userFirstName);
        userDataLastName.setText(userLastName);
        userDataNickName.setText(userAlias);

        // A user without a photo (null or empty) keeps the current header image.
        if (profileImage != null && !profileImage.isEmpty()) {
            imageLoader
                    .load(profileImage)
                    .into(headerPhoto);
        }
    }

    @Override
    public void updateHeader(String userFirstName, String userLastName, String userEmail) {
        // The header joins first and last name through a string resource.
        headerFullName.setText(getString(R.string.my_account_name_lastname, userFirstName, userLastName));
        headerEmail.setText(userEmail);
    }

    @Override
    public void showIncompleteDataDialog() {
        WarningDialog warningDialog = WarningDialog.newInstance(getString(R.string.login_details_must_be_filled));
        warningDialog.show(getFragmentManager(), WarningDialog.class.getSimpleName());
    }

    @Override
    public void showLogoutError() {
        String msg = getString(R.string.my_account_close_all_sessions_failed);
        FeedbackBar.showError(myAccountContainer, msg);
    }

    @Override
    public void showLogoutFromAllDeviceSucceed() {
        String msg = getString(R.string.my_account_all_sessions_closed);
        FeedbackBar.showSuccess(myAccountContainer, msg);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // The tag given in showLogoutConfirmation picks the logout: only LOGOUT_ALL_DEVICES_ACTION
        // ends all sessions, and any other tag logs out this device only.
        if (LOGOUT_ALL_DEVICES_ACTION.equals(dialog.getTag())) {
            getPresenter().logoutFromAllDevices();
        } else {
            getPresenter().logoutFromThisDevice();
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }

    /**
     * Opens the subscriptions screen
     */
    @OnClick(R.id.my_account_add_subscription)
    public void onAddSubscriptionClick() {
        // Passes the presenter's current filter list so the subscriptions screen starts from it.
        navigationUtils.gotoSubscriptionsActivity(getActivity(), presenter.getFilterList(), origin);
    }

    private void onSaveChangesClick(View view) {
        // Reads the three field texts at click time and hands them to the presenter for
        // validation.
        getPresenter().validateData(userDataName.getText(), userDataLastName.getText(), userDataNickName.getText(), false);
    }

    @Override
    public void proceedLogout() {
        // lastAction must be set before finishMyAccount so the logout is reported to the shop list
        // or the caller.
        lastAction = LOGOUT_ACTION;
        finishMyAccount();
    }

    @Override
    public void finish() {
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Asks a camera app to write into mFileTemp, through FileProvider when external storage is
     * mounted and otherwise through InternalStorageContentProvider's URI. Read permission on the
     * URI is granted to the camera app. If no camera app exists, the exception is only printed.
     * The result returns as request code 45.
     */
    public void pickFromCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                uri = FileProvider.getUriForFile(Objects.requireNonNull(getContext()), Objects.requireNonNull(getActivity()).getApplicationContext().getPackageName() + ".broadcastreceiver", mFileTemp);
            } else {
                uri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            navigateTo(intent, 45);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void pickFromGallery() {
        // Lets the user pick any image document; the result returns as request code 44.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        navigateTo(intent, 44);
    }

    public void showImageSourceDialog() {
        // Does nothing when no fragment manager is available.
        if (getFragmentManager() != null) {
            ImageSourceDialog imageSourceDialog = new ImageSourceDialog();
            imageSourceDialog.setListener(this);
            imageSourceDialog.show(getFragmentManager().beginTransaction(), "Image source picker");
        }
    }

    private void navigateTo(Intent intent, int action) {
        startActivityForResult(intent, action);
    }

    private void initUI() {
        // Only onTextChanged does work, so every change sends that field's whole current text to
        // its own presenter method.
        userDataName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getPresenter().textChangeName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        userDataLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getPresenter().textChangeLastName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        userDataNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getPresenter().textChangeAlias(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The save button listener is set here instead of in onViewCreated, together with the
        // field watchers.
        saveChanges.setOnClickListener(this::onSaveChangesClick);
    }

    private void onConfigurationClick(View view) {
        configurationClicked();
    }

    private void onChangePasswordClick(View view) {
        changePasswordClicked();
    }


    private void configurationClicked() {
        // Request codes 30 and 42 reach the default branch of onActivityResult, which checks the
        // returned extras for changes.
        startActivityForResult(new Intent(getContext(), UserSettingsActivity.class), 30);
    }

    private void changePasswordClicked() {
        startActivityForResult(new Intent(getContext(), UserChangePasswordActivity.class), 42);
    }

    private void changeEmailClicked() {
        startActivityForResult(new Intent(getContext(), UserChangeEmailActivity.class), 41);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.changeActionBarTitle(getString(R.string.my_account_title));
        // The flag is cleared before settings opens, so the resume that follows the return from
        // settings does not open it again.
        if (goToMySettings) {
            goToMySettings = false;
            configurationClicked();
        }
    }

    private void setIntentExtras(Intent intent) {
        intent.putExtra("my_account_action", lastAction);
        intent.putExtra("language_changed", languageChanged);
        // The result code is always RESULT_CANCELED, so a caller learns about a logout or language
        // change from the extras, not from the code.
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_CANCELED, intent);
    }

    /**
     * Click on the image to change it
     *
     * @param view clicked view
     */
    private void onHeaderPhotoClick(View view) {
        showImageSourceDialog();
    }

    private void finishMyAccount() {
        // A pushed screen has no caller waiting for a result, so it opens the shop list with the
        // same two values instead.
        if (pushed) {
            navigationUtils.gotoShopList(getActivity(), lastAction, languageChanged);
            finish();
        } else {
            Intent intent = new Intent();
            setIntentExtras(intent);
            finish();
        }
    }

    /**
     * Click on the logout button
     *
     * @param view clicked view
     */
    private void onLogoutClick(View view) {
        showLogoutConfirmation(LOGOUT_ACTION);
    }

    private void onLogoutAllDevicesClick(View view) {
        showLogoutConfirmation(LOGOUT_ALL_DEVICES_ACTION);
    }

    private void showLogoutConfirmation(String logoutTag) {
        if (getFragmentManager() != null) {
            LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
            logoutDialogFragment.setListener(this);
            logoutDialogFragment.show(getFragmentManager().beginTransaction(), logoutTag);
        }
    }

    private void hideCustomViewNote() {
        // Skipped when the note is already hidden or the fragment is detached, so a late timer or
        // a second close does nothing.
        if (customViewNote.getVisibility() == View.VISIBLE && getContext() != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_note);
            customViewNote.setAnimation(animation);
            customViewNote.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The note is blocked while it slides down and only set to GONE when the
                    // animation ends.
                    customViewNote.setBlocked(true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    customViewNote.setBlocked(false);
                    customViewNote.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            customViewNote.startAnimation(animation);
        }

    }
}
