/*
 * Holds the user's profile as Gson maps it from the backend's JSON, field by field, with plain
 * getters and setters and no checks. UserFactory fills the same fields for a fresh login, and the
 * profile answer later overwrites them. The notification choice is stored as a string but can be
 * set from NotificationSmsType, and read back through NotificationSmsType.getEnum. Being
 * Serializable, the whole profile, including the nested UserData and the Date, can be passed or
 * stored as one object.
 */
package com.renretix.models.models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * The logged-in user's profile as the backend sends it: identity, contact data and notification
 * choices.
 */
public class User implements Serializable {

    /**
     * A Long wrapper, so it stays null until the backend answer or UserFactory sets it; callers
     * must check before unboxing.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("hash")
    private String hash;
    @SerializedName("name")
    private String name;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("email")
    private String email;
    /** The company the user's invoices are made out to, and its tax number. */
    private String companyName;
    /**
     * Like companyName, it has no SerializedName, so Gson reads and writes it under its field
     * name.
     */
    private String companyNumber;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("identityCard")
    private String identityCard;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Kept as the raw string the backend sends, while firstOrderDate is parsed by Gson into a
     * Date.
     */
    @SerializedName("registeredDate")
    private String registeredDate;
    @SerializedName("firstOrderDate")
    private Date firstOrderDate;
    /**
     * This and the other Boolean flags below are null when the JSON omits their key, so unboxing
     * them needs a null check; UserFactory sets each notification flag to false.
     */
    @SerializedName("phoneVerified")
    private Boolean phoneVerified;
    @SerializedName("receiveSMS")
    private Boolean receiveSMS;
    @SerializedName("facebookAutoShare")
    private Boolean facebookAutoShare;
    @SerializedName("receivesReviewReminder")
    private Boolean receivesReviewReminder;
    @SerializedName("receivesNewsletter")
    private Boolean receivesNewsletter;
    @SerializedName("receivesPushNewsletter")
    private Boolean receivesPushNewsletter;
    @SerializedName("receivesPushReviewReminder")
    private Boolean receivesPushReviewReminder;
    @SerializedName("receivesPushOrderConfirmation")
    private Boolean receivesPushOrderConfirmation;
    /**
     * Holds a NotificationSmsType name such as "MOBILE"; NotificationSmsType.getEnum turns it
     * back, giving NONE for null or for an unknown name.
     */
    @SerializedName("orderNotificationSMS")
    private String orderNotificationSMS;
    /** The user's age answers (birthday or of-age flag) as the checkout stores them. */
    @SerializedName("data")
    private UserData data;

    /**
     * A primitive, so a missing key leaves it false rather than null.
     */
    @SerializedName("newUserCreated")
    private boolean newUserCreated;

    /** True when this login created the account. */
    public boolean getNewUserCreated() {
        return newUserCreated;
    }

    public void setNewUserCreated(boolean newUserCreated) {
        this.newUserCreated = newUserCreated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public Date getFirstOrderDate() {
        return firstOrderDate;
    }

    public void setFirstOrderDate(Date firstOrderDate) {
        this.firstOrderDate = firstOrderDate;
    }

    public Boolean getPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(Boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public Boolean getReceiveSMS() {
        return receiveSMS;
    }

    public void setReceiveSMS(Boolean receiveSMS) {
        this.receiveSMS = receiveSMS;
    }

    public Boolean getFacebookAutoShare() {
        return facebookAutoShare;
    }

    public void setFacebookAutoShare(Boolean facebookAutoShare) {
        this.facebookAutoShare = facebookAutoShare;
    }

    public Boolean getReceivesReviewReminder() {
        return receivesReviewReminder;
    }

    public void setReceivesReviewReminder(Boolean receivesReviewReminder) {
        this.receivesReviewReminder = receivesReviewReminder;
    }

    public Boolean getReceivesNewsletter() {
        return receivesNewsletter;
    }

    public void setReceivesNewsletter(Boolean receivesNewsletter) {
        this.receivesNewsletter = receivesNewsletter;
    }

    public Boolean getReceivesPushNewsletter() {
        return receivesPushNewsletter;
    }

    public void setReceivesPushNewsletter(Boolean receivesPushNewsletter) {
        this.receivesPushNewsletter = receivesPushNewsletter;
    }

    public Boolean getReceivesPushReviewReminder() {
        return receivesPushReviewReminder;
    }

    public void setReceivesPushReviewReminder(Boolean receivesPushReviewReminder) {
        this.receivesPushReviewReminder = receivesPushReviewReminder;
    }

    public Boolean getReceivesPushOrderConfirmation() {
        return receivesPushOrderConfirmation;
    }

    public void setReceivesPushOrderConfirmation(Boolean receivesPushOrderConfirmation) {
        this.receivesPushOrderConfirmation = receivesPushOrderConfirmation;
    }

    public String getOrderNotificationSMS() {
        return orderNotificationSMS;
    }

    /**
     * Stores the string unchecked; a value that is not a NotificationSmsType name later reads back
     * as NONE through getEnum.
     */
    public void setOrderNotificationSMS(String orderNotificationSMS) {
        this.orderNotificationSMS = orderNotificationSMS;
    }

    /** The type goes to the backend by its name; no type is none. */
    public void setOrderNotificationSMS(NotificationSmsType type) {
        // For example, MOBILE is stored as "MOBILE", and a null type clears the choice to null
        // rather than storing "NONE".
        this.orderNotificationSMS = type == null ? null : type.name();
    }

    /**
     * Null when the backend sends no data object, so callers must check before reading the
     * birthday or the of-age flag.
     */
    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }
}
