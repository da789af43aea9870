package com.renretix.models.models.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * A delivery time the user can choose: the text shown for it (scheduleToShow), the date sent with
 * the order (completeDate, "No Time" when none was chosen), the slot's bounds, its kind and how
 * many orders it still takes (orderAvailable).
 */
public class DeliveryDate implements Serializable, Parcelable {

    /** The kind of slot; a slot of no kind is a scheduled one. */
    public enum TimeType {
        AS_SOON_AS_POSIBLE
    }

    private String scheduleToShow;
    private String completeDate;
    private Date from;
    private Date to;
    private TimeType timeType;
    private int orderAvailable;

    public DeliveryDate(String scheduleToShow, String completeDate) {
        this.scheduleToShow = scheduleToShow;
        this.completeDate = completeDate;
    }

    public DeliveryDate(String scheduleToShow, String completeDate, Date from, Date to, TimeType timeType,
                        int orderAvailable) {
        this(scheduleToShow, completeDate);
        this.from = from;
        this.to = to;
        this.timeType = timeType;
        this.orderAvailable = orderAvailable;
    }

    public String getScheduleToShow() {
        return scheduleToShow;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public TimeType getTimeType() {
        return timeType;
    }

    public int getOrderAvailable() {
        return orderAvailable;
    }

    public boolean isAsSoonAsPosible() {
        return timeType == TimeType.AS_SOON_AS_POSIBLE;
    }

    /** A scheduled slot: the order is placed now for later. */
    public boolean isPreOrder() {
        return !isAsSoonAsPosible();
    }

    protected DeliveryDate(Parcel in) {
        this(in.readString(), in.readString(), (Date) in.readSerializable(), (Date) in.readSerializable(),
                (TimeType) in.readSerializable(), in.readInt());
    }

    public static final Creator<DeliveryDate> CREATOR = new Creator<DeliveryDate>() {
        @Override
        public DeliveryDate createFromParcel(Parcel in) {
            return new DeliveryDate(in);
        }

        @Override
        public DeliveryDate[] newArray(int size) {
            return new DeliveryDate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheduleToShow);
        dest.writeString(completeDate);
        dest.writeSerializable(from);
        dest.writeSerializable(to);
        dest.writeSerializable(timeType);
        dest.writeInt(orderAvailable);
    }
}
