/*
 * Runs the search screen. start attaches the view, asks it to load the menu, requests the
 * order-status feature flag and logs a screen view. The flag's result is copied into the
 * CurrentState object taken from the DI component. The presenter also shows a one-shot email
 * validation message kept in that same state, and writes the chosen country, city and area into
 * the location repository. dropView clears the task scheduler and detaches the view, so the
 * methods that call the view need start to have run first.
 */
package com.renretix.presenters.search.main;

import android.text.TextUtils;

import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler;
import com.renretix.handlers.gtmtracking.location.ScreenName;
import com.renretix.handlers.gtmtracking.location.ScreenType;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Area;
import com.renretix.models.models.location.City;
import com.renretix.models.models.location.Country;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.servicecore.internal.providers.MWebUrlProvider;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.shoplist.wrappers.HomeViewContextWrapper;
import com.renretix.useraccount.v1.domain.model.EmailValidationResult;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

import kotlin.Lazy;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class SearchPresenter extends BasePresenter
    implements SearchContract.Presenter<SearchContract.View> {

    private SearchContract.View view;
    private final CurrentState currentState = PeyaKoinJavaComponent.get(CurrentState.class);
    private final FwfExecutor fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
    private HomeViewContextWrapper contextWrapper;
    Lazy<MWebUrlProvider> mWebUrlProviderLazy;
    private final LocationDataRepository locationDataRepository;

    public SearchPresenter(final Session session, final TaskScheduler taskScheduler) {
        super(session, taskScheduler);
        // inject returns a lazy holder, but getValue resolves it right away, so the wrapper is
        // fetched when the presenter is built.
        contextWrapper = PeyaKoinJavaComponent.inject(HomeViewContextWrapper.class).getValue();
        mWebUrlProviderLazy = PeyaKoinJavaComponent.inject(MWebUrlProvider.class);
        locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    }

    /**
     * Adapts onFwfResponse to the Unit-returning Kotlin function type that getListFeatures takes
     * as its result callback.
     */
    private Unit forwardFwfResponse(HashMap response) {
        onFwfResponse(response);
        return null;
    }

    private void executeFwfTask() {
        final ArrayList<FwfFeature> features = new ArrayList<>();
        // Only the order-status feature is requested, and onFwfResponse looks up the same key in
        // the reply.
        features.add(new FwfFeature(Features.ORDER_STATUS_USER_ORDERS.getValue(), false));
        fwfExecutor.getListFeatures(features, true, this::forwardFwfResponse);
    }

    private void loadMenu() {
        view.loadMenu();
    }

    private void onFwfResponse(@NotNull HashMap<String, FwfResult> response) {
        Features feature = Features.ORDER_STATUS_USER_ORDERS;
        // If the reply lacks the key, CurrentState keeps whatever order-status value it already
        // held; nothing is written.
        if (response.containsKey(feature.getValue())) {
            currentState.setOrderStatusUserOrders(response.get(feature.getValue()).isEnabled());
        }
    }

    @Override
    public void dropView() {
        getTaskScheduler().clear();
        // After this, view is null, so handleEmailValidationWelcomeMessage and loadMenu must not
        // run again until start attaches a new view.
        view = null;
    }

    /**
     * Shows the stored email validation result message once and clears it
     */
    @Override
    public void handleEmailValidationWelcomeMessage() {
        final String emailValidationResult = currentState.getEmailValidationResult();

        // Any stored value other than SUCCESS or ERROR shows nothing but is still cleared below,
        // so an unknown result is dropped.
        if (emailValidationResult != null && !TextUtils.isEmpty(emailValidationResult)) {
            if (EmailValidationResult.SUCCESS.name().equals(emailValidationResult)) {
                view.showEmailValidationSuccessMessage();
                // On success the menu is loaded again, on top of the load start already did.
                view.loadMenu();
            } else if (EmailValidationResult.ERROR.name().equals(emailValidationResult)) {
                view.showEmailValidationErrorMessage();
            }

            // Clearing the state makes the message one-shot: a second call finds null and skips
            // everything.
            currentState.setEmailValidationResult(null);
        }
    }

    @Override
    public void saveInfoLocation(@Nullable Country country, @Nullable City city, @Nullable Area area) {

        // A null country leaves the stored country unchanged, but city and area are passed on even
        // when null. For example, saveInfoLocation(null, null, null) keeps the country and hands
        // null to both setters.
        if (country != null) {
            this.locationDataRepository.setSelectedCountry(country);
        }

        this.locationDataRepository.setSelectedCity(city);

        this.locationDataRepository.setSelectedArea(area);
    }

    @Override
    public void start(SearchContract.View v) {
        // The view has to be set first, because loadMenu calls it straight away.
        this.view = v;
        loadMenu();
        executeFwfTask();

        // Logs a screen view with the current session, the search-by-address screen name and the
        // home screen type.
        GenericEventsGTMHandler
            .getInstance()
            .screenView(
                getSession(),
                ScreenName.SEARCH_BY_ADDRESS.getValue(),
                ScreenType.HOME.getValue());
    }
}
