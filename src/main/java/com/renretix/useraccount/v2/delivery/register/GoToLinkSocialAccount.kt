/*
 * Navigation target carrying the names of the social accounts to link.
 */
package com.renretix.useraccount.v2.delivery.register

data class GoToLinkSocialAccount internal constructor(
    val socialAccounts: List<String>
) : LinkAccountNavigation()
