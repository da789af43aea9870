package com.renretix.models.models.filter.shops;

import java.io.Serializable;

/**
 * A way to sort the shop list as the filters offer it: its name, whether it is chosen, its
 * background in the list ("top", "middle" or "bottom"), the key sent for it and whether it is the
 * default sort.
 */
public class SortingOption implements Serializable {

    private String name;
    private boolean isSelected;
    private String background;
    private String channelKey;
    private boolean isDefault;

    public SortingOption(String name, boolean isSelected, String background, String channelKey) {
        this.name = name;
        this.isSelected = isSelected;
        this.background = background;
        this.channelKey = channelKey;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBackground() {
        return background;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
