/*
 * Holds five optional URL strings that Gson fills from a JSON object by the key in each
 * @SerializedName; a key missing from the JSON leaves its field null.
 */
package com.renretix.servicecore.internal.utils.generic.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UrlModel {
    @SerializedName("generic")
    @Expose
    var generic: String? = null
    @SerializedName("chatAlan")
    @Expose
    var chatAlan: String? = null
    @SerializedName("logistic")
    @Expose
    var logistic: String? = null
    @SerializedName("termsStamps")
    @Expose
    var termsStamps: String? = null
    @SerializedName("termsOTF")
    @Expose
    var termsOTF: String? = null
}
