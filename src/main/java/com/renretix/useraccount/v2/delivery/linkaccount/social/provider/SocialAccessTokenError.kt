package com.renretix.useraccount.v2.delivery.linkaccount.social.provider

import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * The provider of [socialType] gave no token; [message] says why when it told.
 */
class SocialAccessTokenError(val socialType: SocialType, val message: String?)
