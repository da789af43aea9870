/*
 * Loads the shop-list home and its later pages through ShopListConnectionManager, and decides
 * which kind of home to show. execute and the two next-page methods store the request values and
 * the callback, build a ShopListRequestDataModel from them and attach a matching connection
 * callback. getObservable returns the raw request stream instead. resolveInitialCall is public and
 * takes an InitialDataResult, which the execute path always passes as null. It works out a
 * HomeTypeUI with calculateHomeType and sends the result to the matching callback, or clears both
 * totals when the result is empty. Building any response advances both the shop-list and the
 * swimlane PagingManagers held in the request values.
 */
package com.renretix.shoplist.ui.presenter.tasks;

import com.google.common.base.Strings;
import com.renretix.home.enums.HomeTypeUI;
import com.renretix.models.models.filter.shops.SimpleVertical;
import com.renretix.models.models.filter.shops.VerticalType;
import com.renretix.models.results.InitialDataResult;
import com.renretix.models.results.ShopListResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.shoplist.services.ShopListConnectionManager;
import com.renretix.shoplist.ui.presenter.callbacks.ShopListTaskCallback;
import com.renretix.shoplist.ui.presenter.datamodel.ShopListRequestDataModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Reuses LauncherTask's request and response types instead of defining its own.
 */
public class ShopListTask extends RetriableTask<LauncherTask.RequestValues, ShopListTaskCallback> {

    private ShopListConnectionManager connectionManager;

    public ShopListTask(final ConnectionManagerProvider connectionManagerProvider) {
        this.connectionManager = connectionManagerProvider.getShopListConnectionManager();
    }

    /**
     * Combines channels, categories and verticals from the initial data with shops, swimlanes,
     * info and filters from the list result. Like the shorter overload it calls setPagingValues
     * first, so building a response also moves paging forward.
     */
    private LauncherTask.ResponseValue createResponse(
            final InitialDataResult initialDataResult,
            final ShopListResult searchResult,
            final HomeTypeUI homeType) {
        this.setPagingValues(searchResult);
        return new LauncherTask.ResponseValue(
                searchResult.getListShops(),
                searchResult.getSwimlanes(),
                initialDataResult.getChannels(),
                searchResult.getInfo(),
                searchResult.getInfo().getFlags(),
                searchResult.getListRestaurantAvailableSearchFilters(),
                initialDataResult.getFoodCategories(),
                initialDataResult.getBusinessCategories(),
                initialDataResult.getVerticals(),
                searchResult.getVerticals(),
                homeType, searchResult.getSwimlaneInfo());
    }

    /**
     * The overload for when there is no initial data; it uses LauncherTask.ResponseValue's shorter
     * constructor.
     */
    private LauncherTask.ResponseValue createResponse(final ShopListResult searchResult, final HomeTypeUI homeType) {
        this.setPagingValues(searchResult);
        return new LauncherTask.ResponseValue(
                searchResult.getListShops(),
                searchResult.getSwimlanes(),
                searchResult.getInfo(),
                searchResult.getInfo().getFlags(),
                searchResult.getListRestaurantAvailableSearchFilters(),
                searchResult.getVerticals(),
                homeType, searchResult.getSwimlaneInfo());
    }

