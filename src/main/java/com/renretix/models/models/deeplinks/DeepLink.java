/*
 * Holds the parts of one incoming deep link in mutable fields that are filled through the setters
 * and read through the getters. No setter parses, checks or copies: each stores its argument as
 * given, and each getter returns the stored value, arrays by reference. clear() puts every field
 * back to the value a new instance starts with, so one instance can serve link after link. The two
 * arrays start empty rather than null, so reading them needs no null check unless a setter was
 * handed null.
 */
package com.renretix.models.models.deeplinks;

import java.io.Serializable;

/**
 * A deep link the app was opened with, parsed into what it asks for: a shop, a chain, a channel,
 * filters or an order; clear() forgets it once handled.
 */
public class DeepLink implements Serializable {

    /**
     * Starts as an empty string, not null, and clear() restores that, so it reads without a null
     * check until setCompleteUrl(null) is called.
     */
    private String completeUrl = "";
    private DeepLinkType type;
    private String trackingUrl;
    private String businessType;
    private String channelSlugName;
    private String[] channels = new String[0];
    private String sortingOption;
    private String[] paymentMethods = new String[0];
    private String foodCategory;
    /**
     * Boxed Long so that null can mean the link named no campaign; clear() sets it back to null,
     * and featuredProductId works the same way.
     */
    private Long campaignId;
    private String restaurantName;
    private String chainName;
    private String orderHash;
    private String userHash;
    private Long featuredProductId;
    /**
     * The three flags are primitives, so a flag the link never set reads as false, the same as one
     * it set to false.
     */
    private boolean onlinePayment;
    private boolean ownDelivery;
    private boolean internalDeeplink;

    public String getCompleteUrl() {
        return completeUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
    }

    /**
     * Null on a new instance and after clear(); nothing here ever sets DEEPLINK_DEFAULT, so
     * callers must handle a null type.
     */
    public DeepLinkType getType() {
        return type;
    }

    public void setType(DeepLinkType type) {
        this.type = type;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getChannelSlugName() {
        return channelSlugName;
    }

    public void setChannelSlugName(String channelSlugName) {
        this.channelSlugName = channelSlugName;
    }

    /**
     * Returns the array itself, so writing into it changes this deep link; clear() assigns a new
     * array and leaves an array already handed out untouched.
     */
    public String[] getChannels() {
        return channels;
    }

    public void setChannels(String[] channels) {
        this.channels = channels;
    }

    public String getSortingOption() {
        return sortingOption;
    }

    public void setSortingOption(String sortingOption) {
        this.sortingOption = sortingOption;
    }

    public String[] getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(String[] paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public String getFoodCategory() {
        return foodCategory;
    }

    public void setFoodCategory(String foodCategory) {
        this.foodCategory = foodCategory;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getOrderHash() {
        return orderHash;
    }

    public void setOrderHash(String orderHash) {
        this.orderHash = orderHash;
    }

    public String getUserHash() {
        return userHash;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public Long getFeaturedProductId() {
        return featuredProductId;
    }

    public void setFeaturedProductId(Long featuredProductId) {
        this.featuredProductId = featuredProductId;
    }

    public boolean isOnlinePayment() {
        return onlinePayment;
    }

    public void setOnlinePayment(boolean onlinePayment) {
        this.onlinePayment = onlinePayment;
    }

    public boolean isOwnDelivery() {
        return ownDelivery;
    }

    public void setOwnDelivery(boolean ownDelivery) {
        this.ownDelivery = ownDelivery;
    }

    public boolean isInternalDeeplink() {
        return internalDeeplink;
    }

    public void setInternalDeeplink(boolean internalDeeplink) {
        this.internalDeeplink = internalDeeplink;
    }

    /** Forgets everything the link asked for. */
    public void clear() {
        // Each value here matches the field's initializer, so after this call the object reads the
        // same as a new DeepLink().
        completeUrl = "";
        type = null;
        trackingUrl = null;
        businessType = null;
        channelSlugName = null;
        channels = new String[0];
        sortingOption = null;
        paymentMethods = new String[0];
        foodCategory = null;
        campaignId = null;
        restaurantName = null;
        chainName = null;
        orderHash = null;
        userHash = null;
        featuredProductId = null;
        onlinePayment = false;
        ownDelivery = false;
        internalDeeplink = false;
    }
}
