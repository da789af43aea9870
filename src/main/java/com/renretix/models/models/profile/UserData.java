package com.renretix.models.models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The age data kept on the user's profile: the birthday ("yyyy-MM-dd'T'HH:mm:ss'Z'") where the
 * country asks for it, else whether the user said to be of age.
 */
public class UserData implements Serializable {

    @SerializedName("birth")
    private String birth;
    @SerializedName("ofAge")
    private Boolean ofAge;

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public Boolean isOfAge() {
        return ofAge;
    }

    /** The same answer as isOfAge, for the callers that read it as ofAge. */
    public Boolean getOfAge() {
        return ofAge;
    }

    public void setOfAge(Boolean ofAge) {
        this.ofAge = ofAge;
    }
}
