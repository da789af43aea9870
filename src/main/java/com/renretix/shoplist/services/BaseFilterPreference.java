/*
 * Selections are set one at a time through the setters. createQueryMap and addCommonFieldsInMap
 * rebuild the request parameters from the current state on every call, so nothing is cached. put
 * leaves out unset or empty values, and lists of channels or payment methods are joined with
 * commas. The business type comes from the selected vertical if it has one, else from the last
 * non-null type seen by setVertical or update, else the empty string. update must have run before
 * any map is built, and the constructor makes sure of that.
 */
package com.renretix.shoplist.services;

import com.renretix.models.models.filter.shops.ChannelForRefine;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.models.filter.shops.PaymentMethodForRefine;
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters;
import com.renretix.models.models.filter.shops.SortingOption;
import com.renretix.models.models.filter.shops.Vertical;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the user picked to filter a shop search (food category, channels, payment methods, sort
 * order, price range, searched text, vertical) on top of the search's query parameters, and the
 * request parameters built from both. Each kind of search adds its own paging fields.
 */
public abstract class BaseFilterPreference {

    /**
     * Must not be null: update reads its vertical at once, and the map reads it on every call.
     */
    protected RestaurantsForFilterQueryParameters queryParameters;
    /**
     * The fallback for getBusinessType; setVertical overwrites it only with a non-null type, so
     * clearing the vertical keeps the last one.
     */
    protected String businessType = "";

    private Vertical selectedVertical;
    private FoodCategoryViewModel selectedCategory;
    /**
     * Never null: both setters copy into a new list and turn null into an empty one, so later
     * changes to the caller's list do not reach this one.
     */
    private List<ChannelForRefine> selectedChannels = new ArrayList<>();
    private List<PaymentMethodForRefine> selectedPaymentMethods = new ArrayList<>();
    private SortingOption selectedSortingOption;
    private Integer minimumPrice;
    private Integer maximumPrice;
    private String searchText;
    /**
     * Channel ids as one string, sent only while selectedChannels is empty.
     */
    private String channelsIds;
    /**
     * When non-null, this takes the place of the query parameters' online payment list in the map.
     */
    private String onlinePaymentMethodIds;

    public BaseFilterPreference(RestaurantsForFilterQueryParameters queryParameters) {
        // Goes through update so that the vertical and the business type come from the parameters
        // from the start.
        update(queryParameters);
    }

    /** Takes the search's new query parameters; its vertical becomes the selected one. */
    public void update(RestaurantsForFilterQueryParameters queryParameters) {
        // No null check: a null argument fails on getVertical.
        this.queryParameters = queryParameters;
        setVertical(queryParameters.getVertical());
    }

    public Map<String, String> createQueryMap() {
        // A new HashMap on each call, so maps from earlier calls keep their own contents.
        Map<String, String> map = new HashMap<>();
        addCommonFieldsInMap(map);
        return map;
    }

