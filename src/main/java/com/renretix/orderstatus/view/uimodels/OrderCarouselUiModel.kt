package com.renretix.orderstatus.view.uimodels

/**
 * The shop list's row that holds the carousel of orders in progress; the carousel loads its own
 * orders.
 */
class OrderCarouselUiModel
