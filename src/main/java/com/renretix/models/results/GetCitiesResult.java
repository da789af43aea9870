/*
 * A service result whose city list Gson reads from the JSON field "data"; getCities returns that
 * list itself, not a copy.
 */
package com.renretix.models.results;

import com.google.gson.annotations.SerializedName;
import com.renretix.models.models.location.City;

import java.util.ArrayList;

/**
 * The cities of a country.
 */
public class GetCitiesResult extends WSResult {
    @SerializedName("data")
    private ArrayList<City> cities = new ArrayList<>();

    public ArrayList<City> getCities() {
        return cities;
    }
}
