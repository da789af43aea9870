/*
 * Drives the order confirmation screen. A CurrentState feature flag picks both the bottom button
 * and where a click leads. The exit poll is loaded and submitted through two retriable tasks whose
 * disposables go into the shared TaskScheduler. The promotion path is a chain: existsPromo sets
 * feature-flag user attributes and requests CONFIRMATION_PROMO, the wrapper parses the flag's
 * variation into a BannerPromo, and the banner is shown only if the shipping-cost check for its
 * shop at the current point says the shop delivers. initPresenter must run before any method that
 * uses the view, and dropView detaches it and cancels the pending work.
 */
package com.renretix.presenters.orderstatus.confirmation;

import android.content.Context;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentManager;

import com.google.common.base.Strings;
import com.renretix.app.rating.AppRatingManager;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.config.FwfContextAttributes;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface;
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusTrackingWrapper;
import com.renretix.models.apidata.ShippingCostRequest;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.BannerPromo;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.results.GetConfirmationPollOptionsResult;
import com.renretix.models.results.InsertPollResult;
import com.renretix.models.results.ValidateCoordinatesResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.orderstatus.confirmation.callback.OrderStatusConfirmationTaskCallback;
import com.renretix.presenters.orderstatus.confirmation.callback.OrderStatusSavePollTaskCallback;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.services.restaurantmanager.ShippingCostRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class OrderStatusConfirmationPresenter extends BasePresenter implements OrderStatusConfirmationInterface.Presenter<OrderStatusConfirmationInterface.View>, OrderStatusConfirmationTaskCallback, OrderStatusSavePollTaskCallback {

    /**
     * Passed to AppRatingManager.startFlow together with the literal "checkout".
     */
    private static final String APP_RATING_FLOW = "five_star";

    /**
     * Task that fetches the exit-poll options; this presenter is passed to it as the callback.
     */
    private OrderStatusConfirmationTask orderStatusConfirmationTaskCallback;
    private OrderStatusSavePollTask orderStatusSavePollTask;
    private AppRatingManager appRatingManager;
    private OrderStatusConfirmationInterface.View view;
    /**
     * Set in initPresenter and used only as the label sent with the return-home tracking event.
     */
    private long orderId;
    /**
     * Set in loadCrossSellingBanner and kept so that onShippingCostSucceeded can show it when the
     * shipping-cost callback arrives.
     */
    private BannerPromo banner;

    private FwfManagerInterface fwfManager;
    private FwfExecutor fwfExecutor;
    private OrderStatusConfirmationWrapper orderStatusConfirmationWrapper;
    private final OrderStatusTrackingWrapper trackingWrapper;
    private final ShippingCostRepository shippingCostRepository;
    private final LocationDataRepository locationDataRepository;
    private final CurrentState currentState;

    public OrderStatusConfirmationPresenter(
            Session session,
            TaskScheduler scheduler,
            CurrentState currentState,
            OrderStatusConfirmationTask orderStatusConfirmationTaskCallback,
            OrderStatusSavePollTask orderStatusSavePollTask,
            OrderStatusConfirmationWrapper orderStatusConfirmationWrapper,
            AppRatingManager appRatingManager,
            OrderStatusTrackingWrapper trackingWrapper,
            ShippingCostRepository shippingCostRepository,
            FwfManagerInterface fwfManager,
            FwfExecutor fwfExecutor,
            LocationDataRepository locationDataRepository) {

        super(session, scheduler);
        this.currentState = currentState;
        this.orderStatusConfirmationTaskCallback = orderStatusConfirmationTaskCallback;
        this.orderStatusSavePollTask = orderStatusSavePollTask;
        this.orderStatusConfirmationWrapper = orderStatusConfirmationWrapper;
        this.appRatingManager = appRatingManager;
        this.trackingWrapper = trackingWrapper;
        this.shippingCostRepository = shippingCostRepository;
        this.fwfManager = fwfManager;
        this.fwfExecutor = fwfExecutor;
        this.locationDataRepository = locationDataRepository;
    }

    @Override
    public void dropView() {
        // The view is nulled first, so a shipping-cost result that arrives later hits the null
        // check in onShippingCostSucceeded and is ignored. Session and checkout data are cleared
        // next. Then the scheduler is cleared and both tasks' disposables are destroyed.
        this.view = null;
        clearData();
        getTaskScheduler().clear();
        orderStatusSavePollTask.disposableDestroy();
        orderStatusConfirmationTaskCallback.disposableDestroy();
    }

    @Override
    public void onGetConfirmationPollOptions(GetConfirmationPollOptionsResult confirmationPollOptionsResult) {
        // Reached through OrderStatusConfirmationTask's success path; the view receives the poll
        // list from the result.
        view.showExitPoll(confirmationPollOptionsResult.getPoll());
    }

    @Override
    public void onSendPollSuccess(InsertPollResult insertPollResult) {

    }

    @Override
    public void processUnavailableError() {
        view.processUnavailableError();
    }

    @Override
    public void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable task) {
        // The loading indicator is hidden before the error dialog appears. onPreRetry shows it
        // again before a retry.
        view.hideLoading();
        view.onError(errorDialogConfiguration, task);
    }

    @Override
    public void onPreRetry() {
        view.showLoading();
    }

    @Override
    public void sendExitPoll(Long pollOptionId, int comment) {
        executeSendExitPoolTask(pollOptionId, comment);
    }

    private void executeSendExitPoolTask(Long pollOptionId, int comment) {

        OrderStatusSavePollTask.RequestValue requestValue =
                new OrderStatusSavePollTask.RequestValue(pollOptionId, comment);

        // The Disposable is registered with the shared scheduler, which dropView clears.
        getTaskScheduler().add(orderStatusSavePollTask.execute(requestValue, this));
    }

    @Override
    public void initPresenter(OrderStatusConfirmationInterface.View view, long orderId) {
        // orderId and the view must be set before changeButtonText, because that method calls the
        // view directly.
        this.orderId = orderId;
        start(view);
        changeButtonText();
    }

    @Override
    public void onConfirmationClick() {
        trackingWrapper.sendEventReturnHome(String.valueOf(orderId));
        // The same flag drives changeButtonText, so the button label and the destination stay
        // matched: true leads to order status, false leads to home.
        if (currentState.getFwfOrderStatus()) {
            view.gotoOrderStatus();
        } else {
            view.gotoHome();
        }
    }

    private void changeButtonText() {
        if (currentState.getFwfOrderStatus())
            view.loadViewOrderButton();
        else {
            view.loadGotoHomeButton();
        }
    }

    @Override
    public void start(OrderStatusConfirmationInterface.View view) {
        this.view = view;
    }

    @Override
    public void getExitPoll() {
        // Uses the id of the selected country from the repository, so a country must already be
        // selected.
        executeGetExitPoolTask(locationDataRepository.getSelectedCountry().getId());
    }

    private void executeGetExitPoolTask(long countryId) {

        OrderStatusConfirmationTask.RequestValue requestValue =
                new OrderStatusConfirmationTask.RequestValue(countryId);

        getTaskScheduler().add(orderStatusConfirmationTaskCallback.execute(requestValue, this));
    }

    @Override
    public void existsPromo(Long shopId, String businessType) {
        final List<FwfFeature> fwfFeatures = new ArrayList<>();
        fwfFeatures.add(new FwfFeature(Features.CONFIRMATION_PROMO.getValue(), false));

        // User attributes are set first, before the feature list is requested.
        fwfManager.setUserAttributes(getPropertiesForPromo(shopId, businessType));
        // Results come back as a map keyed by feature value strings and go through
        // handleFwfResponse.
        fwfExecutor.getListFeatures(fwfFeatures, true, results -> handleFwfResponse(results));
    }

    private Map<String, Object> getPropertiesForPromo(Long shopId, String businessType) {
        Map<String, Object> result = new ArrayMap<>();
        // The keys are FwfContextAttributes string values. The area is the temporary address's
        // area id as text, for example area id 42 becomes "42", or "" when no area exists.
        result.put(FwfContextAttributes.ATTR_SHOP_ID.getValue(), shopId);
        result.put(FwfContextAttributes.ATTR_BUSINESS_TYPE.getValue(), businessType);
        result.put(FwfContextAttributes.ATTR_LOCATION_AREA_ADDRESS.getValue(), orderStatusConfirmationWrapper.getAddressArea());

        return result;
    }

    /**
     * Adapts onFwfResponse to the Kotlin function type that getListFeatures expects.
     */
    private Unit handleFwfResponse(final HashMap<String, FwfResult> results) {
        onFwfResponse(results);
        return null;
    }

    private void onFwfResponse(final HashMap<String, FwfResult> featuresFwfResponse) {
        // If the map has no CONFIRMATION_PROMO entry, the chain stops with no tracking. If the
        // entry exists, it is tracked before its variation is used as banner JSON.
        final FwfResult result = featuresFwfResponse.get(Features.CONFIRMATION_PROMO.getValue());

        if (result != null) {
            trackingWrapper.sendFwfTracking(result);
            loadCrossSellingBanner(result.getVariation());
        }
    }

    private void loadCrossSellingBanner(String bannerJson) {

        // A null or empty variation ends the chain before any parsing.
        if (Strings.isNullOrEmpty(bannerJson)) {
            return;
        }
        // The field is overwritten even with null, so a later showPromotion always uses the banner
        // from the latest variation.
        banner = orderStatusConfirmationWrapper.getCrossSellingBanner(bannerJson);

        // A banner without a shop id is never checked for delivery and so is never shown.
        if (banner != null && banner.getShopId() != null) {
            executeValidateLocation(banner.getShopId());
        }
    }

    @Override
    public void bannerLoad(BannerPromo banner) {

        // The load event is sent only when checkout state has a selected shop with an id.
        if (orderStatusConfirmationWrapper.hasShopId()) {
            trackingWrapper.sendEventLoadBanner(
                    orderStatusConfirmationWrapper.getShopId(), banner, orderStatusConfirmationWrapper.getAddressArea());
        }
    }

    @Override
    public void bannerClick(BannerPromo banner) {

        if (orderStatusConfirmationWrapper.hasShopId()) {
            trackingWrapper.sendEventClickBanner(
                    orderStatusConfirmationWrapper.getShopId(), banner, orderStatusConfirmationWrapper.getAddressArea());
            // A click also resets session and checkout data through the wrapper, but only when a
            // shop id was present.
            clearData();
        }
    }

    private void executeValidateLocation(Long shopId) {

        // With no current point, no shipping-cost request is made, so the promotion stays hidden.
        String coordinate = locationDataRepository.getCurrentPoint();

        if (coordinate != null) {
            ShippingCostRequest findCoordinateRequest =
                    new ShippingCostRequest(shopId, coordinate);

            shippingCostRepository.getShippingCost(
                    findCoordinateRequest,
                    this::onShippingCostSucceeded,
                    this::onShippingCostFailed);
        }
    }

    private Unit onShippingCostSucceeded(ValidateCoordinatesResult result) {
        // The banner is shown only while a view is attached and the result says the shop delivers
        // to the point. Returning Unit satisfies the Kotlin callback type.
        if (view != null && result.isDeliver()) {
            view.showPromotion(banner);
        }

        return Unit.INSTANCE;
    }

    private Unit onShippingCostFailed(Throwable exception) {
        // A failure is only printed, and the promotion is not shown.
        exception.printStackTrace();

        return Unit.INSTANCE;
    }

    public void getTargeting(Runnable execution) {
        appRatingManager.checkUserTargeting(execution);
    }

    public void showAppRatingFlow(Context context, FragmentManager fragmentManager) {
        // The prompt starts only when CurrentState's flag allows it.
        if (currentState.isFwfShowAppRatingPrompt()) {
            appRatingManager.startFlow(context, "checkout", APP_RATING_FLOW, fragmentManager);
        }
    }

    @Override
    public void clearData() {
        // Called from dropView and after a tracked banner click.
        orderStatusConfirmationWrapper.clearData();
    }
}
