package com.renretix.listadapters.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a product's option in the option pickers: its name, whether it is chosen and its
 * index in the option's details (realPosition; hidden details have no row, so it can differ from
 * the row's position).
 */
public class MenuProductOptionItem implements Parcelable {

    private final String name;
    private boolean selected;
    private final int realPosition;

    public MenuProductOptionItem(String name, boolean selected, int realPosition) {
        this.name = name;
        this.selected = selected;
        this.realPosition = realPosition;
    }

    protected MenuProductOptionItem(Parcel in) {
        name = in.readString();
        selected = in.readByte() != 0;
        realPosition = in.readInt();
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

    public int getRealPosition() {
        return realPosition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(realPosition);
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
