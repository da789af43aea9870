/*
 * The two destinations the link-account step can send the user to next.
 */
package com.renretix.useraccount.v2.delivery.register

sealed class LinkAccountNavigation

object GoToRegistration : LinkAccountNavigation()

object GoToLinkPasswordAccount : LinkAccountNavigation()
