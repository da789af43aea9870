package com.renretix.useraccount.v2.delivery.linkaccount.social.provider;

import com.renretix.useraccount.v2.domain.model.SocialType;

/**
 * The access token a social provider (Facebook, Google) gave for the account the user picked.
 */
public final class SocialAccessToken {

    private final String token;
    private final SocialType socialType;

    public SocialAccessToken(String token, SocialType socialType) {
        this.token = token;
        this.socialType = socialType;
    }

    public String getToken() {
        return token;
    }

    public SocialType getSocialType() {
        return socialType;
    }
}
