package com.renretix.checkout.services.dtos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A billing field the service rejected: the field's name and the error to show under it.
 */
public class BillingFieldValidation implements Serializable {
    @SerializedName("field")
    private final String field;
    @SerializedName("error")
    private final String error;

    public BillingFieldValidation(String field, String error) {
        this.field = field;
        this.error = error;
    }

    public String getField() {
        return field;
    }

    public String getError() {
        return error;
    }
}
