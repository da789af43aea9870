package com.renretix.models.models.shopping.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a product option (an ingredient, a size...), with what it adds to the price and
 * whether the user picked it.
 */
public class MenuProductOptionDetail implements Serializable, Cloneable {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private double price;
    @SerializedName("repeatable")
    private boolean repeatable;
    private boolean selected;
    /** How many times a repeatable option was chosen. */
    private int quantitySelected;
    @SerializedName("tags")
    private String tags;
    @SerializedName("weight")
    private Double weight;
    @SerializedName("amount")
    private Double amount;
    /** The choice is sold only to adults (the age validation's modal asks first). */
    @SerializedName("requiresAgeCheck")
    private boolean requiresAgeCheck;
    @SerializedName("description")
    private String description;
    /** How many times this choice may be picked; null when only the option's own limit counts. */
    @SerializedName("maxQuantity")
    private Integer maxQuantity;

    public boolean isRequiresAgeCheck() {
        return requiresAgeCheck;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getQuantitySelected() {
        return quantitySelected;
    }

    public void setQuantitySelected(int quantitySelected) {
        this.quantitySelected = quantitySelected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
