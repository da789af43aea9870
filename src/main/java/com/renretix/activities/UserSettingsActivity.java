/*
 * Lets the user review and change account settings: five preference switches, a phone number row
 * and a summary of order notifications. onCreate seeds a six-slot list, settingsConfiguration,
 * from the Session or from saved instance state, mirrors it into the switches and only then
 * attaches listeners, so each later toggle rewrites the list through setUserSettings. The phone
 * row and number follow UserSettingsViewModel LiveData, and phone editing either opens SmsDialog
 * or starts the validation screens, whose results return through onActivityResult. Leaving by back
 * or the home button compares the list with the Session, writes every slot back when anything
 * differs and finishes with RESULT_OK.
 */
package com.renretix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.renretix.R;
import com.renretix.activities.dialogs.SmsDialog;
import com.renretix.baseui.views.BaseMVVMActivity;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.configuration.ConfigMigration;
import com.renretix.country.CheckIsCountryEnableSMS;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.extensions.ContextUtils;
import com.renretix.handlers.AppboyEventHandler;
import com.renretix.loyalties.fragments.snackbar.FeedbackBar;
import com.renretix.models.models.Session;
import com.renretix.models.models.profile.NotificationSmsType;
import com.renretix.models.utils.StringUtils;
import com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationActivity;
import com.renretix.useraccount.v1.delivery.phoneValidation.ValidationConfirmationActivity;
import com.renretix.usersettings.UserSettingsViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Serves as the change listener for all five switches and as the listener for SmsDialog results.
 */
