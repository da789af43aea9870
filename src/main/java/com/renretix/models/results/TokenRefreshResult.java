package com.renretix.models.results;

/**
 * The answer of the token service: a fresh API token, as the Authorization header carries it.
 */
public class TokenRefreshResult extends WSResult {
    private String token = "";

    public String getToken() {
        return token;
    }
}
