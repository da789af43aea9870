package com.renretix.listadapters.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a product's option in the option pickers: its name and whether it is chosen.
 */
public class MenuProductOptionItem implements Parcelable {

    private final String name;
    private boolean selected;

    public MenuProductOptionItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    protected MenuProductOptionItem(Parcel in) {
        name = in.readString();
        selected = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MenuProductOptionItem> CREATOR = new Creator<MenuProductOptionItem>() {
        @Override
        public MenuProductOptionItem createFromParcel(Parcel in) {
            return new MenuProductOptionItem(in);
        }

        @Override
        public MenuProductOptionItem[] newArray(int size) {
            return new MenuProductOptionItem[size];
        }
    };
}
