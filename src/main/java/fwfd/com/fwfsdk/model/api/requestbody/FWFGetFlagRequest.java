/*
 * Builds the body of a get-flag request from stored user attributes, copying the ids and email and
 * adding the device's OS version and platform to the custom attributes.
 */
package fwfd.com.fwfsdk.model.api.requestbody;

import com.google.gson.JsonObject;

import fwfd.com.fwfsdk.model.db.FWFUserAttributes;
import fwfd.com.fwfsdk.util.FWFHelper;

public class FWFGetFlagRequest {
    private String googleClientId;
    private String userId;
    private String email;
    private JsonObject custom;

    public FWFGetFlagRequest(FWFUserAttributes userAttributes) {
        this.googleClientId = userAttributes.getGoogleClientId();
        this.userId = userAttributes.getUserId();
        this.email = userAttributes.getEmail();
        custom = userAttributes.getCustom();
        // A null custom object makes this throw NullPointerException, and an existing key with the
        // same name is replaced.
        custom.addProperty("fwfOSVersion", FWFHelper.fwfOSVersion);
        custom.addProperty("fwfDeviceOS", "android");
    }

    /**
     * Includes the two device entries added by the constructor.
     */
    public JsonObject getCustom() {
        return custom;
    }

    public String getEmail() {
        return email;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public String getUserId() {
        return userId;
    }
}