public class UserSettingsActivity extends BaseMVVMActivity implements CompoundButton.OnCheckedChangeListener, SmsDialog.SmsDialogListener {
    @BindView(R.id.relativeSettingsChangeEmail)
    RelativeLayout relativeSettingsChangeEmail;
    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.phoneField)
    RelativeLayout phoneField;
    @BindView(R.id.phone_legacy)
    RelativeLayout phoneLegacyOption;
    @BindView(R.id.phone_new)
    RelativeLayout phoneNewOption;
    @BindView(R.id.infoTextLegacy)
    TextView phoneInfoTextLegacy;
    @BindView(R.id.infoTextNew)
    TextView phoneInfoTextNew;
    @BindView(R.id.validatedIcon)
    ImageView validatedIcon;
    @BindView(R.id.cta)
    PeyaButton phoneCTA;
    @BindView(R.id.textViewSettingsNotificationsSelector)
    TextView textViewSettingsNotificationsSelector;
    @BindView(R.id.checkBoxSettingsNewsletter)
    SwitchCompat checkBoxSettingsNewsletter;
    @BindView(R.id.checkBoxSettingsCommentReminder)
    SwitchCompat checkBoxSettingsCommentReminder;
    @BindView(R.id.checkBoxSettingsNewsAndPromo)
    SwitchCompat checkBoxSettingsNewsAndPromo;
    @BindView(R.id.checkBoxSettingsCommentReminderDevice)
    SwitchCompat checkBoxSettingsCommentReminderDevice;
    @BindView(R.id.checkBoxSettingsAutomaticPublish)
    SwitchCompat checkBoxSettingsAutomaticPublish;
    @BindView(R.id.relativeSettingsAutomaticPublish)
    RelativeLayout relativeSettingsAutomaticPublish;
    @Inject UserSettingsViewModel viewModel;
    /**
     * These collaborators are resolved from PeyaKoinJavaComponent when the activity is
     * constructed, unlike viewModel, which is filled by the injector in onCreate.
     */
    private final Session session = PeyaKoinJavaComponent.get(Session.class);
    private final ConfigMigration configMigration = PeyaKoinJavaComponent.get(ConfigMigration.class);
    private CheckIsCountryEnableSMS checkIsCountryEnableSMS = PeyaKoinJavaComponent.get(CheckIsCountryEnableSMS.class);
    /**
     * Session mobile captured in onCreate; onBackPressed compares it with the legacy phone label
     * to detect a phone change.
     */
    private String oldUserMobile;
    private DisplayMetrics metrics;
    /**
     * Stays zero until setMaxCharacters runs at the start of setNotifications.
     */
    private int maxNotificationsCharacters = 0;
    ViewGroup scrollViewSettings;
    /**
     * Slot layout: 0 auto-share, 1 mobile number (a String), 2 newsletter, 3 review reminder, 4
     * push newsletter, 5 push review reminder. onCreate, setUserSettings, updatePhone and
     * onBackPressed all index it by these positions, so any reorder must change all four together.
     */
    ArrayList<Object> settingsConfiguration;
    /**
     * Only restored from saved state and forwarded in the back-navigation result.
     */
    boolean languageChanged;
    SmsDialog smsDialog;

    private void checkPasswordVisibility() {
        // The callback ignores the config and returns Unit.INSTANCE, which Java must return for a
        // Kotlin function type.
        configMigration.hideResetPasswordOption(config -> Unit.INSTANCE);
    }

    /**
     * isEnabled is the feature-flag value captured when initPhoneField installed this listener.
     */
    private void handlePhoneCtaClick(boolean isEnabled, View v) {
        if(isEnabled) {
            triggerPhoneValidation();
        } else {
            showLegacyPhoneNumberDialog();
        }
    }

    public void navigateToUserNotifications(View v) {
        Intent intent = new Intent(this, UserNotificationsActivity.class);
        // The result comes back under request code 117, where the session mobile is re-saved and
        // the notification summary rebuilt.
        startActivityForResult(intent, 117);
    }

    /**
     * Linear search over values() that returns the matching constant's position, or -1 when
     * nothing matches, as with null; for example, the third constant gives 2.
     */
    private int getEnumPosition(NotificationSmsType userOrderNotificationSMS) {
        int number = -1;
        for (int i = 0; i < NotificationSmsType.values().length; i++) {
            if (NotificationSmsType.values()[i] == userOrderNotificationSMS) {
                number = i;
                break;
            }
        }
        return number;
    }

    private void initPhoneField(boolean isEnabled) {
        // The phone row becomes visible whichever branch the flag selects.
        phoneField.setVisibility(View.VISIBLE);
        String phoneNumber = viewModel.getUserPhone();
        if(isEnabled) {
            phoneNewOption.setVisibility(View.VISIBLE);
            phoneLegacyOption.setVisibility(View.GONE);
            // getUserPhone must return a non-null string here, since isEmpty is called on it
            // directly.
            if(phoneNumber.isEmpty()) {
                showAddPhoneNumberOption();
            } else {
                if(viewModel.isPhoneVerified()) {
                    showEditPhoneOption(phoneNumber);
                } else {
                    showValidatePhoneOption(phoneNumber);
                }
            }
        } else {
            phoneNewOption.setVisibility(View.GONE);
            phoneLegacyOption.setVisibility(View.VISIBLE);
            phoneInfoTextLegacy.setText(phoneNumber);
        }
        // Each flag emission replaces the listener, so a click always uses the latest flag value.
        phoneCTA.setOnClickListener(v -> handlePhoneCtaClick(isEnabled, v));
    }

    private void observeVm() {
        // Phone updates refresh slot 1 and both labels; the validation flag picks the new or
        // legacy phone layout.
        viewModel.getPhone().observe(this, this::updatePhone);
        viewModel.isPhoneValidationEnabled().observe(this, this::initPhoneField);
    }

    private void onPhoneValidationError(String errorMessage) {
        FeedbackBar.showError(scrollViewSettings, errorMessage);
    }

    private void onPhoneValidationSuccess() {
        String message = getString(R.string.validate_number_success);
        FeedbackBar.showSuccess(scrollViewSettings, message);
    }

    private void setMaxCharacters() {
        // Picks the summary truncation length from screen density: for example 320 gives 52, 160
        // gives 48, and any value not listed, such as 400, falls to 48.
        switch (metrics.densityDpi) {
            case 120:
                maxNotificationsCharacters = 46;
                break;
            case 160:
                maxNotificationsCharacters = 48;
                break;
            case 240:
                maxNotificationsCharacters = 48;
                break;
            case 320:
                maxNotificationsCharacters = 52;
                break;
            case 480:
                maxNotificationsCharacters = 52;
                break;
            case 640:
                maxNotificationsCharacters = 52;
                break;
            default:
                maxNotificationsCharacters = 48;
                break;
        }
    }

    private void setNotifications() {
        setMaxCharacters();
        // The email channel is always listed first; other channels are appended after a comma.
        String userNotificationSelectorText = getString(R.string.orders_notifications_email);

        if (session.isUserReceivesPushOrderConfirmation()) {
            userNotificationSelectorText += ", " + getString(R.string.orders_notifications_phone_notifications);
        }

        // SMS text is added only when the country enables SMS, a type is set and that type is not
        // ASK.
        if (checkIsCountryEnableSMS.invoke() && session.getUserOrderNotificationSMS() != null &&
                session.getUserOrderNotificationSMS() != NotificationSmsType.ASK) {
            final String[] notificationSmsTypes = getResources().getStringArray(R.array.orders_notifications_sms_options);
            // Enum positions are shifted down by one to line up with the string array, so position
            // 2 reads array entry 1.
            final int notificationSmsTypeIndex = getEnumPosition(session.getUserOrderNotificationSMS()) - 1;
            userNotificationSelectorText += ", " + notificationSmsTypes[notificationSmsTypeIndex];
        }

        // Over-long text is cut and given an ellipsis: with a limit of 48 and 60 characters, the
        // first 48 are kept plus "...", 51 in all.
        String formattedString = userNotificationSelectorText.length() > maxNotificationsCharacters ? userNotificationSelectorText.substring(0, maxNotificationsCharacters) + "..." : userNotificationSelectorText;
        textViewSettingsNotificationsSelector.setText(formattedString);
    }

    private void setUserSettings() {
        // Every toggle rewrites all five switch slots, not only the one that changed; slot 1 is
        // left alone because only updatePhone sets it.
        if (checkBoxSettingsAutomaticPublish.isChecked()) {
            settingsConfiguration.set(0, Boolean.TRUE);
        } else {
            settingsConfiguration.set(0, Boolean.FALSE);
        }

        if (checkBoxSettingsNewsletter.isChecked()) {
            settingsConfiguration.set(2, Boolean.TRUE);
        } else {
            settingsConfiguration.set(2, Boolean.FALSE);
        }

        if (checkBoxSettingsCommentReminder.isChecked()) {
            settingsConfiguration.set(3, Boolean.TRUE);
        } else {
            settingsConfiguration.set(3, Boolean.FALSE);
        }
        // The news-and-promo opt-in is pushed to AppboyEventHandler on every toggle of any switch,
        // not only this one.
        if (checkBoxSettingsNewsAndPromo.isChecked()) {
            settingsConfiguration.set(4, Boolean.TRUE);
            AppboyEventHandler.setAppOptinNovedadesYPromociones(this, true);
        } else {
            settingsConfiguration.set(4, Boolean.FALSE);
            AppboyEventHandler.setAppOptinNovedadesYPromociones(this, false);
        }

        if (checkBoxSettingsCommentReminderDevice.isChecked()) {
            settingsConfiguration.set(5, Boolean.TRUE);
        } else {
            settingsConfiguration.set(5, Boolean.FALSE);
        }

    }

    private boolean shouldShowConfirmationDialog(String destination) {
        // Only "my_account_edit" among the values triggerPhoneValidation produces goes through the
        // confirmation screen.
        return !(destination.equals("my_account_new") || destination.equals("my_account_validate"));
    }

    private void showAddPhoneNumberOption() {
        phoneInfoTextNew.setText(getString(R.string.notification_number_info_text));
        validatedIcon.setVisibility(View.GONE);
        phoneCTA.setText(getString(R.string.notification_number_cta_add));
    }

    private void showEditPhoneOption(String phoneNumber) {
        phoneInfoTextNew.setText(phoneNumber);
        validatedIcon.setVisibility(View.VISIBLE);
        phoneCTA.setText(getString(R.string.notification_number_cta_edit));
    }

    private void showLegacyPhoneNumberDialog() {
        this.smsDialog = SmsDialog.newInstance(session.getUserMobile(), false);
        // The dialog shows the current session mobile under tag "52", then the soft keyboard is
        // forced open for typing.
        this.smsDialog.show(this.getSupportFragmentManager(), String.valueOf(52));
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void showValidatePhoneOption(String phoneNumber) {
        phoneInfoTextNew.setText(phoneNumber);
        validatedIcon.setVisibility(View.GONE);
        phoneCTA.setText(getString(R.string.notification_number_cta_validate));
    }

    private void triggerPhoneValidation() {
        String destination;
        // Verified users edit; unverified users add a number when none is stored, otherwise
        // validate the stored one.
        if(session.isPhoneVerified()) {
            destination = "my_account_edit";
        } else {
            if(StringUtils.isNullOrEmptyString(session.getUserMobile())) {
                destination = "my_account_new";
            } else {
                destination = "my_account_validate";
            }
        }
        // Both paths use request code 200, so onActivityResult handles their outcome the same way.
        if(shouldShowConfirmationDialog(destination)) {
            Intent intent = ValidationConfirmationActivity.Companion.getIntent(this, destination);
            startActivityForResult(intent, 200);
        } else {
            Intent intent = PhoneValidationActivity.Companion.getIntent(this, destination);
            startActivityForResult(intent, 200);
        }
    }

    private void updatePhone(String phone) {
        // Keeps the saved slot in line with the view model so onBackPressed writes the latest
        // number to the session.
        settingsConfiguration.set(1, phone);
        phoneInfoTextLegacy.setText(phone);
        phoneInfoTextNew.setText(phone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 117 returns from notifications, 200 from phone validation; any other code, including 41
        // from the email change, goes to the superclass.
        switch (requestCode) {
            case 117:
                if (resultCode == RESULT_OK) {
                    // A non-empty session mobile is passed to the view model's saveMobilePhone
                    // before the summary is rebuilt from the session.
                    if (!Strings.isNullOrEmpty(session.getUserMobile())) {
                        viewModel.saveMobilePhone(session.getUserMobile());
                        session.setUserMobile(session.getUserMobile());
                    }

                    setNotifications();
                }
                break;
            case 200:
                // Success shows the session number in the edit state with a success bar; -2 shows
                // a generic error, and any other code does nothing.
                if (resultCode == RESULT_OK) {
                    showEditPhoneOption(session.getUserMobile());
                    onPhoneValidationSuccess();
                } else if (resultCode == -2) {
                    onPhoneValidationError(getString(R.string.something_went_wrong));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        boolean somethingHasChanged = true;
        // Nothing counts as changed only when the five Boolean slots match the session and
        // userPhoneChanged reports false for the captured number against the legacy label text.
        if (settingsConfiguration.get(0).equals(session.isUserFacebookAutoShare()) && !viewModel.userPhoneChanged(oldUserMobile,phoneInfoTextLegacy.getText().toString()) && settingsConfiguration.get(2).equals(session.isUserReceivesNewsletter()) && settingsConfiguration.get(3).equals(session.isUserReceivesReviewReminder())
                && settingsConfiguration.get(4).equals(session.isUserReceivesPushNewsletter())
                && settingsConfiguration.get(5).equals(session.isUserReceivesPushReviewReminder())) {
            somethingHasChanged = false;
        } else {
            // On any difference all six slots are written back, not only the changed ones, and
            // slot 1 is cast to String.
            session.setUserFacebookAutoShare((Boolean) settingsConfiguration.get(0));
            session.setUserMobile((String) settingsConfiguration.get(1));
            session.setUserReceivesNewsletter((Boolean) settingsConfiguration.get(2));
            session.setUserReceivesReviewReminder((Boolean) settingsConfiguration.get(3));
            session.setUserReceivesPushNewsletter((Boolean) settingsConfiguration.get(4));
            session.setUserReceivesPushReviewReminder((Boolean) settingsConfiguration.get(5));
            // The cached app-init data is invalidated only after the session has been updated.
            viewModel.invalidateAppInitCache();
        }
        // The result is always RESULT_OK; callers read the two extras to learn what changed.
        Intent intent = new Intent();
        intent.putExtra("somethingHasChanged", somethingHasChanged);
        intent.putExtra("language_changed", languageChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onChangeEmailClick(View view) {
        Intent changeEmailIntent = new Intent(this, UserChangeEmailActivity.class);
        startActivityForResult(changeEmailIntent, 41);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setUserSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any field access and the component injected before viewModel
        // is used below.
        setContentView(R.layout.user_settings);
        ButterKnife.bind(this);
        ContextUtils.getUiComponent(this).inject(this);
        metrics = getResources().getDisplayMetrics();
        scrollViewSettings = findViewById(R.id.scrollViewSettings);
        // Captured before any edit, so onBackPressed can compare against the number the screen
        // opened with.
        oldUserMobile = session.getUserMobile();
        BaseActivity.loadActionBarTitle(this, getSupportActionBar(), getFontsUtil(), getString(R.string.my_account_settings), false, this.scrollViewSettings, false);

        // After recreation the list is restored as is, so edits made before rotation are kept
        // rather than re-read from the session.
        if (savedInstanceState != null) {
            settingsConfiguration = (ArrayList) savedInstanceState.getSerializable("settingsConfiguration");
            languageChanged = savedInstanceState.getBoolean("language_changed");
        } else {
            settingsConfiguration = new ArrayList<>();
            settingsConfiguration.add(session.isUserFacebookAutoShare());
            settingsConfiguration.add(session.getUserMobile());
            settingsConfiguration.add(session.isUserReceivesNewsletter());
            settingsConfiguration.add(session.isUserReceivesReviewReminder());
            settingsConfiguration.add(session.isUserReceivesPushNewsletter());
            settingsConfiguration.add(session.isUserReceivesPushReviewReminder());
        }
        checkPasswordVisibility();
        // When email can be changed, its row replaces the auto-publish row; otherwise only the
        // auto-publish row is shown.
        if (session.isEmailModificationAvailable()) {
            relativeSettingsChangeEmail.setVisibility(View.VISIBLE);
            relativeSettingsAutomaticPublish.setVisibility(View.GONE);
        } else {
            relativeSettingsAutomaticPublish.setVisibility(View.VISIBLE);
        }
        // Each switch is seeded from its slot before listeners are attached.
        if (settingsConfiguration.get(0).equals(Boolean.TRUE)) {
            checkBoxSettingsAutomaticPublish.setChecked(true);
        } else {
            checkBoxSettingsAutomaticPublish.setChecked(false);
        }

        if (settingsConfiguration.get(2).equals(Boolean.TRUE)) {
            checkBoxSettingsNewsletter.setChecked(true);
        } else {
            checkBoxSettingsNewsletter.setChecked(false);
        }

        if (settingsConfiguration.get(3).equals(Boolean.TRUE)) {
            checkBoxSettingsCommentReminder.setChecked(true);
        } else {
            checkBoxSettingsCommentReminder.setChecked(false);
        }

        if (settingsConfiguration.get(4).equals(Boolean.TRUE)) {
            checkBoxSettingsNewsAndPromo.setChecked(true);
        } else {
            checkBoxSettingsNewsAndPromo.setChecked(false);
        }

        if (settingsConfiguration.get(5).equals(Boolean.TRUE)) {
            checkBoxSettingsCommentReminderDevice.setChecked(true);
        } else {
            checkBoxSettingsCommentReminderDevice.setChecked(false);
        }
        // Listeners are attached only after seeding, so the setChecked calls above do not trigger
        // setUserSettings.
        this.checkBoxSettingsAutomaticPublish.setOnCheckedChangeListener(this);
        this.checkBoxSettingsCommentReminder.setOnCheckedChangeListener(this);
        this.checkBoxSettingsNewsletter.setOnCheckedChangeListener(this);
        this.checkBoxSettingsNewsAndPromo.setOnCheckedChangeListener(this);
        this.checkBoxSettingsCommentReminderDevice.setOnCheckedChangeListener(this);
        setNotifications();

        // The flag load is started here; observeVm then routes its value to initPhoneField.
        viewModel.loadPhoneValidationFeatureFlag();
        observeVm();
    }

    @Override
    public void onFinishSmsDialog(String smsNumber) {
        // A null number is ignored; cancelling the dialog also changes nothing.
        if(smsNumber != null) {
            viewModel.saveMobilePhone(smsNumber);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed so later getIntent calls return this newer intent.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onCancelSmsDialog() {
        // no-op
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes through onBackPressed so the same compare-and-save step runs.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list must be Serializable to survive recreation, which ArrayList is.
        outState.putSerializable("settingsConfiguration", this.settingsConfiguration);
        // The Boolean is boxed as Serializable here but read back with getBoolean in onCreate.
        outState.putSerializable("language_changed", this.languageChanged);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelProgressDialog();
    }
}
