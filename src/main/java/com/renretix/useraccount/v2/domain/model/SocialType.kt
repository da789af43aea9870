package com.renretix.useraccount.v2.domain.model

/**
 * The social accounts a user can log in with.
 */
enum class SocialType { FACEBOOK, GOOGLE }
