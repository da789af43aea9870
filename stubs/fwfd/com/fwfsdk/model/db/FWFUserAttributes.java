// Stand-in for the FunWithFlags SDK's user (fwfd.com.fwfsdk.model.db.FWFUserAttributes): ids, email, the standing
// user attributes (setUserAttribute) and the custom attributes flags are asked with (setAttribute).
package fwfd.com.fwfsdk.model.db;

import com.google.gson.JsonObject;

public class FWFUserAttributes {
    private String googleClientId;
    private String userId;
    private String email;
    private final JsonObject attributes = new JsonObject();
    private final JsonObject custom = new JsonObject();

    public String getGoogleClientId() { return googleClientId; }

    public void setGoogleClientId(String googleClientId) { this.googleClientId = googleClientId; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public JsonObject getAttributes() { return attributes; }

    public JsonObject getCustom() { return custom; }

    public void setUserAttribute(String name, String value) { attributes.addProperty(name, value); }

    public void setUserAttribute(String name, int value) { attributes.addProperty(name, value); }

    public void setAttribute(String name, String value) { custom.addProperty(name, value); }

    public void setAttribute(String name, boolean value) { custom.addProperty(name, value); }

    public void setAttribute(String name, int value) { custom.addProperty(name, value); }

    public void setAttribute(String name, float value) { custom.addProperty(name, value); }
}
