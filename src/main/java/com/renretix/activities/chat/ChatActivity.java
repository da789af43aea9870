/*
 * Hosts a chat screen around one ChatFragment and, when the user leaves, decides whether to open a
 * customer survey. onCreate reads the order id and deeplink flag from the intent extras, adds the
 * fragment with this activity as its listener, and wires the toolbar back icon. The toolbar icon,
 * the home menu item and the fragment's onBackFromFragment all end in onBackPressed. It checks the
 * survey flag, the stored survey ids and a day-based throttle kept in Preferences. When no survey
 * is shown, navigateBack either returns to the shop list or reports that online help was closed.
 */
package com.renretix.activities.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clickdelivery.android.domiciliosbogota.R;
import com.renretix.activities.RenreTix;
import com.renretix.helpcenter.view.activities.survey.CustomerSurveyActivity;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.baseui.utils.view.ActivityUtils;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler;
import com.renretix.helpcenter.utils.HelpCenterFlagsRepository;
import com.renretix.models.utils.DateFormatter;
import com.renretix.helpcenter.businesslogic.tracking.HelpCenterTrackingHandler;
import com.renretix.utils.Preferences;
import com.renretix.helpcenter.utils.HelpCenterUtils;

import java.util.Date;

public class ChatActivity extends BaseMVPActivity
        implements CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick, ChatActivityListener {

    @BindView(R.id.custom_primary_toolbar)
    CustomPrimaryToolbar toolbar;


    /**
     * Stays null when the intent has no "order_id" extra, and is passed as it is to
     * ChatFragment.newInstance.
     */
    private Long orderId;
    private final String origin_flow = "flow";
    private final HelpCenterTrackingHandler onlineHelpTrackingHandler;
    /**
     * Tracking origin sent with the online-help-closed event: "tap" by default, switched to
     * origin_flow only when the fragment triggers the back navigation.
     */
    private String origin;
    private boolean openFromDeeplink;
    /**
     * Captured once at construction, so every comparison and every stored date in this activity
     * uses that same value even if the screen stays open for a long time.
     */
    private Date today;

    public ChatActivity() {
        origin = "tap";
        openFromDeeplink = false;
        onlineHelpTrackingHandler = PeyaKoinJavaComponent.get(HelpCenterTrackingHandler.class);
        today = HelpCenterUtils.INSTANCE.getTodayDate();
    }

    @Override
    protected PresenterContract getPresenter() {
        return null;
    }

    @Override
    public void initializeInjector() {
        ((RenreTix) getApplication()).getDaggerWrapper().getUiComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renretix.R.layout.activity_chat);
        // Binding has to follow setContentView so the toolbar field can be found, and has to come
        // before configureToolbarNavigationClickListener uses that field.
        ButterKnife.bind(this);
        // Extras are read before addFragment because the fragment is built with orderId.
        getBundleInfo();
        addFragment();
        configureToolbarNavigationClickListener();
    }

    private void addFragment() {
        ChatFragment chatFragment = ChatFragment.newInstance(orderId);
        chatFragment.setChatActivityListener(this);
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(),
                chatFragment,
                R.id.fragment_container);
    }

    /**
     * An empty stored value means no survey date was recorded yet, so the survey opens right away;
     * otherwise the elapsed days decide.
     */
    private void checkDate(final String surveySessionId, final String surveyDeflectionId, final String globalEntityId, final String showSurveyDays) {
        if (!showSurveyDays.isEmpty()) {
            checkDaysSum(surveySessionId, surveyDeflectionId, globalEntityId, showSurveyDays);
        } else {
            navigateToSurvey(DateFormatter.formatStringDate(today, "dd/MM/yyyy"), surveySessionId, surveyDeflectionId, globalEntityId);
        }
    }

    private void checkDaysSum(final String surveySessionId, final String surveyDeflectionId, final String globalEntityId, final String showSurveyDays) {
        final Date chatClosedDate;
        // The stored value is the "dd/MM/yyyy" date written by navigateToSurvey. If getDaysDiff
        // reports 3 and the flag threshold is 5, 3 >= 5 fails and the user goes back without a
        // survey; at 5 or more the survey opens again.
        chatClosedDate = HelpCenterUtils.INSTANCE.parseDate(showSurveyDays);

        long diff = HelpCenterUtils.INSTANCE.getDaysDiff(chatClosedDate.getTime(), today.getTime());
        if (diff >= HelpCenterFlagsRepository.INSTANCE.getShowSurveyDays()) {
            navigateToSurvey(DateFormatter.formatStringDate(today, "dd/MM/yyyy"), surveySessionId, surveyDeflectionId, globalEntityId);
        } else {
            navigateBack();
        }
    }

    private void configureToolbarNavigationClickListener() {
        toolbar.setNavigationClickListener(this);
    }

    private void getBundleInfo() {
        if (getIntent().getExtras() != null) {
            if(getIntent().getExtras().containsKey("order_id")) {
                orderId = getIntent().getExtras().getLong("order_id");
            }
            if(getIntent().getExtras().containsKey("open_from_deeplink")) {
                openFromDeeplink = getIntent().getExtras().getBoolean("open_from_deeplink");
            }
        }
    }

    public static Intent getIntent(final Activity activity) {
        return new Intent(activity, ChatActivity.class);
    }

    private void navigateBack() {
        if(openFromDeeplink) {
            getNavigationUtils().gotoShopList(this);
        } else {
            GenericEventsGTMHandler.getInstance().sendOnlineHelpClosed(
                    this.getApplicationContext(),
                    origin
            );
        }
    }

    /**
     * The first parameter receives today's date formatted as "dd/MM/yyyy", not a day count. Saving
     * it to Preferences restarts the throttle that checkDaysSum compares against.
     */
    private void navigateToSurvey(final String showSurveyDays, final String surveySessionId, final String surveyDeflectionId, final String globalEntityId) {
        startActivity(CustomerSurveyActivity.Companion.getIntent(this, surveySessionId, surveyDeflectionId, globalEntityId));
        onlineHelpTrackingHandler.sendOnlineHelpSurveyOpened();
        HelpCenterUtils.INSTANCE.setOnlineHelpOpenHour();
        Preferences.setShowSurveyDays(showSurveyDays);
    }

    /**
     * All three ids must be non-empty, the user id non-zero, and the deflection id absent from the
     * flag repository's invalid list. A deflection id on that list blocks the survey even when
     * everything else is set.
     */
    private boolean validRequest(final String surveySessionId, final String surveyDeflectionId, final String globalEntityId, final Long userId) {
        return  (!surveySessionId.isEmpty()
                && !surveyDeflectionId.isEmpty()
                && !globalEntityId.isEmpty()
                && userId != 0)
                && !HelpCenterFlagsRepository.INSTANCE.getInvalidCRRList().contains(surveyDeflectionId);
    }

    @Override
    public void onNavigationIconClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the survey decision, whatever the outcome below.
        super.onBackPressed();
        final String surveySessionId = Preferences.getSurveySessionId();
        final String surveyDeflectionId = Preferences.getSurveyDeflectionId();
        final String globalEntityId = Preferences.getGlobalEntityId();
        final Long userId = Preferences.getUserId();
        if(HelpCenterFlagsRepository.INSTANCE.isSurveyEnabled() && validRequest(surveySessionId, surveyDeflectionId, globalEntityId, userId)) {
            checkDate(surveySessionId,surveyDeflectionId,globalEntityId,Preferences.getShowSurveyDays());
        } else {
            navigateBack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home item still falls through to super.onOptionsItemSelected, so the base class also
        // receives it after onBackPressed has run.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackFromFragment() {
        // Marks the exit as coming from the chat flow, so a later online-help-closed event reports
        // origin_flow instead of "tap".
        origin = origin_flow;
        onBackPressed();
    }
}
