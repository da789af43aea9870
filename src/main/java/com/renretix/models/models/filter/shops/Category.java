package com.renretix.models.models.filter.shops;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A food category of a shop, with its share of the shop's menu and its order; the shop's main
 * category is the one with the lowest sorting index (or percentage).
 */
public class Category implements Serializable {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("sortingIndex")
    private Integer sortingIndex;
    @SerializedName("percentage")
    private Double percentage;
    @SerializedName("foodCategory")
    private FoodCategory foodCategory;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSortingIndex() {
        return sortingIndex;
    }

    public Double getPercentage() {
        return percentage;
    }

    public FoodCategory getFoodCategory() {
        return foodCategory;
    }
}