    /** The search's location and tracking fields and every selection made, left out when unset. */
    public void addCommonFieldsInMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        put(map, "point", queryParameters.getPoint());
        put(map, "country", String.valueOf(queryParameters.getCountry()));
        put(map, "area", queryParameters.getArea() == null ? null : String.valueOf(queryParameters.getArea()));
        put(map, "includePaymentMethods", queryParameters.getIncludePaymentMethods());
        put(map, "gaTrackingId", queryParameters.getGaTrackingId());
        put(map, "gaClientId", queryParameters.getGaClientId());
        put(map, "businessType", getBusinessType());
        // The category is sent by id, e.g. a category with id 7 gives categories=7.
        put(map, "categories", selectedCategory == null ? null : String.valueOf(selectedCategory.getId()));
        // Selected channels win over channelsIds: with channels 3 and 5 selected the value is
        // "3,5"; with none selected, channelsIds is sent, and if that is null too the key is left
        // out.
        put(map, "channels", selectedChannelIds());
        // An empty selection joins to "", which put drops.
        put(map, "paymentMethods", selectedPaymentMethodIds());
        // A non-null onlinePaymentMethodIds wins even when empty, and then put drops the key, so
        // the query parameters' list is not sent either.
        put(map, "onlinePaymentMethods", onlinePaymentMethodIds != null ? onlinePaymentMethodIds : queryParameters.getOnlinePaymentMethodsIdList());
        // The sort is sent by its channel key, the same key FilterSortView turns into titles and
        // icons.
        put(map, "sort", selectedSortingOption == null ? null : selectedSortingOption.getChannelKey());
        put(map, "text", searchText);
        put(map, "minPrice", minimumPrice == null ? null : String.valueOf(minimumPrice));
        put(map, "maxPrice", maximumPrice == null ? null : String.valueOf(maximumPrice));
    }

    /**
     * Skips null and empty values, so no key is added with a blank value; a key already present is
     * overwritten.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }

    /**
     * Comma-joined ids of the selected channels in list order, e.g. 3 and 5 give "3,5"; with none
     * selected, channelsIds is returned and may be null.
     */
    private String selectedChannelIds() {
        if (selectedChannels.isEmpty()) {
            return channelsIds;
        }
        StringBuilder ids = new StringBuilder();
        for (ChannelForRefine channel : selectedChannels) {
            // A comma goes before every id but the first, so there is no trailing separator.
            if (ids.length() > 0) ids.append(',');
            ids.append(channel.getId());
        }
        return ids.toString();
    }

    /**
     * The same join for payment methods; with none selected the result is "", never null.
     */
    private String selectedPaymentMethodIds() {
        StringBuilder ids = new StringBuilder();
        for (PaymentMethodForRefine paymentMethod : selectedPaymentMethods) {
            if (ids.length() > 0) ids.append(',');
            ids.append(paymentMethod.getPaymentMethodId());
        }
        return ids.toString();
    }

    /** The selected vertical's business type, else the one the search was made for. */
    public String getBusinessType() {
        if (selectedVertical != null && selectedVertical.getBusinessType() != null) {
            return selectedVertical.getBusinessType();
        }
        return businessType;
    }

    public Vertical getSelectedVertical() {
        return selectedVertical;
    }

    public void setVertical(Vertical vertical) {
        this.selectedVertical = vertical;
        // A null vertical, or one with no business type, still replaces selectedVertical but
        // leaves businessType as it was.
        if (vertical != null && vertical.getBusinessType() != null) {
            this.businessType = vertical.getBusinessType();
        }
    }

    public FoodCategoryViewModel getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(FoodCategoryViewModel selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public Long getCategoryIdSelected() {
        return selectedCategory == null ? null : selectedCategory.getId();
    }

    public String getSelectedCategoryName() {
        return selectedCategory == null ? null : selectedCategory.getName();
    }

    public Boolean hasSelectedCategoryWithName() {
        // A selected category's name must not be null; an empty name counts as no name.
        return selectedCategory != null && !selectedCategory.getName().isEmpty();
    }

    /**
     * Returns the stored list itself, not a copy; getSelectedFilterableChannels returns the same
     * list.
     */
    public List<ChannelForRefine> getSelectedChannels() {
        return selectedChannels;
    }

    public void setSelectedChannels(List<ChannelForRefine> selectedChannels) {
        this.selectedChannels = selectedChannels == null ? new ArrayList<>() : new ArrayList<>(selectedChannels);
    }

    public List<ChannelForRefine> getSelectedFilterableChannels() {
        return selectedChannels;
    }

    public boolean hasSelectedChannel() {
        return !selectedChannels.isEmpty();
    }

    public int getSelectedChannelSize() {
        return selectedChannels.size();
    }

    public void setChannelsIds(String channelsIds) {
        // Cleared by resetFilterConfiguration.
        this.channelsIds = channelsIds;
    }

    public List<PaymentMethodForRefine> getSelectedPaymentMethods() {
        return selectedPaymentMethods;
    }

    public void setSelectedPaymentMethods(List<PaymentMethodForRefine> selectedPaymentMethods) {
        this.selectedPaymentMethods = selectedPaymentMethods == null ? new ArrayList<>() : new ArrayList<>(selectedPaymentMethods);
    }

    public boolean hasSelectedPaymentMethod() {
        return !selectedPaymentMethods.isEmpty();
    }

    public void setOnlinePaymentMethodIds(String onlinePaymentMethodIds) {
        // resetFilterConfiguration does not clear it, so it survives a reset.
        this.onlinePaymentMethodIds = onlinePaymentMethodIds;
    }

    public void setAllOnlinePaymentMethodsAvailable(String allOnlinePaymentMethodsAvailable) {
        // Writes into the query parameters, which the map falls back to while
        // onlinePaymentMethodIds is null; update replaces that object, and this value with it.
        queryParameters.setOnlinePaymentMethodsIdList(allOnlinePaymentMethodsAvailable);
    }

    public SortingOption getSelectedSortingOption() {
        return selectedSortingOption;
    }

    public void setSelectedSortingOption(SortingOption selectedSortingOption) {
        this.selectedSortingOption = selectedSortingOption;
    }

    public SortingOption getSelectedSort() {
        return selectedSortingOption;
    }

    public Integer getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(Integer minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public Integer getMaximumPrice() {
        return maximumPrice;
    }

    public void setMaximumPrice(Integer maximumPrice) {
        this.maximumPrice = maximumPrice;
    }

    /**
     * Either bound alone counts, e.g. only a maximum of 500.
     */
    public boolean hasPriceFilter() {
        return minimumPrice != null || maximumPrice != null;
    }

    public String getSelectedSearchText() {
        return searchText;
    }

    public void setSelectedSearchText(String searchText) {
        this.searchText = searchText;
    }

    /** A sort other than the default one (the first the search offers) is chosen. */
    public boolean hasSelectedSort(SortingOption defaultSortOption) {
        if (selectedSortingOption == null) {
            return false;
        }
        // With no default, any chosen sort counts; otherwise the keys are compared, e.g.
        // "distance" against a default of "distance" gives false and against "rating" gives true.
        // The selected option's key must not be null.
        return defaultSortOption == null || !selectedSortingOption.getChannelKey().equals(defaultSortOption.getChannelKey());
    }

    /** A refine filter (channel, payment method, price) or a sort other than the default. */
    public boolean hasSelectedFilterOrSelectedSort(SortingOption defaultSortOption) {
        return !selectedChannels.isEmpty() || hasSelectedPaymentMethod() || hasPriceFilter()
                || hasSelectedSort(defaultSortOption);
    }

    /** Any selection at all: a refine filter, a sort other than the default, or a food category. */
    public boolean hasSelectedAnyFilter(SortingOption defaultSortOption) {
        return hasSelectedFilterOrSelectedSort(defaultSortOption) || selectedCategory != null;
    }

    public void resetFilterPrice() {
        // Clears both bounds, so hasPriceFilter turns false and neither price is sent.
        minimumPrice = null;
        maximumPrice = null;
    }

    /** Forgets every selection; the vertical and the search's query parameters stay. */
    public void resetFilterConfiguration() {
        selectedCategory = null;
        selectedChannels = new ArrayList<>();
        selectedPaymentMethods = new ArrayList<>();
        selectedSortingOption = null;
        // Text and channel ids are cleared as well, but onlinePaymentMethodIds is not.
        searchText = null;
        channelsIds = null;
        resetFilterPrice();
    }
}
