/*
 * Holds a front label's Gson-mapped image string, which defaults to String.empty().
 */
package com.renretix.models.models.shopping.product

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

class FrontLabel(
    @SerializedName("image")
    var image: String = String.empty()
) : Serializable
