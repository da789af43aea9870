package com.renretix.shoplist.ui.presenter.managers;

import com.renretix.models.models.filter.shops.BusinessCategory;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.models.results.InitialDataResult;
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the country's initial data (channels, business categories and verticals) that the app
 * init answered, for the home, the shop list, the filters and the tracking to read.
 */
public class InitialDataManager {

    private List<Channel> channels = Collections.emptyList();
    private List<BusinessCategory> businessCategories = Collections.emptyList();
    private List<Vertical> verticals = Collections.emptyList();
    private List<Channel> filteredChannels = Collections.emptyList();
    private InitialDataResult initialData;

    /**
     * Replaces what is kept with the given initial data; until a business type is chosen every
     * channel counts as filtered.
     */
    public void setup(InitialDataResult initialData) {
        this.initialData = initialData;
        channels = new ArrayList<>(initialData.getChannels());
        businessCategories = new ArrayList<>(initialData.getBusinessCategories());
        verticals = new ArrayList<>(initialData.getVerticals());
        filteredChannels = channels;
    }

    /** Forgets the initial data, so it is asked again. */
    public void invalidateData() {
        initialData = null;
        channels = Collections.emptyList();
        businessCategories = Collections.emptyList();
        verticals = Collections.emptyList();
        filteredChannels = Collections.emptyList();
    }

    /** The initial data the app init answered (its food categories among them), or null before it. */
    public InitialDataResult getInitialData() {
        return initialData;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /** The channels the shop list shows and tracks: every channel of the country. */
    public List<Channel> getShopListChannels() {
        return channels;
    }

    public List<BusinessCategory> getBusinessCategories() {
        return businessCategories;
    }

    public List<Vertical> getVerticals() {
        return verticals;
    }

    /** The verticals the launcher shows: every vertical of the country, in its order. */
    public List<Vertical> getLauncherVerticals() {
        return verticals;
    }

    /** The vertical of the business type (any case), or null. */
    public Vertical getVertical(String businessType) {
        for (Vertical vertical : verticals) {
            if (vertical.isBusinessType(businessType)) {
                return vertical;
            }
        }
        return null;
    }

    /** The restaurants vertical, else the first one; null without verticals. */
    public Vertical getDefaultVertical() {
        Vertical restaurants = getVertical(BusinessType.RESTAURANT.getValue());
        if (restaurants != null) {
            return restaurants;
        }
        return verticals.isEmpty() ? null : verticals.get(0);
    }

    /** The channel a deep link names by its slug (any case), or null. */
    public Channel getDeepLinkChannel(String slug) {
        for (Channel channel : channels) {
            if (channel.getSlug() != null && channel.getSlug().equalsIgnoreCase(slug)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Keeps the channels of the filters' current business type, and those of no business type.
     */
    public void calculateFilteredChannels(ShopFiltersManager shopFiltersManager) {
        BusinessType businessType = BusinessType.getValueOf(shopFiltersManager.getBusinessType());
        List<Channel> result = new ArrayList<>();
        for (Channel channel : channels) {
            if (channel.getBusinessType() == null || channel.getBusinessType() == businessType) {
                result.add(channel);
            }
        }
        filteredChannels = result;
    }

    public List<Channel> getFilteredChannels() {
        return filteredChannels;
    }
}
