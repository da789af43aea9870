/*
 * Runs a filtered shop-list search through ShopListConnectionManager.filter, using a
 * ShopListFilterPreference, and reads the ShopListResult it gets back. execute records the request
 * values and the callback on the task and sends the request with a wrapper from getCallback. That
 * wrapper reports any failure as a network error and reports an empty list without touching
 * paging. Otherwise it advances the shared PagingManager, stores the query-wide total and picks
 * the initial-data or next-page callback. The ResponseValue here carries shops, info, filters and
 * the total, with no flags and no area id.
 */
package com.renretix.shoplist.ui.presenter.tasks;

import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.results.ShopListResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.restaurantmanager.interfaces.PagingManager;
import com.renretix.shoplist.services.ShopListConnectionManager;
import com.renretix.home.filter.ShopListFilterPreference;
import com.renretix.shoplist.ui.presenter.callbacks.ShopListFilteredTaskCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The success handler reads the inherited requestValues field, so the paging it advances belongs
 * to the most recent execute call.
 */
public class ShopListFilteredTask extends RetriableTask<ShopListFilteredTask.RequestValues, ShopListFilteredTaskCallback> {

    private ShopListConnectionManager connectionManager;

    public ShopListFilteredTask(final ConnectionManagerProvider connectionManagerProvider) {
        this.connectionManager = connectionManagerProvider.getShopListConnectionManager();
    }

    /**
     * Closes over the given callback, but reads the paging manager from the task's field at reply
     * time.
     */
    private ConnectionCallback<ShopListResult> getCallback(final ShopListFilteredTaskCallback callback) {
        return new ConnectionCallbackWrapper<ShopListResult>(callback) {

            @Override
            public void serviceDidFail(final ConnectionError connectionError) {
                // All connection errors, whatever their kind, become NETWORK_ERROR with this task
                // attached.
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, ShopListFilteredTask.this);
            }

            @Override
            public void serviceDidSuccess(final ShopListResult searchResult) {

                // An empty list leaves both the page counter and the total unchanged.
                if (searchResult.getListShops().isEmpty()) {
                    callback.onSearchEmpty();
                } else {
                    final ShopListFilteredTask.RequestValues requestValues = ShopListFilteredTask.this.requestValues;
                    // The increment comes before the first-page check below, so that check sees
                    // the advanced counter. The total is overwritten with the list's query-wide
                    // count.
                    requestValues.getPagingManager().incrementPageNumber();
                    requestValues.getPagingManager().setTotalItems(searchResult.getListNumberOfRestaurantsInvolvedInQuery());

                    final ShopListFilteredTask.ResponseValue responseValue =
                            new ShopListFilteredTask.ResponseValue(
                                    searchResult.getListShops(),
                                    searchResult.getInfo(),
                                    searchResult.getListRestaurantAvailableSearchFilters(),
                                    searchResult.getListNumberOfRestaurantsInvolvedInQuery());

                    // The initial-data callback or the paging callback is chosen from the paging
                    // state just updated.
                    if (requestValues.getPagingManager().isShowingFirstPage()) {
                        callback.onFilteredSearchInitialDataSuccess(responseValue);
                    } else {
                        callback.onSearchSuccess(responseValue);
                    }
                }
            }
        };
    }

    @Override
    public Disposable execute(final ShopListFilteredTask.RequestValues requestValues, final ShopListFilteredTaskCallback callback) {
        // These must be stored before filter is called, because the reply handler reads them back
        // from the task.
        this.requestValues = requestValues;
        this.callback = callback;

        final ShopListFilterPreference filterPreference = requestValues.getFilterPreference();

        // Returns the Disposable of the filter request so the caller can cancel it.
        return this.connectionManager.filter(
                filterPreference,
                requestValues.getGaTrackingId(),
                requestValues.getGaClientId(),
                getCallback(callback));
    }

    /**
     * The constructor takes pagingManager second, unlike SearchFilteredTask.RequestValues, where
     * it comes last. Swapping the argument order at a call site still compiles for the two String
     * ids.
     */
    public static class RequestValues extends Task.RequestValues {
        private ShopListFilterPreference filterPreference;
        private PagingManager pagingManager;
        private String gaTrackingId;
        private String gaClientId;

        public RequestValues(final ShopListFilterPreference filterPreference,
                             final PagingManager pagingManager,
                             final String gaTrackingId,
                             final String gaClientId) {
            this.filterPreference = filterPreference;
            this.pagingManager = pagingManager;
            this.gaTrackingId = gaTrackingId;
            this.gaClientId = gaClientId;
        }

        public ShopListFilterPreference getFilterPreference() {
            return filterPreference;
        }

        public String getGaClientId() {
            return gaClientId;
        }

        public String getGaTrackingId() {
            return gaTrackingId;
        }

        public PagingManager getPagingManager() {
            return pagingManager;
        }
    }

    /**
     * Unlike SearchFilteredTask's result, this one has no info flags, no area id and no fallback
     * check.
     */
    public static class ResponseValue extends Task.ResponseValue {
        private ArrayList<Shop> shops;
        private SearchInfo info;
        private RestaurantAvailableSearchFilters restaurantAvailableSearchFilters;
        private int total;

        public ResponseValue(final ArrayList<Shop> shops,
                             final SearchInfo info,
                             final RestaurantAvailableSearchFilters restaurantAvailableSearchFilters,
                             final int total) {
            this.shops = shops;
            this.info = info;
            this.restaurantAvailableSearchFilters = restaurantAvailableSearchFilters;
            this.total = total;
        }

        public SearchInfo getInfo() {
            return info;
        }

        public RestaurantAvailableSearchFilters getRestaurantAvailableSearchFilters() {
            return restaurantAvailableSearchFilters;
        }

        public ArrayList<Shop> getShops() {
            return shops;
        }

        public int getTotal() {
            return total;
        }
    }
}
