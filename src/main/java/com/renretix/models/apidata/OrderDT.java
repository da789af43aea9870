/*
 * Describes an order as a Serializable object whose fields map to JSON keys through Gson's
 * SerializedName, filled in through the nested OrderDTBuilder. A caller starts with
 * OrderDTBuilder.anOrderDT(), chains setters that each store one value and return the same
 * builder, and ends with build(), which copies the collected values onto a new OrderDT. Equality,
 * hash code and toString look only at the details list, so two orders with the same lines but
 * different amounts or addresses compare equal.
 */
package com.renretix.models.apidata;

import com.google.gson.annotations.SerializedName;
import com.renretix.models.models.discounts.DiscountModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDT implements Serializable {
	/**
	 * Java serialization compares this value when reading a stream, so a stream written with a
	 * different value is rejected with InvalidClassException.
	 */
	private static final long serialVersionUID = -2498350644672400252L;

	/**
	 * build() replaces this empty list with the builder's list only when that list is not null, so
	 * the empty list is kept when withDetails was not called.
	 */
	@SerializedName("details")
	public ArrayList<OrderDetailDT> details = new ArrayList<>();

	/**
	 * deliveryZoneId and promisedDeliveryTime are primitive ints, so an order that never sets them
	 * carries 0 rather than null, and Gson writes them even then.
	 */
	@SerializedName("deliveryZoneId")
	public int deliveryZoneId;

	@SerializedName("notes")
	public String notes;

	@SerializedName("promisedDeliveryTime")
	public int promisedDeliveryTime;

	/**
	 * Amount and id fields use boxed types so they can stay null; Gson leaves null fields out of
	 * the JSON unless it was built with serializeNulls.
	 */
	@SerializedName("shippingAmount")
	public Double shippingAmount;

	@SerializedName("paymentMethod")
	public Long paymentMethod;

	@SerializedName("repeatedOrderId")
	public Long repeatedOrderId;

	@SerializedName("data")
	public DataDT data;

	@SerializedName("paymentAmount")
	public Double paymentAmount;

    @SerializedName("restaurant")
    public Long restaurant;

    /**
     * discount has no builder method and build does not assign it, so it stays null unless set
     * directly; the same holds for discountType and discountNotes.
     */
    @SerializedName("discount")
    public Integer discount;

    @SerializedName("totalAmount")
    public Double totalAmount;

    @SerializedName("addressPhone")
    public String addressPhone;

    @SerializedName("paymentNotes")
    public String paymentNotes;

    @SerializedName("amountNoDiscount")
    public Double amountNoDiscount;

    /**
     * pickup is a Boolean, so it can be true, false or null, and a null value is left out of the
     * JSON.
     */
    @SerializedName("pickup")
    public Boolean pickup;

    @SerializedName("application")
    public String application;

    @SerializedName("applicationVersion")
    public String applicationVersion;

    @SerializedName("address")
    public Long address;

    @SerializedName("deliveryDate")
    public String deliveryDate;

    @SerializedName("clientGuid")
    public String clientGuid;

    @SerializedName("shippingTaxesAmount")
    public Double shippingTaxesAmount;

    @SerializedName("shippingAmountNoDiscount")
    public Double shippingAmountNoDiscount;

    @SerializedName("taxAmount")
    public Double taxAmount;

    @SerializedName("foodTaxesAmount")
    public Double foodTaxesAmount;

    /**
     * discountModelList is the only private field; build can still set it because a nested class
     * may reach its enclosing class's private members.
     */
    @SerializedName("discounts")
    private List<DiscountModel> discountModelList;

    @SerializedName("pendingOperation")
    public String pendingOperation;

    @SerializedName("userIdentityCard")
    public String userIdentityCard;

    /**
     * Gson writes userBilling as a JSON object with string keys and string values.
     */
    @SerializedName("userBilling")
    public Map<String, String> userBilling;

    @SerializedName("discountType")
    public String discountType;

    @SerializedName("discountNotes")
    public String discountNotes;


    /**
     * Holds each value until build. Its constructor is private, so anOrderDT is the only way to
     * get one; a single builder can produce several orders, and those orders share the same list
     * and map references.
     */
    public static final class OrderDTBuilder {
		private ArrayList<OrderDetailDT> details;
		private int deliveryZoneId;
		private String notes;
		private int promisedDeliveryTime;
		private Double shippingAmount;
		private Long paymentMethod;
		private Long repeatedOrderId;
		private DataDT data;
		private Double paymentAmount;
        private Long restaurant;
        private String addressPhone;
        private String paymentNotes;
        private Double amountNoDiscount;
        private Boolean pickup;
        private String application;
        private String applicationVersion;
        private Long address;
        private String deliveryDate;
        private String clientGuid;
        private Double shippingTaxesAmount;
        private Double shippingAmountNoDiscount;
        private Double taxAmount;
        private Double foodTaxesAmount;
        private List<DiscountModel> discountModelList;
        private Double totalAmount;
        private String pendingOperation;
        private String userIdentityCard;
        private Map<String, String> userBilling;

		private OrderDTBuilder() {
		}

		public static OrderDTBuilder anOrderDT() {
			return new OrderDTBuilder();
		}

		/**
		 * The list is kept by reference, so later changes to it also show in every order already
		 * built from this builder.
		 */
		public OrderDTBuilder withDetails(ArrayList<OrderDetailDT> details) {
			this.details = details;
			return this;
		}

		public OrderDTBuilder withDeliveryZoneId(int deliveryZoneId) {
			this.deliveryZoneId = deliveryZoneId;
			return this;
		}

		public OrderDTBuilder withNotes(String notes) {
			this.notes = notes;
			return this;
		}

		public OrderDTBuilder withPromisedDeliveryTime(int promisedDeliveryTime) {
			this.promisedDeliveryTime = promisedDeliveryTime;
			return this;
		}

		public OrderDTBuilder withShippingAmount(Double shippingAmount) {
			this.shippingAmount = shippingAmount;
			return this;
		}

		public OrderDTBuilder withPaymentMethod(Long paymentMethod) {
			this.paymentMethod = paymentMethod;
			return this;
		}

		public OrderDTBuilder withRepeatedOrderId(Long repeatedOrderId) {
			this.repeatedOrderId = repeatedOrderId;
			return this;
		}

		public OrderDTBuilder withData(DataDT data) {
			this.data = data;
			return this;
		}

		public OrderDTBuilder withPaymentAmount(Double paymentAmount) {
			this.paymentAmount = paymentAmount;
			return this;
		}

        public OrderDTBuilder withRestaurant(Long restaurant) {
            this.restaurant = restaurant;
            return this;
        }

        public OrderDTBuilder withAddressPhone(String addressPhone) {
            this.addressPhone = addressPhone;
            return this;
        }

        public OrderDTBuilder withPaymentNotes(String paymentNotes) {
            this.paymentNotes = paymentNotes;
            return this;
        }

        public OrderDTBuilder withAmountNoDiscount(Double amountNoDiscount) {
            this.amountNoDiscount = amountNoDiscount;
            return this;
        }

        public OrderDTBuilder withPickup(Boolean pickup) {
            this.pickup = pickup;
            return this;
        }

        public OrderDTBuilder withApplication(String application) {
            this.application = application;
            return this;
        }

        public OrderDTBuilder withApplicationVersion(String applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        public OrderDTBuilder withAddress(Long address) {
            this.address = address;
            return this;
        }

        public OrderDTBuilder withDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
            return this;
        }

        public OrderDTBuilder withClientGuid(String clientGuid) {
            this.clientGuid = clientGuid;
            return this;
        }

        public OrderDTBuilder withShippingTaxesAmount(Double shippingTaxesAmount) {
            this.shippingTaxesAmount = shippingTaxesAmount;
            return this;
        }

        public OrderDTBuilder withShippingAmountNoDiscount(Double shippingAmountNoDiscount) {
            this.shippingAmountNoDiscount = shippingAmountNoDiscount;
            return this;
        }

        public OrderDTBuilder withTaxAmount(Double taxAmount) {
            this.taxAmount = taxAmount;
            return this;
        }

        public OrderDTBuilder withFoodTaxesAmount(Double foodTaxesAmount) {
            this.foodTaxesAmount = foodTaxesAmount;
            return this;
        }

        public OrderDTBuilder withDiscountModelList(List<DiscountModel> discountModelList) {
            this.discountModelList = discountModelList;
            return this;
        }

        public OrderDTBuilder withTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        /**
         * Returns this so a chain that includes this call keeps building the same order.
         */
        public OrderDTBuilder withStampsDiscount(double stampsDiscount) {
            // The stamps discount is not stored in the order.
            return this;
        }

        public OrderDTBuilder withUserIdentityCard(String userIdentityCard) {
            this.userIdentityCard = userIdentityCard;
            return this;
        }

        public OrderDTBuilder withUserBilling(Map<String, String> userBilling) {
            this.userBilling = userBilling;
            return this;
        }

        /**
         * Values are copied field by field in one pass; calling build twice gives two distinct
         * OrderDT objects holding the same values.
         */
        public OrderDT build() {
			OrderDT orderDT = new OrderDT();
			orderDT.deliveryZoneId = deliveryZoneId;
			orderDT.notes = notes;
			orderDT.paymentMethod = paymentMethod;
			orderDT.promisedDeliveryTime = promisedDeliveryTime;
			orderDT.repeatedOrderId = repeatedOrderId;
			orderDT.shippingAmount = shippingAmount;
			if (details != null) orderDT.details = details;
			orderDT.data = data;
			orderDT.paymentAmount = paymentAmount;
            orderDT.restaurant = restaurant;
            orderDT.addressPhone = addressPhone;
            orderDT.paymentNotes = paymentNotes;
            orderDT.amountNoDiscount = amountNoDiscount;
            orderDT.pickup = pickup;
            orderDT.application = application;
            orderDT.applicationVersion = applicationVersion;
            orderDT.address = address;
            orderDT.deliveryDate = deliveryDate;
            orderDT.clientGuid = clientGuid;
            orderDT.shippingTaxesAmount = shippingTaxesAmount;
            orderDT.shippingAmountNoDiscount = shippingAmountNoDiscount;
            orderDT.taxAmount = taxAmount;
            orderDT.foodTaxesAmount = foodTaxesAmount;
            orderDT.discountModelList = discountModelList;
            orderDT.totalAmount = totalAmount;
            orderDT.pendingOperation = pendingOperation;
            orderDT.userIdentityCard = userIdentityCard;
            orderDT.userBilling = userBilling;
			return orderDT;
		}
	}

    /**
     * Compares only the details lists, element by element and in order, so orders with equal lines
     * but different totals, addresses or payment data are equal. The argument must be a non-null
     * OrderDT, since anything else throws on the cast or when its details are read.
     */
    public boolean equals(Object o) {
        OrderDT orderDT = (OrderDT)o;
        return this.details.equals(orderDT.details);
    }

    @Override
    public int hashCode() {
        // Built from details alone to agree with equals, so equal orders share a hash code; a null
        // list hashes to 0.
        return details == null ? 0 : details.hashCode();
    }

    /**
     * Each detail's toString is appended with no separator, so details printing "A" and "B" give "
     * Order [OrderDetails=AB]", and an empty list gives " Order [OrderDetails=]".
     */
    public String toString() {
        String detailS = "";
        for (int i = 0; i < details.size(); i++) {
            detailS+=details.get(i);
        }
        return " Order [OrderDetails=" + detailS + "]";
    }
}
