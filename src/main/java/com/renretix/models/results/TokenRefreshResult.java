package com.renretix.models.results;

/**
 * The answer of the token service: a fresh API token, as the Authorization header carries it.
 */
public class TokenRefreshResult extends WSResult {
    private String token = "";

    public String getToken() {
        return token;
    }

    /**
     * The token without its "Bearer" scheme, as it is saved and sent in the Authorization header.
     */
    public String getFormattedToken() {
        return token == null ? "" : token.replace("Bearer ", "").trim();
    }
}
