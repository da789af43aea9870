/*
 * Holds an age rule read from JSON: a message, the age of majority, a validation type and a
 * storing flag. Omitted Kotlin constructor arguments default to 0 or false.
 */
package com.renretix.models.models.location

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgeRestriction(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("message")
        val message: String,
        @SerializedName("ageOfMajority")
        val ageOfMajority: Int = 0,
        @SerializedName("ageValidationType")
        val ageValdiationType: String,
        @SerializedName("ageValidationStoringAllowed")
        val ageValidationStoringAllowed: Boolean = false
) : Serializable
