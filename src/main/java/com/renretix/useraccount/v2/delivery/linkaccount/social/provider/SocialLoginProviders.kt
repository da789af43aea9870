/*
 * Looks providers up by social type. findBy returns the first match in list order, or null when no
 * provider has that type.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.social.provider

import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * The social providers the app offers.
 */
class SocialLoginProviders(private val providers: List<SocialLoginProvider>) {

    fun findBy(socialType: SocialType): SocialLoginProvider? = providers.firstOrNull { it.socialType == socialType }

    fun findAll(): List<SocialLoginProvider> = providers
}
