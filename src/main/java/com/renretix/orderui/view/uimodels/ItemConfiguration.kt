package com.renretix.orderui.view.uimodels

/**
 * A row of the order ticket (checkout and order detail lists); each kind of row has its own
 * configuration and its own renderer.
 */
abstract class ItemConfiguration