    private ConnectionCallback<ShopListResult> getListCallback(final ShopListTaskCallback callback) {
        return new ConnectionCallbackWrapper<ShopListResult>(callback) {

            @Override
            public void serviceDidFail(final ConnectionError connectionError) {
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, ShopListTask.this);
            }

            @Override
            public void serviceDidSuccess(final ShopListResult searchResult) {
                // Next-page replies for the list are always tagged VERTICAL, whatever
                // calculateHomeType would return, and no empty check is made.
                final LauncherTask.ResponseValue responseValue = createResponse(searchResult, HomeTypeUI.VERTICAL);
                callback.onSearchPagingSuccess(responseValue);
            }
        };
    }

    /**
     * Offsets and page sizes come from two separate PagingManagers, so one request can ask for the
     * list and the swimlanes at different offsets.
     */
    private ShopListRequestDataModel getRequestDataModel(final LauncherTask.RequestValues requestValues) {
        final ShopListRequestDataModel requestDataModel = new ShopListRequestDataModel();
        requestDataModel.area = requestValues.getArea();
        requestDataModel.country = requestValues.getCountry();
        requestDataModel.includePaymentMethods = requestValues.getIncludePaymentMethods();
        requestDataModel.offsetList = requestValues.getShopListPaging().getOffset();
        requestDataModel.pageSizeList = requestValues.getShopListPaging().getPageSize();
        requestDataModel.offsetSwimlanes = requestValues.getSwimlanesPaging().getOffset();
        requestDataModel.pageSizeSwimlanes = requestValues.getSwimlanesPaging().getPageSize();
        requestDataModel.point = requestValues.getPoint();
        requestDataModel.gaTrackingId = requestValues.getGaTrackingId();
        requestDataModel.gaClientId = requestValues.getGaClientId();
        requestDataModel.vertical = requestValues.getVertical();

        // The price bounds are copied only as a pair. For example, maximum 30 with minimum null
        // leaves both model fields at their defaults.
        if (requestValues.getMaximumPrice() != null && requestValues.getMinimumPrice() != null) {
            requestDataModel.maximumPrice = requestValues.getMaximumPrice();
            requestDataModel.minimumPrice = requestValues.getMinimumPrice();
        }
        return requestDataModel;
    }

    private ConnectionCallback<ShopListResult> getShopListCallback(final ShopListTaskCallback callback) {
        return new ConnectionCallbackWrapper<ShopListResult>(callback) {

            @Override
            public void serviceDidFail(final ConnectionError connectionError) {
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, ShopListTask.this);
            }

            @Override
            public void serviceDidSuccess(final ShopListResult searchResult) {
                // The plain execute path has no initial data, so the null here makes
                // resolveResponse take the shorter createResponse.
                resolveInitialCall(null, searchResult, callback);
            }
        };
    }

    private ConnectionCallback<ShopListResult> getSwimlanesCallback(final ShopListTaskCallback callback) {
        return new ConnectionCallbackWrapper<ShopListResult>(callback) {

            @Override
            public void serviceDidFail(final ConnectionError connectionError) {
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, ShopListTask.this);
            }

            @Override
            public void serviceDidSuccess(final ShopListResult searchResult) {
                // Swimlane next-page replies are always tagged LAUNCHER.
                final LauncherTask.ResponseValue responseValue = createResponse(searchResult, HomeTypeUI.LAUNCHER);
                callback.onSearchPagingSuccess(responseValue);
            }
        };
    }

    /**
     * Both totals are set to 0, but the page numbers are not changed and no response is built.
     */
    private void onEmptyResult(final ShopListTaskCallback callback) {
        this.requestValues.getShopListPaging().setTotalItems(0);
        this.requestValues.getSwimlanesPaging().setTotalItems(0);
        callback.onSearchEmpty();
    }

    private LauncherTask.ResponseValue resolveResponse(final InitialDataResult initialDataResult, final ShopListResult shopListResult, final HomeTypeUI homeType) {

        final LauncherTask.ResponseValue responseValue;

        // A null InitialDataResult selects the overload without channels and categories.
        if(initialDataResult == null){
            responseValue = createResponse(shopListResult, homeType);
        }else{
            responseValue = createResponse(initialDataResult, shopListResult, homeType);
        }

        // The total comes from the list count only, and it is set after createResponse. The
        // swimlane count reaches only the swimlanes PagingManager.
        responseValue.setTotal(shopListResult.getListNumberOfRestaurantsInvolvedInQuery());
        return responseValue;
    }

    /**
     * Both managers advance together on every response, including list-only and swimlane-only next
     * pages. For example, a list next page moves the swimlane page number too.
     */
    private void setPagingValues(final ShopListResult response) {
        this.requestValues.getShopListPaging().incrementPageNumber();
        this.requestValues.getSwimlanesPaging().incrementPageNumber();
        this.requestValues.getShopListPaging().setTotalItems(response.getListNumberOfRestaurantsInvolvedInQuery());
        this.requestValues.getSwimlanesPaging().setTotalItems(response.getSwimlanesNumberOfRestaurantsInvolvedInQuery());
    }

    /**
     * Verticals take priority. Exactly one vertical gives ONLY_VERTICAL, unless its id equals
     * VerticalType.COURIER's string form, which gives EMPTY; two or more give LAUNCHER. With no
     * verticals, a non-empty shop list gives VERTICAL when the request names a vertical and
     * ONLY_VERTICAL otherwise; with neither it gives EMPTY. For example, verticals [COURIER] give
     * EMPTY even when shops are present. This reads this.requestValues, so request values must
     * already be stored.
     */
    public HomeTypeUI calculateHomeType(final ShopListResult searchResult) {
        final List<SimpleVertical> verticals = searchResult.getVerticals();
        if (verticals != null && !verticals.isEmpty()) {
            if (verticals.size() == 1) {
                if (verticals.get(0).getId().equals(VerticalType.COURIER.toString())) {
                    return HomeTypeUI.EMPTY;
                }
                return HomeTypeUI.ONLY_VERTICAL;
            }
            return HomeTypeUI.LAUNCHER;
        } else if (searchResult.getListShops() != null && !searchResult.getListShops().isEmpty()) {
            if (!Strings.isNullOrEmpty(this.requestValues.getVertical())) {
                return HomeTypeUI.VERTICAL;
            }
            return HomeTypeUI.ONLY_VERTICAL;
        }
        return HomeTypeUI.EMPTY;
    }

    /**
     * Requests the next list page with the same request model as execute. Only the reply handling
     * differs.
     */
    public Disposable executeListNextPage(final LauncherTask.RequestValues requestValues, final ShopListTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;
        return this.connectionManager.invoke(getRequestDataModel(requestValues), getListCallback(callback));
    }

    public Disposable executeSwimlanesNextPage(final LauncherTask.RequestValues requestValues, final ShopListTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;
        return this.connectionManager.invoke(getRequestDataModel(requestValues), getSwimlanesCallback(callback));
    }

    /**
     * Stores requestValues but not callback. calculateHomeType and setPagingValues later read the
     * stored values, so this call has to come before resolveInitialCall is used on the result.
     */
    public Observable<ShopListResult> getObservable(final LauncherTask.RequestValues requestValues){
        this.requestValues = requestValues;
        return connectionManager.getObservable(getRequestDataModel(requestValues));
    }

    /**
     * The home type passed to resolveResponse always matches the case taken, so the response is
     * tagged with the type that chose its callback.
     */
    public void resolveInitialCall(final InitialDataResult initialDataResult, final ShopListResult shopListResult, final ShopListTaskCallback callback) {

        final HomeTypeUI homeType = calculateHomeType(shopListResult);

        switch(homeType) {
            case LAUNCHER:
                callback.onSearchLauncherSuccess(resolveResponse(initialDataResult, shopListResult, HomeTypeUI.LAUNCHER));
                break;
            case ONLY_VERTICAL:
                callback.onSearchVerticalSuccess(resolveResponse(initialDataResult, shopListResult, HomeTypeUI.ONLY_VERTICAL));
                break;
            case VERTICAL:
                callback.onSearchShopListSuccess(resolveResponse(initialDataResult, shopListResult, HomeTypeUI.VERTICAL));
                break;
            default:
                // EMPTY, and any value not matched above, ends here.
                onEmptyResult(callback);
                break;
        }
    }

    @Override
    public Disposable execute(final LauncherTask.RequestValues requestValues, final ShopListTaskCallback callback) {
        // Both fields are stored before invoke, because the reply handlers read them back from the
        // task.
        this.requestValues = requestValues;
        this.callback = callback;
        return this.connectionManager.invoke(getRequestDataModel(requestValues), getShopListCallback(callback));
    }
}
