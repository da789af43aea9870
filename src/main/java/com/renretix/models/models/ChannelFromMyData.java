package com.renretix.models.models;

import java.io.Serializable;

/**
 * The channel (a shop list of a campaign) that the user's data points to, and whether the channel
 * screen must open for it.
 */
public class ChannelFromMyData implements Serializable {
    private String channelSlugName;
    private boolean hasToGoToChannelActivity;

    public String getChannelSlugName() {
        return channelSlugName;
    }

    public void setChannelSlugName(String channelSlugName) {
        this.channelSlugName = channelSlugName;
    }

    public boolean hasToGoToChannelActivity() {
        return hasToGoToChannelActivity;
    }

    public void setHasToGoToChannelActivity(boolean hasToGoToChannelActivity) {
        this.hasToGoToChannelActivity = hasToGoToChannelActivity;
    }
}
