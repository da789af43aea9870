package com.renretix.detail.entities.ui.header

/**
 * The model a shop-detail header binds; each header kind has its own subclass.
 */
abstract class BaseHeaderUiModel
