/*
 * Runs a filtered restaurant search through the restaurant filter connection manager and turns a
 * non-empty reply into a ResponseValue for the presenter callback. execute stores the request
 * values and the callback on the task, then passes the filter preference, the two ga ids and a
 * wrapper from getInvokeRestaurantCallback to executeFilter. On success the wrapper reads the
 * stored request values, advances the shared PagingManager and picks either the initial-data
 * callback or the next-page callback. A failure or an empty shop list is reported instead, and
 * paging is left alone.
 */
package com.renretix.shoplist.ui.presenter.tasks;

import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.Fallback;
import com.renretix.models.models.shopping.shop.InfoFlag;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.results.SearchRestaurantsResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.restaurantmanager.interfaces.PagingManager;
import com.renretix.services.restaurantmanager.restaurantfilter.RestaurantFilterConnectionManager;
import com.renretix.home.filter.UserRestaurantFilterPreference;
import com.renretix.shoplist.ui.presenter.callbacks.SearchFilteredTaskCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Extends RetriableTask, whose requestValues and callback fields execute fills in, so the reply
 * handler can reach the paging state of the current request.
 */
public class SearchFilteredTask extends RetriableTask<SearchFilteredTask.RequestValues, SearchFilteredTaskCallback> {

    private RestaurantFilterConnectionManager restaurantFilterConnectionManager;

    public SearchFilteredTask(final ConnectionManagerProvider connectionManagerProvider) {
        this.restaurantFilterConnectionManager = connectionManagerProvider.getRestaurantFilterConnectionManager();
    }

    /**
     * The returned wrapper closes over the given callback, but it reads the paging manager from
     * the task's requestValues field only when the reply arrives. A later execute on the same task
     * therefore changes which request values a pending reply updates.
     */
    private ConnectionCallback<SearchRestaurantsResult> getInvokeRestaurantCallback(final SearchFilteredTaskCallback callback) {
        return new ConnectionCallbackWrapper<SearchRestaurantsResult>(callback) {

            @Override
            public void serviceDidFail(final ConnectionError connectionError) {
                // Every ConnectionError, whatever its kind, is reported as NETWORK_ERROR, and the
                // task instance is passed along with it.
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, SearchFilteredTask.this);
            }

            @Override
            public void serviceDidSuccess(final SearchRestaurantsResult searchResult) {

                // An empty shop list stops here, so the page number and the total stay as they
                // were.
                if (searchResult.getShops().isEmpty()) {
                    callback.onSearchEmpty();
                } else {
                    final SearchFilteredTask.RequestValues requestValues = SearchFilteredTask.this.requestValues;
                    // The page counter moves forward before the first-page test below, so
                    // isShowingFirstPage sees the counter that was just advanced. The total is
                    // replaced on each non-empty reply with the query-wide count from the result.
                    requestValues.getPagingManager().incrementPageNumber();
                    requestValues.getPagingManager().setTotalItems(searchResult.getNumberOfRestaurantsInvolvedInQuery());

                    final SearchFilteredTask.ResponseValue responseValue =
                            new SearchFilteredTask.ResponseValue(
                                    searchResult.getShops(),
                                    searchResult.getInfo(),
                                    searchResult.getRestaurantAvailableSearchFilters(),
                                    searchResult.getInfoFlags(),
                                    searchResult.getNumberOfRestaurantsInvolvedInQuery());

                    // Chooses between the two success callbacks from the paging state that was
                    // just updated.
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
    public Disposable execute(final SearchFilteredTask.RequestValues requestValues, final SearchFilteredTaskCallback callback) {
        // Both fields must be set before the request starts, because the success handler reads
        // requestValues from the task and not from its own closure.
        this.requestValues = requestValues;
        this.callback = callback;

        final UserRestaurantFilterPreference filterPreference = requestValues.getFilterPreference();

        // Returns the request's RxJava Disposable so the caller can cancel the search.
        return this.restaurantFilterConnectionManager.executeFilter(
                filterPreference,
                requestValues.getGaTrackingId(),
                requestValues.getGaClientId(),
                getInvokeRestaurantCallback(callback));
    }

    /**
     * Inputs for one filtered search. The ga ids are passed through unchanged, and the
     * PagingManager is changed in place by the success handler. The constructor takes
     * pagingManager last, unlike ShopListFilteredTask.RequestValues, where it comes second.
     */
    public static class RequestValues extends Task.RequestValues {
        private UserRestaurantFilterPreference filterPreference;
        private PagingManager pagingManager;
        private String gaTrackingId;
        private String gaClientId;

        public RequestValues(final UserRestaurantFilterPreference filterPreference,
                             final String gaTrackingId,
                             final String gaClientId,
                             final PagingManager pagingManager) {
            this.filterPreference = filterPreference;
            this.pagingManager = pagingManager;
            this.gaTrackingId = gaTrackingId;
            this.gaClientId = gaClientId;
        }

        public UserRestaurantFilterPreference getFilterPreference() {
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
     * One successful page: the shops, the optional search info, the available filters, the info
     * flags and the query-wide restaurant count.
     */
    public static class ResponseValue extends Task.ResponseValue {
        private ArrayList<Shop> shops;
        private SearchInfo searchInfo;
        private RestaurantAvailableSearchFilters restaurantAvailableSearchFilters;
        private List<InfoFlag> infoFlags;
        private int total;
        private long areaId;

        public ResponseValue(final ArrayList<Shop> shops,
                             @Nullable final SearchInfo info,
                             final RestaurantAvailableSearchFilters restaurantAvailableSearchFilters,
                             final List<InfoFlag> infoFlags,
                             final int total) {
            this.shops = shops;
            this.searchInfo = info;
            // areaId is worked out once, here. With no SearchInfo it falls back to 0, so a reply
            // without info gives getAreaId() == 0.
            this.areaId = this.searchInfo == null ? 0 : this.searchInfo.getAreaId();
            this.restaurantAvailableSearchFilters = restaurantAvailableSearchFilters;
            this.infoFlags = infoFlags;
            this.total = total;
        }

        public long getAreaId() {
            return this.areaId;
        }

        public List<InfoFlag> getInfoFlags() {
            return this.infoFlags;
        }

        public RestaurantAvailableSearchFilters getRestaurantAvailableSearchFilters() {
            return this.restaurantAvailableSearchFilters;
        }

        public SearchInfo getSearchInfo() {
            return this.searchInfo;
        }

        public ArrayList<Shop> getShops() {
            return this.shops;
        }

        public int getTotal() {
            return this.total;
        }

        /**
         * True only when SearchInfo and its Fallback are both present and the fallback reports
         * triggered. A missing info or a missing fallback counts as not triggered.
         */
        public boolean isSuggestedFallBack() {
            if (this.searchInfo == null) {
                return false;
            }
            final Fallback fallback = this.searchInfo.getFallback();
            if (fallback == null) {
                return false;
            }
            return fallback.getTriggered();
        }
    }
}
