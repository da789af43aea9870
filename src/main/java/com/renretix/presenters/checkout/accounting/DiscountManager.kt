package com.renretix.presenters.checkout.accounting

/**
 * The checkout's discounts. Nothing reads it yet: the header maker computes the discounts shown.
 */
class DiscountManager
