/*
 * A Gson-mapped bean whose Java field names often differ from its JSON keys, so the SerializedName
 * values, not the field names, decide what is sent. Every field has a plain getter and setter with
 * no further logic.
 */
package com.renretix.models.apidata;

import com.google.gson.annotations.SerializedName;

/**
 * Encapsulates the user data needed for the login request.
 */
@Deprecated
public class UserLoginDT{

    /**
     * loginMail is written under the key "userName", not "email"; the separate email field carries
     * the "email" key.
     */
    @SerializedName("userName")
    private String loginMail;

    @SerializedName("name")
    private String name;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("password")
    private String password;

    @SerializedName("email")
    private String email;

    /**
     * The token keys are the lower-case "googletoken" and "fbtoken", matching the field names
     * exactly.
     */
    @SerializedName("googletoken")
    private String googletoken;

    @SerializedName("fbtoken")
    private String fbtoken;

    @SerializedName("hash")
    private String hash;

    /**
     * countryId goes out under "country", while the key "countryId" belongs to facebookCountryId
     * below; swapping the annotations would swap which value appears under each key.
     */
    @SerializedName("country")
    private long countryId;

    /**
     * deviceData and data have no access modifier, so classes in this package can set them without
     * going through the setters.
     */
    @SerializedName("device")
    DeviceData deviceData;

    @SerializedName("data")
    DataDT data;

    @SerializedName("deviceIdentifier")
    private String deviceIdentifier;

    /**
     * Both country fields are primitive longs, so an unset one is sent as 0 and is never left out.
     */
    @SerializedName("countryId")
    private long facebookCountryId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGoogletoken() {
        return googletoken;
    }

    public void setGoogletoken(String googletoken) {
        this.googletoken = googletoken;
    }

    public String getFbtoken() {
        return fbtoken;
    }

    public void setFbtoken(String fbtoken) {
        this.fbtoken = fbtoken;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginMail() {
        return loginMail;
    }

    public void setLoginMail(String loginMail) {
        this.loginMail = loginMail;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(DeviceData deviceData) {
        this.deviceData = deviceData;
    }

    public DataDT getData() {
        return data;
    }

    public void setData(DataDT data) {
        this.data = data;
    }

    public long getFacebookCountryId() {
        return facebookCountryId;
    }

    public void setFacebookCountryId(long facebookCountryId) {
        this.facebookCountryId = facebookCountryId;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }
}
