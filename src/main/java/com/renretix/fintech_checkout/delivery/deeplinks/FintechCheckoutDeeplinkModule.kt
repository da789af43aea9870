/*
 * Declares an empty class with no members or behaviour.
 */
package com.renretix.fintech_checkout.delivery.deeplinks

public class FintechCheckoutDeeplinkModule
